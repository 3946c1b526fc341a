// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/** Bars, each filled with its colour or its own gradient. */
public class BarDataSet extends DataSet<BarEntry> {
    private int highLightAlpha = 120;
    private List<GradientColor> gradientColors;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public int getHighLightAlpha() { return highLightAlpha; }
    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
    public List<GradientColor> getGradientColors() { return gradientColors; }
    public void setGradientColors(List<GradientColor> colors) { gradientColors = colors; }

    public GradientColor getGradientColor(int index) {
        // With no gradient list this stub returns null, whereas MPAndroidChart indexes the list
        // directly and so throws.
        if (gradientColors == null || gradientColors.isEmpty()) {
            return null;
        }
        return gradientColors.get(index % gradientColors.size());
    }
}
