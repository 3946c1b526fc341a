/*
 * Builds cold flows that load paged lists of saved schools and saved specialties, with a small
 * cache in front of the network. Both methods take the same path. They emit Loading first. On page
 * 1 they also emit the list cached under HTTP_CACHE. They then fetch from RemoteDataSource, emit
 * the fresh list unless it matches the cache, and store it back when the request is for page 1. A
 * failure in any step, cache read or write included, ends the flow with an Error state.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.CollectListReq
import com.mj.data.college.model.req.SpecialCollectListReq
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SpecialCollectItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 收藏
 */
class CollectRepository @Inject constructor(private val remoteDataSource: RemoteDataSource, private val dataStoreRepository: DataStoreRepository) {
    fun getCollectList(params: Map<String, String>): Flow<LoadingState<List<SchoolCollectItem>>> = flow {
        emit(LoadingState.Loading)

        // The cache key depends only on pageSize, so pageSize "20" gives "getCollectList_20", and
        // a missing pageSize gives "getCollectList_null".
        val append = "getCollectList_${params["pageSize"]}"
        Timber.i("getCollectList(): append=${append}")

        try {
            var oldList: List<SchoolCollectItem>? = null
            // This is a plain string match, so only the exact value "1" counts as the first page
            // and uses the cache.
            if (params["pageNo"] == "1") {
                oldList = GsonUtils.fromJsonToList(dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append), SchoolCollectItem::class.java)
                // A cached list is emitted before the network call, so callers can show data
                // early; if nothing parses, nothing is emitted here.
                oldList?.let { emit(LoadingState.Success(it)) }
            }

            // The request falls back to "1" and "10" when a key is missing, while the cache key
            // above uses the raw value.
            val item = CollectListReq(
                params["pageNo"] ?: "1",
                params["pageSize"] ?: "10"
            )
            val resp = remoteDataSource.collectList(item)

            if (resp == null) emit(LoadingState.Error("数据为空"))
            else {
                // Skips the second emission when the fresh list prints the same as the cached one.
                // Beyond page 1, oldList stays null, so the fetched list is always emitted.
                if ((resp.toString() == oldList?.toString())) return@flow
                emit(LoadingState.Success(resp))
                // Only page 1 is written back, overwriting the entry under the same key; an
                // unchanged list returns earlier and is not rewritten.
                if (params["pageNo"] == "1") dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(resp), append)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A cached Success may already have been emitted before this Error; a null message
            // falls back to the generic text.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getSpecialCollectList(params: Map<String, String>): Flow<LoadingState<List<SpecialCollectItem>>> = flow {
        emit(LoadingState.Loading)

        // The prefix differs from getCollectList, so the two lists never share a cache entry.
        val append = "getSpecialCollectList_${params["pageSize"]}"
        Timber.i("getSpecialCollectList(): append=${append}")

        try {
            var oldList: List<SpecialCollectItem>? = null
            if (params["pageNo"] == "1") {
                oldList = GsonUtils.fromJsonToList(dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append), SpecialCollectItem::class.java)
                oldList?.let { emit(LoadingState.Success(it)) }
            }

            val item = SpecialCollectListReq(
                params["pageNo"] ?: "1",
                params["pageSize"] ?: "10"
            )
            val resp = remoteDataSource.specialCollectList(item)

            if (resp == null) emit(LoadingState.Error("数据为空"))
            else {
                if ((resp.toString() == oldList?.toString())) return@flow
                emit(LoadingState.Success(resp))
                if (params["pageNo"] == "1") dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(resp), append)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
