/*
 * Renders the discipline-building block of a school detail page from a nullable
 * GetSchoolSpecialConfigResult. The selected type, tab and rank are passed in, not held here. Each
 * selection tap reports through the matching onUpdate callback and then calls onRefreshData, so
 * the display changes only when the caller recomposes with new values. The only local state is the
 * dropdown's open flag. A null result still draws the header, tabs, dividers and look-more row,
 * with no chip, an empty rank row and a count of zero.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult
import com.obvolia.gaokao.R

// Special-config section of the school detail page: type dropdown, tabs with a
// sliding indicator, rank filter row, item list and the look-more row.
@Composable
fun SchoolSpecialConfig4Detail(
    schoolSpecialConfig: GetSchoolSpecialConfigResult?,
    onFullSpecialConfigClick: () -> Unit,
    selectedType: String,
    selectedTab: Int,
    selectedRank: String,
    onUpdateType: (String) -> Unit,
    onUpdateTab: (Int) -> Unit,
    onUpdateRank: (String) -> Unit,
    onRefreshData: () -> Unit
) {
    // Opened by tapping the type chip and cleared by dismissing the menu or choosing an item; it
    // is remembered, so it survives recomposition but resets when this composable leaves the
    // composition.
    val isExpanded = remember { mutableStateOf(false) }
    val tabData = listOf("学科评估", "双一流学科", "特色专业")
    // Must stay in step with the 250.dp width of the tab Box below, because each tab column takes
    // an equal weighted share of that width; with three labels each slot is about 83.33dp.
    val tabWidth = 250.dp / tabData.size
    // Used as the indicator width in the offset formula; the indicator Box is drawn 14.dp wide, so
    // this value centres it under a tab.
    val circleRadius = 14.dp

    // 计算下标位置
    val topAnchorDp = (tabWidth / 2f - circleRadius / 2f + tabWidth * selectedTab)

    // Retargets whenever selectedTab changes on recomposition, sliding the indicator over 200 ms
    // instead of jumping. Example: going from tab 0 to tab 2 moves it from about 34.67dp to
    // 201.33dp, computed as 41.67 - 7 + 83.33 × selectedTab.
    val indicatorAnimation = animateDpAsState(
        targetValue = topAnchorDp,
        animationSpec = tween(durationMillis = 200),
        label = "special_config_indicator_animation"
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 0.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("学科建设", color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            Box {
                // The chip appears only when the type list is non-null and non-empty; otherwise
                // this side of the header stays blank and the menu has no visible anchor to open
                // from.
                schoolSpecialConfig?.selectTypeList?.takeIf { it.isNotEmpty() }?.let {
                    Row(
                        modifier = Modifier
                            .pointerInput(Unit) { detectTapGestures(onTap = { isExpanded.value = true }) }
                            .background(
                                Color(0xFFF7F8FC),
                                RoundedCornerShape(3.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(selectedType, color = Color(0xFF333333), fontSize = 12.sp)
                        Image(
                            painterResource(R.drawable.shape_triangle_down_black),
                            "下拉箭头",
                            Modifier
                                .padding(start = 4.dp).width(8.dp).height(6.dp)
                        )
                    }
                }
                // Placed in the same Box as the chip so the menu anchors below it; if the list is
                // null, the menu has no items.
                DropdownMenu(
                    expanded = isExpanded.value,
                    onDismissRequest = { isExpanded.value = false },
                    modifier = Modifier.background(Color.White)
                ) {
                    // Each item first reports the new type and then requests a refresh before it
                    // closes the menu, so the caller receives the updated type before the refresh
                    // call.
                    schoolSpecialConfig?.selectTypeList?.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(item) },
                            onClick = {
                                onUpdateType(item)
                                onRefreshData()
                                isExpanded.value = false
                            }
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier.padding(horizontal = 14.dp).width(250.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The loop index doubles as the tab id passed to onUpdateTab, so the label order
                // here defines what 0, 1 and 2 mean for the selectedTab checks further down.
                tabData.forEachIndexed { index, tabText ->
                    val isTabSelected = (index == selectedTab)
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 5.dp)
                            .pointerInput(Unit) {
                                // The tap handler captures the index of its own column. A tap on
                                // the tab that is already selected still calls onUpdateTab and
                                // onRefreshData.
                                detectTapGestures(onTap = {
                                    onUpdateTab(index)
                                    onRefreshData()
                                })
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = tabText,
                            modifier = Modifier.padding(bottom = 12.dp),
                            color = if (isTabSelected) Color(0xFF0078FE) else Color(0xFF666666),
                            fontSize = 14.sp,
                            fontWeight = if (isTabSelected) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
            }

            // A 14 × 4 dp bar pinned to the bottom-left of the tab area and shifted right by the
            // animated offset. Because it starts at the start edge, the offset alone sets its
            // horizontal position.
            Box(
                modifier = Modifier.Companion
                    .align(Alignment.Companion.BottomStart)
                    .width(14.dp).height(4.dp)
                    .offset(x = indicatorAnimation.value, y = 0.dp)
                    .background(Color(0xFF0078FE))
            )
        }

        HorizontalDivider(thickness = 1.dp, color = Color(0xFFF9F9F9))

        // A null result gives an empty list, so the LazyRow below emits no items.
        val rankList = schoolSpecialConfig?.selectRankList ?: emptyList()

        LazyRow(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            contentPadding = PaddingValues(end = 12.dp)
        ) {
            // Built by index; each position is delegated to SchoolSpecialConfig4DetailItem
            // together with the full list, the current rank and both callbacks.
            items(rankList.size) { index ->
                SchoolSpecialConfig4DetailItem(rankList, selectedRank, onUpdateRank, onRefreshData)(this, index)
            }
        }

        // Tab 2 counts majors and other tabs count disciplines. Example: with 12 entries on tab 0
        // the label reads 共12个学科.
        val rightTxt = if (selectedTab == 2) "个专业" else "个学科"
        // The count is the size of the whole list, even though at most five rows are drawn below.
        Text("共${(schoolSpecialConfig?.list?.size ?: 0)}$rightTxt", modifier = Modifier.padding(horizontal = 14.dp), color = Color(0xFF999999), fontSize = 12.sp)

        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // The column header row exists only for tab 0, whose rows show an evaluation score on
            // the right.
            if (selectedTab == 0)
                Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                    Text("学科", color = Color(0xFF999999), fontSize = 12.sp); Spacer(modifier = Modifier.weight(1f)); Text("评估", color = Color(0xFF999999), fontSize = 12.sp)
                }
            HorizontalDivider(modifier = Modifier.padding(top = 10.dp), thickness = 1.dp, color = Color(0xFFF9F9F9))

            // Only indices 0 to 4 are drawn; later entries are skipped but still counted in the
            // total above.
            schoolSpecialConfig?.list?.forEachIndexed { index, item ->
                if (index < 5) {
                    // Entries are untyped. Strings become plain rows, maps become name–score rows,
                    // and any other type draws nothing.
                    when (item) {
                        is String -> Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Text(item, color = Color(0xFF333333), fontSize = 14.sp)
                            // On tab 1 every string row gets the same fixed badge beside its name.
                            if (selectedTab == 1) Text("双一流学科", modifier = Modifier.Companion.background(Color(0xFFF2F9FF), RoundedCornerShape(2.dp)).padding(horizontal = 5.dp), color = Color(0xFF0078FE), fontSize = 14.sp)
                        }
                        is Map<*, *> -> {
                            // A missing key or a non-String value becomes an empty string instead
                            // of failing.
                            val name = item["name"] as? String ?: ""
                            val rankScore = item["rankScore"] as? String ?: ""
                            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                                Text(name, color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                // The score badge has a fixed 30 × 20 dp size, so longer score
                                // text has to fit inside that box.
                                Box(modifier = Modifier.width(30.dp).height(20.dp).background(Color(0xFFF2F9FF), RoundedCornerShape(2.dp)), contentAlignment = Alignment.Center) {
                                    Text(rankScore, color = Color(0xFF0078FE), fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Tapping anywhere across the full width calls onFullSpecialConfigClick. No onRefreshData
        // call is made here, unlike the selection taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 0.dp)
                .pointerInput(Unit) { detectTapGestures(onTap = { onFullSpecialConfigClick() }) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("查看全部", color = Color(0xFF333333), fontSize = 12.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.width(1.dp))
            Image(
                painterResource(R.drawable.school_detail_look_more_icon),
                "查看全部",
                Modifier.padding(start = 4.dp).width(12.dp).height(12.dp)
            )
        }
    }
}
