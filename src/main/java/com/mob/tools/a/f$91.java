/*
 * Routes the arguments to the owning f under "gpcmt"; a reply that is not an Integer makes the
 * cast throw.
 */
package com.mob.tools.a;

class f$91 extends f.a {
	final f commandHub;

	f$91(f commandHub, Object... args) {
		commandHub.super(args);
		this.commandHub = commandHub;
	}

	@Override
	Object b(Object[] args) {
		return a(args);
	}

	Integer a(Object[] args) {
		return (Integer) a(f.access$5800(commandHub, "gpcmt", args));
	}
}
