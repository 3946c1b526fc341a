/*
 * Presents the majors that can be filled for one school or major group in a modal bottom sheet,
 * and sends the user's choices back through the view model or callbacks. FillableMajorBottomSheet
 * collects the view model's page data, current group data and save state, and starts the load with
 * the ids already in the volunteer table. It also reacts to save results and hands everything to
 * FillableMajorBottomSheetInvoke3, whose result is drawn inside the sheet. FillableMajorContent is
 * the stateless layout: title, optional group tabs, sort row, school info, the recommended and
 * not-recommended lists, and an optional save bar, plus a rank-difference sheet it owns. The
 * remaining composables draw those pieces.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.OtherGroupItem
import com.mj.data.college.model.result.RiskLevel
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.feature.volunteer.simulation.components.EquivalentRankDiffSheet
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast

/**
 * 可填专业底部弹窗：列出一所院校（或专业组）的推荐与不推荐专业，可切换专业组、排序、勾选专业。
 *
 * @param scoresChoice 打开来源（传给专业条目的 mode）
 * @param isSimulation 模拟填报中打开时点选专业直接改动 [volunteer]（经 [onVolunteerUpdate] 回传）
 * @param autoSave 为 true 时显示保存按钮，把勾选的专业写入志愿表并保存到服务器，成功后调用 [onConfirm]
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FillableMajorBottomSheet(
    volunteer: Volunteer,
    schoolScore: MatchSchoolItem,
    scoresChoice: Int = 1,
    isSimulation: Boolean = true,
    autoSave: Boolean = false,
    showAdjustment: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = onDismiss,
    onVolunteerUpdate: ((Volunteer) -> Unit)? = null,
    onNavigateToMajorAnalysis: ((String) -> Unit)? = null,
    onNavigateToSchoolDetail: ((String) -> Unit)? = null,
    onNavigateToSpecialDetail: ((String) -> Unit)? = null,
    currentUser: UserInfo? = null,
    scoreRepository: ScoreRepository? = null,
    viewModel: FillableMajorViewModel = hiltViewModel(),
) {
    // skipPartiallyExpanded makes the sheet open fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Kept as State objects rather than delegated values, so they can be handed on and read
    // through .value.
    val pageData = viewModel.pageData.collectAsStateWithLifecycle()
    val currentGroupSchoolData = viewModel.currentGroupSchoolData.collectAsStateWithLifecycle()
    val saveState = viewModel.saveState.collectAsStateWithLifecycle()

    // Loads once per school. The ids already in the table restore the ticks of every group
    // (docId_specialNum_majorId) and of the shown one.
    LaunchedEffect(schoolScore) {
        // Example: a school with docId D, specialNum 3 and ticked majors 11 and 12 contributes
        // D_3_11 and D_3_12. A null selectedSpecials counts as none.
        val allIds = volunteer.schools.flatMap { school ->
            school.selectedSpecials.orEmpty().map { "${school.docId}_${school.specialNum}_${it.id}" }
        }
        // Only this school's ticks, as bare ids with nulls dropped. The list is empty when the
        // school is not in the table.
        val selectedIds = volunteer.getSchool(schoolScore.getVolunteerSchoolID())
            ?.selectedSpecials.orEmpty().mapNotNull { it.id }
        // A null table id is sent as an empty string. The effect restarts whenever a schoolScore
        // that is not equal to the previous one arrives.
        viewModel.loadFillableMajors(schoolScore, allIds, selectedIds, scoresChoice, volunteer.id ?: "")
    }

    // Runs each time saveState changes. On Success the toast comes before onConfirm, which
    // defaults to onDismiss. On Error only the message is shown and the sheet stays open. Both
    // outcomes call resetSaveState first.
    LaunchedEffect(saveState.value) {
        when (val state = saveState.value) {
            is LoadingState.Success -> {
                viewModel.resetSaveState()
                showToast("保存成功")
                onConfirm()
            }
            is LoadingState.Error -> {
                viewModel.resetSaveState()
                showToast(state.message)
            }
            else -> {}
        }
    }

    // The group tabs show only for a major group that has other groups. Simulation mode enables
    // the fill button and autoSave enables the save bar. The returned value is a function called
    // with the sheet's ColumnScope.
    val content = FillableMajorBottomSheetInvoke3(
        volunteer = volunteer,
        schoolData = schoolScore,
        mode = scoresChoice,
        showGroupSelectorReal = schoolScore.isMajorGroup && !schoolScore.otherGroups.isNullOrEmpty(),
        showAddToVolunteerBtn = isSimulation,
        showSaveBtn = autoSave,
        viewModel = viewModel,
        pageData = pageData,
        currentGroupSchoolData = currentGroupSchoolData,
        onDismiss = onDismiss,
        onVolunteerUpdate = onVolunteerUpdate,
        onMajorAnalysisClick = onNavigateToMajorAnalysis,
        onSchoolNameClick = onNavigateToSchoolDetail,
        onMajorDetailClick = onNavigateToSpecialDetail,
        userInfo = currentUser,
        aspirationId = volunteer.id ?: "",
        scoreRepository = scoreRepository,
        saveState = saveState,
    )
    // Swiping the sheet away or tapping outside it calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        content(this)
    }
}

/**
 * 弹窗内容：院校信息、专业组切换、排序、推荐/不推荐专业列表与底部按钮。
 */
