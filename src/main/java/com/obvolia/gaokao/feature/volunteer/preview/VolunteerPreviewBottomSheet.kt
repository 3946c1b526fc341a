/*
 * Shows a modal bottom sheet that previews a volunteer application table: a header with
 * rush/stable/safe counts, one card per school, and a bottom save-or-generate button.
 * VolunteerPreviewBottomSheet keeps its own copy of the Volunteer and passes it to
 * VolunteerPreviewContent, which picks a group-mode or major-mode card for each school depending
 * on whether the school has a group number. Delete taps never change the table here; they only
 * forward school and special ids to the caller's callbacks. When the sheet opens, the schools'
 * years are checked, and if more than one year is present a dialog that cannot be dismissed makes
 * the user drop every school not from the latest year, reporting the trimmed table through
 * onVolunteerChange.
 */
package com.obvolia.gaokao.feature.volunteer.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.RiskLevel
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.components.EnrollmentTag
import com.obvolia.gaokao.feature.volunteer.simulation.components.SpecialRemarkText
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.main.ai.reportdetail.component.DashedLine
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.util.noRippleClickable
import timber.log.Timber

/**
 * 预览志愿表底部弹窗
 */
@Composable
fun VolunteerPreviewBottomSheet(
    show: Boolean,
    volunteer: Volunteer,
    onDismiss: () -> Unit,
    onGenerate: (String) -> Unit = {},
    onSchoolChange: (String) -> Unit = {},
    onSpecialChange: (String, String) -> Unit = { _, _ -> },
    onVolunteerChange: (Volunteer) -> Unit = {}
) {
    // Returning before any remember call means that hiding the sheet drops all the state below, so
    // each reopening starts again from the current volunteer and runs the year check anew.
    if (!show) return

    // Skipping the partially expanded state makes the sheet open straight to full height, which
    // the 0.9 height fraction in the content relies on.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Both flags are set together by the year check; the dialog is shown only while both are set,
    // so the `!!` in onConfirm always sees a result.
    var showExpiredDialog by remember { mutableStateOf(false) }
    var yearCheckResult by remember { mutableStateOf<YearCheckResult?>(null) }

    // 使用内部状态来追踪volunteer变化
    var currentVolunteer by remember { mutableStateOf(volunteer) }

    // 当外部volunteer变化时更新内部状态
    LaunchedEffect(volunteer) {
        // Any new volunteer from the caller overwrites the local copy, including one that was
        // cleaned earlier, so the caller's value always wins once it changes.
        currentVolunteer = volunteer
    }

    // 数据一致性检查
    LaunchedEffect(show) {
        // The key is always true here because of the early return, so this effect runs once for
        // each time the sheet enters composition.
        if (show) {
            // It reads currentVolunteer, which at this point still holds the volunteer passed on
            // first composition.
            val check = checkYearConsistency(currentVolunteer)
            // A null result (no schools, or no school with a year) and a single-year result both
            // leave the dialog hidden.
            if (check?.hasDifferentYears == true) {
                yearCheckResult = check
                showExpiredDialog = true
            }
        }
    }

    // dragHandle is null, so the sheet has no drag bar; closing goes through the close icon or
    // onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
        containerColor = Color(0xFFF1F5F9),
        dragHandle = null
    ) {
        // onSpecialRemove simply forwards to onSpecialChange, so removing a major from a group
        // card and deleting the special on a major card reach the same caller callback.
        VolunteerPreviewContent(
            volunteer = currentVolunteer,
            onClose = onDismiss,
            onGenerate = onGenerate,
            onSchoolChange = onSchoolChange,
            onSpecialChange = onSpecialChange,
            onSpecialRemove = { schoolId, specialName ->
                onSpecialChange(schoolId, specialName)
            }
        )
    }

    // 年份过期提示弹窗
    if (showExpiredDialog && yearCheckResult != null) {
        // The dialog is drawn after the sheet in the same composition and has no cancel path, so
        // clearing the data is the only way out of it.
        ExpiredDataDialog(
            onConfirm = {
                showExpiredDialog = false
                // 清理过期数据并更新本地状态
                val cleanedVolunteer = clearExpiredData(currentVolunteer, yearCheckResult!!.latestYear)
                currentVolunteer = cleanedVolunteer
                onVolunteerChange(cleanedVolunteer)
            }
        )
    }
}

/**
 * Computes the risk counts from the schools, then stacks header, scrollable list and button so
 * that only the list scrolls and absorbs the leftover height.
 */
