/*
 * Shows the major-picking bottom sheet and applies what the user does in it. `invoke` reads the
 * current page snapshot and save state, wraps each user action in a callback that goes to the view
 * model or a local helper, and hands everything to `FillableMajorContent`. A major click goes
 * through `handleMajorClick`, which checks quotas, takes the updated volunteer from
 * `toggleSpecial`, reports it and then mirrors the toggle in the view model. Saving goes through
 * `doSave`, which rebuilds the school list from the view model's selected ids and sends it to the
 * server. Both helpers prefer `currentGroupSchoolData` over the constructor's `schoolData`, so the
 * group picked inside the sheet wins.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.OtherGroupItem
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.util.showToast
import timber.log.Timber

/**
 * 选专业底部弹窗。
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_ABSTRACT_MEMBER_WARNING")
internal class FillableMajorBottomSheetInvoke3(
  private val volunteer: com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer,
  private val schoolData: MatchSchoolItem,
  private val mode: Int,
  private val showGroupSelectorReal: Boolean,
  private val showAddToVolunteerBtn: Boolean,
  private val showSaveBtn: Boolean,
  private val viewModel: FillableMajorViewModel,
  private val pageData: State<FillableMajorPageData>,
  private val currentGroupSchoolData: State<MatchSchoolItem?>,
  private val onDismiss: () -> Unit,
  private val onVolunteerUpdate: ((com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer) -> Unit)?,
  private val onMajorAnalysisClick: ((String) -> Unit)?,
  private val onSchoolNameClick: ((String) -> Unit)?,
  private val onMajorDetailClick: ((String) -> Unit)?,
  private val userInfo: UserInfo?,
  private val aspirationId: String,
  private val scoreRepository: ScoreRepository?,
  private val saveState: State<LoadingState<Unit>>,
) {
  @Composable
  operator fun invoke(modalBottomSheet: ColumnScope) {
    val isMajorGroup = schoolData.isMajorGroup
    // Reading `pageData.value` and `saveState.value` during composition makes the sheet recompose
    // whenever either state changes.
    val state = pageData.value
    val groupList = state.groupList
    val currentGroupCode = state.currentGroupCode
    val schoolData2 = state.schoolData
    val recommendedMajors = state.recommendedMajors
    val notRecommendedMajors = state.notRecommendedMajors
    val selectedMajorIds = state.selectedMajorIds
    val currentSortType = state.currentSortType
    // Only `Loading` counts as saving, so a finished or failed save shows as not saving.
    val isSaving = saveState.value is LoadingState.Loading
    val onGroupSelected = { otherGroupItem: OtherGroupItem -> viewModel.selectGroup(otherGroupItem) }
    val onMajorToggle = { id: String -> viewModel.toggleMajorSelection(id) }
    val onReset = { viewModel.resetFilters() }
    // The lambda captures the State holders rather than their values, so `doSave` reads the
    // selection as it is at click time.
    val onSave = { doSave(volunteer, viewModel, schoolData, pageData, currentGroupSchoolData) }
    val onCancel = { onDismiss() }
    val onSortClick = { sort: String -> viewModel.sortMajors(sort) }
    val onMajorClick = { majorId: String ->
      handleMajorClick(
        mode = mode,
        schoolData = schoolData,
        volunteer = volunteer,
        onVolunteerUpdate = onVolunteerUpdate,
        viewModel = viewModel,
        currentGroupSchoolData = currentGroupSchoolData,
        majorId = majorId,
      )
    }
    // The school passed here is the page state's `schoolData`, while `isMajorGroup` comes from the
    // constructor's `schoolData`.
    FillableMajorContent(
      volunteer = volunteer,
      isMajorGroup = isMajorGroup,
      groupList = groupList,
      currentGroupCode = currentGroupCode,
      schoolData = schoolData2,
      recommendedMajors = recommendedMajors,
      notRecommendedMajors = notRecommendedMajors,
      selectedMajorIds = selectedMajorIds,
      currentSortType = currentSortType,
      mode = mode,
      showGroupSelector = showGroupSelectorReal,
      showAddToVolunteerBtn = showAddToVolunteerBtn,
      showSaveBtn = showSaveBtn,
      isSaving = isSaving,
      onGroupSelected = onGroupSelected,
      onMajorToggle = onMajorToggle,
      onReset = onReset,
      onSave = onSave,
      onCancel = onCancel,
      onSortClick = onSortClick,
      onMajorClick = onMajorClick,
      onMajorAnalysisClick = onMajorAnalysisClick,
      onSchoolNameClick = onSchoolNameClick,
      onMajorDetailClick = onMajorDetailClick,
      userInfo = userInfo,
      aspirationId = aspirationId,
      scoreRepository = scoreRepository,
    )
  }

  private fun handleMajorClick(mode: Int, schoolData: MatchSchoolItem, volunteer: Volunteer, onVolunteerUpdate: ((Volunteer) -> Unit)?, viewModel: FillableMajorViewModel, currentGroupSchoolData: State<MatchSchoolItem?>, majorId: String) {
    Timber.Forest.i("FillableMajorBottomSheet onMajorClick: mode=$mode, majorId=$majorId")

    // A group picked in the sheet takes precedence; without one, the school the sheet was opened
    // for is used.
    val mutableSchoolData = currentGroupSchoolData.value ?: schoolData

    // For a non-group school the major id goes into the entry id, so that school's entry key
    // depends on which major was clicked.
    val volunteerSchoolId = if (mutableSchoolData.isMajorGroup) {
      mutableSchoolData.getVolunteerSchoolID()
    } else {
      mutableSchoolData.getVolunteerSchoolID(majorId)
    }
    val isSelected = volunteer.isSelected(volunteerSchoolId, majorId)

    // Quota checks run only when adding; unticking an already selected major always goes through.
    if (!isSelected) {
      // A group counts as added when any entry has its id; a plain school counts only when an
      // entry has the same `schoolId` and already holds this major.
      val isSchoolAlreadyAdded = if (mutableSchoolData.isMajorGroup) {
        volunteer.schools.any { it.getVolunteerSchoolID() == volunteerSchoolId }
      } else {
        volunteer.schools.any { it.schoolId == mutableSchoolData.schoolId && it.selectedSpecials?.any { s -> s.volunteerSpecialID == majorId } == true }
      }
      // The per-entry major limit is checked first. The table-wide count can block only a new
      // entry: with `maxCount` entries already present, a click in an existing group still passes.
      if (!volunteer.specialPermission(volunteerSchoolId)) {
        showToast("无法继续填报\n当前批次每个志愿最多${volunteer.unitCount}个专业")
        return
      }
      if (!isSchoolAlreadyAdded && !volunteer.schoolPermission) {
        showToast("无法继续填报\n当前批次最多添加${volunteer.maxCount}个志愿")
        return
      }
    }

    // `specials` is searched before `notMatchSpecials`; a major found in neither is logged and the
    // click changes nothing.
    val specialItem = mutableSchoolData.specials?.find { it.volunteerSpecialID == majorId }
      ?: mutableSchoolData.notMatchSpecials?.find { it.volunteerSpecialID == majorId }
    if (specialItem == null) {
      Timber.Forest.w("FillableMajorBottomSheet onMajorClick: specialItem not found for majorId=$majorId")
      return
    }
    // 没有专业列表时按范围内处理
    val isInRangeException =
      mutableSchoolData.specials?.any { it.volunteerSpecialID == majorId } ?: true

    // A group entry keeps the whole item, while a plain school entry is narrowed to the clicked
    // major alone.
    val volunteerGroupItem = if (mutableSchoolData.isMajorGroup) {
      mutableSchoolData
    } else {
      mutableSchoolData.copy(
        specials = listOf(specialItem),
      )
    }
    // Only the updated volunteer from the returned pair is used.
    val updated = volunteer.toggleSpecial(
      volunteerSchoolId,
      volunteerGroupItem,
      specialItem,
      isInRangeException
    ).first
    // The volunteer is reported before the sheet's own selection flips; with no callback, only the
    // sheet's selection changes.
    onVolunteerUpdate?.invoke(updated)
    viewModel.toggleMajorSelection(majorId)
  }
}

/**
 * Writes the majors ticked in the sheet into the table: the shown group (or school) keeps exactly
 * the selected majors in its place, or is appended when new, or leaves the table when none is
 * ticked. The whole table is then sent to the server.
 */
