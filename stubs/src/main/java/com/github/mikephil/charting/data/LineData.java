/*
 * Stand-in for MPAndroidChart's LineData.
 * MPAndroidChart (com.github.PhilJay:MPAndroidChart) is not served to this build (it lives only on
 * JitPack), so this stand-in keeps what the app sets, for a test to read, and draws nothing itself.
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
