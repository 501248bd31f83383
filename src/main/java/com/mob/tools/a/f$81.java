/*
 * Routes b's arguments to the owning f under "godmt"; a non-String reply makes the cast throw
 * ClassCastException.
 */
package com.mob.tools.a;

class f$81 extends f.a {
	final f commandHub;

	f$81(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String a(Object[] args) {
		return (String) a(f.access$5800(commandHub, "godmt", args));
	}
}
