package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.req.MatchSchoolDocReq
import com.mj.data.college.model.req.MatchSchoolListReq
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.MatchSchoolListResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AspirationRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {
    /**
     * 志愿变更事件流
     * 当志愿信息发生变更时触发
     */
    private val _aspirationChangeFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val aspirationChangeFlow = _aspirationChangeFlow.asSharedFlow()

    /**
     * 通知志愿信息已变更
     */
    fun notifyAspirationChange() {
        // tryEmit never suspends. With no collectors the signal is dropped, and while one buffered
        // signal is still pending a new one is dropped too, which loses nothing since Unit carries
        // no data.
        _aspirationChangeFlow.tryEmit(Unit)
    }

    /**
     * ======================= 2026年本科志愿匹配缓存 =======================
     */
    
    /**
     * 内存Map缓存，按cacheKey管理多个缓存
     */
    private val matchSchool2026Cache = mutableMapOf<String, MatchSchool2026CacheData>()
    
    /**
     * 从缓存获取数据
     * @param cacheKey 缓存key
     * @return 缓存的数据，如果不存在或为空返回null
     */
    fun getFromCache(cacheKey: String): List<MatchSchoolItem>? {
        val cacheData = matchSchool2026Cache[cacheKey] ?: return null
        
        // An empty cached list counts as a miss, so callers fetch again instead of showing an
        // empty page.
        return if (!cacheData.data.isNullOrEmpty()) {
            cacheData.data
        } else {
            null
        }
    }
    
    /**
     * 保存数据到缓存
     * @param cacheKey 缓存key
     * @param data 要缓存的数据
     * @param isLoadMore 是否为加载更多（追加模式）
     */
    fun saveToCache(cacheKey: String, data: List<MatchSchoolItem>, isLoadMore: Boolean) {
        // Appends to whatever the key already holds, or to an empty list if it has no entry yet;
        // e.g. 20 cached items plus 20 loaded gives 40.
        if (isLoadMore) {
            val existing = matchSchool2026Cache[cacheKey]?.data ?: emptyList()
            matchSchool2026Cache[cacheKey] = MatchSchool2026CacheData(
                data = existing + data
            )
        } else {
            // A non-append save replaces the whole entry, dropping earlier pages for this key.
            matchSchool2026Cache[cacheKey] = MatchSchool2026CacheData(
                data = data
            )
            Timber.i("saveToCache: key=$cacheKey 已缓存")
        }
    }
    
    /**
     * 清除所有缓存数据
     */
    fun clearMatchSchool2026Cache() {
        matchSchool2026Cache.clear()
        Timber.i("clearMatchSchool2026Cache: 所有缓存已清除")
    }
    
    /**
     * 根据cacheKey清除特定缓存
     * @param cacheKey 要清除的缓存key
     */
    fun clearMatchSchool2026CacheByKey(cacheKey: String) {
        matchSchool2026Cache.remove(cacheKey)
        Timber.i("clearMatchSchool2026CacheByKey: key=$cacheKey 的缓存已清除")
    }

    /**
     * Unlike the 2026 calls below, this flow emits no Loading state before its result.
     */
    fun getMatchSchoolList(
        matchSchoolListReq: MatchSchoolListReq,
        tabCode: Int = 0,
        ): Flow<LoadingState<MatchSchoolListResult>> = flow {
        try {
            // The user is read on each collection, so a changed login is picked up by the next
            // collection.
            val userId = dataStoreRepository.readUser().id;
            val schoolListResultResponse = remoteDataSource.matchSchoolList(userId, matchSchoolListReq)
            Timber.i("getMatchSchoolList(): req=$matchSchoolListReq")
            Timber.i("getMatchSchoolList(): result: $schoolListResultResponse")
            // A null response is reported as Error, so Success always carries a non-null result.
            if (schoolListResultResponse != null) {
                emit(LoadingState.Success(schoolListResultResponse))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to a fixed text when the exception has no message.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 获取2026年本科志愿匹配院校列表
     *
     * @param req 请求参数
     * @return Flow<LoadingState<List<MatchSchoolItem>>>
     */
    fun getMatchSchool2026List(req: MatchSchool2026Req): Flow<LoadingState<List<MatchSchoolItem>>> = flow {
        // Loading comes first so collectors can show progress before the request finishes.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.matchSchool2026(req)
            Timber.i("getMatchSchool2026List(): req=$req")
            Timber.i("getMatchSchool2026List(): result=$result")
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
     * 获取2026年本科志愿匹配院校计数
     *
     * @param req 请求参数
     * @return Flow<LoadingState<MatchSchool2026CountResult>>
     */
    fun getMatchSchool2026Count(req: MatchSchool2026Req): Flow<LoadingState<MatchSchool2026CountResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.matchSchool2026Count(req)
            Timber.i("getMatchSchool2026Count(): req=$req")
            Timber.i("getMatchSchool2026Count(): result=$result")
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
     * 获取学校详情文档
     */
    fun getMatchSchoolDoc2026(req: MatchSchoolDocReq): Flow<LoadingState<MatchSchoolItem>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.matchSchoolDoc2026(req)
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
}
