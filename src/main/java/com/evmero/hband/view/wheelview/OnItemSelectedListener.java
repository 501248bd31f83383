/*
 * Callback that LoopView uses to report the selected item's text when a drag ends.
 */
package com.evmero.hband.view.wheelview;

public interface OnItemSelectedListener {
    void onSelect(String item);
}
