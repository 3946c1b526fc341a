// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * An axis: its range (fixed by the caller or taken from the data), where its labels go
 * (labelCount, granularity) and how its line, grid and labels look.
 */
public abstract class AxisBase extends ComponentBase {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    protected ValueFormatter mValueFormatter;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected DashPathEffect mGridDashPathEffect;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected float mSpaceMin;
    protected float mSpaceMax;
    /** The label positions of the last calculate(). */
    public float[] mEntries = new float[0];

    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public float getGridLineWidth() { return mGridLineWidth; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }
    public int getLabelCount() { return mLabelCount; }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        // In this stub only the upper limit of 25 applies, so 0 or 1 is kept; MPAndroidChart also
        // raises any count below 2 to 2.
        mLabelCount = Math.min(count, 25);
        mForceLabels = force;
    }

    public boolean isForceLabelsEnabled() { return mForceLabels; }
    public float getGranularity() { return mGranularity; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[] {
                Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength) }, phase);
    }

    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }
    public float getAxisMinimum() { return mAxisMinimum; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() { return mAxisMaximum; }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getSpaceMin() { return mSpaceMin; }
    public void setSpaceMin(float space) { mSpaceMin = space; }
    public float getSpaceMax() { return mSpaceMax; }
    public void setSpaceMax(float space) { mSpaceMax = space; }

    /** The space below and above the data when the caller fixed no bound. */
    protected float spaceBelow(float dataMin, float dataMax) { return mSpaceMin; }

    protected float spaceAbove(float dataMin, float dataMax) { return mSpaceMax; }

    /** Sets the drawn range from the data (where the caller fixed no bound) and the label positions. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - spaceBelow(dataMin, dataMax);
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + spaceAbove(dataMin, dataMax);
        // On an empty range this stub moves only one bound, by 1, so the range becomes 1;
        // MPAndroidChart instead widens both bounds by 1, giving a range of 2.
        if (max - min <= 0f) {
            if (!mCustomAxisMax) {
                max = min + 1f;
            } else if (!mCustomAxisMin) {
                min = max - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mEntries = computeLabelPositions(min, max);
    }

    public float getRange() {
        return Math.abs(mAxisMaximum - mAxisMinimum);
    }

    private float[] computeLabelPositions(float min, float max) {
        int count = mLabelCount;
        double range = max - min;
        if (count <= 0 || range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            return new float[0];
        }
        if (mForceLabels) {
            if (count == 1) {
                return new float[] { min };
            }
            float step = (float) (range / (count - 1));
            float[] out = new float[count];
            for (int i = 0; i < count; i++) {
                out[i] = min + step * i;
            }
            return out;
        }
        double interval = niceStep(range / count);
        if (mGranularityEnabled && mGranularity > 0) {
            interval = Math.max(mGranularity, Math.round(interval / mGranularity) * (double) mGranularity);
        }
        double first = Math.ceil(min / interval) * interval;
        int n = 0;
        for (double v = first; v <= max + interval * 1e-4; v += interval) {
            n++;
            if (n > 100) {
                break;
            }
        }
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + interval * i;
            out[i] = Math.abs(v) < interval * 1e-6 ? 0f : (float) v;
        }
        return out;
    }

    /** The nearest of 1, 2, 5 and 10 times a power of ten. */
    private static double niceStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice;
        if (residual < 1.5) {
            nice = 1;
        } else if (residual < 3.5) {
            nice = 2;
        } else if (residual < 7.5) {
            nice = 5;
        } else {
            nice = 10;
        }
        return nice * magnitude;
    }
}
