/*
 * Loads one message by id from the repository and exposes it as read-only screen state. init
 * collects the repository flow in the view model scope. It copies the message fields into the
 * state on success and records an error message otherwise, and thrown exceptions end in that same
 * error state.
 */
package com.obvolia.gaokao.main.mine.messegeList.detail

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetMsgReq
import com.mj.data.college.repository.MessegeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MessegeDetailViewModel @Inject constructor(
    private val messegeRepository: MessegeRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(MessegeDetailUiState())
    val uiState: StateFlow<MessegeDetailUiState> = _uiState.asStateFlow()

    /**
     * Each call launches a new collection, so calling it twice runs both at once, with each
     * writing the shared state.
     */
    fun init(messageId: String) {
        viewModelScope.launch {
            try {
                messegeRepository.getMsg(GetMsgReq(messageId)).collect {
                    when (it) {
                        is LoadingState.Success -> {
                            // Null fields in the response become empty strings, and any earlier
                            // errorMessage is kept as it was.
                            _uiState.value = _uiState.value.copy(
                                title = it.data.title ?: "",
                                content = it.data.content ?: "",
                                createTime = it.data.createTime ?: "",
                                comeFrom = it.data.comeFrom ?: "",
                                isLoading = false,
                            )
                        }

                        is LoadingState.Error -> {
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = it.message
                            )
                        }

                        else -> {}
                    }
                }

            } catch (e: Exception) {
                Timber.e(e, "init() error")
                // A thrown failure ends in the same state as an Error result, using the exception
                // message, which may be null.
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message)
            }
        }
    }
}
