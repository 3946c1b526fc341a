package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchoolDocByEnrollIdReq
import com.mj.data.college.model.result.MajorDetailResult
import com.mj.data.college.model.result.MajorGroupDetailResult
import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.MatchSchoolItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method returns a cold flow, so the request runs again on every collect and nothing is
 * cached between calls.
 */
@Singleton
class AspirationRepository @Inject constructor(private val remoteDataSource: RemoteDataSource) {
    /** 2026 志愿决策 API */
    fun getMatchSchoolDocByEnrollId2026(req: MatchSchoolDocByEnrollIdReq): Flow<LoadingState<MatchSchoolItem>> =
        flow {
            // Loading is always emitted first, then a Success or an Error.
            emit(LoadingState.Loading)
            try {
                val item = remoteDataSource.matchSchoolDocByEnrollId2026(req)
                // A null result becomes an Error with its own message, so collectors can tell an
                // empty response from a thrown failure.
                if (item != null) emit(LoadingState.Success(item)) else emit(LoadingState.Error("数据为空"))
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to a fixed message when the exception carries none, so the Error text
                // is never null.
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

    fun getMatchIndex2026(req: MatchIndexReq): Flow<LoadingState<MatchIndexResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.matchIndex2026(req)
            if (result != null) emit(LoadingState.Success(result)) else emit(LoadingState.Error("数据为空"))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Parameters left null are passed to the data source unchanged.
     */
    fun getMajorGroupDetail2026(id: String? = null, aspirationId: String? = null, enrollId: String? = null): Flow<LoadingState<MajorGroupDetailResult>> =
        flow {
            emit(LoadingState.Loading)
            try {
                val result = remoteDataSource.majorGroupDetail2026(id, aspirationId, enrollId)
                if (result != null) emit(LoadingState.Success(result)) else emit(LoadingState.Error("数据为空"))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

    fun getMajorDetail2026(id: String? = null, aspirationId: String? = null): Flow<LoadingState<MajorDetailResult>> =
        flow {
            emit(LoadingState.Loading)
            try {
                val result = remoteDataSource.majorDetail2026(id, aspirationId)
                if (result != null) emit(LoadingState.Success(result)) else emit(LoadingState.Error("数据为空"))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

}
