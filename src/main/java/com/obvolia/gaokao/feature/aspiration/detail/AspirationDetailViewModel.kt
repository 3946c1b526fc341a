/*
 * Holds the editable state of one aspiration, an ordered list of schools, and connects the screen
 * to AspirationRepository. Loading stores two copies of the fetched detail: one the user edits by
 * sorting, moving or reordering, and an untouched origin. Each local edit runs checkSaveEnabled,
 * which enables saving only while the two copies differ. Server writes (rename, delete, save)
 * collect their repository flow and, on success, call getAspirationDetail again, which replaces
 * both copies and so turns saving off. A separate path fetches one school's detail for a popup.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.req.GetSchoolDetailReq
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.SchoolInAspiration
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.model.toAspiration
import com.obvolia.gaokao.repository.AspirationCacheRepository
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Hilt injects the remote repository used by every network call here and the cache repository,
 * which only onAddAspiration uses.
 */
@HiltViewModel
class AspirationDetailViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    private val aspirationCacheRepository: AspirationCacheRepository
) : BaseViewModel() {

    /**
     * Every change goes through update, which swaps in a new copy atomically, so repository
     * collectors and UI calls do not overwrite each other's fields; the lambdas only build a copy
     * because update may run them again.
     */
    private val _uiState = MutableStateFlow(AspirationDetailUiState())
    val uiState = _uiState.asStateFlow()

    fun getAspirationDetail(aspirationId: String) {
        viewModelScope.launch {
            // Each emission is written to getAspirationDetailState. On Success, aspirationDetail
            // and aspirationDetailOrigin get the same data, so they compare equal and saving stays
            // off. On Loading or Error the earlier data is kept and isRefreshed becomes false. A
            // new call starts another collector and does not cancel an earlier one.
            aspirationRepository.getAspirationDetail(aspirationId).collect { result ->
                _uiState.update { currentState ->
                    currentState.copy(
                        getAspirationDetailState = result,
                        aspirationDetail = if (result is LoadingState.Success) result.data else currentState.aspirationDetail,
                        aspirationDetailOrigin = if (result is LoadingState.Success) result.data else currentState.aspirationDetailOrigin,
                        isSaveEnabled = false,
                        isRefreshed = result is LoadingState.Success
                    )
                }
            }
        }
    }

    // 检查是否启用保存按钮
    private fun checkSaveEnabled() {
        _uiState.update { currentState ->
            val currentAspiration = currentState.aspirationDetail
            val originAspiration = currentState.aspirationDetailOrigin

            // Equality is judged by toString rather than equals, so any field that appears in the
            // string form counts as a change, and two nulls match. Example: moving a school down
            // makes the list strings differ and enables saving; moving it back makes them equal
            // again.
            val isEnabled = currentAspiration.toString() != originAspiration.toString()

            currentState.copy(
                isSaveEnabled = isEnabled
            )
        }
    }

    fun exportAspiration(context: Context, aspirationId: String) {
        try {
            // 构造请求URL
            val baseUrl = "https://api.example/scApi/aspiration/export"
            // The id is appended to the query as it is, without encoding.
            val requestUrl = "$baseUrl?memberAspirationId=$aspirationId"

            Timber.d( "Exporting aspiration with URL: $requestUrl")

            // 创建Intent来打开浏览器
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                data = android.net.Uri.parse(requestUrl)
                // The referrer tells the receiving app which package opened the link.
                putExtra(
                    android.content.Intent.EXTRA_REFERRER,
                    android.net.Uri.parse("android-app://${context.packageName}")
                )
            }

            // 检查是否有应用可以处理此Intent
            if (intent.resolveActivity(context.packageManager) != null) {
                // Runs only when some installed activity can handle the VIEW intent; otherwise an
                // error is logged and no toast is shown.
                context.startActivity(intent)
            } else {
                Timber.e("No browser app found to handle the export URL")
            }

        } catch (e: Exception) {
            // Any exception from building or starting the intent is caught and logged, so this
            // method never throws to its caller.
            Timber.e(e, "Failed to export aspiration")
        }
    }

    fun quickSortAspirations() {
        _uiState.update { currentState ->
            val aspirationDetail = currentState.aspirationDetail ?: return@update currentState
            // The flag is flipped before sorting, so the direction applied is the opposite of the
            // stored one: when isSortAscending is false, the list is sorted ascending and the flag
            // becomes true.
            val newSortState = !currentState.isSortAscending

            // A rate that is null or does not parse as a number sorts as 0.0, and ties fall back
            // to schoolId, with null treated as an empty string. Example: rates "85", null, "60"
            // sorted ascending give null, "60", "85".
            val sortedList = aspirationDetail.list?.sortedWith(compareBy<SchoolInAspiration> { aspiration ->
                // 将rate转换为Double，空字符串和null都当作前面
                aspiration.rate?.toDoubleOrNull() ?: 0.0
            }.thenBy { aspiration ->
                // schoolId 为空字符串也当作前面
                aspiration.schoolId ?: ""
            }) ?: emptyList()

            // This sort is descending on rate but still ascending on schoolId for ties, so the
            // same input gives "85", "60", null. The ascending list is computed first either way,
            // and only one of the two lists is kept.
            if (!newSortState) {
                // 切换为从大到小排序
                val reverseSortedList = aspirationDetail.list?.sortedWith(
                    compareByDescending<SchoolInAspiration> { aspiration ->
                        // 将rate转换为Double，空字符串和null都当作后面
                        aspiration.rate?.toDoubleOrNull() ?: 0.0
                    }.thenBy { aspiration ->
                        // schoolId 为空字符串也当作前面
                        aspiration.schoolId ?: ""
                    }
                ) ?: emptyList()

                // isQuickSorted stays true until resetQuickSortFlag is called.
                currentState.copy(
                    aspirationDetail = aspirationDetail.copy(list = reverseSortedList),
                    isSortAscending = newSortState,
                    isQuickSorted = true
                )
            } else {
                currentState.copy(
                    aspirationDetail = aspirationDetail.copy(list = sortedList),
                    isSortAscending = newSortState,
                    isQuickSorted = true
                )
            }
        }

        // 检查保存按钮是否可启用
        checkSaveEnabled()
    }

    // 重置快速排序完成标志
    fun resetQuickSortFlag() {
        _uiState.update { currentState ->
            currentState.copy(
                isQuickSorted = false
            )
        }
    }

    // 重置刷新完成标志
    fun resetRefreshedFlag() {
        _uiState.update { currentState ->
            currentState.copy(
                isRefreshed = false
            )
        }
    }

    // 修改志愿名称
    fun updateAspirationName(newName: String) {
        // Takes a snapshot before launching; with no detail loaded or no aspirationId, the rename
        // is skipped and nothing is shown.
        val currentAspiration = _uiState.value.aspirationDetail
        if (currentAspiration == null) return

        val aspirationId = currentAspiration.aspirationId ?: return

        viewModelScope.launch {
            // Only the id and the new name are sent. On Success the reload replaces
            // aspirationDetail with server data, so any reordering not yet saved is replaced.
            aspirationRepository.updateAspiration(
                id = aspirationId,
                name = newName
            ).collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        // 更新成功后重新加载数据
                        getAspirationDetail(aspirationId)
                        showToast("保存成功")
                    }

                    is LoadingState.Error -> {
                        showToast("保存失败: ${result.message}")
                    }

                    else -> {
                        // Loading状态不处理
                    }
                }
            }
        }
    }

    fun moveUpSchool(index: Int) {
        // 更新志愿顺序
        _uiState.update { currentState ->
            val aspirationDetail = currentState.aspirationDetail ?: return@update currentState
            val mutableList = aspirationDetail.list?.toMutableList() ?: return@update currentState
            // Valid indices run from 1 to size-1; index 0 or an out-of-range index returns the
            // state unchanged. Example: with size 3 and index 2, the third item is removed and
            // inserted at 1, which swaps it with the second.
            if (index > 0 && index < mutableList.size) {
                val item = mutableList.removeAt(index)
                mutableList.add(index - 1, item)
                currentState.copy(
                    aspirationDetail = aspirationDetail.copy(list = mutableList)
                )
            } else {
                currentState
            }
        }

        // 检查保存按钮是否可启用
        checkSaveEnabled()

        // 交换成功
        showToast("交换成功")
    }

    fun moveDownShool(index: Int) {
        // 更新志愿顺序
        _uiState.update { currentState ->
            val aspirationDetail = currentState.aspirationDetail ?: return@update currentState
            val mutableList = aspirationDetail.list?.toMutableList() ?: return@update currentState
            // Valid indices run from 0 to size-2, so the last item cannot move down. Example: with
            // size 3 and index 0, the first item moves to position 1.
            if (index >= 0 && index < mutableList.size - 1) {
                val item = mutableList.removeAt(index)
                mutableList.add(index + 1, item)
                currentState.copy(
                    aspirationDetail = aspirationDetail.copy(list = mutableList)
                )
            } else {
                currentState
            }
        }

        // 检查保存按钮是否可启用
        checkSaveEnabled()

        // 交换成功
        showToast("交换成功")
    }

    /**
     * The given list replaces the current one as it is, with no check that it holds the same
     * schools; the save flag is then recomputed against the origin.
     */
    fun updateAspirationOrder(sortedList: List<SchoolInAspiration>) {
        _uiState.update { currentState ->
            val aspirationDetail = currentState.aspirationDetail ?: return@update currentState
            currentState.copy(
                aspirationDetail = aspirationDetail.copy(list = sortedList)
            )
        }

        // 检查保存按钮是否可启用
        checkSaveEnabled()
    }

    fun deleteSchool(school: SchoolInAspiration) {
        // aspirationId is read from the state when the call is made, before the coroutine starts.
        val aspirationDetail = _uiState.value.aspirationDetail ?: return
        val aspirationId = aspirationDetail.aspirationId ?: return

        viewModelScope.launch {
            // A school without a schoolId ends the coroutine with no request and no toast.
            val schoolId = school.schoolId ?: return@launch

            // 使用 school.specialNum 作为 specialNo 参数
            aspirationRepository.delSpecialGroup(
                schoolId = schoolId,
                memberAspirationId = aspirationId,
                specialNum = school.specialNum
            ).collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        // 删除成功后重新加载数据
                        getAspirationDetail(aspirationId)
                        showToast("删除成功")
                    }
                    is LoadingState.Error -> {
                        showToast("删除失败: ${result.message}")
                    }
                    else -> {
                        // Loading状态不处理
                    }
                }
            }
        }
    }

    fun onShowSchoolDetailPopup(schoolInAspiration: SchoolInAspiration) {
        // Copies the fields the list item shares with SchoolCloud and sets the rest to null, so
        // the popup has basic data before the detail request returns.
        val schoolCloud = SchoolCloud(
            schoolId = schoolInAspiration.schoolId,
            schoolName = schoolInAspiration.schoolName,
            province = schoolInAspiration.province,
            schoolType = schoolInAspiration.schoolType,
            schoolCode = schoolInAspiration.schoolCode,
            schoolLabel = schoolInAspiration.schoolLabel,
            schoolNature = schoolInAspiration.schoolNature,
            year = schoolInAspiration.year,
            localProvince = schoolInAspiration.localProvince,
            enrollmentNum = schoolInAspiration.enrollmentNum,
            rate = schoolInAspiration.rate,
            xkstr = schoolInAspiration.xkstr,
            rateName = schoolInAspiration.rateName,
            lowerScore = schoolInAspiration.lowerScore,
            lowerRank = schoolInAspiration.lowerRank,
            rateRemark = schoolInAspiration.rateRemark,
            remark = schoolInAspiration.remark,
            schoolRank = schoolInAspiration.schoolRank,
            badgeUrl = schoolInAspiration.badgeUrl,
            specialNum = schoolInAspiration.specialNum,
            subject = null,
            batchNo = null,
            specialList = null,
            enrollmentHisList = null,
            id = null,
            spId = null,
            spCode = null,
            limitYear = null,
            tuitionFee = null,
            levelName = null,
            specialType = null,
            enrollmentCode = null,
            schoolRate = null,
            schoolRate1 = null,
            jobRates = null,
            schoolRateType = null,
        )

        _uiState.update {

            // Setting Loading and clearing the old result first keeps the previous school's detail
            // from showing while the new one loads.
            it.copy(
                currentSchool = schoolCloud,
                getSchoolDetailState = LoadingState.Loading,
                getSchoolDetailResult = null
            )
        }

        // 获取学校详情
        val schoolId = schoolInAspiration.schoolId ?: run {
            Timber.w("onShowSchoolDetailPopup: schoolId为空，无法获取学校详情")
            // Returns after the state update, so no request is made for a school without an id.
            return
        }
        // The batch name is fixed, so the request does not use the aspiration's own batchNo.
        val key = "本科批"
        val getSchoolDetailReq = GetSchoolDetailReq(schoolId = schoolId, batchName = key)

        viewModelScope.launch {
            // Each emission overwrites getSchoolDetailState; only Success fills
            // getSchoolDetailResult, and any other state clears it.
            aspirationRepository.getSchoolDetailBlue(getSchoolDetailReq).collect { result ->
                if (result is LoadingState.Success) {
                    val schoolRateList = result.data.schoolRate?.schoolRateList?.size
                    Timber.i("onShowSchoolDetailPopup(): schoolRateList.size=$schoolRateList")
                    _uiState.update { currentState ->
                        currentState.copy(
                            getSchoolDetailState = result,
                            getSchoolDetailResult = result.data
                        )
                    }
                } else {
                    _uiState.update { currentState ->
                        currentState.copy(
                            getSchoolDetailState = result,
                            getSchoolDetailResult = null
                        )
                    }
                }
            }
        }
    }

    fun saveAspiration() {
        val aspirationDetail = _uiState.value.aspirationDetail ?: return
        val aspirationId = aspirationDetail.aspirationId ?: return

        // The ids of all specials are flattened in the current school order, with null ids
        // dropped, and joined with commas, so the order the user arranged is the order sent.
        // Example: school A with specials 1 and 2 followed by school B with 3 gives "1,2,3". A
        // null list gives an empty string, and a null batchNo or aspName is also sent as an empty
        // string.
        viewModelScope.launch {
            // 收集所有专业id，用逗号拼接
            val items = aspirationDetail.list?.flatMap { aspiration ->
                aspiration.specialList?.mapNotNull { special ->
                    special.id // 只提取id作为结果
                } ?: emptyList()
            }?.joinToString(",") ?: ""

            // 创建保存请求
            val saveAspirationReq = SaveAspirationReq(
                batchNo = aspirationDetail.batchNo ?: "",
                specialId = items,
                id = aspirationId,
                name = aspirationDetail.aspName ?: ""
            )

            // 调用仓库方法保存志愿
            aspirationRepository.saveAspiration(saveAspirationReq).collect { result ->
                _uiState.update { currentState ->
                    currentState.copy(
                        saveAspirationState = result
                    )
                }

                // On Success the reload sets both copies to the saved data, which turns
                // isSaveEnabled off.
                if (result is LoadingState.Success) {
                    // 保存成功后重新加载数据
                    showToast("保存成功")
                    getAspirationDetail(aspirationId)
                } else if (result is LoadingState.Error) {
                    showToast("保存失败: ${result.message}")
                }
            }
        }
    }

    /**
     * Must be called from a coroutine and does nothing when no detail is loaded; the converted
     * aspiration is passed to the cache with a null first argument.
     */
    suspend fun onAddAspiration() {
        _uiState.value.aspirationDetail?.let {
            val aspiration = it.toAspiration()
            // 保存到本地
            aspirationCacheRepository.saveToLocal(null, aspiration)
        }
    }
}
