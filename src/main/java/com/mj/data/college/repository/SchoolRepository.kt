/*
 * Serves school, enrollment-plan, ranking and collection data as flows of LoadingState, backed by
 * a remote data source and a key-value HTTP cache in dataStoreRepository. The flows written out in
 * this class follow one sequence: emit Loading, emit the cached JSON decoded as Success when
 * present, call the network, then emit and store the network result only when it differs from the
 * cached one, turning a null result or a thrown exception into Error. The other methods hand the
 * work to helper functions, passing the repository, the flow's collector, or both. The flows built
 * here with flow { } are cold, so nothing is read or fetched until collection, and each new
 * collection repeats the whole sequence.
 */
package com.mj.data.college.repository

import com.mj.common.preferences.DataStoreRepository
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.model.EnrollmentPlanItemCloud
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.req.CollectListReq
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetDiscoverSchoolReq
import com.mj.data.college.model.req.GetEnrollmentAnalysisDataDetailReq
import com.mj.data.college.model.req.GetEnrollmentPlanReq
import com.mj.data.college.model.req.GetFeatureSchoolListReq
import com.mj.data.college.model.req.GetSchoolHotRankReq
import com.mj.data.college.model.req.GetSchoolPlanRemarkDetailReq
import com.mj.data.college.model.req.GetSchoolRank2Req
import com.mj.data.college.model.req.GetSchoolScaleListReq
import com.mj.data.college.model.req.GetSchoolSpecialConfigReq
import com.mj.data.college.model.req.GetSchoolSpecialDetailReq
import com.mj.data.college.model.req.GetSchoolSpecialSelectReq
import com.mj.data.college.model.req.SchoolDetailSpecialPlanRedReq
import com.mj.data.college.model.req.SchoolOverYearRankRedReq
import com.mj.data.college.model.req.SchoolScoreSelectionRed1Req
import com.mj.data.college.model.req.SchoolSearchReq
import com.mj.data.college.model.req.SchoolSpecialRankDetailRedReq
import com.mj.data.college.model.req.SpecialPlanSelectionRedReq
import com.mj.data.college.model.req.SpecialRankSelectionRedReq
import com.mj.data.college.model.result.DiscoverSchoolItem
import com.mj.data.college.model.result.FeatureSchoolItem
import com.mj.data.college.model.result.GetDictDataResult
import com.mj.data.college.model.result.GetEnrollmentAnalysisDataDetailResult
import com.mj.data.college.model.result.GetEnrollmentPlanOtherResult
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.GetSchoolHeadResult
import com.mj.data.college.model.result.GetSchoolHotRankResult
import com.mj.data.college.model.result.GetSchoolRank2Item
import com.mj.data.college.model.result.GetSchoolScaleListResult
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult
import com.mj.data.college.model.result.ProvinceScoreSelectionResult
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SchoolDetailSpecialPlanRedResult
import com.mj.data.college.model.result.SchoolOverYearRankItem
import com.mj.data.college.model.result.SchoolScoreSelectionRed1Result
import com.mj.data.college.model.result.SchoolSpecialDetailResult
import com.mj.data.college.model.result.SchoolSpecialRankDetailItem
import com.mj.data.college.model.result.SpecialPlanSelectionRedResult
import com.mj.data.college.model.result.SpecialRankSelectionRedResult
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SchoolRepository @Inject constructor(
    internal val remoteDataSource: RemoteDataSource,
    internal val dataStoreRepository: DataStoreRepository
) {

    /**
     * The collector may receive two Success values, cached first and fresh second, so UI code must
     * accept a replaced list after it has already rendered one.
     */
    fun getSchoolSpecialSelect(getSchoolSpecialSelectReq: GetSchoolSpecialSelectReq):
            Flow<LoadingState<List<String>>> = flow {
        emit(LoadingState.Loading)
        // The request's toString() is the cache key, so two requests with equal string forms share
        // one cache entry, and a field left out of toString() would make different requests
        // overwrite each other's cache.
        val path = getSchoolSpecialSelectReq.toString()
        Timber.i("getSchoolSpecialSelect(): append=$path")
        try {
            // Emit the cached value first, then refresh from remote
            val json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, path)
            val data = GsonUtils.fromJsonToList(json, String::class.java)
            if (data != null) {
                emit(LoadingState.Success(data))
            }
            val flowResponse = remoteDataSource.getSchoolSpecialSelect(getSchoolSpecialSelectReq)
            if (flowResponse == null) {
                emit(LoadingState.Error("数据为空"))
                return@flow
            }
            // Compares string forms: cached ["a","b"] and fresh ["a","b"] both print "[a, b]", so
            // the flow ends after the cached Success with no second emit and no save; with nothing
            // cached, "$data" is "null" and never matches a list.
            if ("$data" == "$flowResponse") {
                return@flow
            }
            emit(LoadingState.Success(flowResponse))
            // Saving only after emitting means the stored entry changes only when the network
            // result is new; an equal result leaves the old entry untouched.
            dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(flowResponse), path)
        } catch (e: Exception) {
            // Cancellation must keep propagating so the collecting coroutine stops; catching it
            // here would emit an Error into a flow that is already being torn down.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // An exception with no message still produces an Error, using the fixed network-error
            // text as fallback.
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun isSchoolCollected(schoolId: String): Flow<LoadingState<Boolean>> =
        flow {
            emit(LoadingState.Loading)
            // The key is built from the id, e.g. schoolId "123" gives
            // "isSchoolCollected:schoolId=123", so each school has its own cached flag.
            val path = "isSchoolCollected:schoolId=$schoolId"
            Timber.i("isSchoolCollected(): append=$path")
            try {
                // Emit the cached value first, then refresh from remote
                val json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, path)
                val data = GsonUtils.fromJson(json, Boolean::class.java)
                if (data != null) {
                    emit(LoadingState.Success(data))
                }
                val flowResponse = remoteDataSource.isSchoolCollected(schoolId)
                if (flowResponse == null) {
                    emit(LoadingState.Error("数据为空"))
                    return@flow
                }
                // Booleans compare directly: cached true and fresh true ends the flow after one
                // Success, while cached true and fresh false emits Success(false) and stores
                // "false"; with no cache, null never equals the fresh value, so it is always
                // emitted.
                if (data == flowResponse) {
                    return@flow
                }
                emit(LoadingState.Success(flowResponse))
                dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(flowResponse), path)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                emit(LoadingState.Error(e.message ?: "网络错误"))
            }
        }

    fun getSchoolHotRank(getSchoolHotRankReq: GetSchoolHotRankReq): Flow<LoadingState<GetSchoolHotRankResult>> =
        getSchoolHotRankFlow(getSchoolHotRankReq)

    fun getSchoolScaleList(getSchoolScaleListReq: GetSchoolScaleListReq): Flow<LoadingState<GetSchoolScaleListResult>> =
        getSchoolScaleListFlow(getSchoolScaleListReq)

    fun schoolSearch(schoolSearchReq: SchoolSearchReq): Flow<LoadingState<List<SchoolCloud4Search>>> =
        schoolSearchFlow(schoolSearchReq)

    /**
     * Here the helper is called inside the flow builder and given the repository, whereas
     * getFeatureSchoolList below passes this, which inside flow { } is the flow's collector.
     */
    fun discoverSchool(req: GetDiscoverSchoolReq): Flow<LoadingState<List<DiscoverSchoolItem>>> =
        flow {
            discoverSchoolFlow(this@SchoolRepository, req)
        }

    fun getFeatureSchoolList(req: GetFeatureSchoolListReq): Flow<LoadingState<List<FeatureSchoolItem>>> =
        flow {
            // Inside flow { }, this is the FlowCollector, so the helper emits straight into the
            // flow returned to the caller.
            emitFeatureSchoolList(req, this)
        }

    fun getSchoolHeard(schoolId: String): Flow<LoadingState<GetSchoolHeadResult>> =
        flow {
            getSchoolHeardFlow(schoolId, this)
        }

    fun getSchoolDetail(schoolId: String): Flow<LoadingState<GetSchoolDetailNewResult>> =
        flow {
            getSchoolDetailFlow(schoolId, this)
        }

    fun getSchoolSpecialConfig(getSchoolSpecialConfigReq: GetSchoolSpecialConfigReq): Flow<LoadingState<GetSchoolSpecialConfigResult>> =
        getSchoolSpecialConfigFlow(getSchoolSpecialConfigReq)

    /**
     * Takes no request, so the fixed name is the whole cache key and every call shares one cached
     * result.
     */
    fun getEnrollmentPlanOther(): Flow<LoadingState<GetEnrollmentPlanOtherResult>> =
        cachedThenRemote("getEnrollmentPlanOther", GetEnrollmentPlanOtherResult::class.java) { remoteDataSource.getEnrollmentPlanOther() }

    fun getEnrollmentPlan(getEnrollmentPlanReq: GetEnrollmentPlanReq): Flow<LoadingState<List<EnrollmentPlanItemCloud>>> =
        flow {
            // this@SchoolRepository is needed because a bare this inside flow { } would name the
            // collector, not the repository.
            emitEnrollmentPlan(getEnrollmentPlanReq, this@SchoolRepository)
        }

    /**
     * Same fixed-key pattern as getEnrollmentPlanOther, with its own single cache entry.
     */
    fun provinceScoreSelection(): Flow<LoadingState<ProvinceScoreSelectionResult>> =
        cachedThenRemote("provinceScoreSelection", ProvinceScoreSelectionResult::class.java) { remoteDataSource.provinceScoreSelection() }

    /**
     * Loading first; then the result cached under [append], if any; then the network result when
     * its toString() differs from the cached one (emitted, then saved). A null network result is
     * an Error even after a cached Success, and the cache is left as it is.
     */
    private fun <T : Any> cachedThenRemote(append: String, type: Class<T>, fetch: suspend () -> T?): Flow<LoadingState<T>> = flow {
        emit(LoadingState.Loading)
        // The name doubles as log label and cache key, e.g. "provinceScoreSelection():
        // append=provinceScoreSelection".
        Timber.i("$append(): append=$append")
        try {
            // The cast throws ClassCastException if the stored value is not a String; the catch
            // turns that into an Error before the network is tried.
            val json = dataStoreRepository.getValue(AppPrefs.HTTP_CACHE, append) as String?
            val oldResult = GsonUtils.fromJson(json, type)
            if (oldResult != null){ // 先发送本地缓存数据
                emit(LoadingState.Success(oldResult))
            }
            val result = fetch()
            if (result != null){
                // With nothing cached, oldResult.toString() is "null", so the first network result
                // is always emitted and saved; afterwards a new result counts as changed only if
                // its string form differs.
                if (oldResult.toString() != result.toString()){
                    emit(LoadingState.Success(result))
                    dataStoreRepository.save(AppPrefs.HTTP_CACHE, GsonUtils.toJson(result), append)
                }
            }else{
                emit(LoadingState.Error("数据为空"))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(LoadingState.Error(e.message ?: "网络错误"))
        }
    }

    fun getDictDataList(getDictDataReq: GetDictDataReq): Flow<LoadingState<List<GetDictDataResult>>> =
        flow {
            getDictDataListFlow(this@SchoolRepository, getDictDataReq)
        }

    fun getSchoolRank2(getSchoolRank2Req: GetSchoolRank2Req): Flow<LoadingState<List<GetSchoolRank2Item>>> =
        getSchoolRank2Flow(getSchoolRank2Req)

    fun specialPlanSelectionRed(specialPlanSelectionRedReq: SpecialPlanSelectionRedReq): Flow<LoadingState<SpecialPlanSelectionRedResult>> =
        specialPlanSelectionRedFlow(this, specialPlanSelectionRedReq)

    fun schoolDetailSpecialPlanRed(schoolDetailSpecialPlanRedReq: SchoolDetailSpecialPlanRedReq): Flow<LoadingState<SchoolDetailSpecialPlanRedResult>> =
        flow {
            // Builds a helper object around the request and repository, then collectInto(this)
            // forwards its states into this flow's collector.
            SchoolDetailSpecialPlanRedFlow(schoolDetailSpecialPlanRedReq, this@SchoolRepository).collectInto(this)
        }

    fun schoolScoreSelectionRed1(schoolScoreSelectionRed1Req: SchoolScoreSelectionRed1Req): Flow<LoadingState<SchoolScoreSelectionRed1Result>> =
        schoolScoreSelectionRed1Flow(schoolScoreSelectionRed1Req)

    fun specialRankSelectionRed(specialRankSelectionRedReq: SpecialRankSelectionRedReq): Flow<LoadingState<SpecialRankSelectionRedResult>> =
        specialRankSelectionRedFlow(specialRankSelectionRedReq)

    fun schoolOverYearRankRed(schoolOverYearRankRedReq: SchoolOverYearRankRedReq): Flow<LoadingState<List<SchoolOverYearRankItem>>> =
        flow {
            // Same construction as schoolDetailSpecialPlanRed: the helper object is given the
            // repository and emits into the collector passed to collectInto.
            SchoolOverYearRankRedFlow(schoolOverYearRankRedReq, this@SchoolRepository).collectInto(this)
        }

    fun schoolSpecialRankDetailRed(schoolSpecialRankDetailRedReq: SchoolSpecialRankDetailRedReq): Flow<LoadingState<List<SchoolSpecialRankDetailItem>>> =
        schoolSpecialRankDetailRedFlow(this, schoolSpecialRankDetailRedReq)

    fun getSchoolSpecialDetail(getSchoolSpecialDetailReq: GetSchoolSpecialDetailReq): Flow<LoadingState<List<SchoolSpecialDetailResult>>> =
        getSchoolSpecialDetailFlow(getSchoolSpecialDetailReq)

    fun getEnrollmentAnalysisDataDetail(getEnrollmentAnalysisDataDetailReq: GetEnrollmentAnalysisDataDetailReq): Flow<LoadingState<GetEnrollmentAnalysisDataDetailResult>> =
        flow {
            emitEnrollmentAnalysisDataDetail(getEnrollmentAnalysisDataDetailReq, this@SchoolRepository)
        }

    fun getSchoolPlanRemarkDetail(getSchoolPlanRemarkDetailReq: GetSchoolPlanRemarkDetailReq): Flow<LoadingState<String>> =
        getSchoolPlanRemarkDetailFlow(getSchoolPlanRemarkDetailReq)

    fun getInformationInfoDetail(id: String, title: String, type: String): Flow<LoadingState<Map<String, Any>>> =
        flow {
            emitInformationInfoDetail(id, title, type, this)
        }

    /**
     * Outside any flow builder, this is the repository itself, so the helper gets the repository,
     * not a collector.
     */
    fun collectSchool(schoolId: String): Flow<LoadingState<String>> =
        collectSchoolFlow(schoolId, this)

    /**
     * Same shape as collectSchool: the request and the repository go to the helper, which returns
     * the flow.
     */
    fun collectList(collectListReq: CollectListReq): Flow<LoadingState<List<SchoolCollectItem>>> =
        collectListFlow(collectListReq, this)
}
