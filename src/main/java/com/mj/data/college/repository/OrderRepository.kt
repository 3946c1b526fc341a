/*
 * Wraps remote order calls in flows of LoadingState, each starting with Loading and ending with
 * Success or Error. The order list also keeps its first page as JSON in the HTTP_CACHE preference
 * store, so a cached page can be shown before the network reply arrives. A null reply becomes an
 * Error with a fixed text. An exception becomes an Error carrying the exception message or a
 * fallback text.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.OrderItemCloud
import com.mj.data.college.model.req.CreateMemberCardOrderReq
import com.mj.data.college.model.req.GetOrderReq
import com.mj.data.college.model.req.OrderListReq
import com.mj.data.college.model.result.CreateMemberCardOrderResult
import com.mj.data.college.model.result.GetOrderResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class OrderRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {
    fun getOrderList(orderListReq: OrderListReq): Flow<LoadingState<List<OrderItemCloud>?>> = flow {
        emit(LoadingState.Loading)
        // The cache key depends on status and page size, not on page number; for example,
        // orderStatus null and pageSize 10 give getOrderList_all_10, and only page 1 is ever
        // stored under it.
        val append =
            "getOrderList_${orderListReq.orderStatus ?: "all"}_${orderListReq.pageSize}"
        Timber.i("getOrderList(): append=$append")
        try {
            // 读取缓存,并显示(只针对第1页)
            var memList: List<OrderItemCloud>? = null
            if (orderListReq.pageNo == 1) {
                val cacheStr = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
                // A missing or unparsable cache leaves memList null, so nothing is emitted before
                // the network reply.
                memList = GsonUtils.fromJsonToList(cacheStr, OrderItemCloud::class.java)
                memList?.let {
                    emit(LoadingState.Success(it))
                }
            }
            // 读取最新的数据
            val result = remoteDataSource.getOrderList(orderListReq)
            result?.run {
                // When the fresh list prints the same as the cached one, the flow ends here,
                // skipping a repeated Success and the cache write; the check relies on the items'
                // toString output.
                if (toString() == memList?.toString()) {
                    return@flow
                }
            } ?: run {
                // Reached only when the remote call returns null; for a non-null result the run
                // block above yields Unit, so the elvis is not taken.
                emit(LoadingState.Error("数据为空"))
                return@flow
            }
            emit(LoadingState.Success(result))
            // 写入缓存(只针对第1页)
            if (orderListReq.pageNo == 1) {
                val newCacheStr = GsonUtils.toJson(result)
                // Overwrites the page-1 cache, so the next call with the same key shows this list
                // first.
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, newCacheStr, append)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including one from reading the cache, ends the flow with Error,
            // possibly after a cached Success was already emitted.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun createMemberCardOrder(createMemberCardOrderReq: CreateMemberCardOrderReq): Flow<LoadingState<CreateMemberCardOrderResult>> =
        flow {
            emit(LoadingState.Loading)
            val append =
                "createMemberCardOrder_${createMemberCardOrderReq.id}_${createMemberCardOrderReq.payType}"
            // The key is only logged here; this call reads and writes no cache.
            Timber.i("createMemberCardOrder(): append=$append")
            try {
                // 读取最新的数据
                val result =
                    remoteDataSource.createMemberCardOrder(createMemberCardOrderReq)

                // emit returns Unit, so the elvis branch runs only for a null result.
                result?.run {
                    emit(LoadingState.Success(result))
                } ?: run {
                    emit(LoadingState.Error("数据为空"))
                    return@flow
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

    /**
     * Unlike the other two methods, this flow's upstream, including the remote call, runs on
     * Dispatchers.IO through flowOn.
     */
    fun getOrder(getOrderReq: GetOrderReq): Flow<LoadingState<GetOrderResult>> = flow {
        emit(LoadingState.Loading)
        val append = "getOrder_${getOrderReq.id}"
        Timber.i("getOrder(): append=$append")
        try {
            // 读取最新的数据
            val result = remoteDataSource.getOrder(getOrderReq) // 使用IO线程

            result?.run {
                emit(LoadingState.Success(result))
            } ?: run {
                emit(LoadingState.Error("数据为空"))
                return@flow
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }.flowOn(Dispatchers.IO)
}
