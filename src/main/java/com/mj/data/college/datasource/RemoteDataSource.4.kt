package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.MatchingBatchCloud
import com.mj.data.college.model.MyEqualScoreCloud
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.req.GetHotSpecialFilterListReq
import com.mj.data.college.model.req.GetMajorListReq
import com.mj.data.college.model.req.GetMatchingBatchReq
import com.mj.data.college.model.req.GetMyScoreReq
import com.mj.data.college.model.req.MajorSearchReq
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.req.SaveVolunteer2026Req
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.result.GetHotMajorListResult
import com.mj.data.college.model.result.GetMajorListResult
import com.mj.data.college.model.result.MajorSearchResult
import com.mj.data.college.model.result.SpecialSearchResult
import timber.log.Timber

// Each call queries the API and unwraps the response, throwing when the request fails.
class RemoteDataSource(private val apiCollege: ApiCollege) :
    CollegeDataSource {

    /**
     * The request is flattened into a query map by GsonUtils before the call. Success returns the
     * result list, and any other outcome throws.
     */
    override suspend fun getHotSpecialList(getHotSpecialFilterListReq: GetHotSpecialFilterListReq): List<SpecialFilterCloud> {
        val baseResponse =
            apiCollege.getHotSpecialList(GsonUtils.toQueryMap(getHotSpecialFilterListReq))
        if (baseResponse.isSuccess()) {
            // The cast is unchecked because of generic erasure. It only verifies that the result
            // is a List, and a wrong element type fails later, where an element is read. A null
            // result on success makes the cast throw instead of returning null.
            return baseResponse.result as List<SpecialFilterCloud>
        } else {
            // Only code 500 passes the server's own message to the caller. Every other failure
            // code, including 4xx, gets the same fixed generic message. Callers therefore cannot
            // tell those failures apart from the exception alone.
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                "请求失败"
                }
            )
            // The log keeps the real code and server message even when the thrown exception
            // carries only the generic text. This line runs before the throw, so every failure is
            // logged once here.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    override suspend fun specialSearch(specialSearchReq: SpecialSearchReq): List<SpecialSearchResult> {
        val baseResponse =
            apiCollege.specialSearch(GsonUtils.toQueryMap(specialSearchReq))
        if (baseResponse.isSuccess()) {
            return baseResponse.result as List<SpecialSearchResult>
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    override suspend fun getMajorList(getMajorListReq: GetMajorListReq): GetMajorListResult {
        val baseResponse =
            apiCollege.getMajorList(GsonUtils.toQueryMap(getMajorListReq))
        if (baseResponse.isSuccess()) {
            // Unlike the list calls, this cast checks the full result type at runtime.
            return baseResponse.result as GetMajorListResult
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    override suspend fun getHotMajorList(getMajorListReq: GetMajorListReq): GetHotMajorListResult {
        val baseResponse =
            apiCollege.getHotMajorList(GsonUtils.toQueryMap(getMajorListReq))
        if (baseResponse.isSuccess()) {
            return baseResponse.result as GetHotMajorListResult
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    override suspend fun majorSearch(majorSearchReq: MajorSearchReq): List<MajorSearchResult> {
        val baseResponse =
            apiCollege.majorSearch(GsonUtils.toQueryMap(majorSearchReq))
        if (baseResponse.isSuccess()) {
            return baseResponse.result as List<MajorSearchResult>
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    /**
     * This request is handed to the API as the object itself rather than as a query map. Changing
     * it to toQueryMap would alter what the API receives.
     */
    override suspend fun getMatchingBatch(getMatchingBatchReq: GetMatchingBatchReq): List<MatchingBatchCloud> {
        val baseResponse =
            apiCollege.getMatchingBatch(getMatchingBatchReq)
        if (baseResponse.isSuccess()) {
            return baseResponse.result as List<MatchingBatchCloud>
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    /**
     * The failure handling is the same as the other calls, so a non-500 error surfaces only as the
     * generic message.
     */
    override suspend fun getMyScore(getMyScoreReq: GetMyScoreReq): List<MyEqualScoreCloud> {
        val baseResponse =
            apiCollege.getMyScore(GsonUtils.toQueryMap(getMyScoreReq))
        if (baseResponse.isSuccess()) {
            return baseResponse.result as List<MyEqualScoreCloud>
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    /**
     * The request object goes to the API unconverted. On success the result must be a non-null
     * String, or the cast throws.
     */
    override suspend fun saveAspiration(saveAspirationReq: SaveAspirationReq): String {
        val baseResponse = apiCollege.saveAspiration(saveAspirationReq)
        if (baseResponse.isSuccess()) {
            return baseResponse.result as String
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                    "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

    /**
     * This follows the same flow as saveAspiration but uses the separate 2026 request type and
     * endpoint. It also expects a non-null String result.
     */
    override suspend fun saveAspiration2026(req: SaveVolunteer2026Req): String {
        val baseResponse = apiCollege.saveAspiration2026(req)
        if (baseResponse.isSuccess()) {
            return baseResponse.result as String
        } else {
            val exception = Exception(
                if (baseResponse.getCode() == 500) {
                    baseResponse.getMessage()
                } else {
                    "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.getCode()}, message=${baseResponse.getMessage()}")
            throw exception
        }
    }

}
