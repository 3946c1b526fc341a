/*
 * Loads an examination book paper list cache-first: the observer gets Loading, then any list
 * cached under the request's string form, then the fetched list, which is also written back to the
 * cache under that same key. A null remote result counts as an error only when no cached list was
 * sent.
 */
package com.mj.data.college.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.GetExaminationBookPaperListReq
import com.mj.data.college.model.result.ExaminationBookPaperItem
import timber.log.Timber

private class ExaminationBookPaperListFlow(private val req: GetExaminationBookPaperListReq, private val repository: PaperRepository) {

    suspend inline operator fun invoke(crossinline observer: suspend (LoadingState<List<ExaminationBookPaperItem>>) -> Unit) {
        observer(LoadingState.Loading)

        // The request's toString() is the cache key, so two requests with equal string forms share
        // one cached entry.
        val append = req.toString()
        Timber.i("getExaminationBookPaperList(): append=${append}")

        try {
            val localData = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val localResult: List<ExaminationBookPaperItem>? =
                Gson().fromJson(localData, object : TypeToken<List<ExaminationBookPaperItem>>() {}.type)
            localResult?.let {
                //本地缓存有数据时先返回缓存数据
                observer(LoadingState.Success(it))
            }


            val remoteData = repository.remoteDataSource.getExaminationBookPaperList(req)
            if (remoteData != null) {
                val remoteDataJson = GsonUtils.toJson(remoteData)
                repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, remoteDataJson, append)
                observer(LoadingState.Success(remoteData))
            } else {
                if (localResult == null) {
                    observer(LoadingState.Error("数据为空"))
                }
            }
        } catch (e: Exception) {
            Timber.e("getExaminationBookPaperList() error: ${e.message}")
            e.printStackTrace()
            // This also runs when the cached list was already sent, so the observer can see
            // Success followed by Error.
            observer(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
