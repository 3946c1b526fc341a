package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.req.GetHotSpecialListReq
import com.mj.data.college.model.req.GetSchoolSpecialConfigReq
import com.mj.data.college.model.req.GetSchoolSpecialDetailReq
import com.mj.data.college.model.req.GetSchoolSpecialSelectReq
import com.mj.data.college.model.req.GetSpecialDetailSchoolReq
import com.mj.data.college.model.req.GetSpecialDetailTopReq
import com.mj.data.college.model.req.GetSpecialDetailZyReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult
import com.mj.data.college.model.result.GetSpecialDetailSchoolResult
import com.mj.data.college.model.result.GetSpecialDetailTopResult
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.mj.data.college.model.result.SchoolSpecialDetailResult
import timber.log.Timber

// College data source backed by the remote college API. Each lookup sends a request,
// checks the response, and returns its result or throws.
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    /**
     * 高校详情（新版）
     */
    override suspend fun getSchoolDetailNew(schoolId: String): GetSchoolDetailNewResult {
        return try {
            // The only lookup that takes a bare id instead of a request object, so its single
            // query key is written here by hand.
            val params = mapOf("schoolId" to schoolId)
            val response = apiCollege.getSchoolDetailNew(params)
            if (response.isSuccess()) {
                // A successful result is returned without further checks, so an empty list or map
                // counts as success, not as an error.
                response.result
            } else {
                // 500 时使用服务端返回的信息，否则使用通用提示
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                // Logs the code and the server message even when the thrown message is the generic
                // one, so the log keeps detail the caller does not get.
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                // A plain Exception with no code attached, so callers can only tell failures apart
                // by message: the server's text for code 500, the generic "请求失败" for any other
                // code.
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            // Rethrows the same exception unchanged, including the one thrown above and coroutine
            // cancellation, so callers see every failure exactly as it was raised.
            throw e
        }
    }

    /**
     * 获取学校专项配置
     */
    override suspend fun getSchoolSpecialConfig(
        getSchoolSpecialConfigReq: GetSchoolSpecialConfigReq
    ): GetSchoolSpecialConfigResult {
        return try {
            // The request object is turned into query parameters. Each lookup does this and then
            // runs the same success check and error mapping, so a change to that handling has to
            // be repeated in every method.
            val queryParams = GsonUtils.toQueryMap(getSchoolSpecialConfigReq)
            val response = apiCollege.getSchoolSpecialConfig(queryParams)
            if (response.isSuccess()) {
                response.result
            } else {
                // 500 时使用服务端返回的信息，否则使用通用提示
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * 获取学校专项选择列表
     */
    override suspend fun getSchoolSpecialSelect(
        getSchoolSpecialSelectReq: GetSchoolSpecialSelectReq
    ): List<String> {
        return try {
            val queryParams = GsonUtils.toQueryMap(getSchoolSpecialSelectReq)
            val response = apiCollege.getSchoolSpecialSelect(queryParams)
            if (response.isSuccess()) {
                // On success the list is returned as received, and an empty list is not treated as
                // a failure.
                response.result
            } else {
                // 500 时使用服务端返回的信息，否则使用通用提示
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * 获取学校专项详情
     * 空值字段也会作为查询参数发送
     */
    override suspend fun getSchoolSpecialDetail(
        getSchoolSpecialDetailReq: GetSchoolSpecialDetailReq
    ): List<SchoolSpecialDetailResult> {
        return try {
            // Unlike the other lookups in this class, which use toQueryMap, this one uses
            // toQueryMapWithEmpty; switching to toQueryMap would change which fields reach the
            // server.
            val queryParams = GsonUtils.toQueryMapWithEmpty(getSchoolSpecialDetailReq)
            val response = apiCollege.getSchoolSpecialDetail(queryParams)
            if (response.isSuccess()) {
                response.result
            } else {
                // 500 时使用服务端返回的信息，否则使用通用提示
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    // ========== 蓝皮书接口 ==========

    /**
     * 获取蓝皮书专项列表
     */
    override suspend fun getSpecialBlueList(
        getSpecialListReq: GetSpecialListReq
    ): Map<String, List<SpecialItemCloud>> {
        // The blue-book lookups below follow the same request, check and throw steps as the school
        // lookups above.
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialListReq)
            val response = apiCollege.getSpecialBlueList(queryParams)
            if (response.isSuccess()) {
                response.result
            } else {
                // Same rule as the methods above: code 500 passes on the server's message, and any
                // other failing code gets the generic one.
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            // Rethrown unchanged, as in every lookup in this class.
            throw e
        }
    }

    /**
     * 获取蓝皮书热门专项
     */
    override suspend fun getHotSpecialBlue(
        getHotSpecialListReq: GetHotSpecialListReq
    ): List<SpecialItemCloud> {
        return try {
            val queryParams = GsonUtils.toQueryMap(getHotSpecialListReq)
            val response = apiCollege.getHotSpecialBlue(queryParams)
            if (response.isSuccess()) {
                response.result
            } else {
                // Same 500 rule as the other lookups; the thrown text depends only on the code.
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * 获取专项详情（顶部）
     */
    override suspend fun getSpecialDetailTop(
        getSpecialDetailTopReq: GetSpecialDetailTopReq
    ): GetSpecialDetailTopResult {
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialDetailTopReq)
            val response = apiCollege.getSpecialDetailTop(queryParams)
            if (response.isSuccess()) {
                response.result
            } else {
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * 获取专项详情（专业）
     */
    override suspend fun getSpecialDetailZy(
        getSpecialDetailZyReq: GetSpecialDetailZyReq
    ): GetSpecialDetailZyResult {
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialDetailZyReq)
            val response = apiCollege.getSpecialDetailZy(queryParams)
            if (response.isSuccess()) {
                response.result
            } else {
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * 获取专项详情（院校）
     */
    override suspend fun getSpecialDetailSchool(
        getSpecialDetailSchoolReq: GetSpecialDetailSchoolReq
    ): GetSpecialDetailSchoolResult {
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialDetailSchoolReq)
            val response = apiCollege.getSpecialDetailSchool(queryParams)
            if (response.isSuccess()) {
                response.result
            } else {
                val errorMessage = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMessage)
            }
        } catch (e: Exception) {
            throw e
        }
    }

}
