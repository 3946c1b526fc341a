/*
 * Builds the member-center screen state as one StateFlow from repository streams and user taps.
 * Creating the ViewModel starts collectors for login status, cloud user info and the member card
 * list. Each collector folds its results into the shared MemberUiState by copying it, and the card
 * list is split by label into VIP and SVIP packages. Tap handlers store the given index as is.
 */
package com.obvolia.gaokao.main.member

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 会员中心ViewModel
 */
class MemberViewModel @Inject constructor(
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Only this class writes the state; the UI reads the read-only view below.
     */
    private val _uiState = MutableStateFlow(MemberUiState())
    val uiState: StateFlow<MemberUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect { hasLogin ->
                _uiState.update { it.copy(hasLogin = hasLogin) }
            }
        }

        // Each collect suspends while its flow keeps emitting, so every stream needs its own
        // launch, or a later collector might never start.
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { userInfoCloud ->
                if (userInfoCloud != null) {
                    // Null user info is skipped, so the last known userInfo stays instead of
                    // resetting to the default.
                    _uiState.update { it.copy(userInfo = userInfoCloud.toUserInfo()) }
                }
            }
        }

        getMemberCardList()
    }

    /**
     * 获取会员套餐列表
     */
    private fun getMemberCardList() {
        viewModelScope.launch {
            userRepository.getMemberCardList().collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        val allPackages = state.data
                        // Items labelled neither "vip" nor "svip" are dropped; labels vip, svip,
                        // vip, other give VIP=2, SVIP=1.
                        val vipList = mutableListOf<MemberCardCloud>()
                        val svipList = mutableListOf<MemberCardCloud>()

                        // 根据label区分vip和svip套餐
                        allPackages.forEach { item ->
                            when (item.label) {
                                "vip" -> vipList.add(item)
                                "svip" -> svipList.add(item)
                            }
                        }

                        // Both lists are replaced in one update, and the selected indices are kept
                        // as they were.
                        _uiState.update {
                            it.copy(
                                vipPackages = vipList,
                                superVipPackages = svipList
                            )
                        }

                        Timber.i("获取会员卡片列表成功: VIP=${vipList.size}, SVIP=${svipList.size}")
                    }
                    is LoadingState.Error -> {
                        // On error the previously loaded lists remain, and the else branch ignores
                        // any other states.
                        Timber.e("获取会员卡片列表失败: ${state.message}")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 导航标签切换
     */
    fun onNavClick(index: Int) {
        // update applies the copy atomically, so fields changed at the same time by the collectors
        // are not lost.
        _uiState.update { it.copy(navIndex = index) }
    }

    /**
     * VIP套餐选择
     */
    fun onVipPackageSelect(index: Int) {
        _uiState.update { it.copy(vipSelectedIndex = index) }
    }

    /**
     * SVIP套餐选择
     */
    fun onSuperVipPackageSelect(index: Int) {
        _uiState.update { it.copy(superVipSelectedIndex = index) }
    }
}
