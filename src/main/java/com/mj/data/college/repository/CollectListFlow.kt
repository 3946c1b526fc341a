package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.CollectListReq
import com.mj.data.college.model.result.SchoolCollectItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun collectListFlow(
    collectListReq: CollectListReq,
    repository: SchoolRepository,
): Flow<LoadingState<List<SchoolCollectItem>>>
= flow {
    emit(LoadingState.Loading)
    // Key varies with page size but not page number, so only one page per size is cached.
    val append = "collectList_${collectListReq.pageSize}"
    Timber.i("collectList(): append=$append")
    try {
        // Null on later pages, so the remote list there is never compared against a cache.
        var cacheData: List<SchoolCollectItem>? = null
        // The first page is served from the cache before the remote call
        if (collectListReq.pageNo == "1") {
            val value = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE,append)
            cacheData =
                GsonUtils.fromJsonToList(value, SchoolCollectItem::class.java)
            cacheData?.let {
                emit(LoadingState.Success(cacheData))
            }
        }
        val data = repository.remoteDataSource.collectList(collectListReq)
        if (data != null) {
            // Nothing new to emit when the remote data equals the cached data
            if (data.toString() == cacheData?.toString()) {
                return@flow
            }
            emit(LoadingState.Success(data))
            if (collectListReq.pageNo == "1") {
                // Saved after emitting, so a failing save still emits an Error after that Success.
                repository.dataStoreRepository.save(
                    key = AppPrefs.HTTP_CACHE,
                    value = GsonUtils.toJson(data),
                    append = append
                )
            }
        } else {
            emit(LoadingState.Error("数据为空"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }

}
