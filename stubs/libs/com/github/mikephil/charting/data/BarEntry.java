// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.data;

/** One bar: its x position and height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
