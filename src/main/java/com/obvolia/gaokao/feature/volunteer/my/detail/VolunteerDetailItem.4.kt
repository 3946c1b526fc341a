/*
 * Renders a rounded, light-filled card describing one matched school from a MatchSchoolItem for
 * the volunteer detail screen. The hideDetails flag switches the card between two layouts: when it
 * is set, only the school name and the code and plan row appear; when it is clear, the AI and
 * arrow icons, tags and admission figures are drawn as well. Only the name row responds to taps.
 * The tags, the master and doctor point text and the recommendation rate come from helper
 * extensions on the item.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.util.isNullOrZero
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.components.Tags
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayMasterDoctorPoint
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayRecommendationRate
import com.obvolia.gaokao.feature.volunteer.simulation.data.getDisplayTags
import com.obvolia.gaokao.util.noRippleClickable

// Draws the school info block of a volunteer detail item in school mode: the name with an
// optional AI entry, the tags and admission figures, and the school code and plan year with
// enrollment count.
@Composable
internal fun SchoolModeSchoolInfoSection(
    item: MatchSchoolItem,
    hideDetails: Boolean,
    clickable: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The local value shadows the parameter, so the name row is tappable only when the caller both
    // asks for it and supplies a handler; passing clickable = true with a null onClick leaves the
    // row inert.
    val clickable = clickable && onClick != null
    // The wrapper lambda is remembered per onClick instance, so recompositions with the same
    // handler hand the modifier the same lambda; a null handler makes the action a no-op returning
    // Unit.
    val onClickAction = remember(onClick) { { onClick?.invoke() ?: Unit } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF8FAFC), RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 院校名称与AI及进入箭头横向排列
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(clickable, onClickAction),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.schoolName.orEmpty(),
                    color = Color(0xFF0F172B),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The two icons are hidden along with the rest of the details, so in the compact
                // layout the name stands alone in the row.
                if (!hideDetails) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.mipmap.ic_admission_analysis),
                        contentDescription = "AI推荐",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.mipmap.ic_triangle_right_ai),
                        contentDescription = "进入",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
        // Tags and the figures row appear only in the full layout; a blank line separates the two
        // so their 8dp and 5dp gaps sit before and after the tags.
        if (!hideDetails) {
            Spacer(modifier = Modifier.height(8.dp))
            Tags(tags = item.getDisplayTags())
            Spacer(modifier = Modifier.height(5.dp))
            // 硕博点与保研率
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The master and doctor label pair is dropped only when both counts are null or
                // zero; for example masterNum = 0 and doctorNum = 3 still shows it. The
                // recommendation rate below has no such check and is shown whenever details are
                // shown.
                if (!item.masterNum.isNullOrZero() || !item.doctorNum.isNullOrZero()) {
                    Text(
                        text = "硕博点：",
                        color = Color(0xFF62748E),
                        fontSize = 11.sp,
                    )
                    Text(
                        text = (item.getDisplayMasterDoctorPoint().toString()),
                        color = Color(0xFF0F172B),
                        fontSize = 11.sp,
                    )
                    // This gap exists only inside the condition, so the rate label sits flush at
                    // the start when the point figures are absent.
                    Spacer(modifier = Modifier.width(10.dp))
                }
                Text(
                    text = "保研率：",
                    color = Color(0xFF62748E),
                    fontSize = 11.sp,
                )
                Text(
                    text = (item.getDisplayRecommendationRate().toString()),
                    color = Color(0xFF0F172B),
                    fontSize = 11.sp,
                )
            }
        }
        
        // From here down the row is drawn regardless of hideDetails, so code, year and plan count
        // show in both layouts.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "代码：",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
            )
            Text(
                text = item.schoolCode.orEmpty(),
                color = Color(0xFF0F172B),
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.width(12.dp))
            // A null year keeps the label readable as "-年计划：" instead of printing null.
            Text(
                text ="${item.year ?: "-"}年计划：",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
            )
            // A null enrollment count is shown as "0人", which looks the same as a real count of
            // zero.
            Text(
                text = "${item.enrollmentNum ?: 0}人",
                color = Color(0xFF0F172B),
                fontSize = 12.sp,
            )
        }
    }
}
