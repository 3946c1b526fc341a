/*
 * Fills the shape it draws with the given linear gradient, applied as the paint shader during
 * initialization.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import android.graphics.LinearGradient
import android.graphics.drawable.ShapeDrawable

/**
 * 计划招生人数趋势自定义Drawable类，使用渐变着色
 */
internal class PlanEnrollmentTrendGradientDrawable (gradient: LinearGradient) : ShapeDrawable() {

    init {
        paint.shader = gradient
    }
}
