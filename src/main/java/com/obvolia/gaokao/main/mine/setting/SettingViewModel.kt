/*
 * Keeps the settings screen's state in one StateFlow. Two collectors started in init keep the user
 * info and cache size current. Each action launches a coroutine that writes its result into the
 * same state. Changing the avatar takes two steps: uploadImage sends the file, then passes the
 * returned URL to updateAvatar, which keeps the current nickname and phone. Logging out clears
 * stored user data and credentials, then signals success. Account deletion runs logout only if the
 * deletion succeeds.
 */
package com.obvolia.gaokao.main.mine.setting

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppConfig
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val dataStoreRepository: DataStoreRepository,
) : BaseViewModel() {

    private val _settingState = MutableStateFlow(SettingUiState())
    val settingState: StateFlow<SettingUiState> = _settingState.asStateFlow()

    init {
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect {
                // Null emissions are skipped, so the last known userInfo stays in state instead of
                // being cleared.
                if (it != null){
                    _settingState.update { state -> state.copy(userInfo = it.toUserInfo()) }
                }
            }
        }
        // This needs its own coroutine because collect suspends. Both collectors run for the
        // ViewModel's whole lifetime.
        viewModelScope.launch {
            dataStoreRepository.getCacheSizeFlow().collect { cacheSize ->
                _settingState.update { it.copy(cacheSize = cacheSize) }
            }
        }
    }

    fun clearCache() {
        viewModelScope.launch {
            // cacheSize is not set here; the shown size changes only when getCacheSizeFlow emits
            // again after clearing.
            dataStoreRepository.clearCurrentUserNormalData()
        }
    }


    fun logout() {
        viewModelScope.launch {
            Timber.i("登出=====================================")
            // This in-memory flag is reset by hand because it sits outside the stored data cleared
            // below.
            AppConfig.scoreInputAutoRedirectSkipped = false
            dataStoreRepository.clearCurrentUserNormalData()
            dataStoreRepository.save(CommonPrefs.USER_TOKEN, "")
            dataStoreRepository.save(AppPrefs.USER_INFO, "")
            dataStoreRepository.save(CommonPrefs.USER_ID, "")
            // Success is set only after every clear and save above has returned, so observers see
            // the credentials already emptied.
            _settingState.update { it.copy(logoutState = LoadingState.Success("")) }
        }
    }

    fun updateAvatar(avatarUrl: String) {
        viewModelScope.launch {
            _settingState.update { it.copy(avatarUpdateState = LoadingState.Loading) }
            
            // This sends the userInfo that state holds now, which is the default from
            // SettingUiState if the cloud flow has not yet emitted a non-null value.
            val currentUserInfo = _settingState.value.userInfo
            val success = userRepository.updateUserInfo(
                nickname = currentUserInfo.nickName,
                avatar = avatarUrl,
                phone = currentUserInfo.phone
            )
            
            if (success) {
                _settingState.update { 
                    it.copy(
                        avatarUpdateState = LoadingState.Success("头像更新成功")
                    ) 
                }
            } else {
                _settingState.update { 
                    it.copy(
                        avatarUpdateState = LoadingState.Error("头像更新失败")
                    ) 
                }
            }
        }
    }

    fun resetAvatarUpdateState() {
        viewModelScope.launch {
            _settingState.update { it.copy(avatarUpdateState = LoadingState.Initial) }
        }
    }

    fun uploadImage(file: File) {
        viewModelScope.launch {
            // updateAvatar sets Loading again in its own coroutine, so the final Success or Error
            // comes from there.
            _settingState.update { it.copy(avatarUpdateState = LoadingState.Loading) }
            val uploadedUrl = userRepository.uploadImage(file)
            
            if (uploadedUrl != null) {
                // 上传成功，更新头像
                updateAvatar(uploadedUrl)
            } else {
                // 上传失败
                _settingState.update { 
                    it.copy(
                        avatarUpdateState = LoadingState.Error("图片上传失败")
                    ) 
                }
            }
        }
    }

    fun writeOffAccount() {
        viewModelScope.launch {
            // If deletion returns false nothing happens: no toast, no state change, no logout.
            if (userRepository.deleteMemberInfo()) {
                showToast("账号注销成功")
                logout()
            }
        }
    }
}
