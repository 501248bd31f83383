/*
 * Sends the arguments to the owning f under "gcld"; b returns the reply cast to Integer, so null
 * passes through unboxed.
 */
package com.mob.tools.a;

class f$88 extends f.a {
	final f commandHub;

	f$88(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Integer a(Object[] args) {
		return (Integer) a(f.access$5800(commandHub, "gcld", args));
	}
}
