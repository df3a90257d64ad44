/*
 * Stand-in for MPAndroidChart's DataSet, a labelled series of entries.
 * MPAndroidChart (com.github.PhilJay:MPAndroidChart) is not served to this build (it lives only on
 * JitPack), so this stand-in keeps what the app sets, for a test to read, and draws nothing itself.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private final String label;
    private int color;
    private boolean drawValues = true;

    public DataSet(List<T> values, String label) {
        // Copies the list, and null throws; MPAndroidChart's keeps the given list and takes null
        // as empty.
        this.values = new ArrayList<>(values);
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
