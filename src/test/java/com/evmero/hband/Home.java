package com.evmero.hband;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evmero.hband.activity.MainActivity;

import org.robolectric.Robolectric;

/**
 * Opens the home screen and taps one of its entries or unit switches, as a person would.
 */
public class Home {

    /**
     * @return the Intent the entry titled title starts (null for a switch or an entry that opens nothing)
     */
    public static Intent tap(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout entries = main.findViewById(R.id.llEntries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (entries.getChildAt(i) instanceof Button && title.contentEquals(((Button) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }
}
