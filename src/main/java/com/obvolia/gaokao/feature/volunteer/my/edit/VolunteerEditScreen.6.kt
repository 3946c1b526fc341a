/*
 * Compose pieces for the volunteer edit list: a school entry, a list header row with counts, and a
 * "deleted" tag with its own background modifier. Data comes in as a MatchSchoolItem or EditStats
 * plus callbacks, and clicks leave only through those callbacks, so these functions hold no state.
 * In SchoolEditItem the data goes from the item's isMajorGroup flag to the choice of header, and
 * from its selected specials to the optional list below that header.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.page

// Draws one school entry: its serial number flag, its header,
// and, for major groups, the list of special majors chosen under it.
@Composable
internal fun SchoolEditItem(
    index: Int,
    item: MatchSchoolItem,
    onHeaderClick: () -> Unit,
    onSpecialClick: (specialId: Int) -> Unit,
    onSpecialChange: (operator: Int, specialId: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, then full width, white background and page
    // padding. The flag box shows index plus one, padded to at least two digits, so index 0 shows
    // 01 and index 11 shows 12.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .page(vertical = 10.dp)
    ) {
        // 序号
        Box(
            modifier = Modifier
                .width(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // 背景 mipmap
            Image(
                painter = painterResource(id = R.mipmap.ic_number_flag),
                contentDescription = "序号",
                modifier = Modifier.size(24.dp)
            )
            // 中间数字
            Text(
                text = String.format("%02d", index + 1),
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this column all of the row's width, since it is the row's only
            // child.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both header variants get the same onHeaderClick, so the caller cannot tell from
                // the callback which variant was tapped.
                if (item.isMajorGroup) {
                    SchoolMajorGroupHeader(item, onHeaderClick)
                } else {
                    SchoolSpecialHeader(item, onHeaderClick)
                }
                // 已选择的院校专业
                var specialItems: List<SchoolSpecialItem>? = item.getSelectedSpecials()
                // A null result from getSelectedSpecials becomes an empty list, so the check below
                // needs no null handling.
                if (specialItems == null) {
                    specialItems = emptyList()
                }
                // The specials list shows only for a major group with at least one selection; a
                // non-group entry never shows it, even with selections.
                if (item.isMajorGroup && specialItems.isNotEmpty()) {
                    // The spacer sits inside the condition, so no 8 dp gap is left when the list
                    // is hidden.
                    Spacer(modifier = Modifier.height(8.dp))
                    // Both callbacks pass through unchanged; the meaning of operator and specialId
                    // is left to whoever supplies them.
                    SpecialListInSchool(
                        specials = specialItems,
                        onSpecialClick = onSpecialClick,
                        onSpecialChange = onSpecialChange
                    )
                }
            }
        }
    }
}

/**
 * A 40 dp grey bar. Its first label is 24 dp wide, the same width as the serial flag box in
 * SchoolEditItem.
 */
@Composable
private fun SchoolListHeader(stats: VolunteerEditViewModel.EditStats) {
    val bg = androidx.compose.ui.graphics.Color(0xFFF2F4F7)
    val textColor = androidx.compose.ui.graphics.Color(0xFF7B848E)
    val c1 = androidx.compose.ui.graphics.Color(0xFFE91E2E)
    val c2 = androidx.compose.ui.graphics.Color(0xFF0A87F8)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(bg)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "志愿",
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.W700,
            fontSize = 12.sp,
            modifier = Modifier.width(24.dp),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) lets this text take the free space, which pushes the two count labels to the
        // row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = "已填${stats.addCount}个志愿",
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.W700,
            fontSize = 12.sp,
            textAlign = androidx.compose.ui.text.style.TextAlign.Start,
        )
        // The add count is red and the modify count is blue, kept 2 dp apart.
        Text(
            text = "增${stats.addCount}",
            color = c1,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.W700,
            fontSize = 12.sp,
            textAlign = androidx.compose.ui.text.style.TextAlign.Start,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = "改${stats.modifyCount}",
            color = c2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.W700,
            fontSize = 12.sp,
            textAlign = androidx.compose.ui.text.style.TextAlign.Start,
        )
        // A trailing 10 dp gap keeps the modify count off the bar's end edge.
        Spacer(modifier = Modifier.width(10.dp))
    }
}

/**
 * A small tag pairing a 12 dp delete icon with the red "已删除" text, centred in the tag.
 */
@Composable
private fun HeaderStrikeTag() {
    Row(
        modifier = Modifier.ofHeaderStrikeMod(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_mark_delete),
            contentDescription = "已删除",
            modifier = Modifier
                .size(12.dp)
        )
        Spacer(modifier = Modifier.width(1.dp))
        Text(
            text = "已删除",
            color = androidx.compose.ui.graphics.Color(0xFFFC0B0B),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.W500,
            fontSize = 10.sp,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        )
    }
}

/**
 * The corner radii are in topStart, topEnd, bottomEnd, bottomStart order, so only the top-left
 * corner stays square. The background comes before the padding, so its colour also fills the
 * padded area around the icon and text.
 */
@Composable
private fun Modifier.ofHeaderStrikeMod() = Modifier
    .background(
    color = androidx.compose.ui.graphics.Color(0xFFFFD6D6),
    shape = androidx.compose.foundation.shape.RoundedCornerShape(0.dp, 4.dp, 4.dp, 4.dp)
)
    .padding(start = 4.dp, top = 3.dp, end = 6.dp, bottom = 3.dp)
