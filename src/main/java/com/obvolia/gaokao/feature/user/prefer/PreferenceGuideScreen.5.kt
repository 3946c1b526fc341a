/*
 * Renders a province picker grouped into lettered sections, each a bold title over a wrapping row
 * of fixed-width cards. Selection state belongs to the caller: ProvinceGridSection reads
 * membership from selectedCityMore and reports each tap through onCityMoreSelect with the province
 * name, leaving the caller to update the set. ProvinceItem draws one card and styles it from the
 * province's enabled flag and the checked state it is given.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.util.noRippleClickable

/** 分区城市网格 */
@Composable
fun ProvinceGridSection(
    selectedCityMore: Set<String>,
    onCityMoreSelect: (String) -> Unit,
) {
    // Provinces grouped by the initial letter of their pinyin name, in display order
    val gridSections = remember {
        // remember with no keys builds this list once and keeps it across recompositions.
        listOf(
            "A - G" to listOf("安徽", "北京", "重庆", "福建", "广东", "广西", "甘肃", "贵州"),
            "H - J" to listOf("河北", "黑龙江", "河南", "湖南", "湖北", "海南", "吉林", "江苏", "江西"),
            "L - S" to listOf("辽宁", "内蒙古", "宁夏", "青海", "上海", "四川", "山东", "山西", "陕西"),
            "T - Z" to listOf("天津", "新疆", "云南", "浙江", "西藏"),
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Five items per row after subtracting the horizontal padding and spacing
        val itemWidth = (LocalConfiguration.current.screenWidthDp - 80) / 5
        // Each pair destructures into the header text and the names that pick its provinces;
        // itemWidth is whole dp, e.g. a 400dp screen gives (400 - 80) / 5 = 64dp per card, with
        // any remainder truncated.
        gridSections.forEach { (title, names) ->
            Text(
                text = title,
                color = Color(0xFF62748E),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
            )
            // spacedBy puts 10dp both between cards in a row and between wrapped rows.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Only provinces that are in provinceList, named in this section and visible get a
                // card; a section name with no matching province simply shows nothing, and sorting
                // by indexOf orders cards as the section list does rather than as provinceList
                // does.
                provinceList
                    .filter { names.contains(it.name) && it.isVisible }
                    .sortedBy { names.indexOf(it.name) }
                    .forEach { province ->
                        ProvinceItem(
                            province = province,
                            itemWidth = itemWidth.dp,
                            isChecked = selectedCityMore.contains(province.name),
                            onToggle = { onCityMoreSelect(province.name) },
                        )
                    }
            }
            // The gap follows every section, including the last one.
            Spacer(Modifier.height(10.dp))
        }
    }
}

/** 单个城市卡片 */
@Composable
private fun ProvinceItem(
    province: Province,
    itemWidth: Dp,
    isChecked: Boolean,
    onToggle: () -> Unit,
) {
    // Disabled cards stay on screen but take lighter background, border and text colours.
    val isEnabled = province.enabled
    // isEnabled goes to noRippleClickable together with onToggle.
    Box(
        modifier = Modifier
            .width(itemWidth)
            .height(36.dp)
            .background(
                color = if (isEnabled) Color.White else Color(0xFFF7F8FC),
                shape = RoundedCornerShape(2.dp)
            )
            .border(
                width = when {
                    // Width depends only on isChecked, so a checked disabled card still gets the
                    // 2dp border.
                    isChecked -> 2.dp
                    else -> 0.5.dp
                },
                color = when {
                    // Disabled is tested first, so its colour wins over the checked colour.
                    !isEnabled -> Color(0xFFE2E8F0)
                    isChecked -> Color(0xFF155DFC)
                    else -> Color(0xFFCAD5E2)
                },
                shape = RoundedCornerShape(2.dp)
            )
            .noRippleClickable(isEnabled, onToggle),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = province.name,
            color = when {
                // Same order as the border: the disabled colour wins over the checked one.
                !isEnabled -> Color(0xFFDFDFDF)
                isChecked -> Color(0xFF0F172B)
                else -> Color(0xFF314158)
            },
            fontSize = 14.sp
        )
    }
}
