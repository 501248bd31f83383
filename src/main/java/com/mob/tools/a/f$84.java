/*
 * Sends the caller's arguments to the owning f with key "gbrd"; b yields the reply cast to String.
 */
package com.mob.tools.a;

class f$84 extends f.a {
	final f commandHub;

	f$84(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String a(Object[] args) {
		return (String) a(f.access$5800(commandHub, "gbrd", args));
	}
}
