/*
 * Keeps the current user in a state flow that starts from a default UserInfo and is filled from
 * the repository's cloud flow. The derived properties read the latest value on every access. They
 * only reflect repository data after loadUserInfo has run and an emission has arrived.
 */
package com.obvolia.gaokao.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.toUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 所有支持用户身份识别的 ViewModel 的基类。
 *
 * 它提供了管理和暴露用户数据的通用逻辑，
 * 例如 [userInfo]、[vipLevel] 和 [isUserInfoLoaded]。
 *
 * @param userRepository 应用于访问用户数据的仓库接口。
 */
abstract class BaseUserViewModel(
    protected val userRepository: UserRepository
) : ViewModel() {

    /**
     * Holds a default value from the start, so collectors of userInfo never wait for a first load.
     */
    private val _userInfo = MutableStateFlow(UserInfo())
    /**
     * 一个 StateFlow，向消费方（如 UI）公布当前的用户信息。
     */
    val userInfo: StateFlow<UserInfo> = _userInfo.asStateFlow()

    /**
     * 当前用户的会员等级。
     */
    val vipLevel: Int
        get() = _userInfo.value.vipLevel

    /**
     * 指示用户信息是否已成功从仓库加载。
     */
    val isUserInfoLoaded: Boolean
        get() = _userInfo.value.userId.isNotEmpty()

    /**
     * 指示用户当前是否为 VIP 的便捷方法。
     */
    val isVip: Boolean
        get() = _userInfo.value.vipLevel > 0

    /**
     * 从仓库的流中加载用户信息并更新内部状态。
     */
    fun loadUserInfo() {
        viewModelScope.launch {
            // Each call launches a new collector alongside any earlier one still active, and it
            // runs until viewModelScope is cancelled.
            userRepository.getUserInfoCloudFlow().collect { userInfoCloud ->
                if (userInfoCloud != null) {
                    // Only non-null emissions replace the state, so a null leaves the previously
                    // loaded user in place.
                    _userInfo.value = userInfoCloud.toUserInfo()
                }
            }
        }
    }

    /**
     * 在一个新的协程中显式重新加载用户信息。
     */
    fun refreshUserInfo() {
        loadUserInfo()
    }
}
