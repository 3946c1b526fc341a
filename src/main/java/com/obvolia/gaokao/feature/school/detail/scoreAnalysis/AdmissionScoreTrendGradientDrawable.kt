/*
 * Fills the drawn shape with the supplied linear gradient by installing it as the paint's shader
 * at construction.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import android.graphics.LinearGradient
import android.graphics.drawable.ShapeDrawable

/**
 * 分数线走势自定义Drawable类，使用渐变着色
 */
internal class AdmissionScoreTrendGradientDrawable (gradient: LinearGradient) : ShapeDrawable() {
    init {
        paint.shader = gradient
    }
}
