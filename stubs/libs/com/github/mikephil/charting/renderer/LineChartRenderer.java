// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Draws each line data set: fill, line, circles, value labels and the highlight lines. */
public class LineChartRenderer extends DataRenderer {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    protected LineDataProvider mChart;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setStyle(Paint.Style.STROKE);
    }

    private float[][] points(LineDataSet set) {
        Transformer t = mChart.getTransformer(set.getAxisDependency());
        List<Entry> values = set.getValues();
        // Only the y phase animates in this stub, while MPAndroidChart also uses the x phase to
        // draw a growing run of the points.
        float phaseY = mAnimator.getPhaseY();
        float[][] pts = new float[values.size()][2];
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            pts[i][0] = t.pixelX(e.getX());
            pts[i][1] = t.pixelY(e.getY() * phaseY);
        }
        return pts;
    }

    private Path linePath(LineDataSet set, float[][] p) {
        Path path = new Path();
        if (p.length == 0) {
            return path;
        }
        path.moveTo(p[0][0], p[0][1]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < p.length; i++) {
            float[] prev = p[i - 1];
            float[] cur = p[i];
            switch (set.getMode()) {
                case CUBIC_BEZIER: {
                    float[] before = p[Math.max(i - 2, 0)];
                    float[] next = p[Math.min(i + 1, p.length - 1)];
                    path.cubicTo(prev[0] + (cur[0] - before[0]) * k, prev[1] + (cur[1] - before[1]) * k,
                            cur[0] - (next[0] - prev[0]) * k, cur[1] - (next[1] - prev[1]) * k, cur[0], cur[1]);
                    break;
                }
                case HORIZONTAL_BEZIER: {
                    float midX = (prev[0] + cur[0]) / 2f;
                    path.cubicTo(midX, prev[1], midX, cur[1], cur[0], cur[1]);
                    break;
                }
                case STEPPED:
                    path.lineTo(cur[0], prev[1]);
                    path.lineTo(cur[0], cur[1]);
                    break;
                default:
                    path.lineTo(cur[0], cur[1]);
            }
        }
        return path;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            float[][] p = points(set);
            Path path = linePath(set, p);
            if (set.isDrawFilledEnabled() && p.length > 1) {
                Path fill = new Path(path);
                // This stub always fills down to the bottom of the content area, while
                // MPAndroidChart asks the set's fill formatter, whose default fills to zero or to
                // an axis limit.
                float base = mViewPortHandler.contentBottom();
                fill.lineTo(p[p.length - 1][0], base);
                fill.lineTo(p[0][0], base);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = c.save();
                    c.clipPath(fill);
                    drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                    drawable.draw(c);
                    c.restoreToCount(save);
                } else {
                    fillPaint.setColor(set.getFillColor());
                    fillPaint.setAlpha(set.getFillAlpha());
                    c.drawPath(fill, fillPaint);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(path, linePaint);
            if (set.isDrawCirclesEnabled()) {
                float radius = Utils.convertDpToPixel(set.getCircleRadius());
                float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
                for (int i = 0; i < p.length; i++) {
                    circlePaint.setColor(set.getCircleColor(i));
                    c.drawCircle(p[i][0], p[i][1], radius, circlePaint);
                    if (set.isDrawCircleHoleEnabled() && hole > 0f && hole < radius) {
                        circlePaint.setColor(set.getCircleHoleColor());
                        c.drawCircle(p[i][0], p[i][1], hole, circlePaint);
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0 || set.getValueTextSize() <= 0f) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
            valuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            valuePaint.setTypeface(set.getValueTypeface());
            // This stub lifts value labels by the circle radius plus 4 dp, while MPAndroidChart
            // offsets them by 1.75 times the circle radius and halves that when circles are off.
            float lift = (set.isDrawCirclesEnabled() ? Utils.convertDpToPixel(set.getCircleRadius()) : 0f)
                    + Utils.convertDpToPixel(4f);
            float[][] p = points(set);
            for (int i = 0; i < p.length; i++) {
                valuePaint.setColor(set.getValueTextColor(i));
                c.drawText(formatter.getPointLabel(set.getValues().get(i)), p[i][0], p[i][1] - lift, valuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight h : indices) {
            LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // This stub picks the entry nearest in x and ignores the highlight's y, while
            // MPAndroidChart also passes y to choose between entries and skips entries outside the
            // visible x range.
            Entry e = set.getEntryForXValue(h.getX());
            if (e == null) {
                continue;
            }
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            highlightPaint.setColor(set.getHighLightColor());
            highlightPaint.setStrokeWidth(Utils.convertDpToPixel(set.getHighlightLineWidth()));
            highlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                Path v = new Path();
                v.moveTo((float) pix.x, mViewPortHandler.contentTop());
                v.lineTo((float) pix.x, mViewPortHandler.contentBottom());
                c.drawPath(v, highlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                Path hz = new Path();
                hz.moveTo(mViewPortHandler.contentLeft(), (float) pix.y);
                hz.lineTo(mViewPortHandler.contentRight(), (float) pix.y);
                c.drawPath(hz, highlightPaint);
            }
        }
    }
}
