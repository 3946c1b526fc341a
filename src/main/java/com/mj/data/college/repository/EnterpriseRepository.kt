/*
 * Wraps the remote enterprise calls in cold flows of LoadingState that show cached data first and
 * fresh data after. Each flow emits Loading, then a Success with any cached JSON from
 * AppPrefs.HTTP_CACHE that decodes, then fetches remotely. The remote result is emitted and saved
 * only when its toString differs from the cached value's. The per-call key string links the cache
 * read to the later write. A failure in the cache read, the fetch or the save emits one Error.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetEnterpriseDetailReq
import com.mj.data.college.model.req.GetEnterpriseIndexReq
import com.mj.data.college.model.req.GetMoreEnterpriseReq
import com.mj.data.college.model.result.GetEnterpriseDetailResult
import com.mj.data.college.model.result.GetEnterpriseIndexResult
import com.mj.data.college.model.result.GetMoreEnterpriseResult

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class EnterpriseRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource, private val dataStoreRepository: DataStoreRepository
) {
    /**
     * 企业首页
     *
     * 调用 [getEnterpriseIndex]，参数 [GetEnterpriseIndexReq]
     */
    fun getEnterpriseIndex(
        req: GetEnterpriseIndexReq
    ): Flow<LoadingState<GetEnterpriseIndexResult?>> = flow {

        emit(LoadingState.Loading)

        // The cache key holds page number, page size, industry and city, so each filter
        // combination gets its own entry, for example pageNo=1,pageSize=10 and
        // pageNo=1,pageSize=20.
        val append = "getEnterpriseIndex:" + "pageNo=" + req.pageNo + ",pageSize=" + req.pageSize + ",industry=" + req.industry + ",city=" + req.city
        Timber.i("getEnterpriseIndex(): append=$append")

        try {
            // Only the first page is read from and written to the cache
            val isFirstPage = req.pageNo == 1
            var local: GetEnterpriseIndexResult? = null
            if (isFirstPage) {
                val localJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
                local = GsonUtils.fromJson(localJson, GetEnterpriseIndexResult::class.java)
                // When decoding yields null, nothing is shown before the network result.
                if (local != null) {
                    emit(LoadingState.Success(local))
                }
            }

            val remote = remoteDataSource.getEnterpriseIndex(req)

            // An Error is emitted only if no cached value was shown; otherwise the cached Success
            // stays the last state.
            if (remote == null) {
                if (local == null) emit(LoadingState.Error("数据为空"))
                return@flow
            }
            // Later pages skip the comparison and the cache write and always emit what was
            // fetched.
            if (!isFirstPage) {
                emit(LoadingState.Success(remote))
                return@flow
            }
            // Local may be null, and Kotlin's null-safe toString then gives "null", so a fresh
            // first page is still emitted. Equal strings emit and save nothing, which leaves the
            // cached Success as the final value.
            if (remote.toString() != local.toString()) {
                emit(LoadingState.Success(remote))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remote), append)
            }
        } catch (t: Exception) {
            // An exception here can follow a cached Success that was already emitted, so
            // collectors may see Success and then Error.
            t.printStackTrace()
            emit(LoadingState.Error(t.message ?: "网络错误"))
        }
    }

    /**
     * 加载更多企业
     *
     * 调用 [getMoreEnterprise]，参数 [GetMoreEnterpriseReq]
     */
    fun getMoreEnterprise(
        req: GetMoreEnterpriseReq
    ): Flow<LoadingState<GetMoreEnterpriseResult?>> = flow {

        emit(LoadingState.Loading)

        Timber.i("getMoreEnterprise()")

        try {
            // The key uses no field of req, so every call shares one cache entry.
            val append = "getMoreEnterprise"

            val localJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val local = GsonUtils.fromJson(localJson, GetMoreEnterpriseResult::class.java)
            if (local != null) {
                emit(LoadingState.Success(local))
            }
            val remote = remoteDataSource.getMoreEnterprise(req)
            if (remote != null) {
                // Same string comparison as the index flow. Unchanged data emits nothing after the
                // cached value.
                if (remote.toString() != local.toString()) {
                    emit(LoadingState.Success(remote))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remote), append)
                }
            } else {
                if (local == null) emit(LoadingState.Error("数据为空"))
            }
        } catch (t: Exception) {
            t.printStackTrace()
            emit(LoadingState.Error(t.message ?: "网络错误"))
        }
    }

    /**
     * 查看企业详情
     *
     * 调用 [getEnterpriseDetail]，参数 [GetEnterpriseDetailReq]
     */
    fun getEnterpriseDetail(
        req: GetEnterpriseDetailReq
    ): Flow<LoadingState<GetEnterpriseDetailResult?>> = flow {

        emit(LoadingState.Loading)

        // Each enterprise id gets its own cache entry, so a detail opened before shows at once.
        val append = "getEnterpriseDetail:" + "id=" + req.id
        Timber.i("getEnterpriseDetail(): append=$append")

        try {
            val localJson = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
            val local = GsonUtils.fromJson(localJson, GetEnterpriseDetailResult::class.java)
            if (local != null) {
                emit(LoadingState.Success(local))
            }
            val remote = remoteDataSource.getEnterpriseDetail(req)
            if (remote != null) {
                if (remote.toString() != local.toString()) {
                    emit(LoadingState.Success(remote))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remote), append)
                }
            } else {
                // A null remote result is an Error only when no cached detail was shown.
                if (local == null) emit(LoadingState.Error("数据为空"))
            }
        } catch (t: Exception) {
            t.printStackTrace()
            emit(LoadingState.Error(t.message ?: "网络错误"))
        }
    }
}
