/*
 * Renders the subject-choice part of a form for five exam-rule variants, chosen by an integer
 * type, each as labelled grids of tappable tiles. SubjectSelectWrapper holds no selection state:
 * the caller passes in the current sets and top type and receives every change through callbacks,
 * so it must store them and pass them back in for a tap to show. Each variant gives
 * SubjectSelector a fixed subject list, a row width and a limit. SubjectSelector lays the tiles
 * out in equal-width rows and hands tap handling to SubjectTapHandler along with the limit and the
 * callbacks. Previews show the variants and a selector that updates itself.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.alimamaBold
import timber.log.Timber

/**
 * Type 1 is the only variant that uses both selectedSubjects1 and selectedSubjects2. Types 2, 3
 * and 5 use only the second set, and type 4 uses only the first set. The Int passed to
 * onReachMaxCount is always the maxCount of the selector that reported it, so the caller can word
 * its message from it.
 */
@Composable
fun SubjectSelectWrapper(
    subjectType: Int = 1,
    selectedTopType: String? = null,  // 本科或专科，只有 subjectType == 2 才需要
    selectedSubjects1: Set<String> = emptySet(),
    selectedSubjects2: Set<String> = emptySet(),
    onSubjectTopTypeChange: (String?) -> Unit,
    onSubjectsPickList1Change: (Set<String>) -> Unit,
    onSubjectsPickList2Change: (Set<String>) -> Unit,
    onReachMaxCount: (subjectPickCount: Int) -> Unit,
) {
    // The when has no else branch, so a subjectType outside 1 to 5 renders nothing at all and
    // never calls any callback.
    when (subjectType) {
        1 -> {  // 新高考省份：2门+4门
            Column {
                Text(
                    text = "首选科目",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    fontFamily = alimamaBold,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // One pick from two tiles feeds list 1. The four secondary subjects below feed
                // list 2 with a limit of 2, and all four sit in one row.
                SubjectSelector(
                    subjects = listOf("物理", "历史"),
                    selectedSubjects = selectedSubjects1,
                    onSubjectsSelected = { onSubjectsPickList1Change(it) },
                    maxCount = 1,
                    onReachMaxCount = {
                        onReachMaxCount(1)
                    },
                    itemsPerRow = 2
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "次选科目",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    fontFamily = alimamaBold,
                )
                Spacer(modifier = Modifier.height(10.dp))
                SubjectSelector(
                    subjects = listOf("化学", "生物", "地理", "政治"),
                    selectedSubjects = selectedSubjects2,
                    onSubjectsSelected = { onSubjectsPickList2Change(it) },
                    maxCount = 2,
                    onReachMaxCount = {
                        onReachMaxCount(2)
                    },
                    itemsPerRow = 4
                )
            }
        }
        2 ->  // 本专科分离：本科/专科 2选1，再选 3门
        {
            Column {
                Text(
                    text = "成绩类型",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    fontFamily = alimamaBold,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The top type is a single nullable String, while the selector works on sets, so
                // it is wrapped into a set on the way in and unwrapped on the way out.
                SubjectSelector(
                    subjects = listOf("本科", "专科"),
                    selectedSubjects = if (selectedTopType == null) emptySet() else setOf(selectedTopType),
                    onSubjectsSelected = { onSubjectTopTypeChange(it.firstOrNull()) },
                    maxCount = 1,
                    onReachMaxCount = {
                    },
                    itemsPerRow = 2
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = "选择科目",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    fontFamily = alimamaBold,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Six subjects at three per row give two full rows. This list and its limit of 3
                // are the same as in type 3; only the headings differ.
                SubjectSelector(
                    subjects = listOf("物理", "历史", "化学", "生物", "地理", "政治"),
                    selectedSubjects = selectedSubjects2,
                    onSubjectsSelected = { onSubjectsPickList2Change(it) },
                    maxCount = 3,
                    onReachMaxCount = {
                        onReachMaxCount(3)
                    },
                    itemsPerRow = 3
                )
            }
        }
        3 ->  // 综合：6门3门
            Column {
                Text(
                    text = "选择科目 ( 6选3 )",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    fontFamily = alimamaBold,
                )
                Spacer(modifier = Modifier.height(10.dp))
                SubjectSelector(
                    subjects = listOf("物理", "历史", "化学", "生物", "地理", "政治"),
                    selectedSubjects = selectedSubjects2,
                    onSubjectsSelected = { onSubjectsPickList2Change(it) },
                    maxCount = 3,
                    onReachMaxCount = {
                        onReachMaxCount(3)
                    },
                    itemsPerRow = 3
                )
            }
        4 ->  // 文理科：2门，只需要选择 1门
            Column {
                Text(
                    text = "选择科目 ( 2选1 )",
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    fontFamily = alimamaBold,
                )
                Spacer(modifier = Modifier.height(10.dp))
                SubjectSelector(
                    subjects = listOf("理科", "文科"),
                    selectedSubjects = selectedSubjects1,
                    onSubjectsSelected = { onSubjectsPickList1Change(it) },
                    maxCount = 1,
                    onReachMaxCount = {
                        onReachMaxCount(1)
                    },
                    itemsPerRow = 2
                )
            }
        // This is the only variant that includes "技术". Seven tiles at three per row give rows of
        // 3, 3 and 1, and the spacers in SubjectSelector keep the lone tile one-third wide.
        5 -> Column {  // 七选三：7门，3门
            Text(
                text = "选择科目 ( 7选3 )",
                color = Color(0xFF62748E),
                fontSize = 14.sp,
                fontFamily = alimamaBold,
            )
            Spacer(modifier = Modifier.height(10.dp))
            SubjectSelector(
                subjects = listOf("物理", "历史", "化学", "生物", "地理", "政治","技术"),
                selectedSubjects = selectedSubjects2,
                onSubjectsSelected = { onSubjectsPickList2Change(it) },
                maxCount = 3,
                onReachMaxCount = {
                    onReachMaxCount(3)
                },
                itemsPerRow = 3
            )
        }
    }
}

/**
 * selectedTopType is left null for type 1 and set for type 2, so both states of the type-2 top
 * choice can be checked. No callback stores anything, so taps in these previews change nothing.
 */
@Preview
@Composable
fun SubjectSelectWrapperPreview() {
    Column {
        Text("新高考省份")
        SubjectSelectWrapper(
            subjectType = 1,
            selectedTopType = null,
            onSubjectTopTypeChange = { },
            onSubjectsPickList1Change = { },
            onSubjectsPickList2Change = { },
            onReachMaxCount = { }
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text("本专科分离")
        SubjectSelectWrapper(
            subjectType = 2,
            selectedTopType = "本科",
            onSubjectTopTypeChange = { },
            onSubjectsPickList1Change = { },
            onSubjectsPickList2Change = { },
            onReachMaxCount = { }
        )
    }
}

/**
 * "本科" is passed to types 3, 4 and 5 even though those branches never read selectedTopType, so it
 * has no effect here.
 */
@Preview
@Composable
fun SubjectSelectWrapperPreview2() {
    Column {
        Text("综合-6选3")
        SubjectSelectWrapper(
            subjectType = 3,
            selectedTopType = "本科",
            onSubjectTopTypeChange = { },
            onSubjectsPickList1Change = { },
            onSubjectsPickList2Change = { },
            onReachMaxCount = { }
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text("文理科")
        SubjectSelectWrapper(
            subjectType = 4,
            selectedTopType = "本科",
            onSubjectTopTypeChange = { },
            onSubjectsPickList1Change = { },
            onSubjectsPickList2Change = { },
            onReachMaxCount = { }
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text("七选三")
        SubjectSelectWrapper(
            subjectType = 5,
            selectedTopType = "本科",
            onSubjectTopTypeChange = { },
            onSubjectsPickList1Change = { },
            onSubjectsPickList2Change = { },
            onReachMaxCount = { }
        )
    }
}

/**
 * A tile counts as selected only by membership of its text in selectedSubjects, so duplicate names
 * in subjects would highlight together. The set is never changed here; new sets come only through
 * onSubjectsSelected, from the tap handler.
 */
@Composable
fun SubjectSelector(
    subjects: List<String>,
    selectedSubjects: Set<String>,
    onSubjectsSelected: (Set<String>) -> Unit,
    maxCount: Int,
    onReachMaxCount: () -> Unit,
    itemsPerRow: Int = 2,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // chunked splits the list into rows of itemsPerRow, with a shorter last row. The 10.dp
        // spacer goes only before the second and later rows, so there is no gap above the first
        // row.
        subjects.chunked(itemsPerRow).forEachIndexed { rowIndex, rowSubjects ->
            if (rowIndex > 0) {
                Spacer(modifier = Modifier.height(10.dp))
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowSubjects.forEach { subject ->
                    val isSelected = selectedSubjects.contains(subject)
                    // This log line runs for every tile on every recomposition, so it repeats each
                    // time the selection changes.
                    Timber.i("重组时: isSelected = $isSelected, subject = $subject, selectedSubjects = $selectedSubjects")

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(
                                isSelected, subject, selectedSubjects,
                                block = SubjectTapHandler(
                                    isSelected,
                                    subject,
                                    selectedSubjects,
                                    maxCount,
                                    onSubjectsSelected,
                                    onReachMaxCount
                                )
                            )
                            .background(Color.White, RoundedCornerShape(2.dp))
                            .height(44.dp)
                            .padding(vertical = 0.dp)
                            .then(
                                if (isSelected) {
                                    Modifier.border(2.dp, Color(0xFF155DFC), RoundedCornerShape(2.dp))
                                } else {
                                    Modifier.border(
                                        0.5.dp,
                                        Color(0xFFCAD5E2),
                                        RoundedCornerShape(2.dp)
                                    )
                                },
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = subject,
                            color = Color(if (isSelected) 0xFF0F172B else 0xFF314158),
                            fontSize = 14.sp,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                        )
                    }
                }

                // Each missing slot in a short row gets a weight-1 spacer, so tiles keep the same
                // width as in full rows. For example, 7 subjects with itemsPerRow 3 leave a last
                // row of 1 tile plus 2 spacers.
                if (rowSubjects.size < itemsPerRow) {
                    repeat(itemsPerRow - rowSubjects.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun MultiSelectSubjectSelectorPreview() {
    val subjects = listOf("物理", "历史", "化学", "生物", "政治", "地理", "技术")
    // rememberSaveable keeps the set across recomposition and configuration change. Because the
    // callback below writes into this state, the preview reacts to taps, unlike the wrapper
    // previews.
    val selectedSubjects = rememberSaveable {
        mutableStateOf<Set<String>>(
            setOf(
                "物理",
                "化学"
            )
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "请选择科目（最多3门）",
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontFamily = alimamaBold,
        )

        // itemsPerRow is left at its default of 2, so the seven subjects make four rows, the last
        // holding one tile and one spacer.
        SubjectSelector(
            subjects = subjects,
            selectedSubjects = selectedSubjects.value,
            onSubjectsSelected = { selectedSubjects.value = it },
            maxCount = 3,
            onReachMaxCount = { Timber.i("onReachMaxCount()") },
        )

        // "无" is shown for an empty set. Otherwise the picks are joined with ", " in the set's
        // iteration order.
        Text(
            text = "当前选择: ${if (selectedSubjects.value.isEmpty()) "无" else selectedSubjects.value.joinToString(", ")}",
            modifier = Modifier.padding(top = 20.dp)
        )
    }
}