@Composable
internal fun FillableMajorContent(
    volunteer: Volunteer,
    isMajorGroup: Boolean,
    groupList: List<OtherGroupItem>,
    currentGroupCode: String,
    schoolData: MatchSchoolItem?,
    recommendedMajors: List<SchoolSpecialItem>,
    notRecommendedMajors: List<SchoolSpecialItem>,
    selectedMajorIds: List<String>,
    currentSortType: String,
    mode: Int,
    showGroupSelector: Boolean,
    showAddToVolunteerBtn: Boolean,
    showSaveBtn: Boolean,
    isSaving: Boolean,
    onGroupSelected: (OtherGroupItem) -> Unit,
    onMajorToggle: (String) -> Unit,
    onReset: () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    onSortClick: (String) -> Unit,
    onMajorClick: (String) -> Unit,
    onMajorAnalysisClick: ((String) -> Unit)?,
    onSchoolNameClick: ((String) -> Unit)?,
    onMajorDetailClick: ((String) -> Unit)?,
    userInfo: UserInfo?,
    aspirationId: String,
    scoreRepository: ScoreRepository?,
) {
    // Owned here: any item's rank-difference action opens the sheet, its dismissal closes it, and
    // the flag is lost when this content leaves composition.
    var showRankDiff by remember { mutableStateOf(false) }
    // In the simulation a tap changes the table itself; elsewhere it only ticks the major for saving.
    val onItemClick = { major: SchoolSpecialItem ->
        val id = major.id ?: ""
        if (showAddToVolunteerBtn) onMajorClick(id) else onMajorToggle(id)
    }
    // fillMaxHeight(0.9f) caps the content at ninety percent of the available height. The list
    // below takes the leftover space by weight, so the save bar stays pinned at the bottom.
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.9f)) {
        Text(
            text = if (isMajorGroup) "专业组可填专业" else "可填专业",
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            color = Color(0xFF0F172B),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
        // Tabs need both the flag and a non-empty list. A tab counts as selected when its
        // specialNum equals currentGroupCode, so a null specialNum never matches a non-empty code.
        if (showGroupSelector && groupList.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(groupList) { group ->
                    MajorGroupItem(group, group.specialNum == currentGroupCode) { onGroupSelected(group) }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each pair is the key sent to onSortClick and its label. The label whose key equals
            // currentSortType is highlighted, and Reset is a separate action through onReset.
            listOf("rate" to "转档率", "score" to "专业分", "enrollmentNum" to "招生人数").forEach { (type, label) ->
                Text(
                    text = label,
                    modifier = Modifier.noRippleClickable { onSortClick(type) },
                    color = if (type == currentSortType) Color(0xFF155DFC) else Color(0xFF62748E),
                    fontSize = 14.sp
                )
            }
            Spacer(Modifier.weight(1f))
            Text(
                text = "重置",
                modifier = Modifier.noRippleClickable(onClick = onReset),
                color = Color(0xFF62748E),
                fontSize = 14.sp
            )
        }
        // weight(1f) gives the list the height left between the sort row and the save bar, and the
        // list scrolls within it.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // School info is the first list item and is skipped when schoolData is null.
            schoolData?.let { school ->
                item { SchoolInfoSection(school = school, onSchoolNameClick = { onSchoolNameClick?.invoke(it) }) }
            }
            // Both lists share the same handlers and selectedMajorIds. The fill button shows in
            // simulation or save mode. Analysis receives the major's id and detail receives its
            // spId, each empty when null. Nothing happens when the matching callback is null.
            majorListItemContent(
                items = recommendedMajors,
                selectedMajorIds = selectedMajorIds,
                mode = mode,
                showAddToVolunteerBtn = showAddToVolunteerBtn || showSaveBtn,
                onMajorClick = onItemClick,
                onMajorAnalysisClick = { onMajorAnalysisClick?.invoke(it.id ?: "") },
                onMajorDetailClick = { onMajorDetailClick?.invoke(it.spId ?: "") },
                onEquivalentRankDiffClick = { showRankDiff = true }
            )
            // The header and the second list appear only when there are not-recommended majors,
            // and the header shows their count.
            if (notRecommendedMajors.isNotEmpty()) {
                item { NotRecommendedHeader(notRecommendedCount = notRecommendedMajors.size) }
                majorListItemContent(
                    items = notRecommendedMajors,
                    selectedMajorIds = selectedMajorIds,
                    mode = mode,
                    showAddToVolunteerBtn = showAddToVolunteerBtn || showSaveBtn,
                    onMajorClick = onItemClick,
                    onMajorAnalysisClick = { onMajorAnalysisClick?.invoke(it.id ?: "") },
                    onMajorDetailClick = { onMajorDetailClick?.invoke(it.spId ?: "") },
                    onEquivalentRankDiffClick = { showRankDiff = true }
                )
            }
        }
        if (showSaveBtn) {
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White)
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Cancel calls onCancel directly, even while a save is running.
                Box(
                    modifier = Modifier.weight(1f).height(44.dp)
                        .background(Color(0xFFF1F5F9), RoundedCornerShape(4.dp))
                        .noRippleClickable(onClick = onCancel),
                    contentAlignment = Alignment.Center
                ) { Text("取消", color = Color(0xFF62748E), fontSize = 16.sp) }
                // Taps are ignored while isSaving, so a second save cannot start until the first
                // ends, and the label switches to the saving text.
                Box(
                    modifier = Modifier.weight(1f).height(44.dp)
                        .background(Color(0xFF155DFC), RoundedCornerShape(4.dp))
                        .noRippleClickable { if (!isSaving) onSave() },
                    contentAlignment = Alignment.Center
                ) { Text(if (isSaving) "保存中..." else "保存", color = Color.White, fontSize = 16.sp) }
            }
        }
    }
    // Drawn after the Column so it does not sit inside the list. A null userInfo is replaced by a
    // default UserInfo().
    if (showRankDiff) {
        EquivalentRankDiffSheet(
            userInfo = userInfo ?: UserInfo(),
            aspirationId = aspirationId,
            scoreRepository = scoreRepository,
            onDismiss = { showRankDiff = false }
        )
    }
}

