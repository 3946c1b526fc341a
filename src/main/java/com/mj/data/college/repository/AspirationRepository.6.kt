package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.req.GetSchoolDetailReq
import com.mj.data.college.model.req.GetSpecialDetailReq
import com.mj.data.college.model.req.MatchSchoolSpecialReq
import com.mj.data.college.model.result.GetSchoolDetailResult
import com.mj.data.college.model.result.GetSpecialDetailResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AspirationRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource
) {

    /**
     * 查询发送记录
     */
    fun getSendEmailList(pageNo: String, pageSize: String): Flow<LoadingState<List<Map<String, Any>>>> = flow {
        // Loading is emitted before the network call so collectors can show progress first.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getSendEmailList(pageNo, pageSize)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                // A null result counts as success with an empty list, so collectors never see an
                // error for an empty history.
                emit(LoadingState.Success(emptyList()))
            }
        } catch (e: Exception) {
            // Exceptions without a message fall back to the fixed text.
            emit(LoadingState.Error(e.message ?: "获取发送记录失败"))
        }
    }

    /**
     * 发送邮件
     */
    fun sendEmail(aspirationId: String, email: String, countInfo: String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.sendEmail(aspirationId, email, countInfo)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                // A null reply still counts as sent, and the fixed text stands in for the server's
                // message.
                emit(LoadingState.Success("发送成功"))
            }
        } catch (e: Exception) {
            emit(LoadingState.Error(e.message ?: "发送失败"))
        }
    }

    /**
     * 获取匹配学校专业
     */
    fun getMatchSchoolSpecial(matchSchoolSpecialReq: MatchSchoolSpecialReq): Flow<LoadingState<List<SchoolCloud>>> =
        flow {
            emit(LoadingState.Loading)
            try {
                val result = remoteDataSource.matchSchoolSpecial(matchSchoolSpecialReq)
                if (result != null) {
                    emit(LoadingState.Success(result))
                } else {
                    // Unlike the send record list, a null result here is reported as an error
                    // rather than an empty success.
                    emit(LoadingState.Error("数据为空"))
                }
            } catch (e: Exception) {
                emit(LoadingState.Error(e.message ?: "未知错误"))
            }
        }

    /**
     * 获取院校详情
     */
    fun getSchoolDetailBlue(getSchoolDetailReq: GetSchoolDetailReq): Flow<LoadingState<GetSchoolDetailResult>> =
        flow {
            emit(LoadingState.Loading)
            try {
                val result = remoteDataSource.getSchoolDetailBlue(getSchoolDetailReq)
                // No null check here, so the result is passed to Success exactly as returned.
                emit(LoadingState.Success(result))
            } catch (e: Exception) {
                emit(LoadingState.Error(e.message ?: "未知错误"))
            }
        }

    /**
     * 获取专业详情
     */
    fun getSpecialDetailBlue(getSpecialDetailReq: GetSpecialDetailReq): Flow<LoadingState<GetSpecialDetailResult>> =
        flow {
            emit(LoadingState.Loading)
            try {
                val result = remoteDataSource.getSpecialDetailBlue(getSpecialDetailReq)
                emit(LoadingState.Success(result))
            } catch (e: Exception) {
                emit(LoadingState.Error(e.message ?: "未知错误"))
            }
        }

    /**
     * 删除志愿表
     */
    fun deleteAspiration(id: String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.deleteAspiration(id)
            // Runs only once deleteAspiration has returned without throwing, and before Success is
            // emitted, so a failed delete never triggers the change notice.
            notifyAspirationChange()
            emit(LoadingState.Success(result))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
