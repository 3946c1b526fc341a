package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.ProvinceBatchCountResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AspirationRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
) {


    fun getAspirationDetail(memberAspirationId: String): Flow<LoadingState<AspirationDetailResult>> = flow {
        // Loading is always emitted first, so every collector sees it before Success or Error.
        emit(LoadingState.Loading)
        try {
            val r = remoteDataSource.getAspirationDetail(memberAspirationId)
            // A null response counts as an error here, unlike the province count, which maps null
            // to an empty list.
            if (r != null) emit(LoadingState.Success(r))
            else emit(LoadingState.Error("志愿详情数据为空"))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun delSpecialGroup(
        schoolId: String,
        memberAspirationId: String,
        specialNum: String? = null
    ): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val r = remoteDataSource.delSpecialGroup(schoolId, memberAspirationId, specialNum)
            // Runs only after the remote call returns without throwing; if it throws, the flow
            // emits Error instead of Success.
            notifyAspirationChange()
            emit(LoadingState.Success(r))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun updateAspiration(id: String, name: String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val r = remoteDataSource.updateAspiration(id, name)
            notifyAspirationChange()
            emit(LoadingState.Success(r))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 获取省份批次统计；出错时返回空列表
     * @return LoadingState<List<ProvinceBatchCountResult>>
     */
    fun getProvinceBatchCount(): Flow<LoadingState<List<ProvinceBatchCountResult>>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.provinceBatchCount()
            emit(LoadingState.Success(result ?: emptyList()))
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are reported as an empty successful result, so collectors of this flow
            // never receive an Error state.
            emit(LoadingState.Success(emptyList()))
        }
    }
}
