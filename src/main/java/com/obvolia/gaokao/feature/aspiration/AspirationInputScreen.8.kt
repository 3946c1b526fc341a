/*
 * Renders one school card from a SchoolCloud and the user's current Aspiration. Data flows one
 * way: schoolCloud fields fill the title, group, enrollment and history rows. The aspiration is
 * only read to count how many of this school's majors are already chosen. That count is local
 * Compose state, recomputed by a LaunchedEffect whenever either input changes. Taps leave the card
 * through two callbacks: onClick goes to SchoolTitle, and onSpecialGroupClick fires from the
 * majors chip.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.ui.Alignment.Companion.CenterVertically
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

// Card for one school in the aspiration list: its title row, special group, enrollment details,
// enrollment history columns and the count of its majors already chosen.
@Composable
fun SchoolCloudItem4Job(
    aspiration: Aspiration,
    schoolCloud: SchoolCloud,
    onSpecialGroupClick: () -> Unit,
    onClick: () -> Unit = {},
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 20.dp)
    ) {
        Row(

        ) {
            // A null school name is shown as an empty string, and the card's onClick is handed on
            // to the title.
            SchoolTitle(schoolCloud.schoolName ?: "", schoolCloud, onClick = onClick)
            // The weighted spacer takes all free width, so HardRate sits at the right edge with a
            // null rate passed as "".
            Spacer(modifier = Modifier.weight(1f))
            HardRate(schoolCloud.rate ?: "")
        }
        // The literal text "null" is rejected as well as null or blank, so a value of "null" never
        // shows as "null 专业组".
        if (!schoolCloud.specialNum.isNullOrBlank() && schoolCloud.specialNum != "null") {
            Spacer(modifier = Modifier.height(11.dp))
            Text(text = schoolCloud.specialNum + " 专业组", color = Color(0xFF333333), fontWeight = FontWeight.Bold, fontSize = 16.sp)
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The weighted spacers split the free width evenly after each label/value pair. With a
        // subject that is three gaps, one after each pair. Without a subject it is two, so the
        // pairs spread across halves instead of thirds.
        Row(

        ) {
            Row() {
                Text(
                    modifier = Modifier.align(CenterVertically),
                    text = "招生代码 ",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
                Text(
                    modifier = Modifier.align(CenterVertically),
                    text = schoolCloud.schoolCode.toString(),
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Row() {
                Text(
                    modifier = Modifier.align(CenterVertically),
                    text = "${schoolCloud.year}年招生计划 ",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                )
                Text(
                    modifier = Modifier.align(CenterVertically),
                    text = "${schoolCloud.enrollmentNum}人",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Same guard as specialNum: the subject pair and its spacer appear only for a real
            // value, not the string "null".
            if (!schoolCloud.subject.isNullOrBlank() && schoolCloud.subject != "null") {
                Spacer(modifier = Modifier.weight(1f))
                Row() {
                    Text(
                        modifier = Modifier.align(CenterVertically),
                        text = "选科 ",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                    Text(
                        modifier = Modifier.align(CenterVertically),
                        text = schoolCloud.subject.toString(),
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(19.dp))
        Row(

        ) {
            // Each of the five columns maps the same history list by index, so rows stay aligned.
            // A null field in an entry becomes "-". A null list skips the column entirely, because
            // the let never runs. There is no spacer after the last column, so it sits flush
            // right.
            schoolCloud.enrollmentHisList?.map { it.year?.toString() ?: "-" }
                ?.let { EnrollmentHisColumn("年份", it) }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map { it.enrollmentNum ?: "-" }
                ?.let { EnrollmentHisColumn("录取", it) }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map { it.lowerScore ?: "-" }
                ?.let { EnrollmentHisColumn("最低分", it) }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map { it.rankNum ?: "-" }
                ?.let { EnrollmentHisColumn("最低位次", it) }
            Spacer(modifier = Modifier.weight(1f))
            // The 等效分 column also receives the lower scores, index-aligned with its values, but
            // with "" instead of "-" for missing entries.
            schoolCloud.enrollmentHisList?.map { it.historyScore?.toString() ?: "-" }?.let {
                EnrollmentHisColumn("等效分", it,
                    schoolCloud.enrollmentHisList?.map { it.lowerScore ?: "" } ?: emptyList()
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(

        ) {
            // The count is remembered across recompositions and is written only by the effect
            // below.
            var chosenCount by remember {
                mutableStateOf(0)
            }
            // Keying on both inputs cancels and restarts the effect when either the school or the
            // aspiration changes. The count is reset to 0 first, so a rerun does not add onto the
            // previous total.
            LaunchedEffect(key1 = schoolCloud, key2 = aspiration) {
                chosenCount = 0
                // Count the school's majors that already appear in the aspiration's special groups
                schoolCloud.specialList?.forEach foreach1@{ special ->
                    if (schoolCloud.schoolId != null && special.id != null) {
                        // The filter depends only on schoolId, so each special yields the same
                        // list of this school's groups.
                        val findGroup =
                            aspiration.specialGroupList.filter { it.schoolId == schoolCloud.schoolId }
                        // Returning to foreach1 acts as a continue: it moves on to the next
                        // special without counting.
                        if (findGroup.isEmpty()) return@foreach1
                        findGroup.forEach foreach2@{
                            if (it.specialItemList.isEmpty()) return@foreach2
                            it.specialItemList.forEach { it1 ->
                                if (it1.specialId == special.id) {
                                    // Returning to foreach1 right after the increment counts each
                                    // special at most once, even if it appears in several groups.
                                    // Example: specials 1, 2 and 3, with two groups holding
                                    // specialIds [1,2] and [2]. Then 1 and 2 are counted once each
                                    // and 3 not at all, so chosenCount is 2 and the label reads
                                    // "已填专业2个".
                                    chosenCount++
                                    return@foreach1
                                }
                            }
                        }
                    }
                }
            }
            // The chip is capped at 140dp. pointerInput is keyed on schoolCloud, so the tap
            // detector restarts when the school changes. Padding comes after the pointer modifier,
            // so taps on the padded area also count.
            Row(
                Modifier
                    .widthIn(max = 140.dp)
                    .background(Color(0xFFF4F9FF), RoundedCornerShape(5.dp))
                    .border(
                        width = 1.dp,
                        color = Color(0xFF0078FE),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .pointerInput(schoolCloud) {
                        detectTapGestures(onTap = {
                            onSpecialGroupClick()
                        })
                    }
                    .padding(vertical = 9.dp)
                    .padding(start = 14.dp, end = 17.dp)
            ) {
                Text(
                    modifier = Modifier.align(CenterVertically),
                    text = "可报专业 " + (schoolCloud.specialList?.size ?: 0),
                    color = Color(0xFF0078FE),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    modifier = Modifier.align(CenterVertically),
                    painter = painterResource(id = R.drawable.shape_arrow_down_blue), contentDescription = "")
            }
            // The second chip appears only once at least one major is counted, with a 10dp gap
            // after the first chip.
            if (chosenCount > 0) {
                Spacer(modifier = Modifier.width(10.dp))
                Row(
                    Modifier
                        .background(Color(0xFFF4F9FF), RoundedCornerShape(5.dp))
                        .border(
                            width = 1.dp,
                            color = Color.Transparent,
                            shape = RoundedCornerShape(5.dp)
                        )
                        .padding(vertical = 9.dp)
                        .padding(start = 14.dp, end = 14.dp)
                ) {
                    Text(
                        modifier = Modifier.align(CenterVertically),
                        text = "已填专业" + chosenCount + "个",
                        color = Color(0xFF0078FE),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
