/*
 * Shows one school's specialties in a modal bottom sheet. The list can be sorted by admission
 * rate, enrollment count or latest minimum score. Each specialty has a button that adds it to or
 * removes it from the aspiration list, and a confirm button at the bottom shows how many are
 * already chosen. SpecialGroupPopup holds the sort state and the sheet layout, hands each sorted
 * SpecialCloud to SpecialItem4Aspiration and gets its count from calculateChosenCount. The item
 * mark and the count both treat a specialty as chosen when a group in aspiration.specialGroupList
 * has the same schoolId and lists its id. The popup never edits the aspiration itself; it only
 * reports taps through its callbacks, and the marks and count are recomputed only when the
 * aspiration or school passed in changes.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.aspiration.EnrollmentHisColumn
import com.obvolia.gaokao.feature.aspiration.SchoolTitle
import com.obvolia.gaokao.feature.aspiration.previewSchoolCloud
import com.obvolia.gaokao.main.home.widget.HardRateSmall4Special
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * 专业组弹窗
 * 从底部弹出该院校的专业组列表
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialGroupPopup(
    aspiration: Aspiration,
    schoolCloud: SchoolCloud,
    sheetState: SheetState,
    onAddToAspiration: (SpecialCloud) -> Unit,
    onDeleteFromAspiration: (SpecialCloud) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The top padding of 44dp plus the status bar height stops the fully expanded sheet from
    // reaching the top of the screen. dragHandle is null, so the header starts directly under the
    // rounded top edge.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .padding(top = 44.dp + topStatusBarHeight),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        dragHandle = null,
        content = {
            val paddingHorizontal = 12.dp

            val scrollState = rememberLazyListState()

            val sortType = remember {
                // Starts in admission-probability order. The state is remembered inside the sheet
                // content, so it lasts only while the sheet stays composed.
                mutableStateOf(SortType.ADMISSION_PROBABILITY)
            }

            Column(modifier = Modifier.fillMaxWidth().padding(top = 23.dp)) {
                Column(modifier = Modifier.padding(horizontal = paddingHorizontal)) {
                    Row {
                        // The title adds the group count in brackets, and a null schoolName
                        // becomes an empty string. For example, specialNum 7 gives a title ending
                        // in " [7组]".
                        SchoolTitle(
                            (schoolCloud.schoolName ?: "") + " [${schoolCloud.specialNum}组]",
                            schoolCloud,
                            false
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.score_input_close_icon),
                            contentDescription = "关闭",
                            modifier = Modifier
                                .pointerInput(Unit) {
                                    // The close icon calls the same onDismiss as a swipe or
                                    // outside tap, so the caller decides whether the sheet is
                                    // actually hidden.
                                    detectTapGestures {
                                        onDismiss()
                                    }
                                }
                        )
                    }
                    Spacer(modifier = Modifier.height(11.dp))
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = paddingHorizontal)
                        .height(36.dp)
                ) {
                    // Each tab only writes sortType. The list below reorders because
                    // sortType.value is one of the keys of the remembered sort.
                    TabItem(
                        text = "录取概率",
                        selected = sortType.value == SortType.ADMISSION_PROBABILITY,
                        icon = R.drawable.aspiration_special_group_tab_1,
                        onSelect = {
                            sortType.value = SortType.ADMISSION_PROBABILITY
                        }
                    )
                    TabItem(
                        text = "招生人数",
                        selected = sortType.value == SortType.ENROLLMENT_NUMBER,
                        icon = R.drawable.aspiration_special_group_tab_2,
                        onSelect = {
                            sortType.value = SortType.ENROLLMENT_NUMBER
                        }
                    )
                    TabItem(
                        text = "最低分",
                        selected = sortType.value == SortType.MINIMUM_SCORE,
                        icon = R.drawable.aspiration_special_group_tab_3,
                        onSelect = {
                            sortType.value = SortType.MINIMUM_SCORE
                        }
                    )
                }
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFF9F9F9))
                )
                // The list is re-sorted only when the specialty list or the sort type changes, and
                // a null list sorts as empty. Every branch sorts descending on a nullable key.
                // Kotlin puts null keys last in a descending sort and keeps their original order,
                // so missing or unparsable values sink to the bottom. For example, rates "80",
                // "x", "95", null end up as "95", "80", "x", null.
                val sortedSpecialList = remember(schoolCloud.specialList, sortType.value) {
                    val specialList = schoolCloud.specialList ?: emptyList()
                    when (sortType.value) {
                        SortType.ADMISSION_PROBABILITY -> {
                            specialList.sortedByDescending { it.rate?.toDoubleOrNull() }
                        }
                        SortType.ENROLLMENT_NUMBER -> {
                            specialList.sortedByDescending { it.enrollmentNum?.toIntOrNull() }
                        }
                        SortType.MINIMUM_SCORE -> {
                            // Minimum score looks only at the first enrollment history entry. A
                            // null or empty history gives a null key, so that specialty goes to
                            // the end.
                            specialList.sortedByDescending { it.enrollmentHisList?.firstOrNull()?.lowerScore?.toIntOrNull() }
                        }
                    }
                }
                // weight(1f) gives the list the remaining height, which keeps the confirm row
                // pinned at the bottom. Items are addressed by index into sortedSpecialList, so
                // after a tab change each slot's remembered state is reused by position.
                LazyColumn(modifier = Modifier.weight(1f), state = scrollState) {
                    items(sortedSpecialList.size) {
                        SpecialItem4Aspiration(
                            aspiration = aspiration,
                            schoolCloud = schoolCloud,
                            specialCloud = sortedSpecialList[it],
                            paddingHorizontal = paddingHorizontal,
                            onAddToAspiration = onAddToAspiration,
                            onDeleteFromAspiration = onDeleteFromAspiration,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(bottom = bottomNavigationBarHeight)
                        .padding(horizontal = paddingHorizontal),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Shows 0 on the first frame, before the effect below has run.
                    val chooseNumber = remember {
                        mutableStateOf(0)
                    }

                    // Recomputes the chosen count only when the school or aspiration passed in
                    // changes.
                    LaunchedEffect(schoolCloud, aspiration) {
                        chooseNumber.value = calculateChosenCount(schoolCloud, aspiration)
                    }

                    // The label reads chosen over total. When specialList is null the total shows
                    // "-" and the chosen count is 0. For example, 2 chosen out of 5 reads 确定（已选2 /
                    // 共5）.
                    LoginButton(
                        text = "确定（已选${chooseNumber.value} / 共${schoolCloud.specialList?.size ?: "-"}）",
                        onClick = onConfirm,
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        height = 43.dp,
                        cornerRadius = 6.dp
                    )
                }
            }
        }
    )
}

/** 与 [SpecialItem4Aspiration.markState] 一致：统计当前学校下已加入的专业数量 */
internal fun calculateChosenCount(schoolCloud: SchoolCloud, aspiration: Aspiration): Int {
    // Without a schoolId or a specialList nothing can match, so the count is 0.
    val schoolId = schoolCloud.schoolId ?: return 0
    val specialList = schoolCloud.specialList ?: return 0
    // Gathers the specialIds from every group of this school into a hash set, so each lookup below
    // is a set check. Null item ids are dropped.
    val chosenIdSet = aspiration.specialGroupList
        .asSequence()
        .filter { it.schoolId == schoolId }
        .flatMap { it.specialItemList.asSequence().mapNotNull { item -> item.specialId } }
        .toHashSet()
    // Counts list entries rather than distinct ids, so a specialty listed twice counts twice, and
    // entries with a null id never match. For example, groups for this school hold ids 1 and 2,
    // another school holds 3, and specialList ids [1, 3, null] give 1.
    return specialList.count { it.id?.let(chosenIdSet::contains) == true }
}