private fun doSave(volunteer: Volunteer, viewModel: FillableMajorViewModel, schoolData: MatchSchoolItem, pageData: State<FillableMajorPageData>, currentGroupSchoolData: State<MatchSchoolItem?>) {
  val school = currentGroupSchoolData.value ?: schoolData
  // The majors to save come from the sheet's selected ids, not from the volunteer's current
  // `selectedSpecials`.
  val selected = pageData.value.getSelectedMajorsByIds(pageData.value.selectedMajorIds)
  val schoolId = school.getVolunteerSchoolID()
  // The index is taken before filtering, and filtering only removes entries at or after it. For
  // `[A,B,C]` with B matching, the index is 1, filtering gives `[A,C]`, and the insert gives
  // `[A,B',C]`.
  val index = volunteer.schools.indexOfFirst { it.getVolunteerSchoolID() == schoolId }
  val schools = volunteer.schools.filter { it.getVolunteerSchoolID() != schoolId }.toMutableList()
  // With nothing ticked, no entry is added back, so the school drops out of the table.
  if (selected.isNotEmpty()) {
    schools.add(if (index < 0) schools.size else index, school.copy(selectedSpecials = selected))
  }
  // A null id or name is sent as an empty string.
  viewModel.saveVolunteerToServer(volunteer.id ?: "", volunteer.name ?: "", schools)
}
