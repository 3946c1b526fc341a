package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.req.GetHotSpecialListReq
import com.mj.data.college.model.req.GetSpecialDetailJobFxReq
import com.mj.data.college.model.req.GetSpecialDetailJobReq
import com.mj.data.college.model.req.GetSpecialDetailSchoolReq
import com.mj.data.college.model.req.GetSpecialDetailTopReq
import com.mj.data.college.model.req.GetSpecialDetailZyReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.SpecialCollectListReq
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.GetSpecialDetailJobFxResult
import com.mj.data.college.model.result.GetSpecialDetailJobResult
import com.mj.data.college.model.result.GetSpecialDetailSchoolResult
import com.mj.data.college.model.result.GetSpecialDetailTopResult
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.mj.data.college.model.result.SpecialCollectItem
import com.mj.data.college.model.result.SpecialSearchResult

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * 专业相关数据：列表、搜索、详情、收藏
 */
class SpecialRepository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource,
    internal val dataStoreRepository: DataStoreRepository,
) {


    /**
     * 专业列表
     */
    fun getSpecialListReq(getSpecialListReq: GetSpecialListReq): Flow<LoadingState<List<SpecialItemCloud>>> =
        getSpecialListReqFlow(getSpecialListReq)

    /**
     * 热门专业：先发出缓存数据，再请求网络；网络数据与缓存不同时发出并写入缓存
     */
    fun getHotSpecialBlue(getHotSpecialListReq: GetHotSpecialListReq): Flow<LoadingState<List<SpecialItemCloud>>> = flow {
        emit(LoadingState.Loading)
        // 请求参数的字符串形式作为缓存键
        val append = getHotSpecialListReq.toString()
        // Logs the cache key. The key is the request's toString text, so two requests share one
        // cache entry exactly when their toString texts are equal.
        Timber.i("getHotSpecialBlue(): append=$append")
        try {
            // The cache read and parse sit inside the try, so if they throw, the network call is
            // skipped and the flow ends with an Error.
            val cacheJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val cached = GsonUtils.fromJsonToList(cacheJson, SpecialItemCloud::class.java)
            // With no cached list nothing is emitted here, and the first Success, if any, comes
            // from the network.
            if (cached != null) {
                emit(LoadingState.Success(cached))
            }
            // The network call runs even after a cached Success was emitted, so a collector can
            // receive two Success values in a row: cached first, then fresh.
            val list = remoteDataSource.getHotSpecialBlue(getHotSpecialListReq)
            if (list != null) {
                // Compares the lists by their toString texts. When cached is null its text is
                // "null", which never equals a list's "[...]" text, so a first fetch is always
                // emitted and saved. When the texts match, nothing more is emitted or written, and
                // the cached Success stays the last value the collector saw.
                if (cached.toString() != list.toString()) {
                    emit(LoadingState.Success(list))
                    // Writes under the same key that was read above, so the next call with an
                    // equal request starts by emitting this list from cache.
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(list), append)
                }
            } else {
                // A null network result ends the flow with an Error even when a cached Success was
                // already emitted, so collectors must not treat Error as meaning no data was
                // shown.
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            // This method alone prints the stack trace before converting the exception; the other
            // methods only emit the Error.
            e.printStackTrace()
            // The exception's own message is used when present; the fixed fallback text covers
            // only a null message.
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }

    /**
     * 专业搜索
     */
    fun specialSearch(specialSearchReq: SpecialSearchReq): Flow<LoadingState<List<SpecialSearchResult>>> = flow {
        // Emits Loading, then exactly one Success or Error. No cache is read or written here,
        // unlike getHotSpecialBlue.
        emit(LoadingState.Loading)
        try {
            // Any exception from the remote call is turned into an Error state rather than
            // propagating to the collector.
            val list = remoteDataSource.specialSearch(specialSearchReq)
            if (list != null) {
                emit(LoadingState.Success(list))
            } else {
                // A null list from the remote source is reported as an Error, while an empty list
                // still counts as Success.
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }
    /**
     * 专业详情
     */
    fun getSpecialDetailTop(getSpecialDetailTopReq: GetSpecialDetailTopReq): Flow<LoadingState<GetSpecialDetailTopResult>> = flow {
        // Uses the same Loading-then-single-result shape as specialSearch, with a single result
        // object instead of a list.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getSpecialDetailTop(getSpecialDetailTopReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }

    /**
     * Follows the same pattern as getSpecialDetailTop, wrapping a different remote call and result
     * type.
     */
    fun getSpecialDetailZy(getSpecialDetailZyReq: GetSpecialDetailZyReq): Flow<LoadingState<GetSpecialDetailZyResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getSpecialDetailZy(getSpecialDetailZyReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }

    /**
     * Follows the same pattern as getSpecialDetailTop, wrapping the remote call that returns a
     * GetSpecialDetailSchoolResult.
     */
    fun getSpecialDetailSchool(getSpecialDetailSchoolReq: GetSpecialDetailSchoolReq): Flow<LoadingState<GetSpecialDetailSchoolResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getSpecialDetailSchool(getSpecialDetailSchoolReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }
    //收藏
    fun collectSpecial(specialId:String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.collectSpecial(specialId)
            // Unlike the other methods, a null result counts as success and is replaced by a fixed
            // message, so only an exception produces Error here.
            emit(LoadingState.Success(result ?: "\u6536\u85cf\u6210\u529f"))
        } catch (e: Exception) {
            // The fallback text here differs from the one the other methods use, so collectors can
            // show a collect-specific failure message.
            emit(LoadingState.Error(e.message ?: "\u6536\u85cf\u5931\u8d25"))
        }
    }
    //就业情况
    fun getSpecialDetailJob(getSpecialDetailJobReq: GetSpecialDetailJobReq): Flow<LoadingState<GetSpecialDetailJobResult>> = flow {
        // Follows the same pattern as getSpecialDetailTop, wrapping the remote call that returns a
        // GetSpecialDetailJobResult.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getSpecialDetailJob(getSpecialDetailJobReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }

    //就业分析
    fun getSpecialDetailJobFx(getSpecialDetailJobFxReq: GetSpecialDetailJobFxReq): Flow<LoadingState<GetSpecialDetailJobFxResult>> = flow {
        // Follows the same pattern as getSpecialDetailTop, wrapping the remote call that returns a
        // GetSpecialDetailJobFxResult.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getSpecialDetailJobFx(getSpecialDetailJobFxReq)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }

    /**
     * Follows the same pattern as specialSearch: a null list becomes Error, while an empty list is
     * a Success the caller must handle.
     */
    fun specialCollectList(specialCollectListReq: SpecialCollectListReq): Flow<LoadingState<List<SpecialCollectItem>>> = flow {
        emit(LoadingState.Loading)
        try {
            val list = remoteDataSource.specialCollectList(specialCollectListReq)
            if (list != null) {
                emit(LoadingState.Success(list))
            } else {
                emit(LoadingState.Error("\u6570\u636e\u4e3a\u7a7a"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "\u7f51\u7edc\u9519\u8bef"))
        }
    }

}
