/*
 * Renders two pieces of a preference screen: a five-per-row grid of selectable school-type chips
 * and a header bar with a back arrow. SchoolTypeGridSection picks the labels, sizes each chip from
 * the screen width and hands every chip a click callback that reports its label to the caller.
 * SchoolTypeItem only draws; the selected set and its changes stay with the caller.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 院校类型选择视图
 * 使用 FlowRow 实现自动换行布局，每行5个
 */
@Composable
fun SchoolTypeGridSection(
    schoolTypeFilterList: List<SchoolTypeFilter>,
    selectedSchoolMore: Set<String>,
    onSchoolMoreSelect: (String) -> Unit
) {
    // When the caller supplies no filters, a fixed list of 13 labels is shown, so the grid is
    // never empty.
    val schoolTypes = if (schoolTypeFilterList.isNotEmpty()) {
        schoolTypeFilterList.map { it.displayName }
    } else {
        listOf("综合类", "理工类", "师范类", "财经类", "政法类", "医药类", "语言类", "农林类", "民族类", "体育类", "艺术类", "军事类", "其他")
    }
    val configuration = LocalConfiguration.current
    // Uses the full screen width rather than the measured width of the FlowRow, so the chip width
    // is only right when the row spans the screen minus 20 dp on each side.
    val screenWidth = configuration.screenWidthDp
    val horizontalPadding = 20 * 2
    val spacing = 10 * 4 // 4个间距
    // Integer division rounds down: a 400 dp screen gives (400 - 40 - 40) / 5 = 64 dp, and 393 dp
    // gives 313 / 5 = 62 dp, so five chips plus four 10 dp gaps fit on one line.
    val itemWidth = (screenWidth - horizontalPadding - spacing) / 5
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
       schoolTypes.forEach { school ->
           val isSelected = selectedSchoolMore.contains(school)
           SchoolTypeItem(
               school = school,
               itemWidth = itemWidth.dp,
               isSelected = isSelected,
               onClick = remember(onSchoolMoreSelect, school) { {
                   onSchoolMoreSelect(school)
               } }
           )
       }
    }
}

/**
 * 院校类型选择Item
 */
@Composable
private fun SchoolTypeItem(
    school: String,
    itemWidth: Dp,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(itemWidth)
            .height(36.dp)
            .background(Color(0xffffffff), RoundedCornerShape(2.dp))
            .border(if (isSelected) 2.dp else 0.5.dp, Color(if (isSelected) 0xFF155DFC else 0xFFCAD5E2), RoundedCornerShape(2.dp))
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = school,
            color = Color(if (isSelected) 0xFF0F172B else 0xFF314158),
            fontSize = 14.sp
        )
    }
}


/**
 * 头部区域（返回按钮）
 */
@Composable
fun HeaderSection(
    onBackClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = getTopStatusBarHeight())
            .height(44.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.shape_arrow_left_black),
            contentDescription = "返回",
            modifier = Modifier
                .padding(start = 20.dp)
                .align(Alignment.CenterStart)
                .noRippleClickable { onBackClick() },
            colorFilter = ColorFilter.tint(Color(0xFF0F172B))
        )
    }
}
