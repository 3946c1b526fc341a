/*
 * Loads paged messages and marks all of them read through the message repository, building on an
 * inherited list view model. fetchData turns one page number into a repository request and
 * converts Error states into exceptions. markAllAsRead refreshes the list when the server call
 * finishes and reports failures through the uiState flow.
 */
package com.obvolia.gaokao.main.mine.messegeList

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MsgListReq
import com.mj.data.college.repository.MessegeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MessegeListViewModel @Inject constructor(
    private val messegeRepository: MessegeRepository
) : BaseListViewModel<Any>() {

    private val _uiState = MutableStateFlow(MessegeListUiState())
    val uiState: StateFlow<MessegeListUiState> = _uiState.asStateFlow()

    fun init() {
        refresh()
    }

    /**
     * Sends page and the inherited pageSize as strings and collects the flow to completion before
     * returning. Loading states are ignored, and the list stays empty if no Success arrives.
     */
    override suspend fun fetchData(page: Int): List<Any> {
        Timber.i("fetchData(): page=$page")
        var result: List<Any> = emptyList()
        val req = MsgListReq(
            page.toString(),
            pageSize.toString(),
        )
        messegeRepository.getMessageList(req)
            .collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        // If the flow emits several Success states, the last one wins; null
                        // records become an empty list.
                        result = state.data.records ?: emptyList()
                    }

                    is LoadingState.Error -> {
                        // Propagate the error to the caller
                        throw Exception(state.message)
                    }

                    else -> {}
                }
            }
        return result
    }

    /**
     * Runs in viewModelScope, so the call is cancelled along with the ViewModel.
     */
    fun markAllAsRead() {
        viewModelScope.launch {
            try {
                messegeRepository.messageAllRead().collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            Timber.i("markAllAsRead():Success")
                            refresh()//刷新列表
                        }

                        is LoadingState.Error -> {
                            Timber.i("markAllAsRead():Error")
                            // Refreshes even on failure, so the list shows whatever read state the
                            // server actually kept.
                            refresh()//刷新列表
                            _uiState.value = _uiState.value.copy(
                                errorMessage = state.message
                            )
                        }

                        else -> {
                            Timber.i("markAllAsRead():加载中状态，不做处理")
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures thrown by the repository call or its flow; the stored message
                // may be null.
                Timber.e(e, "markAllAsRead() error")
                _uiState.value = _uiState.value.copy(
                    errorMessage = e.message
                )
            }
        }
    }
}
