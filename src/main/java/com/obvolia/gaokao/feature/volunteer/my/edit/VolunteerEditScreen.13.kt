/*
 * Draws a full-width white row holding two equal-width tappable boxes. Each box passes its tap
 * straight to a callback from the caller and keeps no state, so the caller decides what cancelling
 * or saving does.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.pageCustom
import com.obvolia.gaokao.util.noRippleClickable

// Bottom bar of the volunteer edit screen with its cancel and save buttons.
@Composable
internal fun VolunteerEditBottomBar(
    onCancel: () -> Unit,
    onSave: () -> Unit,
) {
    // Side and bottom spacing come from pageCustom, with nothing given for the top; the boxes sit
    // 12dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .pageCustom(start = 10.dp, end = 10.dp, bottom = 35.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both boxes splits the width left after the gap evenly: a 340dp inner width
        // gives each box (340 − 12) / 2 = 164dp.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .background(Color(0xFFF1F5F9), RoundedCornerShape(4.dp))
                .noRippleClickable(onClick = onCancel),
            contentAlignment = Alignment.Center,
        ) {
            // The whole 44dp box is the tap target, not just this label.
            Text("取消", color = Color(0xFF62748E), fontSize = 16.sp)
        }
        // Same as the cancel box except for its fill colour and callback.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .background(Color(0xFF155DFC), RoundedCornerShape(4.dp))
                .noRippleClickable(onClick = onSave),
            contentAlignment = Alignment.Center,
        ) {
            // Medium weight sets this label apart from the cancel label, which keeps the default
            // weight.
            Text("保存", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }
}
