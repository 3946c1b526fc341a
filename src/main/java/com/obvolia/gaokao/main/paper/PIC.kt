/*
 * Draws a normal-distribution bell curve on a Compose Canvas, with an optional dot marking one
 * score on it. When min and max are both given, the mean is their midpoint and the standard
 * deviation is a sixth of their span, so the plotted range of mean ± 3 stddev runs exactly from
 * min to max. generateNormalDistributionData samples evenly spaced points using
 * calculateNormalDistribution. The composable then scales those points into canvas pixels and
 * strokes them with a gradient. The marker uses the same density function and scaling, so it sits
 * on the curve.
 */
package com.obvolia.gaokao.main.paper

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun NormalDistributionCurve(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF3A86FF),
    strokeWidth: Float = 2f,
    numPoints: Int = 100,
    min: Int? = null,
    marker: Int? = null,
    max: Int? = null
) {
    // Without both bounds the curve uses mean 0 and stddev 50, and no marker is drawn. Example:
    // min 100 and max 750 give mean 425 and stddev of about 108.3.
    val mean = if (min != null && max != null) (min + max) / 2f else 0f
    val stddev: Float = if (min != null && max != null) (max - min) / 6f else 50f

    Canvas(modifier) {
        val data = generateNormalDistributionData(mean, stddev, numPoints)
        val startX = mean - 3 * stddev
        val endX = mean + 3 * stddev
        val xRange = endX - startX

        // The curve peaks at the mean; leave some headroom above it
        val maxY = calculateNormalDistribution(mean, stddev, mean)
        // Dividing by 1.2 times the peak puts the curve's top at one sixth of the canvas height
        // below the upper edge.
        val YRange = maxY * 1.2f

        // These record the pixel x of the first and last samples, so the gradient spans exactly
        // the drawn curve.
        var first = 0f
        var end = 0f
        val path = Path().apply {
            for ((index, point) in data.withIndex()) {
                // startX maps to 0 and endX maps to the canvas width. y is flipped because canvas
                // y grows downward.
                val x = (point.x - startX) / xRange * size.width
                val y = size.height - (point.y / YRange * size.height)
                if (index == 0) {
                    moveTo(x, y)
                    first = x
                } else {
                    lineTo(x, y)
                }
                end = x
            }
        }

        drawPath(
            path = path,
            brush = Brush.horizontalGradient(
                listOf(
                    Color(0xFF7F22FE).copy(alpha = 0f),
                    Color(0xFF7F22FE).copy(alpha = 0.3f),
                    Color(0xFF3A86FF),
                    Color(0xFF3A86FF).copy(alpha = 0.3f),
                    Color(0xFF00BCFF).copy(alpha = 0f)
                ),
                startX = first,
                endX = end
            ),
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )

        if (min != null && max != null && marker != null) {
            // With min 100 and max 750, marker 650 lands at (650 - 100) / 650, about 85% of the
            // width.
            val x = (marker - startX) / xRange * size.width
            val y = size.height - (calculateNormalDistribution(
                mean,
                stddev,
                marker.toFloat()
            ) / YRange * size.height)
            // The white circle under the smaller coloured one leaves a 4-pixel ring around the
            // dot.
            drawCircle(Color.White, radius = 12f, center = Offset(x, y))
            drawCircle(color, radius = 8f, center = Offset(x, y))
        }
    }
}

/**
 * This is the Gaussian probability density at x. stddev must be nonzero, and min equal to max
 * makes it zero.
 */
fun calculateNormalDistribution(mean: Float, stddev: Float, x: Float): Float {
    val coefficient = 1 / (kotlin.math.sqrt(2 * Math.PI.toFloat()) * stddev)
    val exponent = -0.5f * ((x - mean) / stddev) * ((x - mean) / stddev)
    return coefficient * kotlin.math.exp(exponent)
}

/** One point of the curve: x on the score axis, y the density there. */
data class Point(val x: Float, val y: Float)

fun generateNormalDistributionData(mean: Float, stddev: Float, numPoints: Int): List<Point> {
    val data = mutableListOf<Point>()
    val startX = mean - 3 * stddev
    val endX = mean + 3 * stddev
    val xRange = endX - startX
    /**
     * Dividing by numPoints - 1 makes the last sample land on endX; for example, 100 points give
     * 99 steps. numPoints needs to be at least 2.
     */
    val step = xRange / (numPoints - 1)
    for (i in 0 until numPoints) {
        val x = startX + i * step
        val y = calculateNormalDistribution(mean, stddev, x)
        data.add(Point(x, y))
    }
    return data
}


@Preview
@Composable
fun PreviewNormalDistributionCurve() {
        NormalDistributionCurve(
            modifier = Modifier
                .width(250.dp)
                .height(32.dp + 8.dp),
            color = Color(0xFF3A86FF),
            strokeWidth = 10f,
            min = 100, marker = 650, max = 750
        )
}
