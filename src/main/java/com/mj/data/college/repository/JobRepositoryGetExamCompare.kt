/*
 * Emits Loading, then the exam-compare list cached under the fixed key "getExamCompare" if any,
 * then the remote list, which is also saved back to that key when it differs from the cache.
 * Failures become Error states, except cancellation, which is rethrown.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.ExamCompareReq
import com.mj.data.college.model.result.GetExamCompareResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.util.concurrent.CancellationException

fun JobRepository.getExamCompare(
    examCompareReq: ExamCompareReq
): Flow<LoadingState<List<GetExamCompareResult>>> = flow {
    // 初始加载
    emit(LoadingState.Loading)
    Timber.i("getExamCompare(): examCompareReq=$examCompareReq")
    try {
        // 先读取本地缓存,再从网络端请求数据
        val keyCache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, "getExamCompare")
        val localData = GsonUtils.fromJsonToList(keyCache, GetExamCompareResult::class.java)
        localData?.run {
            emit(LoadingState.Success(localData)) // 读取本地缓存
        }
        val remoteData = remoteDataSource.getExamCompare(examCompareReq)
        remoteData?.run {
            // Comparing toString() output skips a duplicate Success when the network returns what
            // the cache held; a null localData prints as "null", so any remote list then counts as
            // new.
            if (remoteData.toString() != localData.toString()) {
                emit(LoadingState.Success(remoteData)) // 读取网络端对比院校分数线
                dataStoreRepository.save(
                    AppPrefs.HTTP_CACHE,
                    GsonUtils.toJson(remoteData),
                    "getExamCompare"
                ) // 保存网络数据
            }
        } ?: let {
            // 如果数据为空,则数据获取失败
            if (localData == null) {
                // Error is emitted only when neither cache nor network produced data; an already
                // emitted cached list stays the last state.
                emit(LoadingState.Error("数据为空"))
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e //如果被外面取消了，那么该异常需要向上抛，否则会存在异常捕获但协程未被取消
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
