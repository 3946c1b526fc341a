/*
 * Wraps the remote data source and a key-value store for the aspiration screens, turning each
 * remote call into a cold Flow of LoadingState that usually emits Loading and then one Success or
 * Error. Failures become Error states carrying the exception message or a fixed fallback text, so
 * collectors get states instead of exceptions. A few lookups first emit a JSON copy kept under
 * AppPrefs.HTTP_CACHE, then emit the remote result only when its toString differs, and write that
 * result back. Methods that change saved aspirations call notifyAspirationChange after the remote
 * call returns, which pushes a Unit onto aspirationChangeFlow. A separate in-memory map holds
 * paged MatchSchoolItem lists under keys chosen by the caller.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.AspirationItemCloud
import com.mj.data.college.model.MajorCloud
import com.mj.data.college.model.MatchingBatchCloud
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetMatchingBatchReq
import com.mj.data.college.model.req.GetHotSpecialFilterListReq
import com.mj.data.college.model.req.GetMajorListReq
import com.mj.data.college.model.req.GetSchoolDetailReq
import com.mj.data.college.model.req.GetSpecialDetailReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.MajorSearchReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.req.MatchSchoolDocByEnrollIdReq
import com.mj.data.college.model.req.MatchSchoolDocReq
import com.mj.data.college.model.req.MatchSchoolListReq
import com.mj.data.college.model.req.MatchSchoolSpecialReq
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.req.SaveVolunteer2026Req
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.GetDictDataResult
import com.mj.data.college.model.result.GetHotMajorListResult
import com.mj.data.college.model.result.GetSchoolDetailResult
import com.mj.data.college.model.result.GetSchoolSameSelectResult
import com.mj.data.college.model.result.GetSpecialDetailResult
import com.mj.data.college.model.result.MajorDetailResult
import com.mj.data.college.model.result.MajorGroupDetailResult
import com.mj.data.college.model.result.MajorSearchResult
import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.MatchSchoolListResult
import com.mj.data.college.model.result.ProvinceBatchCountResult
import com.mj.data.college.model.result.SpecialSearchResult
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * As an injected singleton, one instance serves every caller, so all screens that inject it share
 * the in-memory cache map and the change flow.
 */
