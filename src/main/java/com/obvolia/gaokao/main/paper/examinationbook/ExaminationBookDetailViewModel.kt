/*
 * Manages the state of a bundle detail screen: it loads one bundle's detail into a single UI state
 * flow, fetches and caches each bundle's paper list by id, and tracks which bundles are expanded.
 * Creating the object starts two independent coroutines, one for user info and one for the detail,
 * with no set order between them. Both coroutines update the state by copying its current value,
 * so each one keeps the fields the other wrote. The paper cache and the expanded-id set are
 * separate flows.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExaminationBookPaperListReq
import com.mj.data.college.model.req.GetExaminationBookSuitDetailReq
import com.mj.data.college.model.result.ExaminationBookPaperItem
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ExaminationBookDetailViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * A missing or null saved-state entry becomes an empty string, so init skips fetchDetail and
     * the detail keeps the default from ExaminationBookDetailUiState.
     */
    private val id: String = savedStateHandle.get<String>("examinationBookDetailId") ?: ""
    private val _uiState = MutableStateFlow(ExaminationBookDetailUiState())
    val uiState: StateFlow<ExaminationBookDetailUiState> = _uiState.asStateFlow()

    // 记录已展开的教育局卷包Id集合
    private val _expandedBookIds = MutableStateFlow<Set<String>>(emptySet())
    val expandedBookIds: StateFlow<Set<String>> = _expandedBookIds.asStateFlow()

    // 缓存卷包下的试卷列表：key为卷包Id，value为试卷列表，避免重复请求
    private val _examinationBookPapers =
        MutableStateFlow<Map<String, List<ExaminationBookPaperItem>>>(emptyMap())
    val examinationBookPapers: StateFlow<Map<String, List<ExaminationBookPaperItem>>> =
        _examinationBookPapers.asStateFlow()

    /**
     * The user-info load and the detail fetch each launch their own coroutine, so neither waits
     * for the other.
     */
    init {
        initUserInfo()
        if (id.isNotEmpty()) {
            fetchDetail()
        }
    }

    private fun initUserInfo() {
        viewModelScope.launch {
            // Reads the local copy first. Only when it is null does the code fetch and read the
            // local copy again, and if that read is still null the state is left unchanged.
            var userInfo = userRepository.getUserInfoFromLocal()
            if (userInfo == null) {
                userRepository.fetchUserInfo()
                userInfo = userRepository.getUserInfoFromLocal()
            }
            userInfo?.let {
                _uiState.value = _uiState.value.copy(userInfo = it.toUserInfo())
            }
        }
    }

    /**
     * 获取某个教育局卷包详情
     */
    fun refreshExaminationBookDetail(bookId: String) {
        // Works like fetchDetail but takes an explicit id instead of the saved one, and it writes
        // to the same detail field. Each call launches a new collector, so overlapping calls all
        // write, and whichever emits last wins.
        viewModelScope.launch {
            val req = GetExaminationBookSuitDetailReq(bookId)
            paperRepository.getExaminationBookSuitDetail(req)
                .collectLatest { state ->
                    when (state) {
                        is LoadingState.Initial, is LoadingState.Loading -> {
                            // Initial and Loading only raise the flag, so an older errorMessage
                            // stays visible until a Success clears it.
                            _uiState.value = _uiState.value.copy(isLoading = true)
                        }

                        is LoadingState.Success -> {
                            _uiState.value = _uiState.value.copy(
                                detail = state.data,
                                isLoading = false,
                                errorMessage = null
                            )
                        }

                        is LoadingState.Error -> {
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = state.message
                            )
                        }
                    }
                }
        }
    }

    /**
     * 获取卷包下的试卷列表，先从本地拿数据，没有就从后台拉取。
     * @param id 卷包ID
     * @return 试卷列表
     */
    suspend fun getExaminationBookPaperListData(
        id: String
    ): List<ExaminationBookPaperItem> {
        // 优先从本地缓存获取
        if (_examinationBookPapers.value.containsKey(id)) {
            // The code checks with containsKey rather than a null check, so a cached empty list
            // counts as cached and is not requested again. Failed loads are never stored, so a
            // later call retries them.
            val cachedPapers = _examinationBookPapers.value[id]
            return cachedPapers ?: emptyList()
        }

        // 本地没有则从服务器获取试卷列表
        val req = GetExaminationBookPaperListReq(id)
        var papers: List<ExaminationBookPaperItem> = emptyList()
        // collectLatest suspends until the flow completes, so this function returns only after the
        // final emission.
        paperRepository.getExaminationBookPaperList(req)
            .collectLatest { state ->
                when (state) {
                    is LoadingState.Success -> {
                        // Every Success overwrites the result and the cache entry. For example,
                        // emissions of Loading and then Success([a, b]) return [a, b] and store
                        // id→[a, b].
                        papers = state.data.orEmpty()
                        // 更新本地缓存
                        _examinationBookPapers.value =
                            _examinationBookPapers.value + (id to papers)
                    }

                    is LoadingState.Error -> {
                        // An Error that follows a Success returns an empty list, while the cache
                        // keeps the earlier list.
                        papers = emptyList()
                    }

                    else -> {}
                }
            }
        return papers
    }

    /**
     * 获取详情
     */
    fun fetchDetail() {
        viewModelScope.launch {
            val req = GetExaminationBookSuitDetailReq(id)
            paperRepository.getExaminationBookSuitDetail(req)
                .collectLatest { state ->
                    when (state) {
                        is LoadingState.Initial, is LoadingState.Loading -> {
                            _uiState.value = _uiState.value.copy(isLoading = true)
                        }

                        is LoadingState.Success -> {
                            _uiState.value = _uiState.value.copy(
                                detail = state.data,
                                isLoading = false,
                                errorMessage = null
                            )
                        }

                        is LoadingState.Error -> {
                            _uiState.value =
                                _uiState.value.copy(isLoading = false, errorMessage = state.message)
                        }
                    }

                }
        }
    }

    /**
     * 获取卷包下的试卷列表，并切换该卷包的展开状态
     */
    fun fetchExaminationBookPaperListDataAndExpand(id: String) {
        viewModelScope.launch {
            // The returned list is discarded because the UI reads it from examinationBookPapers.
            // Waiting here means the toggle runs only after loading finishes, and the toggle runs
            // even when the load fails.
            getExaminationBookPaperListData(id)
            // 切换该卷包的展开/收起状态
            toggleBookExpansion(id)
        }
    }

    /**
     * 切换教育局卷包的展开/收起状态
     * @param bookId 教育局卷包Id
     */
    fun toggleBookExpansion(bookId: String) {
        // Works on a copy so that a new, unequal set is assigned and the StateFlow emits it.
        val currentSet = _expandedBookIds.value.toMutableSet()
        if (currentSet.contains(bookId)) {
            currentSet.remove(bookId)
        } else {
            currentSet.add(bookId)
        }
        _expandedBookIds.value = currentSet
    }

    /**
     * 检查教育局卷包是否已展开
     * @param bookId 教育局卷包Id
     * @return 是否已展开
     */
    fun isBookExpanded(bookId: String): Boolean {
        // Returns a snapshot of the current set, and this call does not itself observe later
        // changes.
        return _expandedBookIds.value.contains(bookId)
    }
}
