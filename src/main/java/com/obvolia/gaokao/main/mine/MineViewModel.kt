/*
 * Holds the "我的" page state in one UserUiState flow that MineScreen observes. Two collectors start
 * in init: one follows the login flag and either reloads everything or empties the per-user
 * fields, and the other maps the stored cloud user info into userInfo. refresh fans out to the
 * user info fetch, the aspiration list and the unread count, each as its own coroutine whose
 * LoadingState emissions are folded into the state. The popup methods only set or clear the
 * aspiration that MineScreen shows in the delete or export sheet.
 */
package com.obvolia.gaokao.main.mine

import com.mj.data.college.network.serverUrl
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.AspirationItemCloud
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.MessegeRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

/**
 * 我的：用户信息、当前志愿表、未读消息数
 */
@HiltViewModel
class MineViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val userRepository: UserRepository,
    private val aspirationRepository: AspirationRepository,
    private val messegeRepository: MessegeRepository,
) : BaseViewModel() {

    /**
     * Every change goes through update with copy, so coroutines running side by side each apply
     * their own field change to the latest state.
     */
    private val _uiState = MutableStateFlow(UserUiState())
    val uiState: StateFlow<UserUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect { hasLogin ->
                Timber.i("hasLoginFlow: hasLogin = $hasLogin")
                // hasLogin is written before the reload or the reset, so the screen switches
                // between its logged-in and logged-out layouts without waiting for the network.
                _uiState.update { it.copy(hasLogin = hasLogin) }
                if (hasLogin) {
                    refresh()
                } else {
                    // A logged-out user has no aspirations or messages to show.
                    _uiState.update {
                        it.copy(
                            aspirationList = emptyList(),
                            getAspirationListState = LoadingState.Initial,
                            unreadCount = 0
                        )
                    }
                }
            }
        }
        viewModelScope.launch {
            // A null cloud value gives a default UserInfo(), so userInfo in the state is never
            // null.
            userRepository.getUserInfoCloudFlow().collect { cloud ->
                _uiState.update { it.copy(userInfo = cloud?.toUserInfo() ?: UserInfo()) }
            }
        }
    }

    /**
     * Reloads what the page shows from the server; does nothing while logged out.
     */
    fun refresh() {
        // MineScreen also calls this on every resume, and each call launches fresh collections. A
        // resume right after login can therefore run two loads side by side, and whichever emits
        // last sets the field.
        if (!userRepository.hasLogin()) return
        viewModelScope.launch { userRepository.fetchUserInfo() }
        getAspirationList()
        getUnreadCount()
    }

    fun getAspirationList() {
        viewModelScope.launch {
            // getAspirationListState follows every emission, while aspirationList is replaced only
            // on Success. After a failed reload the old list stays, so MyCurrentAspiration keeps
            // its card instead of showing the error text.
            aspirationRepository.getAspirationList().collect { state ->
                _uiState.update { it.copy(getAspirationListState = state) }
                if (state is LoadingState.Success) {
                    _uiState.update { it.copy(aspirationList = state.data) }
                }
            }
        }
    }

    fun getUnreadCount() {
        viewModelScope.launch {
            messegeRepository.getUnreadCount().collect { state ->
                if (state is LoadingState.Success) {
                    // Only Success touches the count, so a failed request keeps the previous
                    // number. A null count becomes 0.
                    _uiState.update { it.copy(unreadCount = state.data.count ?: 0) }
                }
            }
        }
    }

    fun showDeletePopup(aspiration: AspirationItemCloud) {
        // The version grows with every opening, so the new state differs from the old one even
        // when the same aspiration is set again. StateFlow skips equal values, so this keeps the
        // emission from being dropped.
        _uiState.update { it.copy(currentDeleteAspiration = aspiration, deletePopupVersion = it.deletePopupVersion + 1) }
    }

    fun hideDeletePopup() {
        _uiState.update { it.copy(currentDeleteAspiration = null) }
    }

    fun showExportPopup(aspiration: AspirationItemCloud) {
        _uiState.update { it.copy(currentExportAspiration = aspiration) }
    }

    fun hideExportPopup() {
        _uiState.update { it.copy(currentExportAspiration = null) }
    }

    fun deleteAspiration(aspirationId: String) {
        viewModelScope.launch {
            aspirationRepository.deleteAspiration(aspirationId).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        // On success the popup state is cleared, the list is reloaded so the card
                        // shows the next aspiration, and a toast confirms. Loading states are
                        // ignored, and an error only shows its message.
                        _uiState.update { it.copy(currentDeleteAspiration = null) }
                        getAspirationList()
                        showToast("删除成功")
                    }

                    is LoadingState.Error -> showToast("删除失败: ${state.message}")
                    else -> {}
                }
            }
        }
    }

    // 在浏览器中打开志愿表导出链接
    fun exportAspiration(context: Context, aspirationId: String) {
        try {
            // The id goes into the memberAspirationId query parameter, and the address from
            // serverUrl is opened with ACTION_VIEW. Failures in building the address or starting
            // the activity are logged and shown as a toast rather than thrown.
            val exportUrl = serverUrl("https://api.example/scApi/aspiration/export?memberAspirationId=$aspirationId")
            val intent = Intent(Intent.ACTION_VIEW, exportUrl.toUri())
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                showToast("未找到浏览器应用")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to export aspiration")
            showToast("导出失败: ${e.message}")
        }
    }
}
