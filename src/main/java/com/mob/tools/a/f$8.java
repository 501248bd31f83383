/*
 * Sends the arguments to the owning f under key "gpvsme" and hands the reply back from b as a
 * String.
 */
package com.mob.tools.a;

class f$8 extends f.a {
	final f commandHub;

	f$8(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String a(Object[] args) {
		return (String) a(f.access$5800(commandHub, "gpvsme", args));
	}
}
