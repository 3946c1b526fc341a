/*
 * Loads an AI volunteer report into a UI state flow and can save that report's volunteer plan as
 * the user's volunteer table through the aspiration repository. Saving reads whatever report is in
 * the state at call time, so it depends on loadReportDetail having succeeded first; with no report
 * it only sets an error. The report's type picks which list is turned into save items. Progress,
 * the new aspiration id and save errors each go to their own flow, and the id and the error are
 * cleared by the consume methods once the UI has read them.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveVolunteer2026SpecialItem
import com.mj.data.college.model.result.ProfessionalGroupVolunteerItem
import com.mj.data.college.model.result.ProfessionalVolunteerItem
import com.mj.data.college.model.result.VolunteerReportDetailResult
import com.mj.data.college.repository.AiRepository
import com.mj.data.college.repository.AspirationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class VolunteerReportDetailViewModel @Inject constructor(
    private val aiRepository: AiRepository,
    private val aspirationRepository: AspirationRepository
) : ViewModel() {

    /**
     * Holds the loading flag, the loaded report and the load error; every update replaces the
     * whole value through copy.
     */
    private val _uiState = MutableStateFlow(VolunteerReportDetailUiState())
    val uiState: StateFlow<VolunteerReportDetailUiState> = _uiState.asStateFlow()

    // 保存志愿表的状态
    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving.asStateFlow()

    /**
     * Set only when a save succeeds, and it keeps that value until consumeSavedAspirationId clears
     * it.
     */
    private val _savedAspirationId = MutableStateFlow<String?>(null)
    val savedAspirationId: StateFlow<String?> = _savedAspirationId.asStateFlow()

    private val _saveError = MutableStateFlow<String?>(null)
    val saveError: StateFlow<String?> = _saveError.asStateFlow()

    fun loadReportDetail(reportId: String) {
        viewModelScope.launch {
            // Only isLoading changes here; reportDetail and errorMessage keep their earlier values
            // until the result arrives.
            _uiState.value = _uiState.value.copy(isLoading = true)

            // Any failure of this Result goes to onFailure below, so isLoading is reset on both
            // paths.
            val result = aiRepository.getVolunteerReportDetail(reportId)

            result.onSuccess { data ->
                Timber.d("AI_LOG 志愿报告详情加载成功: $reportId")
                // A successful call with null data keeps the report already shown but still clears
                // the old error.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    reportDetail = data ?: _uiState.value.reportDetail,
                    errorMessage = null
                )
            }.onFailure { exception ->
                Timber.e(exception, "AI_LOG 志愿报告详情加载失败: $reportId")
                // On failure the previous reportDetail stays, so an earlier report can still be
                // shown next to the error.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = exception.message
                )
            }
        }
    }

    /**
     * 将AI报告的志愿方案保存为我的志愿表
     */
    fun saveReportAsVolunteer() {
        val reportData = _uiState.value.reportDetail
        // Built synchronously from the current snapshot, before the coroutine starts, so a report
        // that loads later is not part of this save.
        val specialIds = buildSpecialIds(reportData)

        // Empty when no report is loaded, when the type is neither 1 nor 2, or when the chosen
        // list is null or has no entries; no request is sent and isSaving stays unchanged.
        if (specialIds.isEmpty()) {
            _saveError.value = "没有可添加的志愿数据"
            return
        }

        viewModelScope.launch {
            _isSaving.value = true
            // Clears an earlier error so the UI does not show it again while this attempt runs.
            _saveError.value = null

            try {
                val request = mapOf("specialIds" to specialIds)

                // Loading and Initial leave isSaving true; only Success, Error or a thrown
                // exception sets it back to false.
                aspirationRepository.saveAspiration2026(request).collect { state ->
                    when (state) {
                        is LoadingState.Loading, is LoadingState.Initial -> {
                            // 等待服务器确认
                        }

                        is LoadingState.Success -> {
                            _isSaving.value = false
                            // The Success payload is exposed as the new aspiration id.
                            _savedAspirationId.value = state.data
                            Timber.d("AI_LOG 志愿表添加成功: aspirationId=${state.data}")
                        }

                        is LoadingState.Error -> {
                            _isSaving.value = false
                            _saveError.value = state.message ?: "添加失败"
                            Timber.e("AI_LOG 志愿表添加失败: ${state.message}")
                        }
                    }
                }
            } catch (e: Exception) {
                _isSaving.value = false
                _saveError.value = e.message ?: "保存失败"
                Timber.e(e, "AI_LOG 志愿表保存异常")
            }
        }
    }

    /**
     * 消费保存成功状态
     */
    fun consumeSavedAspirationId(): String? {
        // Read then clear: a second call, or a call with nothing pending, returns null.
        val id = _savedAspirationId.value
        _savedAspirationId.value = null
        return id
    }

    /**
     * 消费保存错误状态
     */
    fun consumeSaveError(): String? {
        val error = _saveError.value
        _saveError.value = null
        return error
    }

    /**
     * 根据不同类型报告构建 specialIds
     */
    private fun buildSpecialIds(reportData: VolunteerReportDetailResult?): List<SaveVolunteer2026SpecialItem> {
        if (reportData == null) return emptyList()

        // For example, type 1 with two groups holding 3 and 2 specials gives 5 items, in group
        // order.
        return when (reportData.type) {
            2 -> buildSpecialIdsFromProfessional(reportData.professionalVolunteer)
            1 -> buildSpecialIdsFromGroup(reportData.professionalGroupVolunteer)
            else -> emptyList()
        }
    }

    /**
     * 从分组志愿构建 specialIds
     */
    private fun buildSpecialIdsFromGroup(
        groupVolunteer: List<ProfessionalGroupVolunteerItem>?
    ): List<SaveVolunteer2026SpecialItem> {
        if (groupVolunteer == null) return emptyList()

        val ids = mutableListOf<SaveVolunteer2026SpecialItem>()
        for (group in groupVolunteer) {
            // A group whose specialList is null adds nothing; items with a null id are still kept
            // rather than dropped.
            val specialList = group.specialList?.map { volunteer ->
                SaveVolunteer2026SpecialItem(
                    specialId = volunteer.id?.toString() ?: "",
                    acceptAdjustment = 1
                )
            } ?: emptyList()
            ids.addAll(specialList)
        }
        return ids
    }

    /**
     * 从专业志愿构建 specialIds
     */
    private fun buildSpecialIdsFromProfessional(
        professionalVolunteer: List<ProfessionalVolunteerItem>?
    ): List<SaveVolunteer2026SpecialItem> {
        if (professionalVolunteer == null) return emptyList()

        // Gives one item per entry in the same order; both builders always set acceptAdjustment to
        // 1.
        return professionalVolunteer.map { volunteer ->
            SaveVolunteer2026SpecialItem(
                specialId = volunteer.id ?: "",
                acceptAdjustment = 1
            )
        }
    }
}
