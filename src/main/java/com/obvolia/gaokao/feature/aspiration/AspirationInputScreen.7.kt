/*
 * Renders one school-and-major result from a SchoolCloud as a card, and reports user actions
 * through callbacks without changing schoolCloud or aspiration itself. Data flows from top to
 * bottom: a header, a row of plan figures, an optional remark, a history table built column by
 * column from enrollmentHisList, then two action buttons. Whether the major is already in the
 * aspiration table is derived from aspiration.specialGroupList in an effect and held in local
 * state. That state controls the add button's border, icon, label and which callback a tap fires.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.mj.data.college.model.toSpecialCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.HardRateSmall4Special
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.util.noRippleClickable

// Card for one school's major: title row, plan details, enrollment history
// and the add or remove toggle for the aspiration table.
@Composable
fun SchoolCloudItem4Special(
    aspiration: Aspiration,
    schoolCloud: SchoolCloud,
    onAddToAspiration: (SpecialCloud) -> Unit,
    onDeleteFromAspiration: (SpecialCloud) -> Unit,
    onOtherSpecialClick: () -> Unit,
    onSpecialDetailClick: () -> Unit,
    onSchoolTitleClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 20.dp),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // The weight(1f) spacer after the title takes up the leftover width, so the title
            // stays pinned to the start of the row.
            SchoolTitle4Special(schoolCloud, onSchoolTitleClick)
            Spacer(modifier = Modifier.weight(1f))
        }

        Spacer(modifier = Modifier.height(15.dp))
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = schoolCloud.specialName ?: "-",
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(5.dp))
            // The underlined detail link is only composed when schoolCloud.id is non-null. Without
            // an id, the major name appears with no link beside it.
            schoolCloud.id?.let {
                Text(
                    text = "详情",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .noRippleClickable {
                            onSpecialDetailClick()
                        },
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline,
                )
            }

            // This flexible spacer pushes the HardRateSmall4Special badge to the far end of the
            // row. A null rate is passed on as an empty string.
            Spacer(modifier = Modifier.weight(1f))
            HardRateSmall4Special(schoolCloud.rate ?: "")
        }

        // The remark line and the 5dp gap above it appear only when remark is both non-null and
        // non-empty, so an empty remark adds no extra spacing.
        schoolCloud.remark?.let {
            if (it.isNotEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = schoolCloud.remark.toString(),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        Spacer(modifier = Modifier.height(15.dp))
        Row(verticalAlignment = Alignment.Top) {
            Column {
                Text(
                    text = "专业代码",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                Spacer(
                    modifier = Modifier
                        .height(9.dp)
                )
                if (!schoolCloud.specialList.isNullOrEmpty()) {
                    schoolCloud.specialList!![0].specialCode
                }
                Text(
                    text = schoolCloud.enrollmentCode.toString(),
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.width(30.dp))
            Column {
                Text(
                    text = "${schoolCloud.year}年计划",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(9.dp))
                Text(
                    text = "${schoolCloud.enrollmentNum}人",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.width(30.dp))
            Column {
                Text(
                    text = "学制",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(9.dp))
                Text(
                    text = schoolCloud.limitYear ?: "-",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.width(30.dp))
            // The tuition fallback sits inside the template, so a missing fee shows as "¥-" rather
            // than a blank value.
            Column {
                Text(
                    text = "学费",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(9.dp))
                Text(
                    text = "¥${schoolCloud.tuitionFee ?: "-"}",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The trailing weight spacer keeps the four fixed-width plan columns packed at the
            // start instead of spreading across the row.
            Spacer(modifier = Modifier.weight(1f))
        }

        Spacer(
            modifier = Modifier
                .height(12.dp)
        )

        // A full-width 1dp Spacer with a background colour acts as the divider between the plan
        // figures and the history table.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF9F9F9))
        )

        Spacer(
            modifier = Modifier
                .height(17.dp)
        )
        // Each history column maps the same enrollmentHisList to strings in the same order, so one
        // history record lines up across all five columns. For example, records with years 2022
        // and null and scores null and 600 give ["2022","-"] and ["-","600"]. When the list is
        // null, no columns are composed, but the weight spacers are still added.
        Row(verticalAlignment = Alignment.Top) {
            schoolCloud.enrollmentHisList?.map {
                it.year?.toString() ?: "-"
            }?.let {
                EnrollmentHisColumn(
                    title = "年份",
                    it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map {
                it.enrollmentNum?.toString() ?: "-"
            }?.let {
                EnrollmentHisColumn(
                    title = "录取",
                    it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map {
                it.lowerScore?.toString() ?: "-"
            }?.let {
                EnrollmentHisColumn(
                    title = "最低分",
                    it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map {
                it.rankNum?.toString() ?: "-"
            }?.let {
                EnrollmentHisColumn(
                    title = "最低位次",
                    it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            schoolCloud.enrollmentHisList?.map {
                it.historyScore?.toString() ?: "-"
            }?.let {
                // The equivalent-score column also receives the raw lowest-score values,
                // index-aligned with the history records and with "" where a record has none, so
                // that column can relate each equivalent score to the lowest score of the same
                // year.
                EnrollmentHisColumn(
                    title = "等效分",
                    it,
                    schoolCloud.enrollmentHisList?.map { his ->
                        his.lowerScore ?: ""
                    } ?: emptyList()
                )
            }
        }

        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        Row(verticalAlignment = Alignment.Top) {
            // The remembered flag is not keyed. It is kept correct by the LaunchedEffect below,
            // which runs again whenever aspiration or schoolCloud changes.
            val isInAspiration = remember {
                mutableStateOf(false)
            }
            LaunchedEffect(key1 = aspiration, key2 = schoolCloud){
                // The flag is reset first so that an early return leaves it false. A card whose
                // schoolId or converted SpecialCloud id is null therefore always shows the add
                // state rather than a stale "added".
                isInAspiration.value = false
                val schoolId = schoolCloud.schoolId ?: return@LaunchedEffect
                val specialCloudId = schoolCloud.toSpecialCloud().id ?: return@LaunchedEffect

                // A match needs a group with the same schoolId that also contains an item whose
                // specialId equals the converted SpecialCloud id. The same major under a different
                // school does not count.
                isInAspiration.value = aspiration.specialGroupList.any { group ->
                    group.schoolId == schoolId && group.specialItemList.any {
                        it.specialId == specialCloudId
                    }
                }
            }


            Row(
                verticalAlignment = Alignment.Top, modifier = Modifier
                    .background(
                        color = Color(0xFFF4F9FF),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if(isInAspiration.value) Color.Transparent else Color(0xFF0078FE),
                        shape = RoundedCornerShape(size = 5.dp)
                    )

                    .pointerInput(schoolCloud, aspiration) {
                        detectTapGestures(
                            onTap = {
                                when {
                                    // A tap only calls a callback and never flips isInAspiration
                                    // here. The button changes state only after the caller passes
                                    // in an updated aspiration, which makes the effect recompute
                                    // the flag.
                                    isInAspiration.value -> {
                                        onDeleteFromAspiration(schoolCloud.toSpecialCloud())
                                    }
                                    else -> {
                                        onAddToAspiration(schoolCloud.toSpecialCloud())
                                    }
                                }
                            }
                        )
                    }
                    .padding(vertical = 9.dp)
                    .padding(
                        start = 23.dp,
                        end = 14.dp
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = when {
                            // The icon follows the same flag: R.drawable.shape_right_blue when
                            // added, R.drawable.shape_plus_blue otherwise.
                            isInAspiration.value -> R.drawable.shape_right_blue
                            else -> R.drawable.shape_plus_blue
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                )

                Spacer(Modifier.width(14.dp))
                Text(
                    text = when {
                        // The label switches between the "added" and "add to aspiration table"
                        // wording based on the same flag, while the text colour stays the same in
                        // both states.
                        isInAspiration.value -> "已加入志愿表"
                        else -> "加入志愿表"
                    },
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = Color(0xFF0078FE),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                verticalAlignment = Alignment.Top, modifier = Modifier
                    .background(
                        color = Color(0xFFffffff),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = Color(0xFFEEEEEE),
                        shape = RoundedCornerShape(size = 5.dp)
                    )
                    .pointerInput(schoolCloud) {
                        detectTapGestures(
                            onTap = {
                                onOtherSpecialClick()
                            }
                        )
                    }
                    .padding(vertical = 8.dp)
                    .padding(
                        horizontal = 14.dp
                    )
            ) {
                Text(
                    text = "其他专业",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
