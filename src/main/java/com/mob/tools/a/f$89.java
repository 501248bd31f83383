/*
 * Forwards the arguments to the owning f with key "gcllc"; the reply is cast to Integer and
 * returned from b.
 */
package com.mob.tools.a;

class f$89 extends f.a {
	final f commandHub;

	f$89(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Integer a(Object[] args) {
		return (Integer) a(f.access$5800(commandHub, "gcllc", args));
	}
}
