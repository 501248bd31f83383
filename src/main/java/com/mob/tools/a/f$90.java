/*
 * Issues key "degb" on the owning f with the caller's arguments; b returns the reply as a Boolean.
 */
package com.mob.tools.a;

class f$90 extends f.a {
	final f commandHub;

	f$90(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Boolean a(Object[] args) {
		return (Boolean) a(f.access$5800(commandHub, "degb", args));
	}
}
