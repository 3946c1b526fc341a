/*
 * Renders one school recommendation card: a title row with a rate badge, an optional group count,
 * an info row, five history columns and a button row. Every history column is built from the same
 * enrollmentHisList, one value per entry, so their rows line up by index. A tap on the card
 * outside the bordered button calls onSchoolClick, and a tap on that button calls
 * onSpecialGroupClick. The count of specials already placed in the aspiration is worked out in a
 * LaunchedEffect keyed on the school and the aspiration. It is held in remembered state, so the
 * "已填" badge appears only after the effect has run, and it is recounted whenever either key
 * changes.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SchoolCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.HardRate
import com.obvolia.gaokao.model.Aspiration

/**
 * School cloud item (recommendation card).
 */
@Composable
fun SchoolCloudItem(
    aspiration: Aspiration,
    schoolCloud: SchoolCloud,
    onSpecialGroupClick: () -> Unit,
    onSchoolClick: () -> Unit,
) {
    // Keying pointerInput on schoolCloud restarts the tap detector when the card is reused for a
    // different school.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(schoolCloud) { detectTapGestures(onTap = { onSchoolClick() }) }
            .padding(horizontal = 14.dp, vertical = 20.dp),
    ) {
        // title row
        Row {
            // A null school name is passed as an empty string, so the title always gets a non-null
            // value.
            SchoolTitle(
                name = schoolCloud.schoolName ?: "",
                school = schoolCloud,
                onClick = onSchoolClick,
            )
            // The weighted spacer takes the leftover width, which pushes HardRate to the right
            // edge of the title row.
            Spacer(modifier = Modifier.weight(1f))
            HardRate(rate = schoolCloud.rate ?: "")
        }

        // special group count
        if (!schoolCloud.specialNum.isNullOrBlank() && schoolCloud.specialNum != "null") {
            // The group count shows only when specialNum is non-null, non-blank and not the
            // literal text "null"; for example "3" shows "3 专业组".
            Spacer(modifier = Modifier.height(11.dp))
            Text(
                text = schoolCloud.specialNum + " 专业组",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // info row: code / plan / subject
        Row {
            // The code, plan and optional subject groups are split by weighted spacers with one
            // trailing spacer, so the free width is shared equally among the gaps and the last
            // group does not touch the right edge.
            Row {
                Text("招生代码 ", color = Color(0xFF999999), fontSize = 12.sp, modifier = Modifier.align(Alignment.CenterVertically))
                Text("${schoolCloud.schoolCode}", color = Color(0xFF333333), fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterVertically))
            }
            Spacer(modifier = Modifier.weight(1f))
            Row {
                Text("${schoolCloud.year}年招生计划 ", color = Color(0xFF999999), fontSize = 12.sp, modifier = Modifier.align(Alignment.CenterVertically))
                Text("${schoolCloud.enrollmentNum}人", color = Color(0xFF333333), fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterVertically))
            }
            // The subject group and its leading spacer follow the same "null"-text check as
            // specialNum, so a missing subject leaves only two groups spread across the row.
            if (!schoolCloud.subject.isNullOrBlank() && schoolCloud.subject != "null") {
                Spacer(modifier = Modifier.weight(1f))
                Row {
                    Text("选科 ", color = Color(0xFF999999), fontSize = 12.sp, modifier = Modifier.align(Alignment.CenterVertically))
                    Text("${schoolCloud.subject}", color = Color(0xFF333333), fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterVertically))
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }

        Spacer(modifier = Modifier.height(19.dp))

        // admission history columns
        Row {
            // A null field in an entry becomes "-". When enrollmentHisList itself is null, none of
            // the columns render, but the spacers between them still do.
            schoolCloud.enrollmentHisList?.map { (it.year ?: "-").toString() }?.let {
                EnrollmentHisColumn(
                    title = "年份",
                    list = it,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map { (it.enrollmentNum ?: "-").toString() }?.let {
                EnrollmentHisColumn(
                    title = "录取",
                    list = it,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map { (it.lowerScore ?: "-").toString() }?.let {
                EnrollmentHisColumn(
                    title = "最低分",
                    list = it,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map { (it.rankNum ?: "-").toString() }?.let {
                EnrollmentHisColumn(
                    title = "最低位次",
                    list = it,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // scores holds each entry's lowerScore, with "" for null, so it lines up index by
            // index with the equivalent-score list.
            schoolCloud.enrollmentHisList?.map { (it.historyScore ?: "-").toString() }?.let {
                EnrollmentHisColumn(
                    title = "等效分",
                    list = it,
                    scores = schoolCloud.enrollmentHisList?.map { his -> his.lowerScore ?: "" } ?: listOf(),
                )
            }
        }

        // special group button
        Spacer(modifier = Modifier.height(8.dp))
        Row {
            // The count starts at 0 and is replaced by the effect below, so the badge stays hidden
            // until the first count finishes.
            var chosenCount by remember { mutableStateOf(0) }
            // count the school's specials that are already in one of the aspiration's groups for this school
            LaunchedEffect(schoolCloud, aspiration) {
                // The count is reset before counting so that a rerun with new keys does not add to
                // the previous total.
                chosenCount = 0
                schoolCloud.specialList?.forEach { special ->
                    val schoolId = schoolCloud.schoolId
                    val specialId = special.id
                    // A special with no id, or a school with no id, is never counted.
                    if (schoolId != null && specialId != null) {
                        // Only groups whose schoolId matches this school are searched, and any()
                        // counts a special once even if it sits in several of those groups. For
                        // example, 4 specials with 2 of them found in this school's groups give
                        // chosenCount = 2.
                        val chosen = aspiration.specialGroupList
                            .filter { it.schoolId == schoolId }
                            .any { group -> group.specialItemList.any { it.specialId == specialId } }
                        if (chosen) {
                            chosenCount++
                        }
                    }
                }
            }

            // The button is capped at 140dp, and the weighted spacer inside it pushes the arrow to
            // the button's right edge.
            Row(
                modifier = Modifier
                    .widthIn(max = 140.dp)
                    .background(Color(0xFFF4F9FF), RoundedCornerShape(5.dp))
                    .border(width = 1.dp, color = Color(0xFF0078FE), shape = RoundedCornerShape(5.dp))
                    .pointerInput(schoolCloud) { detectTapGestures(onTap = { onSpecialGroupClick() }) }
                    .padding(vertical = 9.dp)
                    .padding(start = 14.dp, end = 17.dp),
            ) {
                // The number is the full size of specialList, or 0 when it is null, whether or not
                // any special is chosen.
                Text(
                    text = "可报专业 ${(schoolCloud.specialList?.size ?: 0)}",
                    color = Color(0xFF0078FE),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.shape_arrow_down_blue),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }

            // The badge is added only when at least one special is already chosen, and it sits
            // 10dp to the right of the button.
            if (chosenCount > 0) {
                Spacer(modifier = Modifier.width(10.dp))
                // The badge has no tap handler of its own, so a tap on it is handled by the card's
                // tap handler.
                Row(
                    modifier = Modifier
                        .background(Color(0xFFF4F9FF), RoundedCornerShape(5.dp))
                        .border(width = 1.dp, color = Color.Transparent, shape = RoundedCornerShape(5.dp))
                        .padding(vertical = 9.dp)
                        .padding(start = 14.dp, end = 14.dp),
                ) {
                    Text(
                        text = "已填专业${chosenCount}个",
                        color = Color(0xFF0078FE),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            }
        }
    }
}
