/*
 * Forwards the arguments to the owning f under key "ckpd"; b returns the inherited a(...) result
 * cast to Boolean.
 */
package com.mob.tools.a;

class f$79 extends f.a {
	final f commandHub;

	f$79(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Boolean a(Object[] args) {
		return (Boolean) a(f.access$5800(commandHub, "ckpd", args));
	}
}
