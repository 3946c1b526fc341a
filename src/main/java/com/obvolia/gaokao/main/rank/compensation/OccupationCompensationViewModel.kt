/*
 * Holds the occupation compensation screen state in one immutable StateFlow and fetches its data
 * through RankRepository. At construction it loads the top-level career categories, builds the
 * industry filter from them, and then requests the first page of compensation data. Changing
 * industry or city, picking a search result or clearing it resets paging to page 1. Every
 * compensation request goes through one internal loader that keeps a single cancellable job.
 * Because of that job, only the newest request can write results, and loadMore appends the
 * following page to what is already shown.
 */
package com.obvolia.gaokao.main.rank.compensation

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetProfessionalCompensationReq
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.repository.RankRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 岗位薪酬页面 ViewModel
 *
 * 管理岗位薪酬页面的UI状态和业务逻辑
 * 支持行业和薪酬数据的加载和刷新功能
 */
class OccupationCompensationViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    /**
     * Every change goes through update with copy, and the UI sees only the read-only view below.
     */
    private val _uiState = MutableStateFlow(OccupationCompensationUiState())
    val uiState: StateFlow<OccupationCompensationUiState> = _uiState.asStateFlow()

    /** 标记是否已完成首次专业大类加载，防止重复触发首次加载 */
    private var isFirstCareerLoaded = false

    /** 当前职业薪酬加载任务 */
    private var compensationJob: Job? = null

    init {
        // The first page of compensation data is requested only after this category load reports
        // Success, since industry IDs come from that list.
        loadAllFirstCareer()
    }

    /**
     * 加载所有第一专业大类
     */
    private fun loadAllFirstCareer() {
        viewModelScope.launch {
            rankRepository.getAllFirstCareer().collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    is LoadingState.Success -> {
                        // Null data counts as an empty list. Names are trimmed and compared after
                        // trimming, so " IT" and "IT" give one entry. An entry with a blank name
                        // or ID is skipped, and "全部行业" always stays first.
                        val careerList = loadingState.data ?: emptyList()
                        // 按列表顺序收集名称和ID均有效且不重复的行业
                        val industries = mutableListOf("全部行业")
                        careerList.forEach { career ->
                            val name = career.name?.trim()
                            if (!name.isNullOrEmpty() && !career.id.isNullOrEmpty() && !industries.contains(name)) {
                                industries.add(name)
                            }
                        }

                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                careerList = careerList,
                                industryCategories = industries
                            )
                        }

                        // 如果还没有搜索内容，且是首次成功加载专业大类，则触发首次加载
                        if (!isFirstCareerLoaded && _uiState.value.selectedSearchCompensation == null) {
                            // The flag makes only the first Success start a compensation load, and
                            // any later Success emission only refreshes the category lists.
                            isFirstCareerLoaded = true
                            loadProfessionalCompensation()
                        } else if (!isFirstCareerLoaded) {
                            // If a search result is already selected, the flag is still set but
                            // nothing is fetched, so the single search item is not replaced.
                            isFirstCareerLoaded = true
                        }
                    }
                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    is LoadingState.Initial -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }
            }
        }
    }

    /**
     * 选择行业
     * @param industry 选择的行业名称
     */
    fun selectIndustry(industry: String) {
        // This comparison has to happen before the update below, which overwrites
        // selectedIndustry.
        val isSameIndustry = industry == _uiState.value.selectedIndustry
        // Cancelling the in-flight request stops a stale page from refilling the list that is
        // about to be cleared.
        compensationJob?.cancel()
        _uiState.update { 
            it.copy(
                selectedIndustry = industry,
                isLoading = false,
                professionalList = emptyList(),
                professionalTotal = 0,
                professionalPageNum = 1,
                professionalHasMore = true,
                selectedSearchCompensation = null // 清除已选的搜索专业，回到默认数据
            ) 
        }
        // 如果选择的是相同行业，手动触发加载
        if (isSameIndustry) {
            // A reload starts here only when the industry is unchanged. A different industry only
            // resets the state, and this method starts no request for it.
            loadProfessionalCompensationInternal(false)
        }
    }

    /**
     * 选择城市
     * @param city 选择的城市名称
     */
    fun selectCity(city: String) {
        val isSameCity = city == _uiState.value.selectedCity
        // Cancelled for the same reason as in selectIndustry, before the list is cleared.
        compensationJob?.cancel()
        _uiState.update { 
            it.copy(
                selectedCity = city,
                isLoading = false,
                professionalList = emptyList(),
                professionalTotal = 0,
                professionalPageNum = 1,
                professionalHasMore = true,
                selectedSearchCompensation = null // 清除已选的搜索专业，回到默认数据
            ) 
        }
        // 如果选择的是相同城市，手动触发加载
        if (isSameCity) {
            // As with industry, a request starts here only when the city is unchanged.
            loadProfessionalCompensationInternal(false)
        }
    }

    /**
     * 设置城市列表
     * @param firstCities 一线城市列表
     * @param otherCities 其他城市列表
     */
    fun setCityLists(firstCities: List<String>, otherCities: List<String>) {
        _uiState.update {
            it.copy(
                firstCityList = firstCities,
                otherCityList = otherCities
            )
        }
    }

    /**
     * 设置搜索选中的职业薪酬数据
     * 调用后会自动刷新 professionalList 为选中的数据
     * @param compensation 选中的职业薪酬数据
     */
    fun setSelectedCompensation(compensation: GetProfessionalCompensationResult) {
        Timber.i("【SearchPage】setSelectedCompensation 被调用: ${compensation.name}")
        // Cancelling the job keeps a pending page from overwriting the single search item. Because
        // professionalHasMore is false afterwards, loadMore returns early.
        compensationJob?.cancel()
        _uiState.update {
            it.copy(
                isLoading = false,
                professionalList = listOf(compensation),
                professionalTotal = 1,
                professionalPageNum = 1,
                professionalHasMore = false,
                selectedSearchCompensation = compensation
            )
        }
        Timber.i("【SearchPage】setSelectedCompensation 完成，selectedSearchCompensation=${_uiState.value.selectedSearchCompensation?.name}")
    }

    /**
     * 清除搜索选中的职业薪酬数据，回到默认数据
     */
    fun clearSelectedCompensation() {
        _uiState.update {
            it.copy(
                professionalList = emptyList(),
                professionalTotal = 0,
                professionalPageNum = 1,
                professionalHasMore = true,
                selectedSearchCompensation = null
            )
        }
        // No cancel is needed here, because the internal loader cancels the previous job before it
        // launches a new one.
        loadProfessionalCompensationInternal(false)
    }

    /**
     * 加载职业薪酬数据（从第一页开始）
     */
    fun loadProfessionalCompensation() {
        loadProfessionalCompensationInternal(false)
    }

    /**
     * 加载更多（分页）
     */
    fun loadMore() {
        val currentState = _uiState.value
        // Skips the call while a request is in its Loading phase or after the last page came back
        // short.
        if (currentState.isLoading || !currentState.professionalHasMore) return
        loadProfessionalCompensationInternal(true)
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        loadProfessionalCompensationInternal(false)
    }

    /**
     * 加载职业薪酬数据
     * @param isLoadMore 是否为加载更多
     */
    private fun loadProfessionalCompensation(isLoadMore: Boolean = false) {
        // A call with no arguments resolves to the public overload, because Kotlin prefers the
        // candidate that needs no default values. Both overloads load with the same value anyway.
        loadProfessionalCompensationInternal(isLoadMore)
    }

    /**
     * 内部加载职业薪酬数据的实际实现
     * @param isLoadMore 是否为加载更多
     */
    private fun loadProfessionalCompensationInternal(isLoadMore: Boolean) {
        // This snapshot is taken before the launch, and the Success branch merges onto it rather
        // than onto the latest state. For example, with pageNum 2 and pageSize 20, loadMore
        // requests page 3 and appends it to the snapshot's list.
        val currentState = _uiState.value
        val selectedIndustry = currentState.selectedIndustry
        var selectedCity = currentState.selectedCity
        Timber.i("【SearchPage】loadProfessionalCompensationInternal 被调用: isLoadMore=$isLoadMore, industry=$selectedIndustry, city=$selectedCity, selectedSearchCompensation=${_uiState.value.selectedSearchCompensation?.name}")

        // 根据选中的行业名称查找对应的大类ID
        // 如果选择的是"全部行业"或找不到对应大类，传空字符串
        val careerId = if (selectedIndustry == "全部行业") {
            ""
        } else {
            // The name must match exactly. An unknown name falls back to an empty ID, which is the
            // same value sent for all industries.
            _uiState.value.careerList.find { it.name == selectedIndustry }?.id ?: ""
        }

        // 如果选择的是"全国"，传空字符串；否则传城市名称
        if (selectedCity == "全国") {
            // "全国" is sent as an empty city, just as "全部行业" is sent as an empty ID.
            selectedCity = ""
        }

        val nextPage = if (isLoadMore) {
            currentState.professionalPageNum + 1
        } else {
            1
        }

        val req =
            GetProfessionalCompensationReq(
                industryId = careerId,
                city = selectedCity,
                pageSize = currentState.professionalPageSize,
                pageNum = nextPage
            )

        // The previous job is cancelled, so only the newest request's emissions reach the state.
        compensationJob?.cancel()
        compensationJob = viewModelScope.launch {
            rankRepository.getProfessionalCompensation(req).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    is LoadingState.Success -> {
                        // Null data counts as an empty page, which ends paging below.
                        val newList = loadingState.data ?: emptyList()

                        // 合并数据
                        val combinedList = if (isLoadMore) {
                            currentState.professionalList + newList
                        } else {
                            newList
                        }

                        // Paging continues only when a full page arrived. With pageSize 20, a page
                        // of 20 keeps professionalHasMore true, while a page of 13 sets it to
                        // false. The total counts loaded items, not a server-side count.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                professionalList = combinedList,
                                professionalTotal = if (isLoadMore) {
                                    currentState.professionalTotal + newList.size
                                } else {
                                    newList.size
                                },
                                professionalPageNum = nextPage,
                                professionalHasMore = newList.size >= currentState.professionalPageSize
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        // The list and page number stay as they were, so the next loadMore asks
                        // for the same page again.
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    is LoadingState.Initial -> {
                        // For a first-page load, Initial clears the list and paging. During
                        // loadMore it only clears the loading flag and keeps the pages already
                        // loaded.
                        if (!isLoadMore) {
                            // 重置列表
                            _uiState.update {
                                it.copy(
                                    professionalList = emptyList(),
                                    professionalTotal = 0,
                                    professionalPageNum = 1,
                                    professionalHasMore = true
                                )
                            }
                        } else {
                            // 加载更多时仅取消加载中状态
                            _uiState.update { it.copy(isLoading = false) }
                        }
                    }
                }
            }
        }
    }
}
