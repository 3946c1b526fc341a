// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/** A data set drawn as a line, with an optional fill below (or inside) it. */
public class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    private int fillColor = android.graphics.Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private Drawable fillDrawable;
    private boolean drawFilled;
    private float lineWidth = 2.5f;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public float getLineWidth() { return lineWidth; }
    /**
     * This stub keeps the width as given in dp, while MPAndroidChart clamps it to the range 0 to
     * 10 and stores it in pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
}
