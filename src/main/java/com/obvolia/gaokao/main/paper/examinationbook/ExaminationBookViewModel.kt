/*
 * Drives an examination-book screen with four pieces of state: a paged list of books filtered by
 * subject and type, a cache of each book's paper list by id, the set of expanded books, and a
 * dictionary fetched by year and month. Each request collects a repository flow of LoadingState
 * and folds each emission into a StateFlow the UI observes. The paged list shares currentPage and
 * loadJob. initData or getList resets to page 1 and cancels any running load, while loadMore
 * advances the page only when idle and more data remain.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExaminationBookDictionaryReq
import com.mj.data.college.model.req.GetExaminationBookPageReq
import com.mj.data.college.model.req.GetExaminationBookPaperListReq
import com.mj.data.college.model.result.ExaminationBookPaperItem
import com.mj.data.college.repository.PaperRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ExaminationBookViewModel @Inject constructor(private val paperRepository: PaperRepository) :
    ViewModel() {


    /**
     * Holds the items gathered across pages, along with the loading, end-of-data and error flags.
     */
    private val _uiState = MutableStateFlow(ExaminationBookUiState())
    val uiState: StateFlow<ExaminationBookUiState> = _uiState.asStateFlow()
    private val _paperListUiState =
        MutableStateFlow<ExaminationBookPaperListUiState>(ExaminationBookPaperListUiState())
    val paperListUiState: StateFlow<ExaminationBookPaperListUiState> =
        _paperListUiState.asStateFlow()
    /**
     * Keeps the latest LoadingState and the last dictionary that loaded successfully.
     */
    private val _dictionaryUiState =
        MutableStateFlow<ExaminationBookDictionaryUiState>(ExaminationBookDictionaryUiState())
    val dictionaryUiState: StateFlow<ExaminationBookDictionaryUiState> =
        _dictionaryUiState.asStateFlow()

    // 状态流，按 bookId 存储该试卷本的试卷列表
    private val _examinationBookPapers = MutableStateFlow<Map<String, List<ExaminationBookPaperItem>>>(emptyMap())
    val examinationBookPapersFlow: StateFlow<Map<String, List<ExaminationBookPaperItem>>> = _examinationBookPapers.asStateFlow()

    /**
     * Ids of the books currently expanded; it only changes through toggleBookExpansion.
     */
    private val _expandedBookIds = MutableStateFlow<Set<String>>(emptySet())
    val expandedBookIds: StateFlow<Set<String>> = _expandedBookIds.asStateFlow()


    /**
     * Page numbers start at 1. loadMore raises the value before a request, and an error lowers it
     * again, so a retry asks for the same page.
     */
    private var currentPage = 1
    private val pageSize = 20
    private var loadJob: Job? = null

    fun initData(subject: String, bdType: String) {
        currentPage = 1
        loadData(subject = subject, bdType = bdType, isRefresh = true)
    }

    /** 按筛选项重新加载；“全部科目”“全部类型”表示不限。 */
    fun getList(subject: String, bdType: String) {
        // For example, getList("全部科目", "物理") becomes initData("", "物理").
        initData(if (subject == "全部科目") "" else subject, if (bdType == "全部类型") "" else bdType)
    }

    fun loadMore(subject: String, bdType: String) {
        // Blocks overlapping page loads and requests past the last page. Only a later refresh
        // recomputes noMoreData.
        if (_uiState.value.isLoadingMore || _uiState.value.noMoreData) return
        currentPage++
        loadData(subject = subject, bdType = bdType, isRefresh = false)
    }

    private fun loadData(subject: String, bdType: String, isRefresh: Boolean) {
        // Only a refresh cancels the previous job. A load-more replaces the reference and leaves
        // any earlier job running.
        if (isRefresh) loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val params = GetExaminationBookPageReq(
                subject = subject,
                bdType = bdType,
                pageSize = pageSize,
                pageNum = currentPage
            )
            paperRepository.getExaminationBookPage(params).collectLatest { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        // Loading sets one flag, matching the request kind: isLoading for a
                        // refresh, isLoadingMore for paging.
                        _uiState.value = _uiState.value.copy(
                            isLoading = isRefresh, isLoadingMore = !isRefresh
                        )
                    }

                    is LoadingState.Success -> {
                        val newItems = state.data.rows ?: emptyList()
                        // This local count shadows the field. With 20 rows noMoreData stays false;
                        // with 13 rows it becomes true. Null rows count as zero and also end
                        // paging.
                        val pageSize = newItems.size
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            items = if (isRefresh) newItems else _uiState.value.items + newItems,
                            noMoreData = pageSize < this@ExaminationBookViewModel.pageSize,
                            error = null
                        )
                    }

                    is LoadingState.Error -> {
                        // Items already shown are kept on error; only the page counter and flags
                        // change.
                        if (!isRefresh) currentPage--
                        _uiState.value = _uiState.value.copy(
                            isLoading = false, isLoadingMore = false, error = state.message
                        )
                    }

                    is LoadingState.Initial -> {}
                }
            }
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }


    /**
     * Suspends until the repository flow finishes. Any cached entry for the id is returned, even
     * an empty list. On error an empty list is returned and nothing is cached, so the next call
     * for that id fetches again.
     */
    suspend fun getExaminationBookPaperListData(id: String): List<ExaminationBookPaperItem> {
        // 检查缓存
        if (_examinationBookPapers.value.containsKey(id)) {
            return _examinationBookPapers.value[id] ?: emptyList()
        }

        // 调用 collect 流，并等待其完成
        val req = GetExaminationBookPaperListReq(id = id)
        var result: List<ExaminationBookPaperItem> = emptyList()

        paperRepository.getExaminationBookPaperList(req).collectLatest { state ->
            when (state) {
                is LoadingState.Success -> {
                    result = state.data.orEmpty()
                    // 更新缓存
                    _examinationBookPapers.value = _examinationBookPapers.value + (id to result)
                }

                is LoadingState.Error -> {
                    result = emptyList()
                }

                else -> {}
            }
        }

        return result
    }

    // 只获取数据并更新 expandedBookIds，不加载到UI状态
    fun fetchExaminationBookPaperListDataAndExpand(id: String) {
        // Toggles after the fetch ends, whether or not it failed. A book that is already expanded
        // is therefore collapsed.
        viewModelScope.launch {
            getExaminationBookPaperListData(id)// 只更新缓存
            // 更新展开状态
            toggleBookExpansion(id)
        }
    }

    fun toggleBookExpansion(bookId: String) {
        // A fresh set is assigned so the flow sees a changed value and emits it.
        val currentExpanded = _expandedBookIds.value.toMutableSet()
        if (currentExpanded.contains(bookId)) {
            // 如果已展开，则折叠
            currentExpanded.remove(bookId)
        } else {
            // 如果未展开，则展开
            currentExpanded.add(bookId)
        }
        _expandedBookIds.value = currentExpanded
    }

    /**
     * Reads a snapshot at call time; to react to changes, observe expandedBookIds.
     */
    fun isBookExpanded(bookId: String): Boolean {
        return _expandedBookIds.value.contains(bookId)
    }

    fun getExaminationBookDictionary(
        year: String = "",
        month: String = ""
    ) {
        // Every call starts a new collection and leaves earlier ones running.
        viewModelScope.launch {
            val params = GetExaminationBookDictionaryReq(
                year = year, month = month
            )
            // state is replaced on each emission, but dictionary changes only on Success. The last
            // dictionary stays visible during Loading or Error.
            paperRepository.getExaminationBookDictionary(params).collectLatest { state ->
                _dictionaryUiState.value = _dictionaryUiState.value.copy(
                    state = state,
                    dictionary = if (state is LoadingState.Success) state.data else _dictionaryUiState.value.dictionary
                )
            }
        }
    }

}
