/*
 * Holds app-wide session state in StateFlows: the current user, a logged-in flag derived from it,
 * and a foreground flag. Each way of setting or clearing the user also rewrites the logged-in
 * flag, so the two stay in step.
 */
package com.obvolia.gaokao.data.global

import com.obvolia.gaokao.model.UserInfo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class AppGlobalState @Inject constructor() {
    private val _userInfo = MutableStateFlow<UserInfo?>(null)
    val userInfo = _userInfo.asStateFlow()

    private val _isLoggedIn = MutableStateFlow(false)
    private val isLoggedIn = _isLoggedIn.asStateFlow()

    /**
     * Starts true, so the app counts as foreground until updateAppForegroundState is first called.
     */
    private val _isAppInForeground = MutableStateFlow(true)
    private val isAppInForeground = _isAppInForeground.asStateFlow()

    fun isLoggedIn(): StateFlow<Boolean> = isLoggedIn

    fun isAppInForeground(): StateFlow<Boolean> = isAppInForeground

    fun updateUserInfo(userInfo: UserInfo?) {
        _userInfo.value = userInfo
        // Login status is never set on its own: a non-null user means logged in.
        _isLoggedIn.value = userInfo != null
    }

    fun updateUserInfo(update: (UserInfo?) -> UserInfo?) {
        _userInfo.update { currentInfo ->
            update(currentInfo)
        }
        // The flag is recomputed from the stored value after the atomic update, not from the
        // lambda's return.
        _isLoggedIn.value = _userInfo.value != null
    }

    fun clearUserInfo() {
        _userInfo.value = null
        _isLoggedIn.value = false
    }

    fun getCurrentUserInfo(): UserInfo? {
        return _userInfo.value
    }

    fun updateAppForegroundState(inForeground: Boolean) {
        _isAppInForeground.value = inForeground
    }
}
