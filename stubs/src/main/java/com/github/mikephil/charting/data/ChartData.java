/*
 * Stand-in for MPAndroidChart's ChartData, the data sets a chart shows.
 * MPAndroidChart (com.github.PhilJay:MPAndroidChart) is not served to this build (it lives only on
 * JitPack), so this stand-in keeps what the app sets, for a test to read, and draws nothing itself.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        // A fixed-size view of the array here; MPAndroidChart's keeps a growable list that
        // addDataSet extends.
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }
}
