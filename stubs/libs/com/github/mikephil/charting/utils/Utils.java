// Stand-in for MPAndroidChart (not served): keeps the data and draws plain shapes.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Sizes given in dp are turned into pixels with the screen density. */
public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init call first, unlike the library.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