/** 院校信息：名称（可点击进入院校详情）、专业组号、录取概率。 */
@Composable
internal fun SchoolInfoSection(school: MatchSchoolItem, onSchoolNameClick: (String) -> Unit) {
    // The risk level comes from the school itself, and its label and colour are shown before the
    // rate.
    val risk = school.getRiskLevel()
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        // Tapping the name passes schoolId, or an empty string when it is null, so the callback
        // fires even without an id.
        Text(
            text = school.schoolName ?: "",
            modifier = Modifier.noRippleClickable { onSchoolNameClick(school.schoolId ?: "") },
            color = Color(0xFF0F172B),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The group number appears only when specialNum is non-empty, along with the gap after
            // it.
            if (!school.specialNum.isNullOrEmpty()) {
                Text("专业组 ${school.specialNum}", color = Color(0xFF62748E), fontSize = 12.sp)
                Spacer(Modifier.width(8.dp))
            }
            Text("${risk.label} ${school.rate ?: ""}", color = Color(risk.color), fontSize = 12.sp)
        }
    }
}

/** 专业组切换项。 */
@Composable
internal fun MajorGroupItem(group: OtherGroupItem, isSelected: Boolean, onClick: () -> Unit) {
    // Selection changes only the border and text colours. Missing specialNum or rateStr parts show
    // as empty text.
    Text(
        text = "${group.specialNum ?: ""}组 ${group.rateStr ?: ""}",
        modifier = Modifier
            .border(0.5.dp, if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2), RoundedCornerShape(4.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (isSelected) Color(0xFF155DFC) else Color(0xFF314158),
        fontSize = 13.sp
    )
}

/** “不推荐专业”分割标题。 */
@Composable
internal fun NotRecommendedHeader(notRecommendedCount: Int) {
    Text(
        text = "不推荐专业（$notRecommendedCount）",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        color = Color(0xFF62748E),
        fontSize = 14.sp
    )
}

/** 单个专业条目：名称、概率、招生信息、备注与操作。 */
@Composable
internal fun MajorItem(
    major: SchoolSpecialItem,
    isAdded: Boolean,
    mode: Int,
    showButton: Boolean,
    onAddVolunteerClick: () -> Unit,
    onMajorAnalysisClick: (SchoolSpecialItem) -> Unit,
    onMajorDetailClick: (SchoolSpecialItem) -> Unit,
    onEquivalentRankDiffClick: () -> Unit
) {
    // Risk is looked up from the major's rateType label through RiskLevel.fromLabel, whereas the
    // school row asks the school object for its risk.
    val risk = RiskLevel.fromLabel(major.rateType)
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The name takes the spare width, pushing the rate to the end, and tapping it opens
            // major detail.
            Text(
                text = major.spName ?: "",
                modifier = Modifier.weight(1f).noRippleClickable { onMajorDetailClick(major) },
                color = Color(0xFF0F172B),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            Text("${risk.label} ${major.rate ?: ""}", color = Color(risk.color), fontSize = 14.sp)
        }
        Spacer(Modifier.height(4.dp))
        // A missing enrolment count, fee or subject requirement shows "-".
        Text(
            text = "招生 ${major.enrollmentNum ?: "-"}人 · 学费 ${major.tuitionFee ?: "-"} · 选科 ${major.xkSimple ?: "-"}",
            color = Color(0xFF62748E),
            fontSize = 12.sp
        )
        // The remark line is omitted when the remark is null or empty.
        if (!major.remark.isNullOrEmpty()) {
            Text(text = major.remark, color = Color(0xFF90A1B9), fontSize = 12.sp)
        }
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("专业分析", modifier = Modifier.noRippleClickable { onMajorAnalysisClick(major) }, color = Color(0xFF155DFC), fontSize = 13.sp)
            // This action carries no major, so one shared sheet serves the whole list.
            Text("等效位次差", modifier = Modifier.noRippleClickable(onClick = onEquivalentRankDiffClick), color = Color(0xFF155DFC), fontSize = 13.sp)
            Spacer(Modifier.weight(1f))
            // The button appears only with showButton. isAdded changes only its label and colours,
            // and every tap calls onAddVolunteerClick whether or not the major is already added.
            if (showButton) {
                Text(
                    text = if (isAdded) "已填报" else "填报",
                    modifier = Modifier
                        .background(if (isAdded) Color(0xFFF1F5F9) else Color(0xFF155DFC), RoundedCornerShape(4.dp))
                        .noRippleClickable(onClick = onAddVolunteerClick)
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    color = if (isAdded) Color(0xFF62748E) else Color.White,
                    fontSize = 13.sp
                )
            }
        }
    }
}
