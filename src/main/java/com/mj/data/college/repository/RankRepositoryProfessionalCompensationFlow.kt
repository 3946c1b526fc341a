/*
 * Emits Loading, then for page 1 any cached list from the HTTP cache, then the remote result for
 * one page of professional compensation data. A page 1 result is emitted and saved under the same
 * key only when its string form differs from the cached one; later pages pass straight through,
 * and exceptions end the flow with Error.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetProfessionalCompensationReq
import com.mj.data.college.model.result.GetProfessionalCompensationResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

internal fun RankRepository.getProfessionalCompensationFlow(
    req: GetProfessionalCompensationReq
): Flow<LoadingState<List<GetProfessionalCompensationResult>>> {
    return flow {
        emit(LoadingState.Loading)

        var cacheList: List<GetProfessionalCompensationResult>? = null
        // pageNum is not part of the key, so industryId 5 with city "A" shares one entry,
        // "getProfessionalCompensation_5_A", which only page 1 reads and writes.
        val append = "getProfessionalCompensation_${req.industryId}_${req.city}"
        Timber.i("getProfessionalCompensation(): append=$append")
        try {
            if (req.pageNum == 1) {
                val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
                cacheList = GsonUtils.fromJsonToList(
                    cache,
                    GetProfessionalCompensationResult::class.java
                )
                cacheList?.let { emit(LoadingState.Success(it)) }
            }
            val list = remoteDataSource.getProfessionalCompensation(req)
            if (list != null) {
                if (req.pageNum != 1) {
                    emit(LoadingState.Success(list))
                    return@flow
                }
                // 检查网络和本地是否相同
                if (list.toString() == cacheList?.toString()) return@flow

                emit(LoadingState.Success(list))
                // 保存在本地缓存
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(list), append
                )
            } else if (cacheList == null) {
                // Error is emitted only when both the remote call and the cache gave nothing;
                // otherwise the cached Success already emitted stands.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
