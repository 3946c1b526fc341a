/*
 * Keeps the signed-in user's profile in three tiers: in-memory state in AppGlobalState, a JSON
 * copy in DataStore under AppPrefs.USER_INFO, and the network through UserRepository. getUserInfo
 * checks memory first, then the stored JSON (copying it into memory), then the network. A network
 * result updates both memory and storage, and a network exception falls back to the stored copy.
 * syncUserInfo and clearUserInfo write both memory and storage, while updateUserInfo writes memory
 * only. The property getters read AppGlobalState on each access, so they show whatever state was
 * set last.
 */
package com.obvolia.gaokao.data.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.data.global.AppGlobalState
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class GlobalUserRepository @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val appGlobalState: AppGlobalState,
    private val userRepository: UserRepository
) {
    
    val userInfoFlow: Flow<UserInfo?> = appGlobalState.userInfo
    
    val isLoggedInFlow: Flow<Boolean> = appGlobalState.isLoggedIn()
    
    val currentUserInfo: UserInfo?
        get() = appGlobalState.getCurrentUserInfo()
    
    /**
     * Yields an empty string when no user is held in memory.
     */
    val currentUserId: String
        get() = currentUserInfo?.userId ?: ""
    
    /**
     * Reads the state flow's current value on each access rather than keeping a copy.
     */
    val isLoggedIn: Boolean
        get() = appGlobalState.isLoggedIn().value
    
    val isSuperVip: Boolean
        get() = currentUserInfo?.isSuperVip() ?: false
    
    /**
     * With forceRefresh true, the memory and stored tiers are skipped. The network path still
     * falls back to the stored copy if it throws.
     */
    suspend fun getUserInfo(forceRefresh: Boolean = false): UserInfo? {
        Timber.d("GlobalUserRepository: getUserInfo called, forceRefresh=$forceRefresh")
        
        if (!forceRefresh) {
            val memoryUserInfo = appGlobalState.getCurrentUserInfo()
            if (memoryUserInfo != null) {
                Timber.d("GlobalUserRepository: returning user info from memory")
                return memoryUserInfo
            }
            
            // Memory was empty here. A stored hit is copied into memory so that later calls stop
            // at the memory check.
            val localUserInfo = getUserInfoFromLocal()
            if (localUserInfo != null) {
                Timber.d("GlobalUserRepository: returning user info from local cache")
                appGlobalState.updateUserInfo(localUserInfo)
                return localUserInfo
            }
        }
        
        return getUserInfoFromNetwork()
    }
    
    private suspend fun getUserInfoFromLocal(): UserInfo? {
        return try {
            val userInfoJson = dataStoreRepository.getValue(AppPrefs.USER_INFO)
            // An empty string is what clearUserInfo writes, so it maps to null instead of being
            // parsed.
            if (userInfoJson.isNotEmpty()) {
                GsonUtils.fromJson(userInfoJson, UserInfoCloud::class.java)?.toUserInfo()
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "GlobalUserRepository: failed to get user info from local")
            null
        }
    }
    
    private suspend fun getUserInfoFromNetwork(): UserInfo? {
        Timber.d("GlobalUserRepository: fetching user info from network")
        return try {
            // Only the first emission is taken, then collection ends.
            val userInfoCloud = userRepository.getUserInfoCloudFlow().first()
            val userInfo = userInfoCloud?.toUserInfo()
            
            // A null profile leaves memory and storage untouched, and null is returned.
            if (userInfo != null) {
                appGlobalState.updateUserInfo(userInfo)
                saveUserInfoToLocal(userInfoCloud)
                Timber.d("GlobalUserRepository: user info fetched and cached successfully")
            }
            
            userInfo
        } catch (e: Exception) {
            Timber.e(e, "GlobalUserRepository: failed to fetch user info from network")
            // Returns the stored copy without loading it into memory.
            getUserInfoFromLocal()
        }
    }
    
    private suspend fun saveUserInfoToLocal(userInfoCloud: UserInfoCloud?) {
        try {
            val json = GsonUtils.toJson(userInfoCloud)
            dataStoreRepository.save(AppPrefs.USER_INFO, json)
        } catch (e: Exception) {
            Timber.e(e, "GlobalUserRepository: failed to save user info to local")
        }
    }
    
    /**
     * Only memory changes here; the DataStore copy keeps the previous profile.
     */
    suspend fun updateUserInfo(userInfo: UserInfo) {
        appGlobalState.updateUserInfo(userInfo)
    }
    
    suspend fun syncUserInfo(userInfoCloud: UserInfoCloud) {
        val userInfo = userInfoCloud.toUserInfo()
        appGlobalState.updateUserInfo(userInfo)
        saveUserInfoToLocal(userInfoCloud)
        Timber.d("GlobalUserRepository: user info synced successfully")
    }
    
    suspend fun clearUserInfo() {
        appGlobalState.clearUserInfo()
        // Stores an empty string rather than removing the key; both readers treat empty as no
        // user.
        dataStoreRepository.save(AppPrefs.USER_INFO, "")
        Timber.d("GlobalUserRepository: user info cleared")
    }
    
    suspend fun refreshUserInfo(): UserInfo? {
        return getUserInfo(forceRefresh = true)
    }
    
    fun observeLocalUserInfo(): Flow<UserInfo?> {
        // Emits again on each stored change. Malformed JSON maps to null instead of ending the
        // flow.
        return dataStoreRepository.getFlow(AppPrefs.USER_INFO).map { jsonString ->
            if (jsonString.isNotEmpty()) {
                try {
                    GsonUtils.fromJson(jsonString, UserInfoCloud::class.java)?.toUserInfo()
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }
}
