/*
 * Draws a semicircular gauge in Compose: a background image chosen by percentage band, with a
 * needle image on top that rotates about its bottom centre to a position set by the percentage.
 * The needle angle is animated, so a change in percentage sweeps the needle over one second
 * instead of jumping. The needle tint comes from getColorByRate, unless the gauge is disabled, in
 * which case a fixed grey background and tint are used. A preview stacks labelled gauges from 0 to
 * 100 for visual checking.
 */
package com.obvolia.gaokao.widget.custom

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.LinearOutSlowInEasing
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.getColorByRate

/**
 * Percentage is read on a 0–100 scale and mapped linearly to a rotation in degrees: 0 gives -90
 * (pointing left), 50 gives 0 (straight up) and 100 gives 90 (pointing right). Nothing clamps the
 * value, so 120 would give 126 degrees. animateFloatAsState starts at the first target and
 * animates only on later changes.
 */
@Composable
fun GaugeControl(disabled: Boolean = false, percentage: Float, modifier: Modifier = Modifier) {
    // 添加动画效果
    val animatedPercentage by animateFloatAsState(
        targetValue = (percentage / 100f) * 180f - 90f,
        animationSpec = tween(1000, easing = LinearOutSlowInEasing),
        label = "GaugeRotation"
    )
    // The percentage is truncated to an Int before being passed as a string, so 79.9 and 79.1 both
    // become "79".
    val color = if (disabled) {
        Color(0xFFEBEBEB)
    } else {
        getColorByRate(percentage.toInt().toString())
    }
    // The caller's modifier is applied first and the 286x143 dp size after it, which keeps the 2:1
    // half-disc proportion that the background art and needle placement rely on.
    Box(modifier = modifier.width(286.dp).height(143.dp), contentAlignment = Alignment.TopStart) {
        val bg = if (disabled) {
            R.drawable.school_gauge_control_bg_0
        } else {
            // The bands are below 50, 50 to 80 inclusive, and above 80. For example 80f gives bg_2
            // and 80.5f gives bg_3. The else branch is reached only by NaN, for which every
            // comparison is false.
            when {
                percentage < 50f -> {
                    R.drawable.school_gauge_control_bg_1
                }

                percentage in 50f..80f -> {
                    R.drawable.school_gauge_control_bg_2
                }

                percentage > 80f -> {
                    R.drawable.school_gauge_control_bg_3
                }

                else -> {
                    R.drawable.school_gauge_control_bg_1
                }
            }
        }
        // FillBounds stretches the background to the exact box size, so its arc lines up with the
        // fixed needle position.
        Image(
            painter = painterResource(bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The needle is 8x54 dp, anchored at bottom centre and raised 4 dp. TransformOrigin(0.5,
        // 1.0) pivots it about its own bottom middle, so it sweeps like a clock hand around the
        // arc's centre. The rotation is applied in graphicsLayer, after the size, so it changes
        // only the drawing and not the layout.
        Image(
            painter = painterResource(R.drawable.school_gauge_control_arrow),
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = 4.dp)
                .width(8.dp)
                .height(54.dp)
                .align(Alignment.BottomCenter)
                .graphicsLayer(
                    rotationZ = animatedPercentage,
                    transformOrigin = TransformOrigin(0.5f, 1.0f)
                ),
            colorFilter = ColorFilter.tint(color)
        )
    }
}

/**
 * Shows the disabled and enabled states at 0, then enabled gauges in steps of 10 up to 100, so
 * every background band and its edges can be seen.
 */
@Preview
@Composable
fun GaugeDemoPreview() {
    Column(horizontalAlignment = Alignment.CenterHorizontally){
        Text(
            "0%   disabled",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        // Disabled uses bg_0 and the grey tint whatever the percentage is.
        GaugeControl(true, 0f)
        Divider()
        Text(
            "0%   enabled",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 0f)
        Divider()
        Text(
            "10%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 10f)
        Divider()
        Text(
            "20%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 20f)
        Divider()
        Text(
            "30%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 30f)
        Divider()
        Text(
            "40%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 40f)
        Divider()
        Text(
            "50%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 50f)
        Divider()
        Text(
            "60%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 60f)
        Divider()
        Text(
            "70%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 70f)
        Divider()
        Text(
            "80%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 80f)
        Divider()
        Text(
            "90%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        GaugeControl(false, 90f)
        Divider()
        Text(
            "100%",
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp)
                .align(Alignment.Start)
        )
        // At 100 the needle lies flat to the right (+90 degrees) on the bg_3 background.
        GaugeControl(false, 100f)
    }
}
