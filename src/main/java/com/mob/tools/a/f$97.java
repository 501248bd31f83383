/*
 * Sends the arguments to the owning f under "gnbclin"; b returns the reply as a raw ArrayList
 * without element typing.
 */
package com.mob.tools.a;

import java.util.ArrayList;

class f$97 extends f.a {
	final f commandHub;

	f$97(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	ArrayList a(Object[] args) {
		return (ArrayList) a(f.access$5800(commandHub, "gnbclin", args));
	}
}
