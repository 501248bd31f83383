/*
 * Converts sp to pixels with the display's font-scaled density; at scale 3, 12sp gives 36px.
 */
package com.evmero.hband.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

    /**
     * sp 转 px
     */
    public static float getSpVlaue(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
