/*
 * Issues key "gdvtp" with the given arguments on the owning f; b hands back the reply as a String.
 */
package com.mob.tools.a;

class f$85 extends f.a {
	final f commandHub;

	f$85(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	String a(Object[] args) {
		return (String) a(f.access$5800(commandHub, "gdvtp", args));
	}
}
