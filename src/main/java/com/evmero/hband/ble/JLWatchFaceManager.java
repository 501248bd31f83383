/*
 * A process-wide singleton that sets up the watch file system through WatchManager and reports the
 * result to one listener. checkJLSDKAndInit stores the listener, registers the watch callback, and
 * then sends the init broadcast. onWatchSystemInit sets the static flag from the result code and
 * calls the listener if one is still set. A full success also needs RcspAuthManager to report that
 * authentication passed.
 */
package com.evmero.hband.ble;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.evmero.hband.j_l.RcspAuthManager;
import com.evmero.hband.j_l.dial.WatchManager;

import java.util.List;

/**
 * 杰理手表的表盘文件管理
 */
public class JLWatchFaceManager {
    private static final JLWatchFaceManager INSTANCE = new JLWatchFaceManager();
    /**
     * 手表文件系统是否已初始化
     */
    public static boolean isJLFileSystemInit = false;

    private OnJLWatchFileSystemInitListener initListener;

    private final OnWatchCallback watchCallback = new OnWatchCallback() {
        @Override
        public void onWatchSystemInit(int code) {
            // Code 0 means success; any other code leaves the flag false and is passed to
            // onFailed.
            isJLFileSystemInit = code == 0;
            // Copied to a local so that a setInitListenerNull in between cannot null it after the
            // check.
            OnJLWatchFileSystemInitListener listener = initListener;
            if (listener == null) {
                return;
            }
            if (isJLFileSystemInit) {
                // On success, onAuthPass is called before onSuccess.
                listener.onAuthPass();
                listener.onSuccess();
            } else {
                listener.onFailed(new BaseError(code, "JL watch system init failed: " + code));
            }
        }
    };

    public static JLWatchFaceManager getInstance() {
        return INSTANCE;
    }

    public boolean isJLFatFileSystemInitSuccess() {
        return isJLFileSystemInit && RcspAuthManager.getInstance().isAuthPass();
    }

    /**
     * 初始化手表的文件系统，结果回调给 listener
     */
    public void checkJLSDKAndInit(OnJLWatchFileSystemInitListener listener) {
        // Set before the callback is registered and the broadcast sent, so an early result still
        // finds the listener; a second call replaces the first listener.
        initListener = listener;
        WatchManager.getInstance().registerOnWatchCallback(watchCallback);
        WatchManager.sendInitBroadcast();
    }

    public void setInitListenerNull() {
        // Stops further result callbacks; onWatchSystemInit still updates isJLFileSystemInit.
        initListener = null;
    }

    /**
     * 手表里已有的在线表盘文件
     */
    public List<String> getServerFatFiles() {
        return WatchManager.getInstance().getWatchFiles();
    }

    public interface OnJLWatchFileSystemInitListener {
        void onSuccess();

        void onFailed(BaseError error);

        void onAuthPass();
    }
}
