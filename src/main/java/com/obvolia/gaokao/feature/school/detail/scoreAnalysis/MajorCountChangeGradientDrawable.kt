/*
 * Paints its shape with the given linear gradient, set as the paint's shader once during
 * construction.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import android.graphics.LinearGradient
import android.graphics.drawable.ShapeDrawable

/**
 * 专业数量变化自定义Drawable类，使用渐变着色
 */
internal class MajorCountChangeGradientDrawable (gradient: LinearGradient) : ShapeDrawable() {
    init {
        paint.shader = gradient
    }
}
