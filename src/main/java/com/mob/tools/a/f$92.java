/*
 * Forwards the arguments to the owning f with key "gcmlt"; b returns the inherited a(...) result
 * cast to Integer.
 */
package com.mob.tools.a;

class f$92 extends f.a {
	final f commandHub;

	f$92(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Integer a(Object[] args) {
		return (Integer) a(f.access$5800(commandHub, "gcmlt", args));
	}
}
