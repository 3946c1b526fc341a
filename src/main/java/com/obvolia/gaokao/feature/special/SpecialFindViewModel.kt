/*
 * Loads, for each of three batch indexes, a hot list and a category list from SpecialRepository,
 * and keeps them in per-index maps inside one SpecialFindUiState flow that the screen reads.
 * Construction starts all six loads. Each success copies the affected map, adds its index entry,
 * and then checks whether index 0 holds anything, which ends the initial loading state. Search
 * text starts a short-delayed request that cancels any earlier one. Batch, category and expand
 * changes only edit state. Errors from the loads and the search show a toast.
 */
package com.obvolia.gaokao.feature.special

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.req.GetHotSpecialListReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.repository.SpecialRepository
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialFindViewModel @Inject constructor(
    val specialRepository: SpecialRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SpecialFindUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Holds the latest search coroutine so the next keystroke or a cleared field can cancel it.
     */
    var specialSearchJob: Job? = null

    fun initData() {
        // The outer coroutine only starts six child launches and returns. The loads run at the
        // same time, so their results may arrive in any order.
        viewModelScope.launch {
            getHotSpecialList(0)
            getSpecialList(0)
            getHotSpecialList(1)
            getSpecialList(1)
            getHotSpecialList(2)
            getSpecialList(2)
        }
    }

    /**
     * This block runs after the property initializers above, so _uiState exists before the loads
     * start writing to it.
     */
    init {
        initData()
    }

    private fun getHotSpecialList(currentBatchIndex: Int) {
        viewModelScope.launch {
            val req = GetHotSpecialListReq(batchNo = getBatchId(currentBatchIndex))
            specialRepository.getHotSpecialBlue(req).collect { result ->
                when (result) {
                    is LoadingState.Loading -> {

                    }

                    is LoadingState.Success -> {
                        // Copying the map leaves the old state's map unchanged. update retries
                        // when another writer changes the state at the same moment, so loads for
                        // different indexes running together keep each other's entries.
                        _uiState.update { state ->
                            val newHotList = state.hotSpecialListMap.toMutableMap().apply {
                                put(currentBatchIndex, result.data)
                            }
                            state.copy(hotSpecialListMap = newHotList)
                        }
                        checkInitialLoading()
                    }

                    is LoadingState.Error -> {
                        showToast(result.message)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun getSpecialList(currentBatchIndex: Int) {
        viewModelScope.launch {
            val req = GetSpecialListReq(batchNo = getBatchId(currentBatchIndex))
            specialRepository.getSpecialListReq(req).collect { result ->
                when (result) {
                    is LoadingState.Loading -> {

                    }

                    is LoadingState.Success -> {
                        // Within this block, checkInitialLoading also runs off the main thread.
                        // update is safe to call from any thread.
                        withContext(Dispatchers.IO) {
                            // mutableSetOf keeps insertion order and drops items that compare
                            // equal.
                            val listSpecial = mutableSetOf<SpecialItemCloud>()
                            val grade2List = mutableSetOf<SpecialItemCloud>()
                            // The first item with parentId "0" is taken as the root, and "1" is
                            // used if there is none. For example, with A(id "5", parent "0"),
                            // B(parent "5") and C(parent "7"), grade2List gets B and listSpecial
                            // gets A and C. The root itself always lands in listSpecial.
                            val parentId =
                                result.data.firstOrNull { it.parentId == "0" }?.id ?: "1"
                            result.data.forEach {
                                if (it.parentId == parentId) {
                                    grade2List.add(it)
                                } else {
                                    listSpecial.add(it)
                                }
                            }
                            _uiState.update { state ->
                                val newSpecialList = state.specialListMap.toMutableMap().apply {
                                    put(currentBatchIndex, listSpecial.toList())
                                }
                                val newGradeList = state.grade2SpecialListMap.toMutableMap().apply {
                                    put(currentBatchIndex, grade2List.toList())
                                }
                                state.copy(
                                    specialListMap = newSpecialList,
                                    grade2SpecialListMap = newGradeList
                                )
                            }
                            checkInitialLoading()
                        }

                    }

                    is LoadingState.Error -> {
                        showToast(result.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only batch index 0 ends the loading state. If every index-0 list arrives empty, initialLoadingState
     * is not set to Success here.
     */
    private fun checkInitialLoading() {
        // 只要 Index 0 的任一列表有数据，就关闭全局 Loading
        val firstIndex = 0
        val hasHot = _uiState.value.hotSpecialListMap[firstIndex]?.isNotEmpty() == true
        val hasSpecial = _uiState.value.specialListMap[firstIndex]?.isNotEmpty() == true
        val hasGrade2 = _uiState.value.grade2SpecialListMap[firstIndex]?.isNotEmpty() == true

        // Later successes only write the same Success again. Nothing here sets the state back to
        // loading.
        if (hasHot || hasSpecial || hasGrade2) {
            _uiState.update { it.copy(initialLoadingState = LoadingState.Success(Unit)) }
        }
    }

    /**
     * Maps a tab index to the batch id sent in requests: 0 gives "1", 1 gives "3", 2 gives "2",
     * and any other index gives "1".
     */
    private fun getBatchId(currentBatchIndex: Int) = when(currentBatchIndex) {
        0 -> {
            "1"
        }
        1 -> {
            "3"
        }
        2 -> {
            "2"
        }
        else -> {
            "1"
        }
    }

    fun onSearchValueChange(value: String) {
        _uiState.update { it.copy(searchValue = value) }
        if (value.isNotEmpty()) {
            // Cancelling before launching means only the newest text can write search state.
            specialSearchJob?.cancel()
            specialSearchJob = viewModelScope.launch {
                // A short debounce: a character typed within 50 ms cancels this job before any
                // request is sent.
                delay(50)
                // The batch is read after the delay, so a tab switch made during the wait is used.
                val req = SpecialSearchReq(name = value, batchId = getBatchId(_uiState.value.currentBatchIndex))
                specialRepository.specialSearch(req).collect {
                    // Every emission, Loading included, goes into specialSearchState. The result
                    // list is replaced only on Success, so earlier results stay visible while
                    // loading or after an error.
                    _uiState.update { state ->
                        state.copy(specialSearchState = it)
                    }
                    when(it) {
                        is LoadingState.Loading -> {}
                        is LoadingState.Success -> {
                            _uiState.update { state->
                                state.copy(specialSearchResultList = it.data)
                            }
                        }
                        is LoadingState.Error -> {
                            showToast(it.message)
                        }
                        else -> {}
                    }
                }
            }
        } else {
            specialSearchJob?.cancel()
            // Resets both search fields, leaving the screen as if no search had been made.
            _uiState.update { it.copy(specialSearchState = LoadingState.Initial, specialSearchResultList = emptyList()) }
        }
    }

    fun onBatchChange(newIndex: Int) {
        // Only changes which batch is shown and returns the category selection to the first entry.
        // It neither reloads the lists nor reruns a pending search.
        _uiState.update { it.copy(currentBatchIndex = newIndex) }
        _uiState.update { it.copy(selectedIndex = 0) }
    }

    fun onCategorySelect(newIndex: Int) {
        _uiState.update { it.copy(selectedIndex = newIndex) }
    }

    fun onToggleExpand(specialId: String) {
        _uiState.update { state ->
            val current = state.expandedStates[specialId] ?: false
            val newMap = state.expandedStates.toMutableMap().apply { put(specialId, !current) }
            state.copy(expandedStates = newMap)
        }
    }
}