@Singleton
class AspirationRepository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource,
    internal val dataStoreRepository: DataStoreRepository
) {
    /**
     * 志愿变更事件流
     * 当志愿信息发生变更时触发
     */
    private val _aspirationChangeFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    /**
     * This is a read-only view of the change events. With replay 0, a collector sees only events
     * emitted after it starts collecting, so a screen must subscribe before the change it wants to
     * hear about.
     */
    val aspirationChangeFlow = _aspirationChangeFlow.asSharedFlow()

    /**
     * 通知志愿信息已变更
     */
    fun notifyAspirationChange() {
        // tryEmit never suspends, so it can run from the plain functions here. With no collector
        // the event is lost. If a collector is slow and the one-slot buffer is full, tryEmit
        // returns false, the result is ignored and that event is dropped.
        _aspirationChangeFlow.tryEmit(Unit)
    }

    /**
     * ======================= 2026年本科志愿匹配缓存 =======================
     */
    
    /**
     * 内存Map缓存，按cacheKey管理多个缓存
     */
    private val matchSchool2026Cache = mutableMapOf<String, MatchSchool2026CacheData>()
    
    /**
     * 从缓存获取数据
     * @param cacheKey 缓存key
     * @return 缓存的数据，如果不存在或为空返回null
     */
    fun getFromCache(cacheKey: String): List<MatchSchoolItem>? {
        // An unknown key returns null at once, and no entry is created for it.
        val cacheData = matchSchool2026Cache[cacheKey] ?: return null
        
        // An entry holding an empty list also yields null, so callers cannot tell an empty stored
        // page from a missing key and will treat both as a miss.
        return if (!cacheData.data.isNullOrEmpty()) {
            cacheData.data
        } else {
            null
        }
    }
    
    /**
     * 保存数据到缓存
     * @param cacheKey 缓存key
     * @param data 要缓存的数据
     * @param isLoadMore 是否为加载更多（追加模式）
     */
    fun saveToCache(cacheKey: String, data: List<MatchSchoolItem>, isLoadMore: Boolean) {
        // Append mode keeps the stored items and adds the new page after them. With [A, B] stored
        // and data [C], the entry becomes [A, B, C]; with nothing stored it is just [C]. Appending
        // the same page twice stores its items twice, since nothing removes duplicates.
        if (isLoadMore) {
            val existing = matchSchool2026Cache[cacheKey]?.data ?: emptyList()
            // A new cache object replaces the old one rather than being changed in place, so its
            // timestamp is reset on every append as well as on a full save.
            matchSchool2026Cache[cacheKey] = MatchSchool2026CacheData(
                data = existing + data
            )
        } else {
            // Non-append mode discards earlier pages under this key, so saving [D] leaves only [D]
            // even if [A, B, C] were stored.
            matchSchool2026Cache[cacheKey] = MatchSchool2026CacheData(
                data = data
            )
            Timber.i("saveToCache: key=$cacheKey 已缓存")
        }
    }
    
    /**
     * 清除所有缓存数据
     */
    fun clearMatchSchool2026Cache() {
        // Drops every key at once; getFromCache then returns null for any key until saveToCache
        // runs again.
        matchSchool2026Cache.clear()
        Timber.i("clearMatchSchool2026Cache: 所有缓存已清除")
    }
    
    /**
     * 根据cacheKey清除特定缓存
     * @param cacheKey 要清除的缓存key
     */
    fun clearMatchSchool2026CacheByKey(cacheKey: String) {
        // Removing an absent key does nothing and raises no error, and the log line is written
        // either way.
        matchSchool2026Cache.remove(cacheKey)
        Timber.i("clearMatchSchool2026CacheByKey: key=$cacheKey 的缓存已清除")
    }

    /**
     * Unlike most methods here, this one emits no Loading state first, so a collector gets only a
     * single Success or Error.
     */
    fun getMatchSchoolList(
        matchSchoolListReq: MatchSchoolListReq,
        tabCode: Int = 0,
        ): Flow<LoadingState<MatchSchoolListResult>> = flow {
        try {
            val schoolListResultResponse = remoteDataSource.matchSchoolList(matchSchoolListReq)
            // These logs run only after the call returns, so a request that throws is never logged
            // here and reaches the collector only as an Error state.
            Timber.i("getMatchSchoolList(): req=$matchSchoolListReq")
            Timber.i("getMatchSchoolList(): result: $schoolListResultResponse")
            // A null response is reported as an empty-data Error rather than as a Success with
            // nothing in it.
            if (schoolListResultResponse != null) {
                emit(LoadingState.Success(schoolListResultResponse))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 获取2026年本科志愿匹配院校列表
     *
     * @param req 请求参数
     * @return Flow<LoadingState<List<MatchSchoolItem>>>
     */
    fun getMatchSchool2026List(req: MatchSchool2026Req): Flow<LoadingState<List<MatchSchoolItem>>> = flow {
        // Loading goes out before the network call so the UI can show progress. Because the flow
        // is cold, each collection repeats the request.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.matchSchool2026(req)
            Timber.i("getMatchSchool2026List(): req=$req")
            Timber.i("getMatchSchool2026List(): result=$result")
            // Only null counts as failure; an empty list comes through as Success. This method
            // neither reads nor writes matchSchool2026Cache, so callers that page through results
            // use getFromCache and saveToCache themselves.
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 获取2026年本科志愿匹配院校计数
     *
     * @param req 请求参数
     * @return Flow<LoadingState<MatchSchool2026CountResult>>
     */
    fun getMatchSchool2026Count(req: MatchSchool2026Req): Flow<LoadingState<MatchSchool2026CountResult>> = flow {
        // Takes the same request type as getMatchSchool2026List, so one built request can feed
        // both the list and its count.
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.matchSchool2026Count(req)
            Timber.i("getMatchSchool2026Count(): req=$req")
            Timber.i("getMatchSchool2026Count(): result=$result")
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            // The stack trace is printed, and the exception message, or a fixed fallback when it
            // has none, becomes the Error text.
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 获取学校详情文档
     */
    fun getMatchSchoolDoc2026(req: MatchSchoolDocReq): Flow<LoadingState<MatchSchoolItem>> = flow {
        emit(LoadingState.Loading)
        try {
            // Same Loading, then Success or Error sequence as the list call, but with no logging
            // of request or result.
            val result = remoteDataSource.matchSchoolDoc2026(req)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /** 2026 志愿决策 API */
    fun getMatchSchoolDocByEnrollId2026(req: MatchSchoolDocByEnrollIdReq): Flow<LoadingState<MatchSchoolItem>> =
        flow {
            emit(LoadingState.Loading)
            try {
                val item = remoteDataSource.matchSchoolDocByEnrollId2026(req)
                // The one-line branch turns a null item into Error and anything else into Success,
                // the same as the longer if/else form used above.
                if (item != null) emit(LoadingState.Success(item)) else emit(LoadingState.Error("数据为空"))
            } catch (e: Exception) {
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

    /**
     * Fetches match index data in the same Loading, then Success or Error sequence, with null
     * reported as empty data.
     */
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
     * All three identifiers default to null and go to the data source as given, with no check here
     * that at least one of them is set.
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

    /**
     * Both identifiers default to null and go to the data source unchecked, as in
     * getMajorGroupDetail2026 but without the enrollment id.
     */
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

    /**
     * Each collection runs the request again, because the flow is cold.
     */
    fun getMajorGroupAnalysisStream(docId: String?, aspirationId: String?, enrollId: String?): Flow<String> =
        majorGroupAnalysisStreamFlow(docId.orEmpty(), aspirationId.orEmpty(), enrollId.orEmpty())

    /**
     * orEmpty turns nulls into empty strings, so the stream function always receives non-null
     * text. The result is a plain text flow with no LoadingState around it.
     */
    fun getMajorAnalysisStream(enrollId: String? = null, aspirationId: String? = null): Flow<String> =
        majorAnalysisStreamFlow(enrollId.orEmpty(), aspirationId.orEmpty())

    /**
     * Cache first, then network: a saved copy is shown at once and is replaced only if the server
     * returns something different.
     */
    fun getSchoolSameSelectList(): Flow<LoadingState<GetSchoolSameSelectResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val cacheString = GsonUtils.fromJson(// 从缓存拿, 首次默认返回null
                dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, "getSchoolSameSelectList"),
                GetSchoolSameSelectResult::class.java
            )
            cacheString?.let {  //1.先发送缓存数据
                emit(LoadingState.Success(it)) // 发送缓存数据
            }
            // If the server returns null, an Error follows even when a cached Success was already
            // emitted, so collectors can see Success and then Error.
            remoteDataSource.getSchoolSameSelect()?.let {  // 2.再发送网络数据
                // Equality is judged by toString text. With no cache, the comparison is against
                // the text "null", so a first fetch is emitted and saved. When the texts match,
                // nothing more is emitted, and the cached Success stays as the last state.
                if (it.toString() != cacheString.toString()) { // 只有数据发生变化,才重新发射信号,刷新界面
                    emit(LoadingState.Success(it))
                    val string = GsonUtils.toJson(it)
                    // The store is written only after emit returns, so if the collector cancels
                    // while handling that emission, the new copy is not saved.
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, string, "getSchoolSameSelectList") // 缓存数据
                }
            } ?: emit(LoadingState.Error("同分去向数据为空"))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * This is a pass-through that returns getDictDataListFlow's flow for the same request and adds
     * no states of its own.
     */
    fun getDictDataList(getDictDataReq: GetDictDataReq): Flow<LoadingState<List<GetDictDataResult>>> =
        getDictDataListFlow(getDictDataReq)

    /**
     * Returns getSpecialFilterListFlow's flow unchanged; this wrapper adds no Loading state or
     * error handling.
     */
    fun getSpecialFilterList(getSpecialListReq: GetSpecialListReq): Flow<LoadingState<List<SpecialFilterCloud>>> =
        getSpecialFilterListFlow(getSpecialListReq)

    /**
     * Returns getHotSpecialFilterListFlow's flow unchanged, in the same way as
     * getSpecialFilterList.
     */
    fun getHotSpecialFilterList(getHotSpecialFilterListReq: GetHotSpecialFilterListReq): Flow<LoadingState<List<SpecialFilterCloud>>> =
        getHotSpecialFilterListFlow(getHotSpecialFilterListReq)

    /**
     * Returns specialSearchFlow's flow unchanged, with no wrapping of its own.
     */
    fun specialSearch(specialSearchReq: SpecialSearchReq): Flow<LoadingState<List<SpecialSearchResult>>> =
        specialSearchFlow(specialSearchReq)

    // Loads major lists and hot major lists: emits the cached copy first, then the remote
    // result when it differs from the cache, and saves that result back to the cache.
    fun getMajorList(): Flow<LoadingState<List<MajorCloud>>> = flow {
        emit(LoadingState.Loading)
        try {
            // The request's toString is also the cache key, so the stored copy is tied to exactly
            // this request value. Changing the request fields changes the key, and copies stored
            // under the old key are no longer read.
            val getMajorListReq = GetMajorListReq("2")
            val key = getMajorListReq.toString()
            val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE,key)
            // Parses the stored JSON as a list; cacheData is null when nothing is stored, and then
            // no cached Success is sent.
            val cacheData = GsonUtils.fromJsonToList(cache,MajorCloud::class.java)
            if (null != cacheData){
                emit(LoadingState.Success(cacheData))
            }
            val response = remoteDataSource.getMajorList(getMajorListReq)
            // response.list is walked as map entries, and the items of each entry are flattened
            // into one list in iteration order.
            if (null != response?.list){
                val majorList = mutableListOf<MajorCloud>()
                response.list.forEach { major ->
                    major.value.forEach { item ->
                        // The key's part after "_" is the main subject
                        val mainSub = major.key.split("_")
                        // item.copy leaves the server object as it is and sets mainSubject for
                        // each entry. Key "x_y" gives "y", key "xy" with no underscore gives "",
                        // and "x_y_z" keeps only "y".
                        majorList.add(
                            item.copy(
                                mainSubject = if (mainSub.size > 1) mainSub[1] else ""
                            )
                        )
                    }
                }

                // The new list is compared as text with the cached one; a null cacheData prints as
                // "null" and never matches a list's text. On a match the flow ends, so the cached
                // Success stays as the final state and the store is not rewritten.
                if (majorList.toList().toString() == cacheData.toString()){
                    return@flow
                }

                // Emitting before saving means the collector sees fresh data even if the save then
                // throws. Such a throw is caught below and adds an Error after the Success.
                emit(LoadingState.Success(majorList.toList()))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(majorList.toList()),key)

            }else{
                // A null response or a null list gives Error, after any cached Success that was
                // already emitted.
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }


    /**
     * Follows the same cache-then-network pattern as getMajorList, but with a different request
     * value, so the two are stored under different keys. The result is stored whole rather than
     * flattened.
     */
    fun getHotMajorList(): Flow<LoadingState<GetHotMajorListResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val getMajorListReq = GetMajorListReq("1")
            val key = getMajorListReq.toString()
            val cache = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE,key)
            // Parsed as a single object rather than a list, to match the result type.
            val cacheData = GsonUtils.fromJson(cache,GetHotMajorListResult::class.java)
            if (null != cacheData){
                emit(LoadingState.Success(cacheData))
            }
            val response = remoteDataSource.getHotMajorList(getMajorListReq)
            if (null != response){
                // Equal text ends the flow and leaves the cached Success as the last emission;
                // with no cache the comparison is against "null".
                if (response.toString() == cacheData.toString()){
                    return@flow
                }

                emit(LoadingState.Success(response))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(response),key)
            }else{
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    /**
     * 搜索专业
     */
    fun majorSearch(majorSearchReq: MajorSearchReq): Flow<LoadingState<List<MajorSearchResult>>> = flow {
        emit(LoadingState.Loading)
        try {
            // A null response is an Error, while an empty list is a Success.
            val response = remoteDataSource.majorSearch(majorSearchReq)
            if (response != null) {
                emit(LoadingState.Success(response))
            } else {
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getMatchingBatchFlow(remote: Boolean = false): Flow<LoadingState<List<MatchingBatchCloud>>> = flow {
        emit(LoadingState.Loading)
        try {
            // A default GetMatchingBatchReq is built fresh on each collection, so every run sends
            // the same request.
            val list = remoteDataSource.getMatchingBatch(GetMatchingBatchReq())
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
            // Listeners are told of the change only after the save call returns. If it throws, the
            // catch skips the notification, and no change event is sent.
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
            // Uses the same order as saveAspiration: remote save, then the change event, then
            // Success.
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
            // This overload takes a raw parameter map instead of a typed SaveVolunteer2026Req;
            // notification and error handling are the same as in the typed version.
            val responseMsg = remoteDataSource.saveAspiration2026(params)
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
            // Unlike most methods here, no stack trace is printed, and the fallback text differs
            // from the network-error default.
            emit(LoadingState.Error(e.message ?: "未知错误"))
        }
    }

    /**
     * 查询发送记录
     */
    fun getSendEmailList(pageNo: String, pageSize: String): Flow<LoadingState<List<Map<String, Any>>>> = flow {
        emit(LoadingState.Loading)
        try {
            // Paging values are passed on as strings exactly as given, with no range check here.
            val result = remoteDataSource.getSendEmailList(pageNo, pageSize)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                // A null result is reported as an empty list, so a page with no records shows as
                // Success rather than Error.
                emit(LoadingState.Success(emptyList()))
            }
        } catch (e: Exception) {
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
                // A null reply still counts as sent and gets a fixed success message, so only an
                // exception yields Error.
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
                // A null result is Error; exceptions also become Error, without a printed stack
                // trace.
                if (result != null) {
                    emit(LoadingState.Success(result))
                } else {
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
                // The result goes straight into Success with no null test, unlike most lookups
                // here.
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
                // Same as getSchoolDetailBlue: whatever the call returns becomes Success.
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
            // The change event fires after the remote delete returns and before Success reaches
            // this collector, so listeners may start refreshing while this caller is still
            // handling the result.
            notifyAspirationChange()
            emit(LoadingState.Success(result))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getAspirationDetail(memberAspirationId: String): Flow<LoadingState<AspirationDetailResult>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.getAspirationDetail(memberAspirationId)
            if (result != null) emit(LoadingState.Success(result))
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
            // specialNum is optional and is passed as null when omitted; removing a group also
            // raises a change event.
            val result = remoteDataSource.delSpecialGroup(schoolId, memberAspirationId, specialNum)
            notifyAspirationChange()
            emit(LoadingState.Success(result))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun updateAspiration(id: String, name: String): Flow<LoadingState<String>> = flow {
        emit(LoadingState.Loading)
        try {
            val result = remoteDataSource.updateAspiration(id, name)
            // A rename counts as a change, so listeners are told after the new name is saved.
            notifyAspirationChange()
            emit(LoadingState.Success(result))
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
            // Both a null result and any exception become Success with an empty list, so this flow
            // never emits Error, and callers cannot tell a failure from no data.
            emit(LoadingState.Success(result ?: emptyList()))
        } catch (e: Exception) {
            e.printStackTrace()
            emit(LoadingState.Success(emptyList()))
        }
    }

    /**
     * 获取2026志愿列表
     */
    fun getAspiration2026List(
        pageSize: Int,
        pageNum: Int
    ): Flow<LoadingState<List<Volunteer2026ListItem>>> = flow {
        emit(LoadingState.Loading)
        try {
            // The arguments go to the data source in pageSize, pageNum order as written, and a
            // null result becomes an empty Success page.
            val result = remoteDataSource.getAspiration2026List(pageSize, pageNum)
            if (result != null) {
                emit(LoadingState.Success(result))
            } else {
                emit(LoadingState.Success(emptyList()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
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
            // Here null is an Error, unlike getAspiration2026List, where null becomes an empty
            // Success.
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
            // Follows the same order as deleteAspiration: the change event is sent only once the
            // remote delete has returned.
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
            // A null result is an Error, while any non-null text, even an empty one, is passed on
            // as Success.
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
