/*
 * Draws a full-width card with a white-to-light-blue vertical gradient, holding an image above a
 * rounded blue gradient button with white bold text. Taps are caught by one gesture detector on
 * the outer card, so the inner button has no handler of its own and a tap on it reaches the same
 * callback.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color0078FE

// Promotion card; a tap anywhere on the card invokes onClick.
@Composable
fun VipPromotionView(onClick: () -> Unit = {}) {
    // Modifier order matters here: padding comes before background and pointerInput, so the 14dp
    // margin stays outside both the painted gradient and the tap area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFFFFFFFF), Color(0xFFE9F2FD)),
                ),
                shape = RoundedCornerShape(12.dp),
            )
            .pointerInput(Unit) {
                // Only onTap is supplied, so no other gesture callback runs.
                detectTapGestures(onTap = { onClick() })
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // This second 14dp padding sits inside the gradient, keeping the content away from the
        // rounded edges.
        Column(modifier = Modifier.padding(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.aspiration_input_vip_info), contentDescription = "")
            Spacer(modifier = Modifier.height(20.dp))
            // The button is a fixed 235 by 40dp box, and its 20dp corner radius is half its
            // height, so both ends are fully round; its gradient runs left to right from
            // half-alpha color0078FE to full color0078FE.
            Box(
                modifier = Modifier
                    .padding(bottom = 6.dp)
                    .width(235.dp)
                    .height(40.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(color0078FE.copy(alpha = .5f), color0078FE),
                        ),
                        shape = RoundedCornerShape(20.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) { Text("立即开通 查看全部志愿", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
        }
    }
}
