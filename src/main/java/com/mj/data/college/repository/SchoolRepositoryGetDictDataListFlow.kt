/*
 * Loads a dictionary list the same way: emit Loading, emit the parsed cache entry if one exists,
 * then fetch remotely. The network list is emitted and cached only when it is non-null and its
 * string form differs from the cached list's. Unlike the school list, the cache is read and
 * written for every request, not only page "1". Errors, including a null result, end as an Error
 * state.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.result.GetDictDataResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<List<GetDictDataResult>>>.getDictDataListFlow(
    repository: SchoolRepository,
    getDictDataReq: GetDictDataReq
){
    emit(LoadingState.Loading)
    // The request's string form serves as the cache key suffix for both getValue and save.
    val appendReq = getDictDataReq.toString()
    Timber.i("getDictDataList(): append=$appendReq")

    try {

        var cacheList: List<GetDictDataResult>? = null
        repository
            .dataStoreRepository
            .getValue(
                key = AppPrefs.HTTP_CACHE,
                append = appendReq
            )
            .let { cacheResp ->
                cacheList = GsonUtils.fromJsonToList(
                    cacheResp,
                    GetDictDataResult::class.java
                )
                cacheList?.let {
                    emit(LoadingState.Success(it))
                }
            }

        val netResult = repository
            .remoteDataSource
            .getDictData(getDictDataReq)
        netResult ?: run{
            emit(LoadingState.Error("数据为空"))
            return
        }
        // Nothing new to emit when the network result equals the cached one
        if(netResult.toString() ==  cacheList.toString()){
            return
        }
        emit(LoadingState.Success(netResult))

        // The save runs only after a changed result has been emitted, so an unchanged result is
        // never rewritten.
        repository.dataStoreRepository.save(
            key = AppPrefs.HTTP_CACHE,
            value = GsonUtils.toJson(netResult),
            append = appendReq
        )
    }catch (e: Exception){
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?:"网络错误"))
    }
}
