/*
 * Sends key "qriei" with the arguments to the owning f; the String[] type parameter on f.a removes
 * any cast.
 */
package com.mob.tools.a;

class f$86 extends f.a<String[]> {
	final f commandHub;

	f$86(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String[] a(Object[] args) {
		return a(f.access$5800(commandHub, "qriei", args));
	}
}
