/*
 * Holds the state for a screen listing the user's saved volunteer entries, and exposes list,
 * refresh and delete progress as read-only StateFlows. Creating it starts a list load and a
 * user-info load at once. Loading and refreshing both collect the repository's list flow into the
 * same list state, and they dismiss the shared loading dialog once a non-Loading state arrives.
 * Deleting collects its own flow and, on success, filters the deleted id out of the already-loaded
 * list instead of reloading it.
 */
package com.obvolia.gaokao.feature.volunteer.my.list

import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.common.BaseUserViewModel
import com.obvolia.gaokao.repository.AiChatHistoryRepository
import com.obvolia.gaokao.util.VolunteerUIHelper
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MyVolunteerListViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    userRepository: UserRepository,
    val aiChatHistoryRepository:  AiChatHistoryRepository,
    val reportCheckUtil: VolunteerUIHelper,
    private val loadingDialogState: LoadingDialogState,
) : BaseUserViewModel(userRepository) {

    // 志愿列表状态
    private val _volunteerListState = MutableStateFlow<LoadingState<List<Volunteer2026ListItem>>>(LoadingState.Initial)
    val volunteerListState: StateFlow<LoadingState<List<Volunteer2026ListItem>>> = _volunteerListState.asStateFlow()



    // 刷新状态
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()



    // 删除状态
    private val _deleteState = MutableStateFlow<LoadingState<Unit>>(LoadingState.Initial)
    val deleteState: StateFlow<LoadingState<Unit>> = _deleteState.asStateFlow()

    init {
        loadVolunteerList()
        loadUserInfo()
    }

    /**
     * 加载志愿列表
     */
    fun loadVolunteerList() {
        viewModelScope.launch {
            loadingDialogState.show("加载中...")
            // Page size 9999 with page 1 asks for the whole list as one page; each emitted state
            // replaces the list state, so a Loading emission also replaces a list already shown.
            aspirationRepository.getAspiration2026List(9999, 1).collect { state ->
                _volunteerListState.value = state
                if (state !is LoadingState.Loading) {
                    loadingDialogState.dismiss()
                }
            }
        }
    }

    /**
     * 刷新志愿列表
     */
    fun refreshVolunteerList() {
        // The dialog is shown before the coroutine starts here, while loadVolunteerList shows it
        // inside its coroutine.
        loadingDialogState.show("加载中...")
        viewModelScope.launch {
            _isRefreshing.value = true
            aspirationRepository.getAspiration2026List(9999, 1).collect { state ->
                _volunteerListState.value = state
                // The refresh flag is cleared on the first emission, even if that emission is
                // still Loading, whereas the dialog waits for a non-Loading state.
                _isRefreshing.value = false
                if (state !is LoadingState.Loading) {
                    loadingDialogState.dismiss()
                }
            }
        }
    }

    /**
     * 删除志愿
     */
    fun deleteVolunteer(volunteer: Volunteer2026ListItem) {
        // A volunteer with a null id returns here before any dialog or state change, so the call
        // does nothing.
        val volunteerId = volunteer.id ?: return
        
        loadingDialogState.show("删除中...")
        _deleteState.value = LoadingState.Loading
        
        viewModelScope.launch {
            aspirationRepository.deleteAspiration2026(volunteerId).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        // 列表已加载时从列表中移除
                        val currentState = _volunteerListState.value
                        if (currentState is LoadingState.Success) {
                            // For example, ids 1, 2, 3 with volunteerId 2 leave 1, 3; if the list
                            // is not in Success, such as while loading or after an error, it is
                            // left unchanged.
                            val updatedList = currentState.data.filter { it.id != volunteerId }
                            _volunteerListState.value = LoadingState.Success(updatedList)
                        }
                        
                        _deleteState.value = LoadingState.Success(Unit)
                        loadingDialogState.dismiss()
                        showToast("删除成功")
                    }
                    is LoadingState.Error -> {
                        // The repository's message goes into deleteState and into the toast; other
                        // states fall through to the empty branch and leave the dialog open.
                        _deleteState.value = LoadingState.Error(state.message)
                        loadingDialogState.dismiss()
                        showToast(state.message)
                    }
                    else -> {}
                }
            }
        }
    }
}
