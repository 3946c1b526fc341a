/*
 * Wraps a remote data source and a local key-value store to handle login state, the user profile
 * and member cards. Login is judged only by whether a stored token is non-empty, and most profile
 * calls check it first. Network calls come in two shapes. Cold flows emit Loading and then Success
 * or Error. Suspend functions run on the IO dispatcher and turn exceptions into null or false.
 * Fetched profiles are written back as JSON under the user-info key, so flows reading that key see
 * each update.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.model.req.GetPhoneByToken2Req
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.model.req.WxCodeLoginReq
import com.mj.data.college.model.result.WxCodeLoginResult
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 *  用户仓库
 */
class UserRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {

    /**
     * A null token and an empty token both count as logged out.
     */
    fun hasLogin(): Boolean {
        return dataStoreRepository.getToken()?.isNotEmpty() == true
    }

    /**
     * Being a getter, each access builds a new mapped flow over the token preference, emitting
     * true for a non-empty token and false for an empty one.
     */
    val hasLoginFlow get() = dataStoreRepository.getFlow(CommonPrefs.USER_TOKEN).map {
        if (it.isNotEmpty()) {
            true
        } else {
            false
        }
    }

    /**
     * Reads only the profile JSON saved by fetchUserInfo or getUserInfoFromServer and parses it;
     * no network call is made.
     */
    suspend fun getUserInfoFromLocal(): UserInfoCloud? {
        val result = dataStoreRepository.getValue(AppPrefs.USER_INFO)
        return GsonUtils.fromJson(result, UserInfoCloud::class.java)
    }

    /**
     * Same parse as getUserInfoFromLocal, but re-emitted each time the stored JSON changes, for
     * example after fetchUserInfo saves a new profile.
     */
    fun getUserInfoCloudFlow() = dataStoreRepository.getFlow(AppPrefs.USER_INFO).map {
        GsonUtils.fromJson(it, UserInfoCloud::class.java)
    }

