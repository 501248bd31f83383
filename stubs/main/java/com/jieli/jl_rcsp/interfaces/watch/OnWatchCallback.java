package com.jieli.jl_rcsp.interfaces.watch;

/**
 * Stand-in for the JieLi watch SDK's watch callback (a device SDK, not served): override what is
 * needed; every method has an empty body.
 */
public abstract class OnWatchCallback {

    /**
     * @param code 0 when the watch's file system is ready, otherwise an error code
     */
    public void onWatchSystemInit(int code) {
    }
}
