/*
 * Passes the arguments to the owning f with key "bgmdl"; b returns the inherited a(...) result
 * cast to String.
 */
package com.mob.tools.a;

class f$82 extends f.a {
	final f commandHub;

	f$82(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String a(Object[] args) {
		return (String) a(f.access$5800(commandHub, "bgmdl", args));
	}
}