    /**
     * The flow is cold: nothing is sent until it is collected, and each collection sends the
     * request again. Success carries an empty string because the response is not used.
     */
    fun sendSms(phone: String) = flow {
        emit(LoadingState.Loading)
        try {
            remoteDataSource.sendSms(phone)
            emit(LoadingState.Success(""))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * A null response becomes an Error instead of an exception, and an exception without a message
     * falls back to a generic network-error text. Nothing is saved here; the result is only
     * emitted.
     */
    fun login(loginReq: LoginReq) = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.login(loginReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Same Loading, Success or Error shape as login, but sends the code-based login request.
     */
    fun wxCodeLogin(wxCodeLoginReq: WxCodeLoginReq) = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.wxCodeLogin(wxCodeLoginReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Emits a locally built result with no network access. There is no try block, so an exception
     * from mock() would reach the collector.
     */
    fun mockWxCodeLogin() = flow {
        emit(LoadingState.Loading)
        val result = WxCodeLoginResult.mock()
        if (result != null) {
            emit(LoadingState.Success(result))
        } else {
            emit(LoadingState.Error("Mock数据解析失败"))
        }
    }

    /**
     * Same shape as login against the token-based endpoint, with an extra log line before the
     * error is emitted.
     */
    fun loginByToken(loginReq: LoginReq) = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.loginByToken(loginReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.i("loginByToken():emit error")
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Returns silently when not logged in, on a null response or on failure. On success it stores
     * the user id as a string and the full profile JSON, which also makes getUserInfoCloudFlow
     * emit.
     */
    suspend fun fetchUserInfo() = withContext(Dispatchers.IO) {
        try {
            if (!hasLogin()) {
                return@withContext
            }
            val result = remoteDataSource.getUserInfo()
            if (result != null) {
                Timber.i("fetchUserInfo(): result = $result")
                dataStoreRepository.save(CommonPrefs.USER_ID, result.id.toString())
                dataStoreRepository.save(AppPrefs.USER_INFO, GsonUtils.toJson(result))
            }
            Timber.i("fetchUserInfo(): end")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like fetchUserInfo but also returns the profile. Null means not logged in, a null response
     * or an exception, and callers cannot tell which.
     */
    suspend fun getUserInfoFromServer() = withContext(Dispatchers.IO) {
        try {
            if (!hasLogin()) {
                return@withContext null
            }
            val userInfo = remoteDataSource.getUserInfo()
            if (userInfo != null) {
                Timber.i("getUserInfoFromServer(): result = $userInfo")
                dataStoreRepository.save(CommonPrefs.USER_ID, userInfo.id.toString())
                dataStoreRepository.save(AppPrefs.USER_INFO, GsonUtils.toJson(userInfo))
            }
            return@withContext userInfo
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    /**
     * A collector may see Success twice: first from the cache, then from the server.
     */
    fun getMemberCardList(): Flow<LoadingState<List<MemberCardCloud>>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getMemberCardList(): append=${::getMemberCardList.name}")
        try {
            // The suffix keeps this list apart from other entries stored under the shared HTTP
            // cache key.
            val appendKey = "getMemberCardList"
            // Emit the cached list first, then refresh from the server and update the cache if it changed
            val cacheInfo = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, appendKey)
            val cacheData = GsonUtils.fromJsonToList(cacheInfo, MemberCardCloud::class.java)
            if (cacheData != null) {
                emit(LoadingState.Success(cacheData))
            }
            val result = remoteDataSource.memberCardList()
            if (result != null) {
                // Equality is judged by string form. With no cache, cacheData is null and its
                // string "null" differs from any list's string, so the server list is emitted and
                // saved. When the strings match, nothing more is emitted and the cached Success
                // stays the last state.
                if (cacheData.toString() != result.toString()) {
                    emit(LoadingState.Success(result))
                    dataStoreRepository.save(
                        AppPrefs.HTTP_CACHE,
                        GsonUtils.toJson(result),
                        appendKey
                    )
                }
            } else {
                // This can follow a cached Success, so a collector may see Success and then Error.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Returns true once the update call succeeds. fetchUserInfo then refreshes the stored profile,
     * and because it swallows its own errors, a failed refresh still returns true.
     */
    suspend fun updateUserInfo(nickname: String, avatar: String, phone: String) =
        withContext(Dispatchers.IO) {
            try {
                if (!hasLogin()) {
                    return@withContext false
                }
                remoteDataSource.updateUserInfo(nickname, avatar, phone)
                fetchUserInfo()
                return@withContext true
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }

    /**
     * Has no login check; the token here is a request argument, separate from the stored login
     * token. Returns the phone, or null on a null response or an exception.
     */
    suspend fun getPhoneByToken2(token: String) = withContext(Dispatchers.IO) {
        try {
            val req = GetPhoneByToken2Req(token)
            val result = remoteDataSource.getPhoneByToken2(req)
            return@withContext result?.phone
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    /**
     * Returns the data source's upload result, or null when not logged in or on error.
     */
    suspend fun uploadImage(file: File) = withContext(Dispatchers.IO) {
        try {
            if (!hasLogin()) {
                return@withContext null
            }
            val result = remoteDataSource.uploadImage(file)
            return@withContext result
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    /**
     * True only means the delete call returned without throwing; the stored token and profile are
     * not cleared here.
     */
    suspend fun deleteMemberInfo() = withContext(Dispatchers.IO) {
        try {
            if (!hasLogin()) {
                return@withContext false
            }
            remoteDataSource.delMemberInfo()
            return@withContext true
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        }
    }

    /**
     * Emits the raw stored value of the flag without mapping.
     */
    fun getHasEnteredAspirationFlow() = dataStoreRepository.getFlow(AppPrefs.HAS_ENTERED_ASPIRATION)

    /**
     * The default is true, so a call without arguments marks the flag as set.
     */
    suspend fun setHasEnteredAspiration(hasEntered: Boolean = true) {
        dataStoreRepository.save(AppPrefs.HAS_ENTERED_ASPIRATION, hasEntered)
    }
}
