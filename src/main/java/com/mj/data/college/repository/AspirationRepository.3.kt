package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetHotSpecialFilterListReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.GetDictDataResult
import com.mj.data.college.model.result.GetSchoolSameSelectResult
import com.mj.data.college.model.result.SpecialSearchResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AspirationRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val dataStoreRepository: DataStoreRepository
) {

    /**
     * Each collection runs the block again, because flow(...) is cold.
     */
    fun getMajorGroupAnalysisStream(id: String?, aspirationId: String?, enrollId: String?): Flow<String> = flow(
        getMajorGroupAnalysisBlock(id, aspirationId, enrollId, this@AspirationRepository)
    )

    fun getMajorAnalysisStream(enrollId: String? = null, aspirationId: String? = null): Flow<String> = flow(
        getMajorAnalysisBlock(enrollId, aspirationId, this@AspirationRepository)
    )

    /**
     * Emits Loading, then the cached result if any, then the remote result only when it differs. A
     * collector can see Success from cache followed by Error if the remote call fails.
     */
    fun getSchoolSameSelectList(): Flow<LoadingState<GetSchoolSameSelectResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val cacheString = GsonUtils.fromJson(// 从缓存拿, 首次默认返回null
                dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, "getSchoolSameSelectList") as String,
                GetSchoolSameSelectResult::class.java
            )
            cacheString?.let {  //1.先发送缓存数据
                emit(LoadingState.Success(it)) // 发送缓存数据
            }
            remoteDataSource.getSchoolSameSelect()?.let {  // 2.再发送网络数据
                // Change is judged by comparing toString() text. With no cache, cacheString is
                // null and its toString() is "null", so the first remote result is always emitted.
                if (it.toString() != cacheString.toString()) { // 只有数据发生变化,才重新发射信号,刷新界面
                    emit(LoadingState.Success(it))
                    val string = GsonUtils.toJson(it)
                    // The cache is written only after the new result has been emitted, and only
                    // when it differs.
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, string, "getSchoolSameSelectList") // 缓存数据
                }
            } ?: emit(LoadingState.Error("同分去向数据为空"))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including one from reading or parsing the cache, ends the flow with
            // Error.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getDictDataList(getDictDataReq: GetDictDataReq): Flow<LoadingState<List<GetDictDataResult>>> = flow(
        getDictDataBlock(getDictDataReq, this@AspirationRepository)
    )

    fun getSpecialFilterList(getSpecialListReq: GetSpecialListReq): Flow<LoadingState<List<SpecialFilterCloud>>> = flow(
        getSpecialFilterBlock(getSpecialListReq, this@AspirationRepository)
    )

    fun getHotSpecialFilterList(getHotSpecialFilterListReq: GetHotSpecialFilterListReq): Flow<LoadingState<List<SpecialFilterCloud>>> = flow(
        getHotSpecialFilterBlock(getHotSpecialFilterListReq, this@AspirationRepository)
    )

    fun specialSearch(specialSearchReq: SpecialSearchReq): Flow<LoadingState<List<SpecialSearchResult>>> = flow(
        specialSearchBlock(specialSearchReq, this@AspirationRepository)

    )

}
