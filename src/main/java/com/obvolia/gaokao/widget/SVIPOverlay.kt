/*
 * Composables for SVIP promotion: a clickable image overlay and an upgrade banner with a pale
 * yellow rounded button. Both send clicks through noRippleClickable to the caller's onClick; no
 * state is shared between them. The banner draws two soft shadows on the native canvas, between
 * its white background and the button.
 */
package com.obvolia.gaokao.widget

import android.graphics.Paint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

/**
 * Stretches the given drawable over all the space it is allowed; FillBounds ignores aspect ratio,
 * so the image may distort.
 */
@Composable
fun SVIPOverlay(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes before fillMaxSize, so any size limits the caller sets still
    // bound the fill.
    Image(
        painter = painterResource(id = resId),
        contentDescription = "SVIP Overlay",
        modifier = modifier
            .fillMaxSize()
            .noRippleClickable { onClick() },
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun SVIPUpgradeBanner(onClick: () -> Unit = {}) {
    // The box is 85dp tall, but the button fills only its top 10dp to 50dp; the remaining white
    // strip sits below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(85.dp)
            // 底部背景
            .background(Color.White)
            .drawBehind {
                // Used as the corner radius of the shadow rectangles, matching the button's 8dp
                // corners.
                val shadowRadius = 8.dp.toPx()
                // A transparent fill means only the shadow layer shows. The rectangle runs from
                // 10dp to height minus 35dp, which is 50dp in the 85dp box, the same area as the
                // button's 10dp padding plus its 40dp height.
                val paint = Paint().apply {
                    color = android.graphics.Color.TRANSPARENT
                }

                // 阴影 1：紧凑阴影
                drawContext.canvas.nativeCanvas.drawRoundRect(
                    10.dp.toPx(),
                    10.dp.toPx(),
                    size.width - 10.dp.toPx(),
                    size.height - 35.dp.toPx(),
                    shadowRadius, shadowRadius,
                    paint.apply {
                        // Tight shadow: 2dp blur, no offset, 10% alpha.
                        setShadowLayer(
                            2.dp.toPx(), 0f, 0f,
                            Color(0xFF0F172B).copy(alpha = 0.1f).toArgb()
                        )
                    }
                )

                // 阴影 2：扩散阴影
                drawContext.canvas.nativeCanvas.drawRoundRect(
                    10.dp.toPx(),
                    10.dp.toPx(),
                    size.width - 10.dp.toPx(),
                    size.height - 35.dp.toPx(),
                    shadowRadius, shadowRadius,
                    paint.apply {
                        // Reuses the same paint and replaces its shadow layer. This one is a 30dp
                        // blur shifted 15dp upward (negative y) at 5% alpha, so it spreads mostly
                        // above the button.
                        setShadowLayer(
                            30.dp.toPx(), 0f, (-15).dp.toPx(),
                            Color(0xFF0F172B).copy(alpha = 0.05f).toArgb()
                        )
                    }
                )
            },
        contentAlignment = Alignment.TopCenter
    ) {
        // 按钮主体
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(
                    color = Color(0xFFFEE685),
                    shape = RoundedCornerShape(8.dp)
                )
                .noRippleClickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 48 by 14dp, so the icon keeps this size whatever the drawable's own size is.
            Image(
                painter = painterResource(id = R.drawable.member_svip_icon_after_nickname),
                contentDescription = null,
                modifier = Modifier.size(48.dp, 14.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "升级SVIP，立享所有权益",
                color = Color(0xFF973C00),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * A light grey preview background keeps the white banner and its faint shadows visible.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF6F8FC)
@Composable
fun SVIPUpgradeBannerPreview() {
    // Uses the default no-op onClick.
    SVIPUpgradeBanner()
}