@Composable
private fun VolunteerPreviewContent(
    volunteer: Volunteer,
    onClose: () -> Unit,
    onGenerate: (String) -> Unit,
    onSchoolChange: (String) -> Unit,
    onSpecialChange: (String, String) -> Unit,
    onSpecialRemove: (String, String) -> Unit
) {
    // 计算各风险等级数量
    val (rushCount, stableCount, safeCount) = volunteer.schools.fold(Triple(0, 0, 0)) { acc, item ->

        Timber.i("tester : volunteerSchoolID =${item.volunteerSchoolID}")
        // Logs each school's id and how many specials it has selected, or -1 when the list is
        // null, every time the counts are recomputed.
        Timber.i("tester :schoolSpecialSize=${item.selectedSpecials?.size ?: "-1"}  schoolSpecial =${item.selectedSpecials}")

        // Branch order decides ties: a rateType containing "冲" or "难" counts as rush even if it
        // also contains "稳" or "保". A null or unmatched rateType adds to no count. For example,
        // rateTypes "冲", "稳", "难", null give counts 2, 1, 0.
        when {
            item.rateType?.contains("冲") == true || item.rateType?.contains("难") == true -> acc.copy(first = acc.first + 1)
            item.rateType?.contains("稳") == true -> acc.copy(second = acc.second + 1)
            item.rateType?.contains("保") == true -> acc.copy(third = acc.third + 1)
            else -> acc
        }
    }

    // Taking 90% of the sheet height leaves a gap at the top; the LazyColumn's weight(1f) then
    // fills whatever the header and button leave over.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
    ) {
        // 标题头部
        VolunteerPreviewHeader(
            rushCount = rushCount,
            stableCount = stableCount,
            safeCount = safeCount,
            onClose = onClose
        )

        // 内容列表
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The position in volunteer.schools becomes the displayed sequence number, so the
            // numbers follow list order and not any field of the school.
            itemsIndexed(volunteer.schools) { index, item ->
                // 有专业组号时按专业组展示，否则按专业展示
                if (!item.specialNum.isNullOrEmpty()) {
                    // Group mode: schools whose specialNum is non-empty show one row for each
                    // selected special inside the group card.
                    GroupModeItem(
                        index = index,
                        item = item,
                        onDelete = { onSchoolChange(item.id ?: "") },
                        onMajorClick = { majorId -> onSpecialRemove(item.id ?: "", majorId) }
                    )
                } else {
                    // Major mode: schools without a group number show only their first selected
                    // special, with the school shown below it.
                    MajorModeItem(
                        index = index,
                        item = item,
                        onDelete = { onSchoolChange(item.id ?: "") },
                        onSpecialClick = { specialId -> onSpecialChange(item.id ?: "", specialId) }
                    )
                }
            }
        }

        // 底部生成按钮
        GenerateVolunteerTableButton(
            volunteerId = volunteer.id ?: "",
            onClick = onGenerate
        )
    }
}

/**
 * White header with the title and close icon on top and the three risk counters below, in the
 * fixed order rush, stable, safe.
 */
@Composable
private fun VolunteerPreviewHeader(
    rushCount: Int,
    stableCount: Int,
    safeCount: Int,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // page is a project modifier; here it is given 20.dp top and 0.dp bottom, and the stats
        // row below gives it 10.dp vertically.
        Row(
            modifier = Modifier.fillMaxWidth().page(pt = 20.dp, pb = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "预览志愿表",
                color = Color(0xFF262626),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            // Only a tap on the 24dp close icon calls onClose; nothing else in the header is
            // clickable.
            Image(
                painter = androidx.compose.ui.res.painterResource(R.mipmap.ic_close_gray),
                contentDescription = "关闭",
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { onClose() }
            )
        }

        // 统计
        Row(
            modifier = Modifier.fillMaxWidth().page(pv = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The colors here are chosen locally and are separate from RiskLevel's colors used on
            // the cards, so the two can differ.
            RiskCountIndicator(Color(0xFFFB2C36), "冲", rushCount)
            Spacer(Modifier.width(16.dp))
            RiskCountIndicator(Color(0xFF155DFC), "稳", stableCount)
            Spacer(Modifier.width(16.dp))
            RiskCountIndicator(Color(0xFF00BC7D), "保", safeCount)
        }

    }


}

/**
 * Draws a square color swatch followed by the label and the count, e.g. "冲 2".
 */
@Composable
private fun RiskCountIndicator(color: Color, label: String, count: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(color)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = "$label $count",
            color = Color(0xFF0F172B),
            fontSize = 12.sp
        )
    }
}





