package com.mob.tools.a;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the missing command hub of the bundled tools library (not served). A command is
 * registered for a key and runs on the hub with the task's arguments; the keys are opaque strings
 * and are not decoded here. A key with no command gives null.
 * (No anonymous or local classes here: javac would name them f$1, f$2, ... beside the f$NN tasks.)
 */
public class f {
    private final Map<String, Function<Object[], Object>> commands = new HashMap<>();

    public void register(String key, Function<Object[], Object> command) {
        commands.put(key, command);
    }

    static Object access$5800(f hub, String key, Object[] args) {
        Function<Object[], Object> command = hub.commands.get(key);
        return command == null ? null : command.apply(args);
    }

    /**
     * One keyed command as a task: b runs it, a hands the result on as the task's type.
     */
    abstract class a<T> {
        final Object[] args;

        a(Object... args) {
            this.args = args;
        }

        abstract Object b(Object[] args);

        @SuppressWarnings("unchecked")
        T a(Object result) {
            return (T) result;
        }
    }
}
