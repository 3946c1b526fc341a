package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.ScoreRankSearchReq
import com.mj.data.college.model.result.ScoreRankSearchResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ScoreRepository @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val remoteDataSource: RemoteDataSource
) {

    fun getScoreRankSearch(scoreRankSearchReq: ScoreRankSearchReq): Flow<LoadingState<ScoreRankSearchResult?>> = flow {
        emit(LoadingState.Loading)
        // The request's string form is the cache key, so requests that print the same share one
        // entry.
        val reqKey = scoreRankSearchReq.toString()
        try {
            //先查询有没有缓存
            val resultCache = GsonUtils.fromJson(
                string = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, reqKey),
                tClass = ScoreRankSearchResult::class.java
            )
            // A cache hit is emitted before the network call, so collectors may get Success twice.
            if (resultCache != null) {
                emit(LoadingState.Success(resultCache))
            }
            //再请求服务器
            val response =
                remoteDataSource.scoreRankSearch(scoreRankSearchReq)

            if (response != null) {
                // If the fresh response prints the same as the cache, nothing more is emitted or
                // saved. A cache miss prints as "null", so any response passes.
                if (response.toString() != resultCache.toString()) {
                    emit(LoadingState.Success(response))
                    //请求到最新的数据后，需要存储到本地
                    dataStoreRepository.save(
                        key = AppPrefs.HTTP_CACHE,
                        value = GsonUtils.toJson(response),
                        reqKey
                    )
                }
            } else {
                // This Error can follow a cached Success.
                emit(LoadingState.Error("一分一段搜索数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
