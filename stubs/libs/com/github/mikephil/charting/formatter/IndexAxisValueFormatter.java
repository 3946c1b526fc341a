// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Labels whole x positions 0, 1, 2... with the given texts; other positions get "". */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values == null ? new ArrayList<>() : Arrays.asList(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        // This stub rounds any position, so 1.4 gets the label for index 1, while MPAndroidChart
        // returns an empty string for positions that are not whole.
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) {
            return "";
        }
        String label = values.get(index);
        return label == null ? "" : label;
    }
}
