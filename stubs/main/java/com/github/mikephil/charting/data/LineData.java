/*
 * Negative indexes throw here where the library gives null or false; notifyDataChanged recomputes
 * nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.0.3 (not served): the data sets of a line chart.
 */
public class LineData {
    private final List<ILineDataSet> dataSets = new ArrayList<>();

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(ILineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public boolean removeDataSet(int index) {
        if (index >= dataSets.size()) {
            return false;
        }
        dataSets.remove(index);
        return true;
    }

    public void addEntry(Entry e, int dataSetIndex) {
        dataSets.get(dataSetIndex).addEntry(e);
    }

    public void notifyDataChanged() {
    }
}
