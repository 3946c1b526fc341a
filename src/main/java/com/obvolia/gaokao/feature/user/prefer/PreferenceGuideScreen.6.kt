/*
 * Draws two pieces of the preference-guide UI: a selectable option tile, and a thin horizontal
 * progress bar. The tile's border color, border width and text color switch on a selected flag.
 * The bar's filled part is scaled by a fraction and sits on stacked soft shadows. Both composables
 * hold no state of their own: the caller owns the selection and progress values and passes new
 * ones in to redraw.
 */
package com.obvolia.gaokao.feature.user.prefer

import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.noRippleClickable

@Composable
fun RegionOptionItem(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Selection changes only the styling. The 40dp height, white fill and 4dp corners stay the
    // same, so toggling the tile never changes its size.
    val borderColor = if (selected) Color(0xFF155DFC) else Color(0xFFCAD5E2)
    val textColor = if (selected) Color(0xFF0F172B) else Color(0xFF314158)
    val borderWidth = if (selected) 2.dp else 0.5.dp

    val innerShape = RoundedCornerShape(4.dp)
    // Order matters here: the background is painted first, then the border is drawn over it with
    // the same shape, and taps go through noRippleClickable.
    Box(
        modifier = modifier
            .height(40.dp)
            .background(Color.White, innerShape)
            .border(borderWidth, borderColor, innerShape)
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = textColor, fontSize = 14.sp)
    }
}

@Composable
internal fun ProgressBarSection(currentProgress: Float) {
    val fillColor = Color(0xFF155DFC)
    // This radius is half the 5dp bar height, so both ends of the track and of the fill are fully
    // rounded.
    val halfRoundRadius = 2.5.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(5.dp)
            .background(Color(0xFFF1F5F9), RoundedCornerShape(halfRoundRadius)),
        contentAlignment = Alignment.TopStart,
    ) {
        // With top-start alignment, the fill grows from the left edge of the track.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = currentProgress)
                .fillMaxHeight()
                // Layered shadows drawn beneath the filled part of the bar.
                .drawBehind {
                    val shadowColor1 = Color(0x0D155DFC)
                    val shadowColor2 = Color(0x1A155DFC)
                    val cornerRadius = 2.5.dp

                    // Each paint is transparent, so drawRoundRect leaves only its shadow layer.
                    // The visible fill comes from the background modifier that follows drawBehind,
                    // so it is drawn over these shadows.
                    val paint1 = Paint().apply {
                        color = android.graphics.Color.TRANSPARENT
                        // The arguments are blur radius, x offset, y offset and color. This layer
                        // blurs 10dp and falls 15dp below the fill.
                        setShadowLayer(10.dp.toPx(), 0f, 15.dp.toPx(), shadowColor1.toArgb())
                    }
                    val paint2 = Paint().apply {
                        color = android.graphics.Color.TRANSPARENT
                        setShadowLayer(10.dp.toPx(), 0f, 10.dp.toPx(), shadowColor1.toArgb())
                    }
                    val paint3 = Paint().apply {
                        color = android.graphics.Color.TRANSPARENT
                        // This is the tightest layer: a 5dp blur and 5dp drop, in the denser of
                        // the two shadow colors.
                        setShadowLayer(5.dp.toPx(), 0f, 5.dp.toPx(), shadowColor2.toArgb())
                    }

                    // The three layers drop 15dp, 10dp and 5dp to give a graded shadow. Each uses
                    // the fill's own size, so the shadow width tracks the progress.
                    drawIntoCanvas { canvas ->
                        canvas.nativeCanvas.drawRoundRect(
                            0f, 0f, size.width, size.height,
                            cornerRadius.toPx(), cornerRadius.toPx(), paint1,
                        )
                        canvas.nativeCanvas.drawRoundRect(
                            0f, 0f, size.width, size.height,
                            cornerRadius.toPx(), cornerRadius.toPx(), paint2,
                        )
                        canvas.nativeCanvas.drawRoundRect(
                            0f, 0f, size.width, size.height,
                            cornerRadius.toPx(), cornerRadius.toPx(), paint3,
                        )
                    }
                }
                .background(fillColor, RoundedCornerShape(halfRoundRadius)),
        )
    }
}