/**
 * Card for a school that has a group number: the sequence badge, a risk label with the rate, the
 * school name with its group number and a delete icon, the enrollment tag, a dashed divider and
 * then one row for each selected special.
 */
@Composable
private fun GroupModeItem(
    index: Int,
    item: MatchSchoolItem?,
    onDelete: () -> Unit,
    onMajorClick: (String) -> Unit
) {
    // Defaults keep the card drawable for a null item: an empty rateType, "0%" as the rate and a
    // placeholder school name.
    val rateType = item?.rateType ?: ""
    val rate = item?.rate ?: "0%"
    val schoolName = item?.schoolName ?: "未知学校"
    val specialNum = item?.specialNum ?: ""

    // 获取已选专业ID列表（多选）
    val selectedMajorIds = item?.selectedSpecials?.mapNotNull { it.volunteerSpecialID } ?: emptyList()

    // page is called with only 12.dp bottom padding here; other edges use whatever defaults it
    // has.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White).page(pb = 12.dp)
    ) {
        // 学校信息行
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The index text is centered over the number-flag image, so the two overlap as one
                // badge.
                Box(contentAlignment = Alignment.Center){
                    Image(
                        painter = painterResource(R.mipmap.ic_number_flag),
                        contentDescription = "序号",
                        modifier = Modifier.size(24.dp)
                    )
                    // The number is the one-based index padded to two digits: index 0 shows "01"
                    // and index 9 shows "10"; from index 99 on it has three digits.
                    Text(
                        text = String.format("%02d", index + 1),
                        color = Color(0xFF62748E),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                Spacer(Modifier.height(10.dp))


                // RiskLevel supplies both the label and the color, and the color is reused for
                // every special row below through parentColor.
                val riskLevel = RiskLevel.fromLabel(rateType)
                // The rate text sits in a fixed 67dp column at the start of a Box, and the name
                // row is laid over it with a 65dp start padding, so both share a single line.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                    Text(
                        text = "${riskLevel.label} $rate%",
                        modifier = Modifier.width(67.dp),
                        color = Color(riskLevel.color),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 65.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        // 学校名
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically) {
                            // weight with fill = false lets the name shrink and end with an
                            // ellipsis only when needed, so the group suffix after it is never
                            // pushed out.
                            Text(
                                text = schoolName,
                                modifier = Modifier.weight(1f, fill = false),
                                color = Color(0xFF0F172B),
                                fontSize = 17.sp,
                                fontFamily = alimamaBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // An empty specialNum hides the suffix, although
                            // VolunteerPreviewContent only chooses this card when specialNum is
                            // non-empty.
                            if (specialNum.isNotEmpty()) {
                                Text(
                                    text = "(${specialNum}组)",
                                    modifier = Modifier.wrapContentWidth(),
                                    color = Color(0xFF0F172B),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1
                                )
                            }
                        }
                        Spacer(Modifier.width(5.dp))

                        // Deleting here removes the whole school: onDelete calls onSchoolChange
                        // with the school id, or an empty string when the id is null.
                        Image(
                            painter = painterResource(R.mipmap.ic_delete_gray),
                            contentDescription = "删除",
                            modifier = Modifier
                                .size(18.dp)
                                .noRippleClickable { onDelete() }
                        )
                    }
                }

                // 合作办学
                EnrollmentTag(item?.enrollmentType, false, modifier = Modifier.padding(start = 67.dp, end = 23.dp))

                // The dashed divider is drawn by hand in drawBehind: a 0.5dp line across the full
                // width with 4dp dashes and 2dp gaps.
                Spacer(Modifier.height(10.dp))

                // 虚线分割
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .drawBehind {
                            drawLine(
                                color = Color(0xFFCAD5E2),
                                start = Offset(0f, 0f),
                                end = Offset(size.width, 0f),
                                strokeWidth = 0.5.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.dp.toPx())),
                            )
                        }
                )

                // 已选专业列表
                selectedMajorIds.forEach { majorId ->
                    Spacer(Modifier.height(12.dp))
                    // Each row gets the id, the whole school item to look up its data, and the
                    // school's risk color; its delete sends the id through onMajorClick, which
                    // calls onSpecialRemove.
                    MajorInGroupItem(
                        majorId = majorId,
                        parentItem = item,
                        parentRate = rate,
                        parentColor = Color(riskLevel.color),
                        onDelete = { onMajorClick(majorId) }
                    )
                }
            }
        }
    }
}

