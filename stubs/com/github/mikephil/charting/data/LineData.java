// Stand-in for MPAndroidChart's LineData: the ordered data sets of a LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> sets = new ArrayList<>();

    public void addDataSet(ILineDataSet set) {
        if (set != null) sets.add(set);
    }

    /** Appends e to the set at index; an index with no set adds nothing. */
    public void addEntry(Entry e, int dataSetIndex) {
        // A bad index is skipped silently here, while MPAndroidChart logs an error.
        if (dataSetIndex >= 0 && dataSetIndex < sets.size()) sets.get(dataSetIndex).addEntry(e);
    }

    /** Nothing is cached from the sets: the chart reads them whenever it draws. */
    public void notifyDataChanged() {
    }

    public int getEntryCount() {
        int n = 0;
        for (ILineDataSet s : sets) n += s.getEntryCount();
        return n;
    }

    /** The set at index, or null when there is none. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    public int getDataSetCount() { return sets.size(); }

    /** Removes every data set. */
    public void clearValues() { sets.clear(); }
}
