/*
 * A View that layouts can inflate as LineChart; it stores what is set on it but draws nothing,
 * unlike the library's chart, which renders its data.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ChartDescription;
import unnamed.LineData;
import unnamed.MarkerView;
import unnamed.XAxis;
import unnamed.YAxis;

/**
 * Stand-in for the chart library's line chart, which no registry serves. It is a View that a
 * layout can inflate and keeps what is set on it; no renderer is rebuilt, so nothing is drawn.
 */
public class LineChart extends View {

    /** The chart's legend; only whether it shows is kept. */
    public static class Legend {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private ChartDescription description = new ChartDescription();
    private MarkerView marker;
    private LineData data;
    private boolean drawBorders;
    private String noDataText = "";
    private int noDataTextColor;
    private boolean doubleTapToZoomEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(ChartDescription description) {
        this.description = description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * Only stores the data; the library's setData also recomputes ranges and offsets.
     */
    public void setData(LineData data) {
        this.data = data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setNoDataTextColor(int noDataTextColor) {
        this.noDataTextColor = noDataTextColor;
    }

    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
        this.doubleTapToZoomEnabled = doubleTapToZoomEnabled;
    }
}
