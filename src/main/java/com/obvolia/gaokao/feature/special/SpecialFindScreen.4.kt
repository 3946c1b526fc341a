/*
 * Renders a hot-majors section: a header row whose badge counts the supplied list, then one
 * SpecialItem per entry with 10 dp gaps between entries. The caller supplies the list and the
 * index, and the index is forwarded unchanged to every item as its salaryType. Clicks are reported
 * upward as an id string, so the section keeps no state of its own.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SpecialItemCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666

// Header row with the hot label and a TOP-count badge, followed by one item per special.
@Composable
fun HotSpecialSection(
    hotSpecialList: List<SpecialItemCloud>,
    onSpecialClick: (String) -> Unit,
    index: Int,
) {
    // The horizontal 10 dp padding wraps both the header and the items, so their left and right
    // edges line up.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 10.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.special_find_hot_icon),
                contentDescription = "",
            )

            Spacer(modifier = Modifier.width(5.dp))

            Text(
                text = "热门",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = color333333,
            )

            Spacer(modifier = Modifier.width(5.dp))

            Text(
                text = "大家都在搜的专业",
                fontSize = 12.sp,
                color = color666666,
            )

            // This weighted spacer absorbs all leftover row width, which pushes the TOP badge to
            // the right edge whatever the label lengths are.
            Spacer(
                modifier =
                    Modifier
                        .weight(1f),
            )

            Box(
                modifier =
                    Modifier
                        .background(Color(0xFFEBF5FF))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                // The badge counts the whole list, so five specials show "TOP5". An empty list
                // still draws the header, with "TOP0" and no items below it.
                Text(
                    text = "TOP${hotSpecialList.size}",
                    fontSize = 12.sp,
                    color = color0078FE,
                )
            }
        }

        hotSpecialList.forEach {
            // Any null id is replaced with an empty string before the callback runs, so
            // onSpecialClick always receives a non-null String.
            SpecialItem(
                special = it,
                salaryType = index,
                onClick = { onSpecialClick(it.id ?: "") },
            )
            // This spacer follows every item, including the last one, so a 10 dp gap also trails
            // the final entry.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
