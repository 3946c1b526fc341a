/*
 * Drives an occupation-rating list screen: when it is created it collects the first-level career
 * list from RankRepository, builds the industry filter labels with a leading all-industries entry,
 * and then asks for the first page of professional ratings. Each rating request reads the current
 * state snapshot for the industry, page number and page size. Only one rating request is collected
 * at a time, because each new one cancels ratingJob. Picking a search result pins a single rating
 * and cancels pending loads, while clearing it or changing industry resets paging to page 1. Every
 * result is written into one immutable state, exposed as uiState.
 */
package com.obvolia.gaokao.main.rank.rating

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetProfessionalRatingReq
import com.mj.data.college.model.result.GetProfessionalRatingResult
import com.mj.data.college.repository.RankRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class OccupationRatingViewModel @Inject constructor(
    private val rankRepository: RankRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(OccupationRatingUiState())
    val uiState: StateFlow<OccupationRatingUiState> = _uiState.asStateFlow()

    /**
     * Ensures that the career-list success path triggers the first rating load at most once, even
     * if the career flow emits Success more than once.
     */
    private var isFirstCareerLoaded = false

    /**
     * Holds the rating collection currently running, so a newer request, or a pinned search
     * result, can cancel it before it writes stale pages into state.
     */
    private var ratingJob: Job? = null

    init {
        loadAllFirstCareer()
    }

    private fun loadAllFirstCareer() {
        viewModelScope.launch {
            rankRepository.getAllFirstCareer().collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    is LoadingState.Success -> {
                        val data = state.data ?: emptyList()
                        // The sentinel label is always first. Entries without a trimmed name or an
                        // id are skipped, and duplicate names are kept once, so a list of A, A and
                        // a blank name gives the sentinel plus A.
                        val industryNames = mutableListOf("全部行业")
                        data.forEach { item ->
                            val itemName = item.name?.trim()
                            if (!itemName.isNullOrEmpty() && !item.id.isNullOrEmpty()) {
                                if (!industryNames.contains(itemName)) {
                                    industryNames.add(itemName)
                                }
                            }
                        }
                        _uiState.update {
                            it.copy(
                                careerList = data,
                                industryCategories = industryNames,
                                isLoading = false
                            )
                        }
                        // Skips the automatic load when the user has already pinned a search
                        // result, so the pinned single item is not replaced. The flag is set on
                        // both branches so that a later Success never loads again.
                        if (!isFirstCareerLoaded && _uiState.value.selectedSearchRating == null) {
                            isFirstCareerLoaded = true
                            loadProfessionalRating()
                        } else {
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

    fun selectIndustry(industry: String) {
        val currentIndustry = _uiState.value.selectedIndustry
        // Resets paging and drops any pinned search result before reloading, so page 1 of the new
        // industry replaces the old list rather than being appended to it.
        _uiState.update { it.copy(selectedIndustry = industry, professionalList = emptyList(), professionalTotal = 0, professionalPageNum = 1, professionalHasMore = true, selectedSearchRating = null) }
        loadProfessionalRating()
    }

    fun setSelectedRating(rating: GetProfessionalRatingResult) {
        // Cancels any in-flight page load first, because otherwise its later Success would
        // overwrite the one-item list with fetched pages.
        ratingJob?.cancel()
        _uiState.update {
            it.copy(
                selectedSearchRating = rating,
                professionalList = listOf(rating),
                professionalTotal = 1,
                professionalPageNum = 1,
                professionalHasMore = false,
                isLoading = false
            )
        }
        Timber.i("【SearchPage】选中评分职业: ${rating.name}")
    }

    fun clearSelectedRating() {
        _uiState.update {
            it.copy(
                selectedSearchRating = null,
                professionalList = emptyList(),
                professionalTotal = 0,
                professionalPageNum = 1,
                professionalHasMore = true
            )
        }
        loadProfessionalRatingInternal(isLoadMore = false)
    }

    fun loadProfessionalRating() {
        loadProfessionalRatingInternal(isLoadMore = false)
    }

    fun loadMore() {
        val state = _uiState.value
        // Blocks overlapping page requests and paging past the last page. professionalHasMore is
        // false once a short page has arrived or a rating is pinned.
        if (state.isLoading || !state.professionalHasMore) return
        loadProfessionalRatingInternal(isLoadMore = true)
    }

    fun refresh() {
        loadProfessionalRatingInternal(isLoadMore = false)
    }

    private fun loadProfessionalRating(isLoadMore: Boolean = false) {
        loadProfessionalRatingInternal(isLoadMore)
    }

    private fun loadProfessionalRatingInternal(isLoadMore: Boolean) {
        val currentState = _uiState.value
        val selectedIndustry = currentState.selectedIndustry

        // The sentinel sends an empty industryId. An industry name with no matching career entry
        // also falls back to an empty id.
        val industryId = if (selectedIndustry == "全部行业") {
            ""
        } else {
            val selectedCareer = currentState.careerList.find { it.name == selectedIndustry }
            selectedCareer?.id ?: ""
        }

        // A load-more request asks for the page after the stored one, and any other request
        // restarts at page 1. The stored page number is only advanced on Success.
        val pageNum = if (isLoadMore) currentState.professionalPageNum + 1 else 1
        val pageSize = currentState.professionalPageSize

        val req = GetProfessionalRatingReq(
            industryId = industryId,
            pageSize = pageSize,
            pageNum = pageNum
        )

        ratingJob?.cancel()
        ratingJob = viewModelScope.launch {
            rankRepository.getProfessionalRating(req).collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true) }
                    }
                    is LoadingState.Success -> {
                        val data = state.data ?: emptyList()
                        val newList = if (isLoadMore) {
                            // Appends to the list captured when the request was built, not to the
                            // state at the time of the response.
                            currentState.professionalList + data
                        } else {
                            data
                        }
                        val newTotal = if (isLoadMore) {
                            currentState.professionalTotal + data.size
                        } else {
                            data.size
                        }
                        // A full page is taken to mean more may follow. With pageSize 20, a page
                        // of 20 items keeps paging on, while a page of 7 items ends it.
                        val hasMore = data.size >= pageSize
                        _uiState.update {
                            it.copy(
                                professionalList = newList,
                                professionalTotal = newTotal,
                                professionalPageNum = pageNum,
                                professionalHasMore = hasMore,
                                isLoading = false
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    is LoadingState.Initial -> {
                        // A fresh load that returns to Initial clears the list and paging, while a
                        // load-more request in that state only clears the loading flag.
                        if (!isLoadMore) {
                            _uiState.update {
                                it.copy(
                                    professionalList = emptyList(),
                                    professionalTotal = 0,
                                    professionalPageNum = 1,
                                    professionalHasMore = true
                                )
                            }
                        } else {
                            _uiState.update { it.copy(isLoading = false) }
                        }
                    }
                }
            }
        }
    }
}
