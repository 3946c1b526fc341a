/*
 * Draws the header of one school's special-plan entry in the volunteer edit list from a single
 * MatchSchoolItem. The row shows only the item's first selected special along with the school's
 * own fields, and it keeps no state of its own, so each recomposition rebuilds the row from the
 * item. Deleting is left to the caller through onDelete; this code removes nothing itself.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

// Header row of a school's special-plan entry: drag handle, rate and special name, remark tag,
// school name with its group number, plan type, and the delete control.
@Composable
internal fun SchoolSpecialHeader(item: MatchSchoolItem, onDelete: () -> Unit) {
    // Only the first entry of selectedSpecials is used. A null or empty list leaves special null,
    // so the rate falls back to 0% and the special name shows as empty text.
    val special = item.selectedSpecials?.firstOrNull()
    
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_move_gray),
            contentDescription = "拖动",
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        
        // The weight gives this column all the width left after the fixed 18dp handle and the 20dp
        // delete icon, which keeps the icon at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The percent sign is stripped before parsing, so "85%" and "85" both show as 85%.
                // Text that is not a whole number, such as "85.5%", fails toIntOrNull and shows as
                // 0%.
                val rate = special?.rate?.replace("%", "")?.toIntOrNull() ?: 0
                Text("$rate%", color = Color(0xFFFB2C36), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.width(8.dp))
                // The weight, together with a single line and an ellipsis, makes a long special
                // name shrink to fit the space left after the rate text instead of overflowing the
                // row.
                Text(
                    special?.spName ?: "",
                    color = Color(0xFF0F172B),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
            }
            // The tag row and its spacer appear only when the first special has a non-empty
            // remark.
            if (!special?.remark.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "专项计划",
                        color = Color(0xFF155DFC),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .background(Color(0xFFE8F1FF), RoundedCornerShape(2.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        special?.remark ?: "",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // A null school name or group number renders as empty text, never "null". For example,
            // name "X" with group 3 gives "X (3组)", and both missing gives " (组)".
            Text(
                "${item.schoolName ?: ""} (${item.specialNum ?: ""}组)",
                color = Color(0xFF0F172B),
                fontSize = 14.sp
            )
            // A null or empty plan type skips both the line and its spacer, so no blank gap is
            // left.
            if (!item.planType.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    item.planType ?: "",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
            }
        }
        
        // Tapping the icon only invokes onDelete.
        Image(
            painter = painterResource(R.mipmap.ic_delete_gray),
            contentDescription = "删除",
            modifier = Modifier
                .size(20.dp)
                .noRippleClickable { onDelete() }
        )
    }
}
