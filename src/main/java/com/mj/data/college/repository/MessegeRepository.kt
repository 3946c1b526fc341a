/*
 * Wraps each message call to RemoteDataSource in a cold Flow: Loading first, then Success with the
 * server result, or Error if the call throws. Nothing runs until collection, and every new
 * collector sends the request again.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.req.GetMsgReq
import com.mj.data.college.model.req.MsgListReq
import com.mj.data.college.model.result.GetMsgResult
import com.mj.data.college.model.result.MsgListResult
import com.mj.data.college.model.result.UnreadCountResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * 消息：列表、详情、全部已读、未读数。Read state changes on the server, so nothing is cached.
 */
class MessegeRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {

    /**
     * Only this call logs its request, through Timber, before sending it.
     */
    fun getMessageList(msgListReq: MsgListReq): Flow<LoadingState<MsgListResult>> = flow {
        emit(LoadingState.Loading)
        Timber.i("getMessageList(): req=$msgListReq")
        try {
            // The suspend call runs inside the flow builder, so it uses the collector's coroutine
            // context.
            emit(LoadingState.Success(remoteDataSource.getMessageList(msgListReq)))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getMsg(getMsgReq: GetMsgReq): Flow<LoadingState<GetMsgResult>> = flow {
        emit(LoadingState.Loading)
        try {
            emit(LoadingState.Success(remoteDataSource.getMsg(getMsgReq)))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Success carries the server's String reply as given.
     */
    fun messageAllRead(): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            emit(LoadingState.Success(remoteDataSource.messageAllRead()))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * Emits the whole result object; its count field may still be null.
     */
    fun getUnreadCount(): Flow<LoadingState<UnreadCountResult>> = flow {
        emit(LoadingState.Loading)
        try {
            emit(LoadingState.Success(remoteDataSource.getUnreadCount()))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
