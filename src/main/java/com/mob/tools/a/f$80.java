/*
 * Wraps one call to the owning f with key "gmivsn"; the reply from the inherited a(...) is cast to
 * String.
 */
package com.mob.tools.a;

class f$80 extends f.a {
	final f commandHub;

	f$80(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String a(Object[] args) {
		return (String) a(f.access$5800(commandHub, "gmivsn", args));
	}
}
