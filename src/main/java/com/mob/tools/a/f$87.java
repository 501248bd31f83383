/*
 * Routes the arguments to the owning f under "gbhnm"; b returns the inherited a(...) result cast
 * to String.
 */
package com.mob.tools.a;

class f$87 extends f.a {
	final f commandHub;

	f$87(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String a(Object[] args) {
		return (String) a(f.access$5800(commandHub, "gbhnm", args));
	}
}
