/*
 * Renders, in Jetpack Compose, a card showing a candidate's admission chance for one school, built
 * from a detail result and the user's profile. Two flags decide what is shown: whether the user is
 * SVIP and whether a positive score has been entered. Only with both does the card show a real
 * percentage, its label and colour, and the per-group figures in the table. The one piece of local
 * state is the index of the selected special group; tapping a group changes it, which updates the
 * gauge and the table. Score entry and SVIP purchase are not handled here but passed to the
 * caller's callbacks.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.SchoolRateItem4DetailNew
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.getColorByRate
import com.obvolia.gaokao.main.home.widget.getTextByRate
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.getSubjectDisplay
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.widget.custom.GaugeControl

// Admission-rate card of the school detail page: the rate header, the special-group row,
// the candidate info row, the gauge and the min-score comparison table.
@Composable
fun SchoolRate4SchoolDetailContent(
    info: UserInfo,
    result: GetSchoolDetailNewResult?,
    onClickScoreInput: () -> Unit,
    onOpenSvipClick: () -> Unit
) {
    // Copied into a local val so the lambdas below can read the result without re-reading the
    // parameter, and so null checks on it can be relied on.
    val currentResult = result
    val schoolRate = currentResult?.schoolRate
    val schoolRateList = schoolRate?.schoolRateList
    // Keyed on the list, so the selection goes back to 0 whenever a new rate list arrives, and an
    // index from an older, longer list is never kept.
    val selectedRateIndex = remember(schoolRateList) { mutableStateOf(0) }

    // Recomputed only when a different UserInfo instance is passed in, not on every recomposition.
    val isSvip = remember(info) { info.isSuperVip() }
    // Only a score above zero counts as entered, so 0 or a negative value is shown as "not
    // entered".
    val hasEnteredScore = remember(info) { info.score > 0 }
    // Builds one display entry per rate item in the same order, so a position in this list is also
    // the matching position in schoolRateList. A null list gives an empty list.
    val specialGroupList = remember(schoolRateList) {
        schoolRateList?.map {
            // If an element is not a SchoolRateItem4DetailNew, the cast gives null, and the entry
            // gets an empty name and the school-level rate instead.
            val item = it as? SchoolRateItem4DetailNew
            // A blank name, or the literal text "null", becomes an empty name. The visibility
            // check on the group row relies on this.
            val specialName = item?.specialNum?.let { s ->
                if (s.isNotBlank() && s != "null") s else ""
            } ?: ""
            // Rate fallback order is the item's own rate, then the school-wide rate, then 0.0.
            val rate = item?.rate ?: (currentResult?.schoolRate?.rate ?: 0.0)
            SpecialGroupItem(specialName, rate)
        } ?: emptyList()
    }
    // Null when the list is missing, empty, the index is past its end, or the element has another
    // type. In all these cases the table shows placeholders.
    val currentSelectedSchoolRate: SchoolRateItem4DetailNew? = remember(selectedRateIndex.value, schoolRateList) {
        schoolRateList?.takeIf { it.isNotEmpty() && selectedRateIndex.value < it.size }?.get(selectedRateIndex.value) as? SchoolRateItem4DetailNew
    }
    // The percentage fed to the gauge and the labels. It is 0 unless the user is SVIP and has a
    // score. With no groups, it uses the school rate, or 50 if that is missing. Otherwise it uses
    // the selected group; for example, rates [72.6, 38.0] with index 1 give 38.0f. The index only
    // comes from 0 or from the group row's own indices, so it stays inside the list.
    val displayRate = remember(selectedRateIndex.value, specialGroupList, isSvip, hasEnteredScore, schoolRate?.rate) {
        if (isSvip && hasEnteredScore) {
            val rate = if (specialGroupList.isEmpty()) {
                schoolRate?.rate?.toFloat() ?: 50f
            } else {
                specialGroupList[selectedRateIndex.value].rate.toFloat()
            }
            rate
        } else {
            0f
        }
    }
    // toInt truncates, so 72.6 becomes "72". This string, not the float, is what the label and
    // colour helpers receive.
    val rateDesc = remember(displayRate) { displayRate.toInt().toString() }

    // Padding is applied before background, so the white fill is drawn inside the 14dp side
    // margins and the margins stay unpainted.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .background(Color.White),
    ) {
        // 顶部：录取概率
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "录取概率",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes all free width, which pushes the SVIP button to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // The purchase button appears only for users who are not SVIP; SVIP users see the
            // title alone.
            if (!isSvip) {
                // Fixed 72x28dp box. The image and the text are stacked in it, with the text drawn
                // on top because it comes later.
                Box(
                    modifier = Modifier
                        .width(72.dp)
                        .height(28.dp)
                        .pointerInput(Unit) {
                            // detectTapGestures runs the callback on tap without the ripple that
                            // clickable would draw. The Unit key keeps the same detector across
                            // recompositions.
                            detectTapGestures(onTap = { onOpenSvipClick() })
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // FillBounds stretches the background picture to the exact box size, ignoring
                    // its aspect ratio.
                    Image(
                        painter = painterResource(R.drawable.school_detail_info_rate_vip_btn_bg),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Text(
                        text = "开通SVIP",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // SVIP 时显示专项组横向列表（有多个专业组或唯一专业组有名称时才显示）
        if (isSvip && specialGroupList.isNotEmpty() && (specialGroupList.size > 1 || (specialGroupList.size == 1 && specialGroupList[0].specialNum.isNotBlank()))) {

            // Each tab's slot in this row matches its index in schoolRateList, so a selection here
            // lines up with currentSelectedSchoolRate.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                contentPadding = PaddingValues(horizontal = 0.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // Tapping a name writes its index into the shared state. This recomputes
                // currentSelectedSchoolRate and displayRate, so the gauge, label and table all
                // switch to that group.
                itemsIndexed(specialGroupList) { index, item ->
                    Text(
                        text = item.specialNum,
                        fontSize = 14.sp,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .clickable { selectedRateIndex.value = index }
                    )
                }
            }
        }

        // 没有分数时，显示录入分数入口
        if (!hasEnteredScore) {
            // The whole row is one tap target that opens score entry, whichever branch below is
            // shown.
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).clickable {
                    onClickScoreInput()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a province set, the row shows province, subject and a blue "未录入分数" link.
                // Without one, it shows a bold prompt with a grey link.
                if (info.userProvince.isNotEmpty()) {
                    Text(
                        text = info.userProvince,
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(end = 6.dp)
                    )
                    Text(
                        text = "|",
                        color = Color(0xFFD8D8D8),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(end = 6.dp)
                    )
                    // The subject text and its separator are left out together when the subject
                    // display is empty, so no double separator appears.
                    val subjectDisplay = info.getSubjectDisplay()
                    if (subjectDisplay.isNotEmpty()) {
                        Text(
                            text = subjectDisplay,
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(end = 6.dp)
                        )
                        Text(
                            text = "|",
                            color = Color(0xFFD8D8D8),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(end = 6.dp)
                        )
                    }
                    // The label and the pen icon are grouped in their own Row so they stay
                    // vertically centred as one unit.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "未录入分数",
                            color = Color(0xFF0078FE),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Image(
                            painter = painterResource(R.drawable.school_detail_edit_pen_icon),
                            contentDescription = "录入分数",
                            modifier = Modifier.width(12.dp).height(12.dp)
                        )
                    }
                } else {
                    // Spacing in this branch comes from 5dp Spacers rather than end padding on
                    // each Text.
                    Text(
                        text = "请添加考生成绩",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The gap before the separator.
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "|",
                        color = Color(0xFFD8D8D8),
                        fontSize = 14.sp
                    )
                    // The gap after the separator, matching the one before it.
                    Spacer(modifier = Modifier.width(5.dp))
                    // Same grouping as the province branch, but the label is grey (0xFF999999)
                    // instead of blue.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "未录入分数",
                            color = Color(0xFF999999),
                            fontSize = 14.sp
                        )
                        // 6dp gap between the label and the pen icon.
                        Spacer(modifier = Modifier.width(6.dp))
                        Image(
                            painter = painterResource(R.drawable.school_detail_edit_pen_icon),
                            contentDescription = "录入分数",
                            modifier = Modifier.width(12.dp).height(12.dp)
                        )
                    }
                }
            }
        } else {
            // 有分数时，显示考生信息
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).clickable {
                    // Tapping the filled-in details also reopens score entry, so the user can edit
                    // the values.
                    onClickScoreInput()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the no-score row, province and subject are shown here without checks for
                // empty values.
                Text(
                    text = info.userProvince,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(end = 6.dp)
                )
                Text(
                    text = "|",
                    color = Color(0xFFD8D8D8),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(end = 6.dp)
                )
                Text(
                    text = info.getSubjectDisplay(),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(end = 6.dp)
                )
                Text(
                    text = "|",
                    color = Color(0xFFD8D8D8),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(end = 6.dp)
                )
                // Score and rank are printed as stored, followed by the 分 and 名 suffixes.
                Text(
                    text = "${info.score}分",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(end = 6.dp)
                )
                // Last item, so it has no end padding.
                Text(
                    text = "${info.rankNum}名",
                    color = Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
        }

        // 仪表盘区域（居中）
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The gauge is disabled for users who are not SVIP. Its percentage is displayRate,
            // which is 0 whenever the SVIP-and-score condition fails.
            GaugeControl(
                disabled = !isSvip,
                percentage = displayRate
            )

            // 概率标签
            Row(modifier = Modifier.padding(top = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                // The descriptive label is empty unless the user is SVIP and has a score, so
                // getTextByRate is only asked about real rates.
                val rateText = if (isSvip && hasEnteredScore) getTextByRate(rateDesc) else ""

                Text(
                    text = rateText,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // Users who are not SVIP always see " 0%". SVIP users without a score also get 0,
                // since displayRate is 0. Only with both conditions does the colour come from
                // getColorByRate. The leading space separates the number from the label.
                Text(
                    text = if (!isSvip) " 0%" else " ${displayRate.toInt()}%",
                    color = if (isSvip && hasEnteredScore) getColorByRate(rateDesc) else Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }



        // 录取概率表格
        Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // Column weights are 1 : 1.2 : 1.2 : 1.2, so the year column gets about 22% of the
            // width and each other column about 26%. The data row uses the same weights, so values
            // line up under their headers.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "年份",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    modifier = Modifier.weight(1f)
                )
                // The embedded newline puts both metric names into one header cell, matching the
                // two stacked values in the data row.
                Text(
                    text = "院校最低分\n院校最低位次",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1.2f)
                )
                Text(
                    text = "比院校最低分",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1.2f)
                )
                Text(
                    text = "比院校最低位次",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Right,
                    modifier = Modifier.weight(1.2f)
                )
            }

            // Divider between the header and the data row, with 12dp above and below.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                thickness = 1.dp,
                color = Color(0xFFF9F9F9)
            )

            // A single data row, always describing the currently selected group, except for the
            // year cell.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The year comes from the school-level rate, not the selected group, and falls
                // back to "-" when the result or rate is missing.
                Text(
                    text = currentResult?.schoolRate?.year ?: "-",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f)
                )
                // Stacks the minimum score over the minimum rank in one weighted cell.
                Column(
                    modifier = Modifier.weight(1.2f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The real value appears only for SVIP users when the selected item has a
                    // score. Otherwise the unit stays with a dash.
                    Text(
                        text = if(isSvip && currentSelectedSchoolRate?.schoolScore != null) "${currentSelectedSchoolRate.schoolScore}分" else "-分",
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )
                    // Same rule as the score line, applied to the rank.
                    Text(
                        text = if(isSvip && currentSelectedSchoolRate?.schoolRank != null) "${currentSelectedSchoolRate.schoolRank}名" else "-名",
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )
                }

                // "-" when no group item is selected; this is also what the colour check below
                // sees in that case.
                val sameScore = currentSelectedSchoolRate?.sameRemark ?: "-"
                // Neutral for users who are not SVIP. Otherwise text with 高 is green and text with
                // 低 is red. 高 is checked first, so text with both is green.
                val textColor = when {
                    !isSvip -> Color(0xFF333333)
                    sameScore.contains("高") -> Color(0xFF18C5A7)
                    sameScore.contains("低") -> Color(0xFFFE5745)
                    else -> Color(0xFF333333)
                }

                // Users who are not SVIP always see "-分", whatever remark the data holds.
                Text(
                    text = if(!isSvip) "-分" else sameScore,
                    color = textColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1.2f)
                )

                // Wrapped in a Column only to centre the text inside its weighted cell.
                Column(
                    modifier = Modifier.weight(1.2f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Same fallback and colour rules as the score remark, applied to the rank
                    // remark.
                    val sameRank = currentSelectedSchoolRate?.rankRemark ?: "-"
                    val rankTextColor = when {
                        !isSvip -> Color(0xFF333333)
                        sameRank.contains("高") -> Color(0xFF18C5A7)
                        sameRank.contains("低") -> Color(0xFFFE5745)
                        else -> Color(0xFF333333)
                    }
                    // Users who are not SVIP see "-名" in place of the remark.
                    Text(
                        text = if(!isSvip) "-名" else sameRank,
                        color = rankTextColor,
                        fontSize = 14.sp
                    )
                }
            }
        }

        // Fixed bottom gap below the table, inside the card.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