/**
 * Returns null when the school is null or no selected special has a volunteerSpecialID equal to majorId. The row
 * then shows "-" for both name and rate.
 */
private fun findSpecial(schoolItem: MatchSchoolItem?, majorId: String): SchoolSpecialItem? {
    // Matching uses volunteerSpecialID, not the special's id field, and find returns the first
    // match when several specials share an id.
    return schoolItem
        ?.selectedSpecials
        ?.find { it.volunteerSpecialID == majorId }
}

/**
 * One special row inside a group card: the rate in a 40dp column, the name after it, a small
 * delete icon at the end, then the enrollment tag and an optional remark.
 */
@Composable
private fun MajorInGroupItem(
    majorId: String,
    parentItem: MatchSchoolItem?,
    parentRate: String,
    parentColor: Color,
    onDelete: () -> Unit
) {
    val special = findSpecial(parentItem, majorId)
    // When the lookup fails, the name falls back to "-" and the rate also shows as "-%", while the
    // delete icon still sends majorId.
    val specialName = special?.spName ?: "-"

    Column {
        Row(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f).wrapContentHeight()
            ) {
                // The rate and the name share a Box; the 40dp start padding on the name keeps it
                // clear of the fixed-width rate text.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                    val rate = special?.rate
                    // The percent sign is always appended, so a null rate is shown as "-%".
                    val displayRate = "${rate ?: "-"}%"

                    Text(
                        modifier = Modifier.width(40.dp),
                        text = displayRate,
                        color = parentColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Text(
                        text = specialName,
                        modifier = Modifier.padding(start = 40.dp),
                        color = Color(0xFF0F172B),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            Spacer(Modifier.width(5.dp))

            // Only this 16dp icon is clickable; the whole row does nothing when tapped.
            Image(
                painter = painterResource(R.mipmap.ic_close_gray),
                contentDescription = "删除",
                modifier = Modifier
                    .size(16.dp)
                    .noRippleClickable { onDelete() }
            )
        }

        // 专业标签和备注（左侧缩进）
        EnrollmentTag(
            special?.enrollmentType,
            modifier = Modifier.padding(start = 40.dp, top = 4.dp)
        )

        // 备注
        special?.remark?.let { remark ->
            if (remark.isNotEmpty()) {
                // The remark block appears only when the special was found and its remark is
                // non-empty; a null or empty remark adds no spacing.
                Spacer(Modifier.height(4.dp))
                SpecialRemarkText(
                    specialName = special.spName ?: "",
                    remark = remark,
                    modifier = Modifier.padding(start = 45.dp)
                )
            }
        }
    }
}





/**
 * Card for a school without a group number: the special comes first, with its own risk color and
 * rate, and the school name and enrollment tag are shown under a dashed line.
 */
@Composable
private fun MajorModeItem(
    index: Int,
    item: MatchSchoolItem?,
    onDelete: () -> Unit,
    onSpecialClick: (String) -> Unit
) {
    val rateType = item?.rateType ?: ""
    // rateType and rate are read from the school, but the displayed rate and color below come from
    // the special, which shadows these names inside the let.
    val rate = item?.rate ?: "0%"
    val schoolName = item?.schoolName ?: "未知学校"

    // 取第一个已选专业
    val special = item?.selectedSpecials?.firstOrNull()


    // With no selected specials, the let body never runs and the item takes no space in the list,
    // while later items still show their own index, so the visible numbers can skip.
    special?.let {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White).page(pb = 12.dp)
        ) {
            Box(contentAlignment = Alignment.Center){
                Image(
                    painter = painterResource(R.mipmap.ic_number_flag),
                    contentDescription = "序号",
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = String.format("%02d", index + 1),
                    color = Color(0xFF62748E),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            Spacer(Modifier.height(10.dp))


            // 专业行（带删除功能）
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The color is taken from the special's rateType, not the school's, so a school
                // and its special can show different risk colors.
                val riskLevel = RiskLevel.fromLabel(special.rateType)

                val rate = special.rate
                val displayRate = "${rate ?: "-"}%"

                // A fixed 45dp rate column; the tag, remark and school name below use a 45dp start
                // padding to line up with the special's name.
                Text(
                    text = displayRate,
                    modifier = Modifier.width(45.dp),
                    color = Color(riskLevel.color),
                    fontSize = 17.sp,
                    fontFamily = alimamaBold
                )
                val spName = special.spName
                // weight(1f) gives the name all the width left between the rate and the delete
                // icon.
                Text(
                    text = spName ?: "-",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF0F172B),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )

                Image(
                    painter = painterResource(R.mipmap.ic_delete_gray),
                    contentDescription = "删除",
                    modifier = Modifier
                        .size(18.dp)
                        .noRippleClickable {
                            // Deletes by special, not by school: the volunteerSpecialID, or an
                            // empty string when it is null, goes to onSpecialChange together with
                            // the school id.
                            onSpecialClick(special.volunteerSpecialID ?: "")
                        }
                )

            }

            // 专业标签和备注（左侧缩进）
            Spacer(Modifier.width(10.dp))
            EnrollmentTag(
                special.enrollmentType,
                modifier = Modifier.padding(start = 45.dp)
            )


            // The remark is shown only when it is non-null and non-empty, and it is labelled with
            // the special's name or "-".
            special.remark?.let { remark ->
                if (remark.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    SpecialRemarkText(
                        specialName = special.spName ?: "-",
                        remark = remark,
                        modifier = Modifier.padding(start = 45.dp)
                    )
                }
            }

            // DashedLine is a project composable; here it gets a light color and 10dp of space
            // above and below.
            DashedLine(
                color = Color(0xFFF1F2F6),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
            )

            // 学校行
            Text(
                text = schoolName,
                modifier = Modifier.padding(start = 45.dp),
                color = Color(0xFF0F172B),
                fontSize = 14.sp
            )
            
            // The school's enrollment tag is passed by position, with a gray color and a 12sp
            // size, which makes it smaller than the special's tag above.
            EnrollmentTag(
                item?.enrollmentType,
                false,
                Color(0xFF62748E),
                12.sp,
                Modifier.padding(start = 45.dp)
            )


        }

    }

}

