/*
 * A TextView drawn with a font loaded from the app's assets. The first instance loads it, and
 * every later one reuses the static Typeface.
 */
package com.evmero.hband.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字字体的TextView（assets/fonts/DINCondensedMedium.ttf）
 */
public class Dincondmediumfont extends TextView {
    private static Typeface typeface;

    public Dincondmediumfont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedMedium.ttf");
        }
        setTypeface(typeface);
    }
}
