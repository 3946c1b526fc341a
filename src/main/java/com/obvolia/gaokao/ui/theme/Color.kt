package com.obvolia.gaokao.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.mj.data.college.model.result.RiskLevel

val color0078FE = Color(0xFF0078FE)
val color333333 = Color(0xFF333333)
val color666666 = Color(0xFF666666)
val color999999 = Color(0xFF999999)

val blueMain = Color(0xFF0078FE)

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * AI渐变色
 */
val aiGradientBrush: Brush
    @Composable get() = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF8B5CF6),
            Color(0xFF3B82F6),
            Color(0xFF06B6D4)
        )
    )

/**
 * AI渐变背景色
 */
val aiBackgroundBrush: Brush
    /**
     * Alpha 0x0D is 13/255, about 5% opacity.
     */
    @Composable get() = Brush.horizontalGradient(
        colors = listOf(
            Color(0x0D7F22FE),
            Color(0x0D155DFC),
            Color(0x0D00BCFF)
        )
    )

/**
 * Vip渐变色
 */
val vipGradientBrush: Brush
    @Composable get() = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFFEF3C6),
            Color(0xFFFEE685),
            Color(0xFFFFD230),
        )
    )

/**
 * 根据当前名录等级，修改当前等级的透明度
 * @param alphaPercent 透明度百分比 例：50
 */
fun gradeColor(riskLevel: RiskLevel, alphaPercent: Int): Long {
    return changeAlpha(riskLevel.color, alphaPercent)
}

/**
 * Takes an ARGB Long such as 0xFF00D3F3: the mask keeps only its red, green and blue bits and the
 * new alpha goes into the top byte. Example: 50 gives 50*255/100 = 127 (0x7F). Inputs outside
 * 0–100 are clamped first.
 */
fun changeAlpha(originalColor: Long, alphaPercent: Int): Long {
    // 1. 确保百分比在 0-100 范围内
    val validPercentage = alphaPercent.coerceIn(0, 100)

    // 2. 将百分比转换为 0-255 的整数
    val alphaValue = (validPercentage * 255) / 100

    // 3. 提取原始颜色的 RGB 部分
    val rgbPart = originalColor and 0x00FFFFFFL

    // 4. 将 alpha 值移位到高8位，然后和 RGB 组合
    val newColorValue = (alphaValue.toLong() shl 24) or rgbPart

    return newColorValue
}
