// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Slices sized by each value's share of the total, starting at rotationAngle and going clockwise;
 * optionally a ring (hole) and value labels inside or outside the slices.
 */
public class PieChart extends Chart<PieData> {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    /**
     * The transparent circle is stored but never drawn in this stub. MPAndroidChart paints a
     * translucent ring between the hole and this radius, given as a percentage of the pie radius.
     */
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private float rotationAngle = 270f;
    /**
     * The rotation flag is stored only, and nothing here turns the pie on touch. In
     * MPAndroidChart, enabled rotation lets the user spin the chart by dragging.
     */
    private boolean rotationEnabled = true;
    private float minAngleForSlices;
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public float getMinAngleForSlices() { return minAngleForSlices; }
    public void setMinAngleForSlices(float angle) { minAngleForSlices = angle; }

    /** Each slice's angle in degrees. */
    public float[] getDrawAngles() { return drawAngles; }

    /** Each slice's end angle, counted from rotationAngle. */
    public float[] getAbsoluteAngles() { return absoluteAngles; }

    @Override
    public void setData(PieData data) {
        super.setData(data);
        calcAngles();
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (PieEntry e : set.getValues()) total += Math.abs(e.getValue());
        return total;
    }

    private void calcAngles() {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int n = set == null ? 0 : set.getEntryCount();
        drawAngles = new float[n];
        absoluteAngles = new float[n];
        if (n == 0) {
            return;
        }
        float total = total(set);
        for (int i = 0; i < n; i++) {
            drawAngles[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
        }
        if (minAngleForSlices > 0f && minAngleForSlices * n <= 360f && total > 0f) {
            float missing = 0f;
            float spare = 0f;
            for (float a : drawAngles) {
                if (a < minAngleForSlices) missing += minAngleForSlices - a;
                else spare += a - minAngleForSlices;
            }
            for (int i = 0; i < n; i++) {
                if (drawAngles[i] < minAngleForSlices) {
                    drawAngles[i] = minAngleForSlices;
                } else if (spare > 0f) {
                    drawAngles[i] -= missing * (drawAngles[i] - minAngleForSlices) / spare;
                }
            }
        }
        float sum = 0f;
        for (int i = 0; i < n; i++) {
            sum += drawAngles[i];
            absoluteAngles[i] = sum;
        }
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> out = new ArrayList<>();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                String label = set.getEntryForIndex(i).getLabel();
                if (label != null && !label.isEmpty()) out.add(new Object[] { label, set.getColor(i) });
            }
        }
        return out;
    }

    private float radius() {
        PieDataSet set = mData.getDataSet();
        float r = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        if (set != null && set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            // room for the value lines and their text around the pie
            r = r / (1f + set.getValueLinePart1Length()) - px(set.getValueTextSize());
        }
        return Math.max(0f, r - px(set == null ? 0f : set.getSelectionShift()));
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] o = baseOffsets();
        mViewPortHandler.restrainViewPort(o[0], o[1], o[2], o[3]);
        calcAngles();
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        float radius = radius();
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        float phase = mAnimator.getPhaseY();
        slicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < drawAngles.length; i++) {
            float sweep = drawAngles[i] * phase;
            float start = rotationAngle + (absoluteAngles[i] - drawAngles[i]) * phase;
            float gap = radius > 0f ? (float) Math.toDegrees(px(set.getSliceSpace()) / radius) : 0f;
            if (sweep > gap) {
                start += gap / 2f;
                sweep -= gap;
            }
            if (sweep <= 0f) continue;
            float shift = isHighlighted(i) ? px(set.getSelectionShift()) : 0f;
            double mid = Math.toRadians(start + sweep / 2f);
            float dx = (float) Math.cos(mid) * shift;
            float dy = (float) Math.sin(mid) * shift;
            Path p = new Path();
            RectF outer = new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            if (inner > 0f) {
                RectF in = new RectF(cx - inner + dx, cy - inner + dy, cx + inner + dx, cy + inner + dy);
                p.arcTo(outer, start, sweep, true);
                p.arcTo(in, start + sweep, -sweep);
            } else {
                p.moveTo(cx + dx, cy + dy);
                p.arcTo(outer, start, sweep);
            }
            p.close();
            slicePaint.setColor(set.getColor(i));
            canvas.drawPath(p, slicePaint);
        }
        if (inner > 0f && Color.alpha(holeColor) > 0) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, slicePaint);
        }
        drawValues(canvas, set, cx, cy, radius, inner);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float inner) {
        boolean values = set.isDrawValuesEnabled() && set.getValueTextSize() > 0f;
        if (!values && !drawEntryLabels) {
            return;
        }
        ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
        float total = total(set);
        mTextPaint.setTextSize(px(set.getValueTextSize()));
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        for (int i = 0; i < drawAngles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(rotationAngle + absoluteAngles[i] - drawAngles[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            mTextPaint.setColor(set.getValueTextColor(i));
            mTextPaint.setTypeface(set.getValueTypeface());
            if (values) {
                float value = usePercentValues && total > 0f ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                String text = f.getPieLabel(value, e);
                if (outside) {
                    float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = radius * (1f + set.getValueLinePart1Length());
                    float x2 = cx + cos * r2;
                    float y2 = cy + sin * r2;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                    linePaint.setColor(set.getValueLineColor());
                    linePaint.setStrokeWidth(px(1f));
                    Path p = new Path();
                    p.moveTo(cx + cos * r1, cy + sin * r1);
                    p.lineTo(x2, y2);
                    p.lineTo(x3, y2);
                    canvas.drawPath(p, linePaint);
                    mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + (cos >= 0 ? 1 : -1) * px(2f), y2 + mTextPaint.getTextSize() / 3f, mTextPaint);
                } else {
                    float r = inner > 0f ? (radius + inner) / 2f : radius * 0.6f;
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, cx + cos * r, cy + sin * r, mTextPaint);
                }
            }
            // Entry labels are skipped whenever values sit outside the slices, and they reuse the
            // value text size with fixed white. In MPAndroidChart, entry label placement follows
            // the x value position, and their size and colour are set separately.
            if (drawEntryLabels && !outside && e.getLabel() != null) {
                float r = inner > 0f ? (radius + inner) / 2f : radius * 0.6f;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), cx + cos * r, cy + sin * r + mTextPaint.getTextSize(), mTextPaint);
            }
        }
    }

    @Override
    protected Entry entryFor(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        return set == null ? null : set.getEntryForIndex((int) h.getX());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null || drawAngles.length == 0) return null;
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        if (Math.hypot(x - cx, y - cy) > radius()) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < absoluteAngles.length; i++) {
            if (angle <= absoluteAngles[i]) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        int i = Math.max(0, Math.min(drawAngles.length - 1, (int) h.getX()));
        double mid = Math.toRadians(rotationAngle + absoluteAngles[i] - drawAngles[i] / 2f);
        float r = radius() * 0.75f;
        return new float[] {
                mViewPortHandler.getContentRect().centerX() + (float) Math.cos(mid) * r,
                mViewPortHandler.getContentRect().centerY() + (float) Math.sin(mid) * r };
    }
}
