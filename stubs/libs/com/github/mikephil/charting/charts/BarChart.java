// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Transformer;

/** Vertical bars from zero (or the axis bottom) to each value, barWidth x units wide. */
public class BarChart extends BarLineChartBase<BarData> {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    @Override
    protected float xHalfWidth() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    private RectF barRect(BarDataSet set, BarEntry e) {
        Transformer t = getTransformer(set.getAxisDependency());
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(getAxis(set.getAxisDependency()).getAxisMinimum(),
                Math.min(0f, getAxis(set.getAxisDependency()).getAxisMaximum()));
        float value = e.getY() * mAnimator.getPhaseY();
        float yTop = t.pixelY(Math.max(value, base));
        float yBottom = t.pixelY(Math.min(value, base));
        return new RectF(t.pixelX(e.getX() - half), yTop, t.pixelX(e.getX() + half), yBottom);
    }

    @Override
    protected void drawData(Canvas canvas) {
        barPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF r = barRect(set, set.getEntryForIndex(i));
                if (drawBarShadow) {
                    barPaint.setShader(null);
                    // The shadow colour is fixed in this stub, while the library takes it from the
                    // data set's bar shadow colour.
                    barPaint.setColor(0x1F000000);
                    canvas.drawRect(r.left, mViewPortHandler.contentTop(), r.right, mViewPortHandler.contentBottom(), barPaint);
                }
                GradientColor g = set.getGradientColor(i);
                if (g != null) {
                    barPaint.setShader(new LinearGradient(0f, r.top, 0f, r.bottom, g.getStartColor(), g.getEndColor(),
                            Shader.TileMode.CLAMP));
                } else {
                    barPaint.setShader(null);
                    barPaint.setColor(set.getColor(i));
                }
                canvas.drawRect(r, barPaint);
            }
        }
        barPaint.setShader(null);
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = set == null ? null : set.getEntryForXValue(h.getX());
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            barPaint.setColor(set.getHighLightColor());
            barPaint.setAlpha(set.getHighLightAlpha());
            canvas.drawRect(barRect(set, e), barPaint);
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Values are drawn however many entries there are, while the library skips them once the
        // entry count passes the chart's maximum visible count.
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getValueTextSize() <= 0f) {
                continue;
            }
            ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
            mTextPaint.setTextSize(px(set.getValueTextSize()));
            mTextPaint.setTypeface(set.getValueTypeface());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(set, e);
                mTextPaint.setColor(set.getValueTextColor(i));
                // The label goes by the bar's top even for a negative value, while the library
                // puts a negative bar's label below that bar.
                float y = drawValueAboveBar ? r.top - px(4f) : r.top + mTextPaint.getTextSize() + px(2f);
                canvas.drawText(f.getBarLabel(e), r.centerX(), y, mTextPaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        RectF r = barRect(set, set.getEntryForXValue(h.getX()));
        return new float[] { r.centerX(), r.top };
    }
}
