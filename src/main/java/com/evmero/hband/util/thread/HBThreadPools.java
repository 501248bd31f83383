/*
 * Runs tasks on one process-wide cached thread pool reached through getInstance. The pool starts
 * threads on demand, reuses idle ones and puts no bound on how many run at once.
 */
package com.evmero.hband.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HBThreadPools {
    private static final HBThreadPools INSTANCE = new HBThreadPools();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HBThreadPools getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
