/*
 * Issues key "gcmbd" on the owning f with the given arguments, returning the reply from b as an
 * Integer.
 */
package com.mob.tools.a;

class f$94 extends f.a {
	final f commandHub;

	f$94(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Integer a(Object[] args) {
		return (Integer) a(f.access$5800(commandHub, "gcmbd", args));
	}
}
