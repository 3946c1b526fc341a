// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/** A line chart; its lines are drawn by its renderer (a LineChartRenderer unless replaced). */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mRenderer != null) mRenderer.drawData(canvas);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        if (mRenderer != null) mRenderer.drawValues(canvas);
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (mRenderer != null && mIndicesToHighlight != null) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
    }
}
