package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.req.MatchSchoolDocByEnrollIdReq
import com.mj.data.college.model.req.MatchSchoolDocReq
import com.mj.data.college.model.result.GetDictDataResult
import com.mj.data.college.model.result.GetSchoolSameSelectResult
import com.mj.data.college.model.result.MajorDetailResult
import com.mj.data.college.model.result.MajorGroupDetailResult
import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.mj.data.college.model.result.MatchSchoolItem
import timber.log.Timber

/**
 * Each method calls one ApiCollege endpoint and returns its result only when the response reports
 * success. Otherwise it throws a plain Exception, so callers must catch Exception, not a typed
 * error.
 */
class RemoteDataSource(
    private val apiCollege: ApiCollege,
) : CollegeDataSource {
    
    override suspend fun matchSchool2026(req: MatchSchool2026Req): List<com.mj.data.college.model.result.MatchSchoolItem> {
        val resp = apiCollege.matchSchool2026(req)
        if (!resp.isSuccess) {
            Timber.e("matchSchool2026: error code=${resp.code}, message=${resp.message}")
            // The message carries both the server text and the code, e.g. "xyz (code: 401)",
            // because no typed error is thrown.
            throw Exception("${resp.message} (code: ${resp.code})")
        }
        return resp.result
    }
    
    override suspend fun matchSchool2026Count(req: MatchSchool2026Req): MatchSchool2026CountResult {
        val resp = apiCollege.matchSchool2026Count(req)
        Timber.i( "matchSchool2026Count: req=$req")
        // These logs run before the success check, so failed responses are logged here as well as
        // by the error line below.
        Timber.i( "matchSchool2026Count: response=$resp")
        if (!resp.isSuccess) {
            Timber.e("matchSchool2026Count: error code=${resp.code}, message=${resp.message}")
            throw Exception("${resp.message} (code: ${resp.code})")
        }
        return resp.result
    }
    
    override suspend fun matchSchoolDoc2026(req: MatchSchoolDocReq): MatchSchoolItem {
        val resp = apiCollege.matchSchoolDoc2026(req)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    override suspend fun matchSchoolDocByEnrollId2026(req: MatchSchoolDocByEnrollIdReq): MatchSchoolItem {
        val resp = apiCollege.matchSchoolDocByEnrollId2026(req)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    override suspend fun matchIndex2026(req: MatchIndexReq): MatchIndexResult {
        val resp = apiCollege.matchIndex2026(req)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    override suspend fun majorGroupDetail2026(
        id: String?,
        aspirationId: String?,
        enrollId: String?
    ): MajorGroupDetailResult {
        // Only the parameters that were given go into the query
        val queryMap = mutableMapOf<String, String>()
        id?.let { queryMap.put("id", it) }
        aspirationId?.let { queryMap.put("aspirationId", it) }
        enrollId?.let { queryMap.put("enrollId", it) }
        val resp = apiCollege.majorGroupDetail2026(queryMap)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    override suspend fun majorDetail2026(id: String?, aspirationId: String?): MajorDetailResult {
        val queryMap = mutableMapOf<String, String>()
        // A null argument is left out of the query rather than sent as an empty value. If both are
        // null, the request goes out with no query parameters.
        id?.let { queryMap.put("id", it) }
        aspirationId?.let { queryMap.put("aspirationId", it) }
        val resp = apiCollege.majorDetail2026(queryMap)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }

    override suspend fun getSchoolSameSelect(): GetSchoolSameSelectResult {
        val resp = apiCollege.getSchoolSameSelect()
        if (!resp.isSuccess) {
            // Only a 500 response passes the server's message on to the caller. Any other failure
            // code gets a fixed generic message, so callers cannot tell failures apart. The raw
            // code and message appear only in the log line below.
            val errorMessage = if (resp.code == 500) resp.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${resp.code}, message=${resp.message}")
            throw Exception(errorMessage)
        }
        return resp.result
    }

    override suspend fun getDictData(getDictDataReq: GetDictDataReq): List<GetDictDataResult> {
        // The request object is flattened into query parameters by GsonUtils rather than sent as a
        // body.
        val dictDataReqMap = GsonUtils.toQueryMap(getDictDataReq)
        val resp = apiCollege.getDictData(dictDataReqMap)
        if (!resp.isSuccess) {
            val errorMessage = if (resp.code == 500) resp.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${resp.code}, message=${resp.message}")
            throw Exception(errorMessage)
        }
        return resp.result
    }

    override suspend fun getSpecialList(getSpecialListReq: GetSpecialListReq): Map<String, List<SpecialFilterCloud>> {
        val specialListReqMap = GsonUtils.toQueryMap(getSpecialListReq)
        val resp = apiCollege.getSpecialList(specialListReqMap)
        if (!resp.isSuccess) {
            val errorMessage = if (resp.code == 500) resp.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${resp.code}, message=${resp.message}")
            throw Exception(errorMessage)
        }
        return resp.result
    }
}
