/*
 * Tests register lambdas under string keys on one shared object and expect each task built on it
 * to return that lambda's result, or ClassCastException when the result has the wrong type.
 */
package com.mob.tools.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommandTaskTest {

    @Test
    public void tasksRunTheirKeyedCommandThroughTheHub() {
        f hub = new f();
        hub.register("gssn", args -> "SN-" + args[0]);
        hub.register("gcmnd", args -> 460);
        hub.register("qriei", args -> new String[]{"a", "b"});

        // The "SN-7" comes from args[0], the 7 in the array.
        assertEquals("SN-7", new f$78(hub, 7).b(new Object[]{7}));
        assertEquals(Integer.valueOf(460), new f$96(hub).a(new Object[0]));
        assertArrayEquals(new String[]{"a", "b"}, new f$86(hub).a(new Object[0]));
        assertNull(new f$8(hub).a(new Object[0]));
    }

    @Test(expected = ClassCastException.class)
    public void aResultOfAnotherTypeFailsAtTheTaskCast() {
        f hub = new f();
        hub.register("gcmsd", args -> 4.5);
        new f$95(hub).a(new Object[0]);
    }
}
