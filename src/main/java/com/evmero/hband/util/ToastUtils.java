/*
 * Builds every toast inside a runnable posted to the application's uiHandler rather than on the
 * calling thread. The resource-id overload resolves the string first, and showDebug shows a toast
 * only when BuildConfig.IS_DEBUG is set.
 */
package com.evmero.hband.util;

import android.widget.Toast;

import com.evmero.hband.BuildConfig;
import com.evmero.hband.HBandApplication;

public class ToastUtils {

    public static void show(String msg) {
        HBandApplication.instance.uiHandler.post(() -> Toast.makeText(HBandApplication.instance, msg, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        show(HBandApplication.instance.getString(resId));
    }

    /**
     * 只在调试版本显示
     */
    public static void showDebug(String msg) {
        if (BuildConfig.IS_DEBUG) {
            show(msg);
        }
    }
}
