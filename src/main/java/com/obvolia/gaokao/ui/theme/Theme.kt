/*
 * Builds the app's Material 3 theme. It picks the light or dark scheme from the system setting,
 * then swaps in a font scale derived from screen width and provides it to all content.
 */
package com.obvolia.gaokao.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

import timber.log.Timber

private val DarkColorScheme = darkColorScheme(
    primary = blueMain,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = blueMain,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

@Composable
fun CollegeFormTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    //全局字体缩放
    val configuration = LocalConfiguration.current
    // Screen width is divided by 375dp and clamped: 320dp gives 0.853, raised to 0.85; 480dp gives
    // 1.28, lowered to 1.15; 375dp gives 1.0.
    val scaleFactor = (configuration.screenWidthDp / 375f)  // 以375dp为基准
        .coerceIn(0.85f, 1.15f)  // 设置缩放范围
    val density = LocalDensity.current
    // Keeps the pixel density of the surrounding composition but replaces its fontScale, so sp
    // sizes follow screen width rather than the inherited font scale.
    val customDensity = object : Density {
        override val density: Float = density.density
        override val fontScale: Float = scaleFactor  // 动态调整字体缩放
    }

    // Everything composed inside, including MaterialTheme's typography, reads this replaced
    // density.
    CompositionLocalProvider(LocalDensity provides customDensity) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
        // 验证全局字体缩放
        Timber.i("Global fontScale = ${customDensity.fontScale}")
    }
}
