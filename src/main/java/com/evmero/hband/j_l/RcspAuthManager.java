/*
 * Reports authentication as passed exactly when the shared WatchManager says its watch file system
 * is ready. The single instance is created eagerly.
 */
package com.evmero.hband.j_l;

import com.evmero.hband.j_l.dial.WatchManager;

/**
 * 杰理RCSP认证：手表文件系统初始化成功即认证通过
 */
public class RcspAuthManager {
    private static final RcspAuthManager INSTANCE = new RcspAuthManager();

    public static RcspAuthManager getInstance() {
        return INSTANCE;
    }

    public boolean isAuthPass() {
        return WatchManager.getInstance().isWatchSystemOk();
    }
}
