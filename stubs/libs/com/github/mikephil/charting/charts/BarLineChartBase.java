// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with an x axis and a left and right y axis: grid, axis lines and labels around the data. */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    /**
     * mDragEnabled, mScaleEnabled, mPinchZoom and mDoubleTapToZoomEnabled are only stored in this
     * stub, and nothing here pans or zooms the content. In MPAndroidChart, these flags govern
     * dragging, pinch and scale gestures, and double-tap zoom.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mHighlightPerDragEnabled = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public boolean isDragEnabled() { return mDragEnabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    @Override
    protected boolean isHighlightPerDragEnabledInternal() {
        return mHighlightPerDragEnabled;
    }

    /** Half the space each x value takes (half a bar for bar charts). */
    protected float xHalfWidth() {
        return 0f;
    }

    private void calcRanges() {
        float xMin = mData.getXMin() - xHalfWidth();
        float xMax = mData.getXMax() + xHalfWidth();
        mXAxis.calculate(xMin, xMax);
        calcAxis(mAxisLeft);
        calcAxis(mAxisRight);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getRange(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getRange());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getRange(),
                mAxisRight.getAxisMinimum(), mAxisRight.getRange());
    }

    private void calcAxis(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() == axis.getAxisDependency() && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min > max) {
            min = mData.getYMin();
            max = mData.getYMax();
        }
        axis.calculate(min, max);
    }

    private float maxLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(px(axis.getTextSize()));
        mTextPaint.setTypeface(axis.getTypeface());
        float w = 0f;
        for (float v : axis.mEntries) {
            w = Math.max(w, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return w + px(axis.getXOffset());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcRanges();
        float[] o = baseOffsets();
        float pad = px(5f);
        float left = o[0] + pad + maxLabelWidth(mAxisLeft);
        float right = o[2] + pad + maxLabelWidth(mAxisRight);
        float top = o[1] + pad;
        float bottom = o[3] + pad;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(px(mXAxis.getTextSize()));
            mTextPaint.setTypeface(mXAxis.getTypeface());
            float half = 0f;
            for (float v : mXAxis.mEntries) {
                String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
                half = Math.max(half, label == null ? 0f : mTextPaint.measureText(label) / 2f);
            }
            left = Math.max(left, o[0] + half);
            right = Math.max(right, o[2] + half);
            float labelHeight = mTextPaint.getTextSize() + px(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += labelHeight;
            } else {
                bottom += labelHeight;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);

        if (mDrawGridBackground) {
            mShapePaint.setStyle(Paint.Style.FILL);
            // The grid background is always this fixed grey in this stub. In MPAndroidChart, the
            // grid background colour can be set and only defaults to this grey.
            mShapePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), mShapePaint);
        }
        drawGrid(canvas);
        drawData(canvas);
        drawAxisLines(canvas);
        drawHighlighted(canvas);
        drawValues(canvas);
        drawAxisLabels(canvas);
        if (mDrawBorders) {
            // Borders are always black and 1 dp wide in this stub. In MPAndroidChart,
            // setBorderColor and setBorderWidth change them.
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(px(1f));
            linePaint.setPathEffect(null);
            canvas.drawRect(mViewPortHandler.getContentRect(), linePaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    protected abstract void drawHighlighted(Canvas canvas);

    private void gridPaint(AxisBase axis) {
        linePaint.setColor(axis.getGridColor());
        linePaint.setStrokeWidth(px(axis.getGridLineWidth()));
        linePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawGrid(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (float v : mXAxis.mEntries) {
                float x = mLeftAxisTransformer.pixelX(v);
                Path p = new Path();
                p.moveTo(x, mViewPortHandler.contentTop());
                p.lineTo(x, mViewPortHandler.contentBottom());
                canvas.drawPath(p, linePaint);
            }
        }
        for (YAxis axis : new YAxis[] { mAxisLeft, mAxisRight }) {
            Transformer t = getTransformer(axis.getAxisDependency());
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                for (float v : axis.mEntries) {
                    float y = t.pixelY(v);
                    Path p = new Path();
                    p.moveTo(mViewPortHandler.contentLeft(), y);
                    p.lineTo(mViewPortHandler.contentRight(), y);
                    canvas.drawPath(p, linePaint);
                }
            }
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.getAxisMinimum() <= 0f && axis.getAxisMaximum() >= 0f) {
                linePaint.setColor(axis.getZeroLineColor());
                linePaint.setStrokeWidth(px(axis.getZeroLineWidth()));
                linePaint.setPathEffect(null);
                float y = t.pixelY(0f);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        linePaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(mXAxis.getAxisLineColor());
            linePaint.setStrokeWidth(px(mXAxis.getAxisLineWidth()));
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            linePaint.setColor(mAxisLeft.getAxisLineColor());
            linePaint.setStrokeWidth(px(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), linePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            linePaint.setColor(mAxisRight.getAxisLineColor());
            linePaint.setStrokeWidth(px(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), linePaint);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(px(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTypeface(mXAxis.getTypeface());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float y = top ? mViewPortHandler.contentTop() - px(mXAxis.getYOffset())
                    : mViewPortHandler.contentBottom() + px(mXAxis.getYOffset()) + mTextPaint.getTextSize();
            for (float v : mXAxis.mEntries) {
                String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float x = mLeftAxisTransformer.pixelX(v);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                if (mXAxis.getLabelRotationAngle() != 0f) {
                    int save = canvas.save();
                    canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
                    canvas.drawText(label, x, y, mTextPaint);
                    canvas.restoreToCount(save);
                } else {
                    canvas.drawText(label, x, y, mTextPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[] { mAxisLeft, mAxisRight }) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            boolean leftSide = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            mTextPaint.setTextSize(px(axis.getTextSize()));
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTypeface(axis.getTypeface());
            mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = leftSide ? mViewPortHandler.contentLeft() - px(axis.getXOffset())
                    : mViewPortHandler.contentRight() + px(axis.getXOffset());
            Transformer t = getTransformer(axis.getAxisDependency());
            for (float v : axis.mEntries) {
                String label = axis.getValueFormatter().getAxisLabel(v, axis);
                canvas.drawText(label == null ? "" : label, x, t.pixelY(v) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.getContentRect().contains(x, y)) {
            return null;
        }
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Transformer t = getTransformer(set.getAxisDependency());
            MPPointD value = t.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x);
            if (e == null) {
                continue;
            }
            double d = Math.hypot(t.pixelX(e.getX()) - x, (t.pixelY(e.getY()) - y) * 0.2);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        Entry e = entryFor(h);
        Transformer t = getTransformer(set.getAxisDependency());
        return new float[] { t.pixelX(e.getX()), t.pixelY(e.getY() * mAnimator.getPhaseY()) };
    }
}
