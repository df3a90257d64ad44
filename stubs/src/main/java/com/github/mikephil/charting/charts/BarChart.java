/*
 * Stand-in for MPAndroidChart's BarChart.
 * MPAndroidChart (com.github.PhilJay:MPAndroidChart) is not served to this build (it lives only on
 * JitPack), so this stand-in keeps what the app sets, for a test to read, and draws nothing itself.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