/** 专业组弹窗中的单个专业项：显示专业信息、历年录取情况及加入志愿表按钮 */
@Composable
fun SpecialItem4Aspiration(
    aspiration: Aspiration,
    schoolCloud: SchoolCloud,
    specialCloud: SpecialCloud,
    paddingHorizontal: Dp = 12.dp,
    onAddToAspiration: (SpecialCloud) -> Unit,
    onDeleteFromAspiration: (SpecialCloud) -> Unit,
) {
    /** markState = true 表示已加入志愿表 */
    val markState = remember {
        mutableStateOf(false)
    }

    // Reruns when any of the three inputs changes. It resets the mark to false first, so a missing
    // schoolId or specialId leaves the item unmarked instead of keeping the mark of the specialty
    // previously shown in this slot. The matching rule is the same as in calculateChosenCount, so
    // this mark agrees with the popup's count.
    LaunchedEffect(aspiration, schoolCloud, specialCloud) {
        markState.value = false
        val schoolId = schoolCloud.schoolId ?: return@LaunchedEffect
        val specialId = specialCloud.id ?: return@LaunchedEffect
        markState.value = aspiration.specialGroupList.any { group ->
            group.schoolId == schoolId &&
                group.specialItemList.any { item -> item.specialId == specialId }
        }
    }

    Column(modifier = Modifier.padding(horizontal = paddingHorizontal).padding(top = 17.dp)) {
        Column {
            Row {
                Text(
                    text = specialCloud.specialName ?: "-",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(9.dp))
                Text(
                    text = "详情",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline
                )
                Spacer(modifier = Modifier.weight(1f))
                // A null rate is passed on as an empty string.
                HardRateSmall4Special(specialCloud.rate ?: "", Modifier.align(Alignment.CenterVertically))
             }
            Spacer(modifier = Modifier.height(15.dp))
            Row {
                Column {
                    Text(
                        text = "专业代码",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                        )
                    Spacer(modifier = Modifier.height(9.dp))
                    Text(
                        text = specialCloud.specialCode ?: "-",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(30.dp))
                Column {
                    Text(
                        text = "${specialCloud.year}年计划",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                        )
                    Spacer(modifier = Modifier.height(9.dp))
                    Text(
                        text = "${specialCloud.enrollmentNum ?: "-"}人",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(30.dp))
                Column {
                    Text(
                        text = "学制",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                        )
                    Spacer(modifier = Modifier.height(9.dp))
                    Text(
                        text = specialCloud.limitYear ?: "-",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(30.dp))
                Column {
                    Text(
                        text = "学费",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                        )
                    Spacer(modifier = Modifier.height(9.dp))
                    // The currency sign stays even when the fee is missing, so a missing fee shows
                    // as ¥-.
                    Text(
                        text = "¥" + (specialCloud.tuitionFee ?: "-"),
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF9F9F9)))
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            // Each history column is drawn only when enrollmentHisList is non-null. Each maps
            // entry by entry with "-" for a null field, so all five columns have the same number
            // of rows and line up by year.
            specialCloud.enrollmentHisList?.map { (it.year?.toString() ?: "-")}?.let {
                EnrollmentHisColumn(
                    title = "年份",
                    list = it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            specialCloud.enrollmentHisList?.map { "${it.enrollmentNum ?: "-" }"}?.let {
                EnrollmentHisColumn(
                    title = "录取",
                    list = it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Kept in a variable because the equivalent-score column below also receives the
            // minimum scores.
            val lowerScoreList = specialCloud.enrollmentHisList?.map{ (it.lowerScore?.toString() ?: "-")}
            lowerScoreList?.let {
                EnrollmentHisColumn(
                    title = "最低分",
                    list = it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            specialCloud.enrollmentHisList?.map { (it.rankNum?.toString() ?: "-")}?.let {
                EnrollmentHisColumn(
                    title = "最低位次",
                    list = it
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // lowerScoreList is non-null whenever this branch runs, because both lists are mapped
            // from the same enrollmentHisList.
            specialCloud.enrollmentHisList?.map { (it.historyScore?.toString() ?: "-") }?.let {
                EnrollmentHisColumn(
                    title = "等效分",
                    list = it,
                    scores = lowerScoreList ?: emptyList()
                )
            }
        }
        // The whole rounded row is the toggle target, and its border is blue only while the item
        // is unmarked. The gesture block is keyed on specialCloud and aspiration, so it restarts
        // when either changes.
        Row(
            modifier = Modifier
                .background(Color(0xFFF4F9FF), RoundedCornerShape(5.dp))
                .border(
                    width = 1.dp,
                    shape = RoundedCornerShape(5.dp),
                    color = if (markState.value) Color.Transparent else Color(0xFF0078FE))
                .pointerInput(specialCloud, aspiration) {
                    detectTapGestures {
                        // markState is read at tap time, so the branch follows the latest mark. A
                        // tap only reports the intent; the mark changes after the caller supplies
                        // an updated aspiration and the effect above reruns.
                        if (markState.value) {
                            onDeleteFromAspiration(specialCloud)
                        } else {
                            onAddToAspiration(specialCloud)
                        }
                    }
                }
                .padding(vertical = 9.dp)
                .padding(start = 23.dp, end = 14.dp)
        ) {
            Image(
                painter = painterResource(id = if (markState.value) R.drawable.shape_right_blue else R.drawable.shape_plus_blue),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(14.dp))
            Text(
                text = if (markState.value) "已加入志愿表" else "加入志愿表",
                color = Color(0xFF0078FE),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
    // This spacer and the 5dp grey band sit outside the padded Column, so the band is not inset by
    // paddingHorizontal and marks the boundary between consecutive items.
    Spacer(modifier = Modifier.height(20.dp))
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(5.dp)
            .background(Color(0xFFF9F9F9))
    )
}

/**
 * Draws one sort tab. The label and icon are tinted blue when selected and grey otherwise. Below
 * them is a 14x3dp underline that is transparent when unselected, so every tab keeps the same
 * height.
 */
@Composable
fun TabItem(
    text: String,
    selected: Boolean,
    icon: Int,
    onSelect: () -> Unit,
) {
    Column(
        modifier = Modifier
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so the detector keeps the onSelect it received on
                // first composition. Each tab in the popup passes a lambda that sets one fixed
                // sort type.
                detectTapGestures {
                    onSelect()
                }
            }
            .padding(end = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = if (selected) Color(0xFF0078FE) else Color(0xFF666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(10.dp),
                colorFilter = ColorFilter.tint(
                    if (selected) Color(0xFF0078FE) else Color(0xFF666666)
                )
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The underline is always laid out, and only its colour changes, so selecting a tab does
        // not shift the row.
        Spacer(
            modifier = Modifier
                .width(14.dp)
                .height(3.dp)
                .background(if (selected) Color(0xFF0078FE) else Color.Transparent)
        )
    }
}
@Composable
@Preview
fun SpecialGroupPopupPreview() {
    Column(modifier = Modifier.background(Color.White)) {
        // Stacks every preview specialty as a standalone item with a default Aspiration and no-op
        // callbacks, without the bottom sheet around it.
        previewSchoolCloud.specialList?.forEach { spec ->
            SpecialItem4Aspiration(
                aspiration = Aspiration(),
                schoolCloud = previewSchoolCloud,
                specialCloud = spec,
                onAddToAspiration = {},
                onDeleteFromAspiration = {},
            )
        }
    }
}
