/*
 * Draws a white action bar with two buttons side by side: a bordered add button and a filled edit
 * button, sharing the row in a 2:3 ratio. The single enabled flag drives both colors and click
 * handling. When it is false, borders, fills and text switch to muted grays, and each click lambda
 * still runs but skips its callback. No state is kept here; the caller owns enabled and both
 * callbacks.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.pageHorizontal
import com.obvolia.gaokao.util.noRippleClickable

// Bottom bar of the volunteer detail screen with its add and edit actions;
// both clicks are ignored while [enabled] is false.

@Composable
internal fun VolunteerDetailBottomBar(
    onAddClick: () -> Unit,
    onEditClick: () -> Unit,
    enabled: Boolean = true,
) {
    // Bottom padding (20dp) is twice the top padding (10dp), so the buttons sit nearer the upper
    // edge of the bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 10.dp, start = 16.dp, end = 16.dp, bottom = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Button widths come from the weights after the 12dp gap is taken out. On a 360dp-wide
        // bar, 360 − 32 padding − 12 gap = 316dp, giving the add button 2/5 ≈ 126dp and the edit
        // button 3/5 ≈ 190dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Outlined button whose 0.5dp border only lightens when disabled rather than
            // disappearing, so its outline stays visible in both states.
            Row(
                modifier = Modifier
                    .border(
                        0.5.dp,
                        if (enabled) Color(0xFFCAD5E2) else Color(0xFFE2E8F0),
                        RoundedCornerShape(4.dp),
                    )
                    .height(40.dp)
                    .pageHorizontal(20.dp)
                    .weight(2f)
                    .noRippleClickable { if (enabled) onAddClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painterResource(R.mipmap.ic_plus_gray),
                    contentDescription = "添加志愿",
                    modifier = Modifier.size(18.dp),
                )
                Spacer(Modifier.width(4.dp))
                // When disabled this label turns the same gray (0xFF94A3B8) as the edit label, so
                // both buttons change together.
                Text(
                    text = "添加志愿",
                    color = if (enabled) Color(0xFF0F172B) else Color(0xFF94A3B8),
                    fontSize = 14.sp,
                )
            }
            // Filled button; when disabled the blue fill is replaced by a flat gray rather than
            // faded.
            Row(
                modifier = Modifier
                    .background(
                        if (enabled) Color(0xFF155DFC) else Color(0xFFCBD5E1),
                        RoundedCornerShape(4.dp),
                    )
                    .height(40.dp)
                    .weight(3f)
                    .pageHorizontal(20.dp)
                    .noRippleClickable { if (enabled) onEditClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is 12dp, smaller than the 18dp add icon, while both keep the same 4dp
                // spacer before their labels.
                Image(
                    painterResource(R.mipmap.ic_edit),
                    contentDescription = "编辑志愿表",
                    modifier = Modifier.size(12.dp),
                )
                Spacer(Modifier.width(4.dp))
                // Only this label uses Medium weight; when disabled its white text becomes the
                // shared gray.
                Text(
                    text = "编辑志愿表",
                    color = if (enabled) Color.White else Color(0xFF94A3B8),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
