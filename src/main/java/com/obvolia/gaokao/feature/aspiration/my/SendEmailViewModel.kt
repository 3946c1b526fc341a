/*
 * Holds the state for a screen that lists sent emails a page at a time and sends an aspiration's
 * details to an email address the user types. Every change goes through _uiState with copy, and
 * the screen reads the StateFlow uiState. The list functions collect a repository Flow of
 * LoadingState and either replace or append pages. sendEmail uses the ids and counts stored by
 * initAspirationInfo, so that must run first or empty strings are sent. A send that succeeds
 * reloads page one of the list.
 */
package com.obvolia.gaokao.feature.aspiration.my

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SendEmailViewModel @Inject constructor(private val aspirationRepository: AspirationRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(SendEmailUiState())
    val uiState: StateFlow<SendEmailUiState> = _uiState.asStateFlow()

    /**
     * These start empty and are set only by initAspirationInfo; sendEmail reads aspirationId,
     * alreadyCount and allCount.
     */
    private var aspirationId: String = ""
    private var aspName: String = ""
    private var alreadyCount: String = ""
    private var allCount: String = ""
    private var batchNo: String = ""
    private var score: String = ""
    private var createTime: String = ""

    fun initAspirationInfo(
        aspirationId: String,
        aspName: String,
        alreadyCount: String,
        allCount: String,
        batchNo: String,
        score: String,
        createTime: String
    ) {
        this.aspirationId = aspirationId
        this.aspName = aspName
        this.alreadyCount = alreadyCount
        this.allCount = allCount
        this.batchNo = batchNo
        this.score = score
        this.createTime = createTime
    }

    /**
     * A first load sets getSendEmailListState to Loading, but a load-more only raises
     * isLoadingMore, so the list already shown stays on screen while the next page loads.
     */
    fun getSendEmailList(pageNo: Int = 1, isLoadMore: Boolean = false) {
        Timber.i("getSendEmailList():pageNo=$pageNo")
        viewModelScope.launch {
            if (isLoadMore) {
                _uiState.update { it.copy(isLoadingMore = true) }
            } else {
                _uiState.update { it.copy(getSendEmailListState = LoadingState.Loading) }
            }

            aspirationRepository
                .getSendEmailList(pageNo.toString(), _uiState.value.pageSize.toString())
                .collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            // A load-more appends the new page to the current list; any other load
                            // replaces the list, which resets paging to pageNo.
                            val newList = if (isLoadMore) {
                                _uiState.value.sendEmailList + state.data
                            } else {
                                state.data
                            }
                            // hasMore compares the page size with the count returned: with
                            // pageSize 10, 10 items gives true and 7 gives false. A last page that
                            // is exactly full therefore leads to one more request that returns
                            // nothing.
                            _uiState.update {
                                it.copy(
                                    sendEmailList = newList,
                                    getSendEmailListState = LoadingState.Success(Unit),
                                    currentPage = pageNo,
                                    hasMore = state.data.size >= it.pageSize,
                                    isLoadingMore = false
                                )
                            }
                        }

                        is LoadingState.Error -> {
                            // When a load-more fails, the earlier Success state is kept so the
                            // loaded list stays visible; only a first load shows the error.
                            _uiState.update {
                                it.copy(
                                    getSendEmailListState = if (isLoadMore) {
                                        it.getSendEmailListState
                                    } else {
                                        LoadingState.Error(state.message)
                                    },
                                    isLoadingMore = false
                                )
                            }
                        }

                        LoadingState.Initial -> {}
                        LoadingState.Loading -> {
                            _uiState.update { it.copy(isLoadingMore = false) }
                        }
                    }
                }
        }
    }

    /**
     * The guard skips the call while a page is still loading or after a short page, and otherwise
     * asks for currentPage + 1.
     */
    fun loadMoreSendEmailList() {
        val currentState = _uiState.value
        if (!currentState.isLoadingMore && currentState.hasMore) {
            getSendEmailList(currentState.currentPage + 1, isLoadMore = true)
        }
    }

    fun sendEmail() {
        // The trimmed text is both checked and sent, so spaces around the address are dropped.
        val emailText = _uiState.value.emailText.trim()
        if (emailText.isEmpty()) {
            showToast("请输入邮箱地址")
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            showToast("请输入正确的邮箱地址")
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(sendEmailResponse = LoadingState.Loading) }
            // Builds the count as "already/all"; for example, 3 and 10 give "3/10".
            val cnt = "$alreadyCount/$allCount"
            aspirationRepository.sendEmail(aspirationId, emailText, cnt).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        // Success clears the input and opens the result dialog, which stays up
                        // until dismissSendResultDialog runs.
                        _uiState.update {
                            it.copy(
                                emailText = "",
                                sendEmailResponse = LoadingState.Success(Unit),
                                showSendResultDialog = true,
                                sendResultMessage = "发送成功"
                            )
                        }
                        // 刷新邮件列表
                        getSendEmailList(1)
                    }

                    is LoadingState.Error -> {
                        // On failure emailText is left as it is, so the user can try again without
                        // typing the address again.
                        _uiState.update {
                            it.copy(
                                sendEmailResponse = LoadingState.Error(state.message),
                            )
                        }
                        showToast("发送邮件失败")
                    }

                    LoadingState.Initial -> {}
                    LoadingState.Loading -> {
                        // 已经在方法开始处处理了，这里不需要再处理
                    }
                }
            }
        }
    }

    /**
     * Only hides the dialog; sendResultMessage and sendEmailResponse keep their last values.
     */
    fun dismissSendResultDialog() {
        _uiState.update { it.copy(showSendResultDialog = false) }
    }

    fun updateEmailText(text: String) {
        _uiState.update { it.copy(emailText = text) }
    }
}
