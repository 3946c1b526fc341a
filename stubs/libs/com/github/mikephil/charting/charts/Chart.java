// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: keeps its data, draws it inside the offsets with the legend and description,
 * highlights the value under a tap and draws the marker there.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator;
    protected DataRenderer mRenderer;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        mAnimator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public MarkerView getMarker() { return mMarker; }
    public void setMarker(MarkerView marker) { mMarker = marker; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }
    public float getDragDecelerationFrictionCoef() { return mDragDecelerationFrictionCoef; }
    /**
     * The coefficient is stored as given here and is read only by its getter. MPAndroidChart
     * clamps it to between 0 and 0.999 and uses it to slow a fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = coef; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Extra space around the content, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    /** Highlights the entry nearest x in the given data set (no listener call). */
    public void highlightValue(float x, int dataSetIndex) {
        // In MPAndroidChart, the two-argument highlightValue also calls the selection listener.
        // This stub never calls mSelectionListener on this path.
        Highlight h = null;
        if (mData != null && mData.getDataSetByIndex(dataSetIndex) != null) {
            Entry e = entryFor(new Highlight(x, Float.NaN, dataSetIndex));
            if (e != null) {
                h = new Highlight(x, e.getY(), dataSetIndex);
            }
        }
        highlightValues(h == null ? null : new Highlight[] { h });
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    protected float px(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    /** The entry a highlight points at. */
    protected Entry entryFor(Highlight h) {
        DataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    /** The highlight for a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of a highlight is drawn. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** Draws the data (and axes) inside the content rectangle set from the given offsets. */
    protected abstract void drawChart(Canvas canvas);

    /** Legend rows: label and colour. */
    protected List<Object[]> legendEntries() {
        List<Object[]> out = new ArrayList<>();
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    out.add(new Object[] { set.getLabel(), set.getColor() });
                }
            }
        }
        return out;
    }

    /** Height the legend takes outside the content, in pixels. */
    protected float legendHeight() {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || legendEntries().isEmpty()) {
            return 0f;
        }
        mTextPaint.setTextSize(px(mLegend.getTextSize()));
        return Math.max(px(mLegend.getFormSize()), mTextPaint.getTextSize()) + px(Math.max(0f, mLegend.getYOffset())) * 2f;
    }

    /** Content offsets in pixels: left, top, right, bottom. */
    protected float[] baseOffsets() {
        float legend = legendHeight();
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        return new float[] {
                px(mExtraLeftOffset),
                px(mExtraTopOffset) + (top ? legend : 0f),
                px(mExtraRightOffset),
                px(mExtraBottomOffset) + (top ? 0f : legend) };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // With null data, this stub draws nothing at all. MPAndroidChart draws its no-data text in
        // that case.
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawLegend(Canvas canvas) {
        List<Object[]> entries = legendEntries();
        if (!mLegend.isEnabled() || entries.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(px(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTypeface(mLegend.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = px(mLegend.getFormSize());
        float gap = px(5f);
        float space = px(mLegend.getXEntrySpace());
        float total = 0f;
        for (Object[] e : entries) {
            total += form + gap + mTextPaint.measureText((String) e[0]) + space;
        }
        total -= space;
        float x;
        // The legend here is always one horizontal row that never wraps. In MPAndroidChart, the
        // legend can also be laid out vertically or wrap its entries.
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - total - px(mLegend.getXOffset());
                break;
            default:
                x = px(mLegend.getXOffset());
        }
        float rowHeight = Math.max(form, mTextPaint.getTextSize());
        float yOffset = px(Math.max(0f, mLegend.getYOffset()));
        float centerY = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? yOffset + rowHeight / 2f
                : getHeight() - yOffset - rowHeight / 2f;
        for (Object[] e : entries) {
            mShapePaint.setStyle(Paint.Style.FILL);
            mShapePaint.setColor((Integer) e[1]);
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, mShapePaint);
            } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, centerY - px(1f), x + form, centerY + px(1f), mShapePaint);
            } else if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mShapePaint);
            }
            x += form + gap;
            canvas.drawText((String) e[0], x, centerY + mTextPaint.getTextSize() / 3f, mTextPaint);
            x += mTextPaint.measureText((String) e[0]) + space;
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(px(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTypeface(mDescription.getTypeface());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - px(mDescription.getXOffset()), getHeight() - px(mDescription.getYOffset()), mTextPaint);
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = entryFor(h);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(h);
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isHighlightPerDragEnabledInternal()) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null) {
                        select(h);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mHighlightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || (mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0]))) {
                        highlightValues(null);
                        if (mSelectionListener != null) {
                            mSelectionListener.onNothingSelected();
                        }
                    } else {
                        select(h);
                    }
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(Highlight h) {
        highlightValues(new Highlight[] { h });
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(entryFor(h), h);
        }
    }

    protected boolean isHighlightPerDragEnabledInternal() {
        return false;
    }
}
