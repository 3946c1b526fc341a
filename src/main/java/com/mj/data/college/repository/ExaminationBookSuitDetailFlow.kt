/*
 * Loads an examination book suit detail with the same cache-then-network sequence: Loading, the
 * cached detail stored under the request's string form if it parses, then the fetched detail,
 * which replaces that cache entry. The observer can therefore receive Success twice for one call.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExaminationBookSuitDetailReq
import com.mj.data.college.model.result.GetExaminationBookSuitDetailResult
import timber.log.Timber

private class ExaminationBookSuitDetailFlow(private val req: GetExaminationBookSuitDetailReq, private val repository: PaperRepository) {

    suspend inline operator fun invoke(crossinline observer: suspend (LoadingState<GetExaminationBookSuitDetailResult>) -> Unit) {
        observer(LoadingState.Loading)

        val append = req.toString()
        Timber.i("getExaminationBookSuitDetail(): append=${append}")

        try {
            val localData = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            // A single object type needs no TypeToken here; the class literal is enough for
            // parsing.
            val localResult = GsonUtils.fromJson(localData, GetExaminationBookSuitDetailResult::class.java)
            localResult?.let {
                //本地缓存有数据时先返回缓存数据
                observer(LoadingState.Success(it))
            }


            val remoteData = repository.remoteDataSource.getExaminationBookSuitDetail(req)
            if (remoteData != null) {
                val remoteDataJson = GsonUtils.toJson(remoteData)
                repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, remoteDataJson, append)
                observer(LoadingState.Success(remoteData))
            } else {
                // When the remote result is null, the cached Success stays as the final state;
                // Error is sent only when nothing was shown.
                if (localResult == null) {
                    observer(LoadingState.Error("数据为空"))
                }
            }
        } catch (e: Exception) {
            Timber.e("getExaminationBookSuitDetail() error: ${e.message}")
            e.printStackTrace()
            observer(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
