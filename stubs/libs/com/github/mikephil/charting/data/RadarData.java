// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.data;

import java.util.Arrays;

/** The polygons of a radar chart. */
public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(RadarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
