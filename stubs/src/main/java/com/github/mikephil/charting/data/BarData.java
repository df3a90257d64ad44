/*
 * Stand-in for MPAndroidChart's BarData.
 * MPAndroidChart (com.github.PhilJay:MPAndroidChart) is not served to this build (it lives only on
 * JitPack), so this stand-in keeps what the app sets, for a test to read, and draws nothing itself.
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    /**
     * Starts at 0 here; MPAndroidChart's default bar width is 0.85.
     */
    private float barWidth;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
