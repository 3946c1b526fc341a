/*
 * Exposes member preference data as cold flows of LoadingState, and each flow emits Loading before
 * anything else. The two query flows read a JSON copy cached in DataStore under HTTP_CACHE and
 * emit it if it parses. They then fetch from RemoteDataSource, and emit and re-cache the network
 * result only when it differs from the cache. The add and update flows make one remote call each.
 * Coroutine cancellation is rethrown, while other exceptions end the flow with an Error carrying
 * the exception message.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.MemberPreferenceReq
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.mj.data.college.model.result.MemberPreferenceResult
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class PreferenceRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {

    /**
     * 获取会员偏好配置类
     */
    fun getMemberPreferenceConfig(): Flow<LoadingState<GetMemberPreferenceConfigResult>> = flow {
        emit(LoadingState.Loading)
        // This string is the append suffix for the HTTP_CACHE entry, so each query method keeps
        // its own cache slot, and renaming it leaves earlier cached data unread.
        val key = "getMemberPreferenceConfig"
        Timber.i("getMemberPreferenceConfig(): append=\$append")
        var cacheData: GetMemberPreferenceConfigResult? = null
        try {
            val value =
                dataStoreRepository.getValue<String>(key = AppPrefs.HTTP_CACHE, append = key)
            val url = GsonUtils.fromJson(value, GetMemberPreferenceConfigResult::class.java)
            cacheData = url
            url?.let {
                emit(LoadingState.Success(it))
            }
            //请求网络数据返回
            val netData = remoteDataSource.getMemberPreferenceConfig()
            //有网络数据，刷新
            netData?.let {
                // Changes are detected by comparing toString output, and a missing cache compares
                // as the text "null", so the first network result is always emitted and saved; an
                // equal result emits nothing, and the cached Success stays the final value.
                if (cacheData.toString() != netData.toString()) {
                    emit(LoadingState.Success(it))
                    // Saving happens after the emission, so if the save throws, the collector sees
                    // Success followed by Error.
                    dataStoreRepository.save(
                        key = AppPrefs.HTTP_CACHE,
                        value = GsonUtils.toJson(netData),
                        append = key
                    )
                }
            } ?: run {
                // A null network reply is only an error when there was no cache; with a cache, the
                // cached Success stands.
                if (cacheData == null) {
                    emit(LoadingState.Error("数据为空"))
                }
            }
        } catch (e: Exception) {
            // Cancellation must propagate rather than be turned into an Error emission, because
            // emitting into a cancelled collector would itself fail.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            // A failure after a cache hit produces Loading, Success(cached), then Error, so
            // collectors must tolerate a Success followed by an Error.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 会员-查询会员偏好
     */
    fun queryMemberPreference(): Flow<LoadingState<MemberPreferenceResult>> = flow {
        emit(LoadingState.Loading)
        val key = "queryMemberPreference"
        var cacheData: MemberPreferenceResult? = null
        try {
            val value =
                dataStoreRepository.getValue<String>(key = AppPrefs.HTTP_CACHE, append = key)
            val url = GsonUtils.fromJson(value, MemberPreferenceResult::class.java)
            cacheData = url
            url?.let {
                emit(LoadingState.Success(it))
            }
            //请求网络数据返回
            val netData = remoteDataSource.queryMemberPreference()
            //有网络数据，刷新
            netData?.let {
                if (cacheData.toString() != netData.toString()) {
                    emit(LoadingState.Success(it))
                    dataStoreRepository.save(
                        key = AppPrefs.HTTP_CACHE,
                        value = GsonUtils.toJson(netData),
                        append = key
                    )
                }
            } ?: run {
                if (cacheData == null) {
                    emit(LoadingState.Error("数据为空"))
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 会员-添加会员偏好
     */
    fun addMemberPreference(
        req: MemberPreferenceReq
    ): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val netData = remoteDataSource.addMemberPreference(req)
            // A null reply from the remote call is reported as success with a fixed message, and
            // nothing is cached for writes.
            emit(LoadingState.Success(netData ?: "成功"))
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 会员-修改会员偏好
     */
    fun updateMemberPreference(
        req: MemberPreferenceReq
    ): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val netData = remoteDataSource.updateMemberPreference(req)
            emit(LoadingState.Success(netData ?: "成功"))
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }


    /**
     * Emits mock data without touching the cache or the network, and emits an Error when mock()
     * returns null.
     */
    fun mockQueryMemberPreference(): Flow<LoadingState<MemberPreferenceResult>> =
        flow {
            emit(LoadingState.Loading)
            MemberPreferenceResult.mock()?.let {
                emit(LoadingState.Success(it))
            } ?: run {
                emit(LoadingState.Error("mock数据解析失败"))
            }
        }

    fun mockGetMemberPreferenceConfig(): Flow<LoadingState<GetMemberPreferenceConfigResult>> =
        flow {
            emit(LoadingState.Loading)
            GetMemberPreferenceConfigResult.mock()?.let {
                emit(LoadingState.Success(it))
            } ?: run {
                emit(LoadingState.Error("mock数据解析失败"))
            }
        }
}
