package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.AspirationItemCloud
import com.mj.data.college.model.MatchingBatchCloud
import com.mj.data.college.model.req.MajorSearchReq
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.req.SaveVolunteer2026Req
import com.mj.data.college.model.result.MajorSearchResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AspirationRepository @Inject constructor(
    val remoteDataSource: RemoteDataSource
) {

    /**
     * 搜索专业
     */
    fun majorSearch(majorSearchReq: MajorSearchReq): Flow<LoadingState<List<MajorSearchResult>>> = flow {
        // Each collection of this cold flow emits Loading first, then makes a new request; no
        // result is cached.
        emit(LoadingState.Loading)
        try {
            val response = remoteDataSource.majorSearch(majorSearchReq)
            // A null response becomes Error("数据为空"), while an empty list still counts as Success.
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception without a message falls back to "网络错误".
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getMatchingBatchFlow(remote: Boolean = false): Flow<LoadingState<List<MatchingBatchCloud>>> = flow {
        emit(LoadingState.Loading)
        try {
            val list = remoteDataSource.listMatchingBatch()
            if (list != null) {
                emit(LoadingState.Success(list))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 保存志愿/意向列表 (同步到服务器)
     */
    fun saveAspiration(saveAspirationReq: SaveAspirationReq): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val responseMsg = remoteDataSource.saveAspiration(saveAspirationReq)
            // Runs only after the save returns without throwing, and before Success is emitted; a
            // failed save skips it.
            notifyAspirationChange()
            emit(LoadingState.Success(responseMsg))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 保存 2026 新版志愿列表
     */
    fun saveAspiration2026(req: SaveVolunteer2026Req): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val responseMsg = remoteDataSource.saveAspiration2026(req)
            // Same order as saveAspiration: notify after a successful save, then emit Success.
            notifyAspirationChange()
            emit(LoadingState.Success(responseMsg))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 保存 2026 新版志愿列表
     */
    fun saveAspiration2026(params: Map<String, Any>): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val responseMsg = remoteDataSource.saveAspiration2026(params)
            // Same order as the request-object overload; only the request body form differs.
            notifyAspirationChange()
            emit(LoadingState.Success(responseMsg))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getAspirationList(): Flow<LoadingState<List<AspirationItemCloud>>> = flow {
        emit(LoadingState.Loading)
        try {
            val response = remoteDataSource.listRead()
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            // Here an exception without a message falls back to "未知错误", and no stack trace is
            // printed.
            emit(LoadingState.Error(e.message ?: "未知错误"))
        }
    }

}
