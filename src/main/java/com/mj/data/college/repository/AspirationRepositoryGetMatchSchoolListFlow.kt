/*
 * Builds a cold flow that emits Loading, then, for page "1" only, a cached result read from the
 * HTTP cache, then the network result. tabCode 1 and 2 rewrite keySchoolMaterTypes to 0 and 1 and
 * use a separate remote call. Any exception becomes an Error state.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.MatchSchoolListReq
import com.mj.data.college.model.result.MatchSchoolListResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 获取匹配院校列表
 *
 * 第一页先返回本地缓存，再请求网络，结果与缓存不同时才返回
 */
@Deprecated("每次需要重新请求")
private fun AspirationRepository.getMatchSchoolList(
    tabCode: Int,
    matchSchoolListReq: MatchSchoolListReq
): Flow<LoadingState<MatchSchoolListResult>> {
    return flow {
        emit(LoadingState.Loading)
        try {
            val req = when (tabCode) {
                1 -> matchSchoolListReq.copy(keySchoolMaterTypes = 0)
                2 -> matchSchoolListReq.copy(keySchoolMaterTypes = 1)
                else -> matchSchoolListReq
            }
            // The cache key is the request's string form taken after the tabCode rewrite, so tabs
            // 1 and 2 get cache entries apart from the unmodified request.
            val append = req.toString()
            var cache: MatchSchoolListResult? = null
            /// 首次加载读取本地缓存
            if (req.pageNo == "1") {
                cache = GsonUtils.fromJson(
                    dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append),
                    MatchSchoolListResult::class.java
                )
                cache?.apply {
                    emit(LoadingState.Success(this))
                }
            }
            // 请求网络
            val result = when (tabCode) {
                1, 2 -> {          // 特殊类型院校或就业院校
                    remoteDataSource.matchSchoolList4SpecialOrJob(req)
                }
                else -> remoteDataSource.matchSchoolList(req)
            }

            Timber.i("getMatchSchoolList(): req=$req")
            Timber.i("getMatchSchoolList(): result=$result")

            // A null response yields Error even when a cached Success was already emitted, so
            // collectors may see Success followed by Error.
            if (result == null) {
                emit(LoadingState.Error("数据为空"))
            } else {
                // 返回结果
                if (result.toString() != cache?.toString()) {
                    emit(LoadingState.Success(result))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null exception message falls back to the generic network error text.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
