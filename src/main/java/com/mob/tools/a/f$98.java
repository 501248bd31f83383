/*
 * Routes the caller's arguments to the owning f with key "wmcwi"; b returns the reply cast to a
 * raw HashMap.
 */
package com.mob.tools.a;

import java.util.HashMap;

class f$98 extends f.a {
	final f commandHub;

	f$98(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	HashMap a(Object[] args) {
		return (HashMap) a(f.access$5800(commandHub, "wmcwi", args));
	}
}
