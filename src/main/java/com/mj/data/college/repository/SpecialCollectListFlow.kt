/*
 * Streams the collected-columns list as LoadingState values: Loading first, then for the first
 * page any cached copy, then the remote result. Only the first page is read from and written back
 * to the HTTP_CACHE store. That way a repeat first-page request shows the stored list before the
 * network answers. Later pages go straight to the remote source.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.req.SpecialCollectListReq
import com.mj.data.college.model.result.SpecialCollectItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SpecialCollectListFlow(
    private val req: SpecialCollectListReq,
    private val repository: SpecialRepository
) {
    /**
     * 内容专栏 收藏专栏列表
     * [SpecialCollectListReq] 查询请求参数
     */
    suspend fun collect(collector: FlowCollector<LoadingState<List<SpecialCollectItem>>>) {
        collector.emit(LoadingState.Loading)
        try {
            // The key holds only pageSize, not pageNo, so pageSize 20 gives specialCollectList_20;
            // only page 1 ever reads or writes it.
            val append = "specialCollectList_${req.pageSize}"

            Timber.i("specialCollectList(): append=$append")
            // Starts as an empty list so later pages, which skip the cache, still have a value;
            // fromJsonToList may set it to null.
            var cacheData: List<SpecialCollectItem>? = emptyList()
            if (req.pageNo == "1") {
                //优先从缓存中取出数据并显示
                val cacheJson = repository.dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append)
                cacheData = GsonUtils.fromJsonToList(cacheJson, SpecialCollectItem::class.java)
                cacheData?.let {
                    collector.emit(LoadingState.Success(it))
                }
            }
            val remoteData = repository.remoteDataSource.specialCollectList(req)
            if (null != remoteData) {
                // When page 1's remote list prints the same as the cached one, the cached Success
                // already shown stands, and neither a second emission nor a cache rewrite happens.
                if (req.pageNo == "1" && remoteData.toString() == cacheData?.toString()) {
                    return
                }
                collector.emit(LoadingState.Success(remoteData))

                if (req.pageNo == "1") {
                    //缓存到本地
                    repository.dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(remoteData), append)
                }
            } else {
                collector.emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 捕获异常并发送错误状态
            collector.emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }
}