/**
 * Full-width blue button on a white strip; its label and the id it reports both come from
 * volunteerId.
 */
@Composable
private fun GenerateVolunteerTableButton(
    volunteerId: String,
    onClick: (String) -> Unit
) {
    // A non-empty id gives the "保存志愿表" label, and an empty id gives "去生成志愿表"; the caller can tell
    // the two apart by the id passed to onClick.
    val text = if (volunteerId.isNotEmpty()) "保存志愿表" else "去生成志愿表"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(
                    color = Color(0xFF155DFC),
                    shape = RoundedCornerShape(8.dp)
                )
                .noRippleClickable {
                    // The id is passed unchanged, so an empty string reaches onGenerate when the
                    // table has no id yet.
                    onClick(volunteerId)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}


/**
 * Preview with group numbers on every school, so all cards use GroupModeItem, and an empty id, so
 * the button shows the generate label.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerPreviewBottomSheetGroupPreview() {
    // 专业组模式预览
    val volunteer = Volunteer(
        id = "",
        name = "测试志愿表",
        batch = "本科批",
        subject = "物理",
        userEnergy = 600,
        specialEnergy = 10000,
        schools = listOf(
            // 专业组模式：一个学校选一个专业
            MatchSchoolItem(
                id = "1",
                schoolName = "清华大学",
                specialNum = "304",
                rateType = "冲",
                rate = "26%",
                enrollmentType = "联合办学",
                selectedSpecials = listOf(
                    SchoolSpecialItem(
                        id = "m1",
                        spName = "文科试验班类",
                        majorNum = "304",
                        report = "联合办学"
                    )
                ),
                year = 2026
            ),
            // 专业组模式：另一个学校选多个专业
            MatchSchoolItem(
                id = "2",
                schoolName = "中国人民大学",
                specialNum = "105",
                rateType = "稳",
                rate = "56%",
                enrollmentType = "中外合作",
                selectedSpecials = listOf(
                    SchoolSpecialItem(
                        id = "m2",
                        spName = "新闻传播学类",
                        majorNum = "105",
                        subDescription = "防静电开始垃圾分类扫地机发啦",
                        report = "中外合作"
                    ),
                    SchoolSpecialItem(
                        id = "m3",
                        spName = "经济学类",
                        majorNum = "105"
                    )
                ),
                year = 2026
            ),
            // 保学校模式
            MatchSchoolItem(
                id = "3",
                schoolName = "北京航空航天大学",
                specialNum = "201",
                rateType = "保",
                rate = "85%",
                selectedSpecials = listOf(
                    SchoolSpecialItem(
                        id = "m4",
                        spName = "计算机科学与技术",
                        majorNum = "201"
                    )
                ),
                year = 2026
            )
        )
    )

    // Previews the content without the sheet, which skips the year check and the expired-data
    // dialog.
    VolunteerPreviewContent(
        volunteer = volunteer,
        onClose = {},
        onGenerate = {},
        onSchoolChange = {},
        onSpecialChange = { _, _ -> },
        onSpecialRemove = { _, _ ->}
    )
}

/**
 * Preview with no specialNum on the schools, so every card uses MajorModeItem; the second school
 * has two specials but shows only the first.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerPreviewBottomSheetMajorPreview() {
    // 专业模式预览
    val volunteer = Volunteer(
        id = "test123",
        name = "测试志愿表",
        batch = "本科批",
        subject = "物理",
        userEnergy = 600,
        specialEnergy = 10000,
        schools = listOf(
            MatchSchoolItem(
                id = "1",
                schoolName = "清华大学",
                rateType = "冲",
                rate = "26%",
                selectedSpecials = listOf(
                    SchoolSpecialItem(
                        id = "m1",
                        spName = "文科试验班类"
                    )
                ),
                year = 2026
            ),
            MatchSchoolItem(
                id = "2",
                schoolName = "中国人民大学",
                rateType = "稳",
                rate = "56%",
                selectedSpecials = listOf(
                    SchoolSpecialItem(
                        id = "m2",
                        spName = "新闻传播学类",
                        majorNum = "105"
                    ),
                    SchoolSpecialItem(
                        id = "m3",
                        spName = "经济学类",
                        majorNum = "105"
                    )
                ),
                year = 2026
            )
        )
    )

    // The id "test123" is non-empty, so this preview shows the save label.
    VolunteerPreviewContent(
        volunteer = volunteer,
        onClose = {},
        onGenerate = {},
        onSchoolChange = {},
        onSpecialChange = { _, _ -> },
        onSpecialRemove = { _, _ -> }
    )
}


// ==================== 数据一致性检查 ====================

/**
 * 检查志愿表中的数据年份一致性
 */
private fun checkYearConsistency(volunteer: Volunteer): YearCheckResult? {
    // An empty table yields null, so the dialog never appears for it.
    if (volunteer.schools.isEmpty()) return null

    // Schools with a null year are left out here, so they cannot trigger the dialog on their own;
    // the set also merges repeated years.
    val years = volunteer.schools.mapNotNull { it.year }.toSet()
    if (years.isEmpty()) return null

    // latestYear is the largest year present; for years {2023, 2024} it is 2024 and
    // hasDifferentYears is true, while for {2024} alone it is false.
    val latestYear = years.maxOrNull() ?: return null
    val hasDifferentYears = years.size > 1

    // The full set of years is returned as well, although the sheet only reads hasDifferentYears
    // and latestYear.
    return YearCheckResult(
        hasDifferentYears = hasDifferentYears,
        years = years,
        latestYear = latestYear
    )
}

/**
 * 清理非当前年份的数据
 * @param volunteer 原志愿表
 * @param latestYear 保留的年份
 * @return 清理后的志愿表
 */
private fun clearExpiredData(
    volunteer: Volunteer,
    latestYear: Int
): Volunteer {
    // Keeps only schools whose year equals latestYear; schools with a null year fail the
    // comparison and are removed too. For years 2023, 2024 and null, only the 2024 schools remain.
    // The other Volunteer fields are kept through copy.
    return volunteer.copy(
        schools = volunteer.schools.filter { school ->
            school.year == latestYear
        }
    )
}

// ==================== 年份过期提示弹窗 ====================

@Composable
private fun ExpiredDataDialog(
    onConfirm: () -> Unit
) {
    // Stops the dialog from closing on outside taps or back presses, because onDismissRequest does
    // nothing; only the confirm button calls onConfirm.
    val shape = RoundedCornerShape(12.dp)

    AlertDialog(
        onDismissRequest = { /* 不可取消 */ },
        confirmButton = {
            Button(
                onClick = onConfirm,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF155DFC)
                )
            ) {

            }
        },
        title = {
            Text(text = "提示")
        },
        text = {
            Text(text = "志愿表中存在不同年份的数据，将清除过期数据")
        },
        shape = shape,
        containerColor = Color.White
    )
}
