/*
 * Sends the caller's arguments to the owning f under "gcmln"; b hands back the reply as an
 * Integer.
 */
package com.mob.tools.a;

class f$93 extends f.a {
	final f commandHub;

	f$93(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Integer a(Object[] args) {
		return (Integer) a(f.access$5800(commandHub, "gcmln", args));
	}
}
