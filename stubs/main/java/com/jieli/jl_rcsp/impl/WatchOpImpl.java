package com.jieli.jl_rcsp.impl;

import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JieLi watch SDK's watch operations (a device SDK, not served; there is no JieLi
 * watch here): it keeps the registered callbacks until they are unregistered, its init reports
 * success to them on the main thread, and it lists the face files it has been given (none unless
 * added).
 */
public class WatchOpImpl {
    private final List<OnWatchCallback> callbacks = new ArrayList<>();
    private final List<String> watchFiles = new ArrayList<>();
    private boolean isWatchSystemOk = false;

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Initialises the watch's file system and reports code 0 to every registered callback.
     */
    public void initWatchSystem() {
        new Handler(Looper.getMainLooper()).post(() -> {
            isWatchSystemOk = true;
            for (OnWatchCallback callback : new ArrayList<>(callbacks)) {
                callback.onWatchSystemInit(0);
            }
        });
    }

    public boolean isWatchSystemOk() {
        return isWatchSystemOk;
    }

    /**
     * The face files on the watch's file system.
     */
    public List<String> getWatchFiles() {
        return watchFiles;
    }
}
