/*
 * Listener that receives the int position of a clicked item in a list.
 */
package com.evmero.hband.activity.callback;

public interface OnRecycleViewClickCallback {
    void OnRecycleViewClick(int position);
}
