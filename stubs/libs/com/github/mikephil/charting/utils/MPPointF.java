// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.utils;

/** A mutable float point. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
