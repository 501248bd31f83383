package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart 3.0.3 (not served): the view a chart shows for a tapped entry.
 */
public interface IMarker {
    /**
     * Called with the entry the user tapped, before the marker is drawn.
     */
    void refreshContent(Entry e);
}
