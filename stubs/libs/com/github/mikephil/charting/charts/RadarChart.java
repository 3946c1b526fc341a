// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/** One spoke per entry from the top clockwise, a web at the y-axis levels and a polygon per data set. */
public class RadarChart extends Chart<RadarData> {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    private final YAxis yAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context) {
        super(context);
        webPaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getYAxis() { return yAxis; }
    public float getWebLineWidth() { return webLineWidth; }
    public void setWebLineWidth(float width) { webLineWidth = width; }
    public float getWebLineWidthInner() { return webLineWidthInner; }
    public void setWebLineWidthInner(float width) { webLineWidthInner = width; }
    public int getWebColor() { return webColor; }
    public void setWebColor(int color) { webColor = color; }
    public int getWebColorInner() { return webColorInner; }
    public void setWebColorInner(int color) { webColorInner = color; }
    public int getWebAlpha() { return webAlpha; }
    public void setWebAlpha(int alpha) { webAlpha = alpha; }

    private int spokes() {
        int n = 0;
        for (RadarDataSet set : mData.getDataSets()) n = Math.max(n, set.getEntryCount());
        return n;
    }

    private float[] point(float cx, float cy, float r, int i, int n) {
        double a = Math.toRadians(270f + 360f * i / n);
        return new float[] { cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r };
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] o = baseOffsets();
        mViewPortHandler.restrainViewPort(o[0], o[1], o[2], o[3]);
        int n = spokes();
        if (n == 0) return;
        yAxis.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        float min = yAxis.getAxisMinimum();
        float range = yAxis.getRange() == 0f ? 1f : yAxis.getRange();
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;

        webPaint.setColor(webColor);
        webPaint.setAlpha(webAlpha);
        webPaint.setStrokeWidth(px(webLineWidth));
        for (int i = 0; i < n; i++) {
            float[] p = point(cx, cy, radius, i, n);
            canvas.drawLine(cx, cy, p[0], p[1], webPaint);
        }
        webPaint.setColor(webColorInner);
        webPaint.setAlpha(webAlpha);
        webPaint.setStrokeWidth(px(webLineWidthInner));
        for (float level : yAxis.mEntries) {
            float r = (level - min) / range * radius;
            if (r <= 0f) continue;
            Path web = new Path();
            for (int i = 0; i < n; i++) {
                float[] p = point(cx, cy, r, i, n);
                if (i == 0) web.moveTo(p[0], p[1]);
                else web.lineTo(p[0], p[1]);
            }
            web.close();
            canvas.drawPath(web, webPaint);
        }

        float phase = mAnimator.getPhaseY();
        for (RadarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path shape = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = Math.max(0f, (set.getEntryForIndex(i).getValue() * phase - min) / range * radius);
                float[] p = point(cx, cy, r, i, n);
                if (i == 0) shape.moveTo(p[0], p[1]);
                else shape.lineTo(p[0], p[1]);
            }
            shape.close();
            if (set.isDrawFilledEnabled()) {
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    int save = canvas.save();
                    canvas.clipPath(shape);
                    d.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
                    d.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    dataPaint.setStyle(Paint.Style.FILL);
                    dataPaint.setColor(set.getFillColor());
                    dataPaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(shape, dataPaint);
                }
            }
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setColor(set.getColor());
            dataPaint.setStrokeWidth(px(set.getLineWidth()));
            canvas.drawPath(shape, dataPaint);
            if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
                mTextPaint.setTextSize(px(set.getValueTextSize()));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry e = set.getEntryForIndex(i);
                    float[] p = point(cx, cy, Math.max(0f, (e.getValue() * phase - min) / range * radius), i, n);
                    mTextPaint.setColor(set.getValueTextColor(i));
                    canvas.drawText(f.getRadarLabel(e), p[0], p[1] - px(5f), mTextPaint);
                }
            }
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(px(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                float[] p = point(cx, cy, radius + px(10f), i, n);
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(i, mXAxis), p[0], p[1], mTextPaint);
            }
        }
    }

    @Override
    protected Entry entryFor(Highlight h) {
        RadarDataSet set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForIndex((int) h.getX());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // In this stub a touch never selects an entry, unlike MPAndroidChart, where RadarChart
        // finds the entry nearest the touched angle.
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        // In this stub the marker always sits at the centre of the content area, unlike
        // MPAndroidChart, which places it at the highlighted value.
        return new float[] { mViewPortHandler.getContentRect().centerX(), mViewPortHandler.getContentRect().centerY() };
    }
}
