package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AspirationRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource
) {

    /**
     * 获取2026志愿列表
     */
    fun getAspiration2026List(
        pageSize: Int,
        pageNum: Int
    ): Flow<LoadingState<List<Volunteer2026ListItem>>> = flow {
        // The flow is cold, so each collection repeats the request. Loading is always emitted
        // first, before the remote call, so collectors see it even when the call fails.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getAspiration2026List(pageSize, pageNum)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                // A null list is treated as an empty success, unlike the detail and export calls,
                // where null is an error.
                emit(LoadingState.Success(emptyList()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to a fixed message when the exception carries none.
            emit(LoadingState.Error(e.message ?: "获取志愿列表失败"))
        }
    }

    /**
     * 获取2026志愿单详情
     */
    fun getAspiration2026Detail(
        aspirationId: String
    ): Flow<LoadingState<VolunteerDetailResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getAspiration2026Detail(aspirationId)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("获取志愿详情失败"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "获取志愿详情失败"))
        }
    }

    /**
     * 删除2026志愿表
     * @param aspirationId 志愿表ID
     */
    fun deleteAspiration2026(
        aspirationId: String
    ): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.deleteAspiration2026(aspirationId)
            // 通知志愿数据已变更
            notifyAspirationChange()
            emit(LoadingState.Success(result))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "删除志愿表失败"))
        }
    }

    /**
     * 导出志愿表
     * @param aspirationId 志愿表ID
     * @return 返回下载链接
     */
    fun exportVolunteer(aspirationId: String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.exportVolunteer(aspirationId)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("获取导出链接失败"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "导出志愿表失败"))
        }
    }

    /**
     * 缓存数据类
     */
    data class MatchSchool2026CacheData(
        val data: List<MatchSchoolItem>,
        val timestamp: Long = System.currentTimeMillis()
    )
}
