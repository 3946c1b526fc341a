/*
 * Renders a report section that shows key picks as a horizontal row of cards, with extra text for
 * whichever card is selected below the row. The section keeps the selection as a saved index and
 * turns it into the selected item on each composition, falling back to the first item. Tapping a
 * card only writes that index, and the recomposition that follows moves the highlight and swaps
 * the detail blocks. KeyVolunteerCard lays out each card, and its title depends on whether type is
 * 1. A small stat composable and a preview with three sample items follow.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.ProfessionalAnalysisItem
import com.mj.data.college.model.result.displayRiskLevel
import com.mj.data.college.model.result.displayRiskPercent
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.components.RiskTag
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import kotlinx.coroutines.Job

/**
 * 重点志愿推荐：横向卡片列表，下方展示选中志愿的详情
 */
@Composable
fun KeyVolunteersSection(
    type: Int?,
    list: List<ProfessionalAnalysisItem>?,
    count: Int,
    onCollegeClick: (String) -> Unit
) {
    // With a null or empty list the section emits nothing at all, not even its title, so callers
    // need no guard of their own.
    if (list.isNullOrEmpty()) return
    val listState = rememberLazyListState()
    // Holds one Job slot shared by every card; scrollToViewMode reads it and replaces it through
    // the job and updateJob lambdas, and remember keeps it across recompositions.
    var focusVolunted by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // rememberSaveable keeps the selected index across activity recreation, and it starts at 0 so
    // the first card is selected by default.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }

    // Guards against a stale index. If the list shrinks from five items to two while index 3 is
    // saved, getOrNull gives null and the first item is shown. selectedIndex itself is not reset.
    val selectedVolunteer = list.getOrNull(selectedIndex) ?: list.firstOrNull()

    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp)) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // count is passed straight through as the title's index, so the caller decides this
            // section's number.
            SectionTitle(
                index = count,
                title = "重点志愿",
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "根据成绩与偏好推荐适合你的重点志愿",
                color = Color(0xFF94A3B8),
                fontSize = 12.sp,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // spacedBy(12.dp) puts the gap between the card row and each detail block that is present.
        // Absent blocks emit nothing and take no space.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Selection is compared with equals against the resolved item, not by index. Any
                // two items that are equal under equals would both show the selected border. rank
                // is the position plus one, so the first card shows 1.
                itemsIndexed(list) { i, p ->
                    KeyVolunteerCard(
                        type = type,
                        item = p,
                        selected = p == selectedVolunteer,
                        rank = i + 1,
                        modifier = Modifier.width(330.dp).scrollToViewMode(itemIndex = i, listState = listState, scope = scope, density = density, job = { focusVolunted }, updateJob = { focusVolunted = it }),
                        onClick = { selectedIndex = i }
                    )
                }
            }


            // Each of the three detail blocks appears only when its field is non-null and not
            // empty. They always appear in this order.
            selectedVolunteer?.institutionCharacteristics
                ?.takeIf { it.isNotEmpty() }
                ?.let { institutionCharacteristics ->
                    Column(modifier = Modifier.padding(top = 8.dp)) {
                        Text(
                            text = "院校特色",
                            color = Color(0xFF62748E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = institutionCharacteristics,
                            color = Color(0xFF314158),
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }
                }

            // The 12dp top padding is fixed here. If the characteristics block above is missing,
            // this block still starts 12dp below the gap that the column adds.
            selectedVolunteer?.majorAdvantages
                ?.takeIf { it.isNotEmpty() }
                ?.let { majorAdvantages ->
                    Column(modifier = Modifier.padding(top = 12.dp)) {
                        Text(
                            text = "专业优势",
                            color = Color(0xFF62748E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = majorAdvantages,
                            color = Color(0xFF314158),
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }
                }

            selectedVolunteer?.attentionReason
                ?.takeIf { it.isNotEmpty() }
                ?.let { attentionReason ->
                    Column(modifier = Modifier.padding(top = 12.dp)) {
                        Text(
                            text = "关注理由",
                            color = Color(0xFF62748E),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = attentionReason,
                            color = Color(0xFF314158),
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }
                }
        }
    }
}

/**
 * Draws one selectable card: a numbered star, a title that depends on type, a RiskTag, and an
 * enrolment-code line. The caller's modifier is applied first, so its width and scroll behaviour
 * wrap the border, the click handling and the padding. A click reports back only through onClick;
 * the card holds no selection state of its own.
 */
@Composable
private fun KeyVolunteerCard(
    type:Int?,
    item: ProfessionalAnalysisItem,
    selected: Boolean = false,
    rank: Int = 1,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The border is 2dp when selected and 0.5dp otherwise. noRippleClickable comes before padding,
    // so the whole card, inner padding included, responds to taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = if (selected) 2.dp else 0.5.dp,
                color = if (selected) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                shape = RoundedCornerShape(4.dp)
            )
            .noRippleClickable { onClick() }
            .padding(16.dp)
    ) {
        Column {
            // 标题行：五角星序号 + 名称 + 风险标签
            Row {
                // The Box centres the rank number over the 24dp star image.
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(R.mipmap.ic_flag_star),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = "$rank",
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = buildString {
                        // When type is 1, the title is the school name plus the group, for example
                        // schoolName 清华大学 with specialNum 304 gives 清华大学(304组). The group suffix
                        // is dropped when specialNum is null or empty.
                        if (type == 1) {
                            append(item.schoolName)
                            if (!item.specialNum.isNullOrEmpty()) {
                                append("(${item.specialNum}组)")
                            }
                        } else {
                            append(item.spName)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF0F172B),
                    fontSize = 17.sp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // RiskTag gets the display risk level, the display percent, and a flag that is
                // true only when type is 1.
                RiskTag(item.displayRiskLevel, item.displayRiskPercent,type == 1)
            }
            // 类型不为 1 时标题为专业名，另起一行显示学校名称
            if (type != 1) {
                // A null schoolName becomes an empty line here rather than being skipped.
                Text(
                    modifier = Modifier.padding(start = 30.dp),
                    text = item.schoolName?:"",
                    color = Color(0xFF0F172B),
                    fontSize = 12.sp,
                )
            }


            // 招生代码
            Spacer(modifier = Modifier.height(5.dp))
            Row (modifier = Modifier.padding(start = 30.dp), verticalAlignment = Alignment.CenterVertically){
                Text(text = "招生代码：", color = Color(0xFF62748E), fontSize = 12.sp)
                // Joins the school code with the group in parentheses, for example 1103 and 304
                // give 1103(304). With both fields null or empty, the line shows only its label.
                Text(
                    text = "${item.schoolCode?:""}${if (!item.specialNum.isNullOrEmpty()) "(${item.specialNum})" else ""}",
                    color = Color(0xFF0F172B),
                    fontSize = 12.sp)
            }
        }
    }
}



/**
 * Shows a value with an optional suffix on a shared baseline, and a label underneath drawn at 70%
 * of the same colour.
 */
@Composable
private fun KeyVolunteerStatItem(
    value: String,
    suffix: String,
    label: String,
    color: Color = Color(0xFF0F172B)
) {
    Column(horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.BottomStart) {
            // alignByBaseline on both Texts lines up the 16sp value and the 11sp suffix on their
            // text baseline instead of their bottoms.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = value,
                    modifier = Modifier.alignByBaseline(),
                    color = color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // An empty suffix emits no Text, so it adds no space next to the value.
                if (suffix.isNotEmpty()) {
                    Text(
                        text = suffix,
                        modifier = Modifier.alignByBaseline(),
                        color = color,
                        fontSize = 11.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // copy(alpha = 0.7f) keeps the passed colour's hue and only fades the label.
        Text(text = label, color = color.copy(alpha = 0.7f), fontSize = 11.sp)
    }
}

@Preview(showBackground = true)
@Composable
private fun KeyVolunteersSectionPreview() {
    // The three sample items are built with positional constructor arguments, so their order must
    // follow the ProfessionalAnalysisItem constructor.
    val list = listOf(
        ProfessionalAnalysisItem(
            1L,
            "1103",
            "清华大学",
            "304",
            "304",
            "电子信息类",
            "冲",
            "学校在电子信息、通信与计算机相关方向上有较强辨识度，整体办学风格偏工科与信息技术导向，和新兴产业方向的连接度较高。",
            "电子信息类本身就是学校较有代表性的方向之一，也和你的专业偏好、职业方向有较强对应，更适合放在冲刺梯度里争取更高质量的选择。",
            "虽然属于冲刺志愿，但并不是单纯因为学校更热门而入选，而是在专业方向、城市机会和职业承接上都更符合你的偏好。在冲梯度中，它的综合表现更均衡，所以更适合作为前段重点关注的志愿。",
            "28%"
        ),
        ProfessionalAnalysisItem(
            2L,
            "1105",
            "北京大学",
            "005",
            "005",
            "人文科学试验班",
            "冲",
            "学校在人文社科、经济管理方向上有较强辨识度，整体办学风格偏综合性与学术导向。",
            "人文科学试验班是学校较有代表性的方向之一，也和你的专业偏好有较强对应。",
            "虽然属于冲刺志愿，但在专业方向、城市机会上都更符合你的偏好。",
            "29%"
        ),
        ProfessionalAnalysisItem(
            3L,
            "1102",
            "中国人民大学",
            "006",
            "006",
            "国际政治",
            "稳",
            "学校在法学、经济学方向上有较强辨识度，整体办学风格偏人文社科导向。",
            "法学类是学校较有代表性的方向之一，录取把握较高。",
            "属于稳妥志愿，录取概率较高，建议重点关注。",
            "65%"
        ),
    )

    // The preview uses type 1, so cards show school titles with group suffixes. count 4 is passed
    // as the title index, and the click handler does nothing.
    KeyVolunteersSection(
        type = 1,
        list=list,
        count = 4,
    ){

    }
}
