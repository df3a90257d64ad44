/*
 * Stand-in for MPAndroidChart's LineChart.
 * MPAndroidChart (com.github.PhilJay:MPAndroidChart) is not served to this build (it lives only on
 * JitPack), so this stand-in keeps what the app sets, for a test to read, and draws nothing itself.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
