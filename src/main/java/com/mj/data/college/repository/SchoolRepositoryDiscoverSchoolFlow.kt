/*
 * Emits Loading, then, for page "1" only, reads a JSON cache entry keyed by the request's string
 * form and emits it as Success if it parses to a list. It then fetches from the remote source. A
 * null result ends with an Error. A result whose string form matches the cached list ends with no
 * second emission. Otherwise the network list is emitted and, for page "1", saved back as JSON
 * under the same key. Any exception becomes an Error carrying its message, or a fixed fallback
 * text.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetDiscoverSchoolReq
import com.mj.data.college.model.result.DiscoverSchoolItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<LoadingState<List<DiscoverSchoolItem>>>.discoverSchoolFlow(
    repository: SchoolRepository,
    req: GetDiscoverSchoolReq
){
    emit(LoadingState.Loading)
    // The request's string form is the cache key suffix for both the read and the save, so
    // requests with equal string forms share one entry.
    val appendReq = req.toString()
    Timber.i("discoverSchool(): append=$appendReq")

    try {

        // Only the first page is cached
        var cacheList: List<DiscoverSchoolItem>? = null
        if(req.pageNo == "1"){
            repository
                .dataStoreRepository
                .getValue(
                    key = AppPrefs.HTTP_CACHE,
                    append = appendReq
                )
                .let { cacheResp ->
                    cacheList = GsonUtils.fromJsonToList(
                        cacheResp,
                        DiscoverSchoolItem::class.java
                    )
                    // If the parse yields null, nothing is emitted here and cacheList stays null
                    // for the comparison below.
                    cacheList?.let {
                        emit(LoadingState.Success(it))
                    }
                }
        }
        val netResult = repository
            .remoteDataSource
            .discoverSchool(req)
        netResult ?: run{
            emit(LoadingState.Error("数据为空"))
            return
        }
        // Nothing new to emit when the network result equals the cached one
        if(netResult.toString() ==  cacheList?.toString()){
            return
        }
        emit(LoadingState.Success(netResult))

        if(req.pageNo == "1"){
            repository.dataStoreRepository.save(
                key = AppPrefs.HTTP_CACHE,
                value = GsonUtils.toJson(netResult),
                append = appendReq
            )
        }
    }catch (e: Exception){
        // The catch also covers failures in the cache read, the parse and the save.
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?:"网络错误"))
    }
}
