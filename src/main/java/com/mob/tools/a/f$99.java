/*
 * Issues key "gavlwls" on the owning f with the given arguments; b returns the reply as a raw,
 * untyped ArrayList.
 */
package com.mob.tools.a;

import java.util.ArrayList;

class f$99 extends f.a {
	final f commandHub;

	f$99(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	ArrayList a(Object[] args) {
		return (ArrayList) a(f.access$5800(commandHub, "gavlwls", args));
	}
}
