package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.model.req.GetExaminationBookDictionaryReq
import com.mj.data.college.model.req.GetExaminationBookPageReq
import com.mj.data.college.model.req.GetExaminationBookPaperListReq
import com.mj.data.college.model.req.GetExaminationBookSuitDetailReq
import com.mj.data.college.model.req.GetJobDetailReq
import com.mj.data.college.model.result.ExaminationBookPaperItem
import com.mj.data.college.model.result.GetAllFirstCareerResult
import com.mj.data.college.model.result.GetEmploymentIndexConfigResult
import com.mj.data.college.model.result.GetExaminationBookDictionaryResult
import com.mj.data.college.model.result.GetExaminationBookPageResult
import com.mj.data.college.model.result.GetExaminationBookSuitDetailResult
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.GetJobListResult
import com.mj.data.college.model.result.JobDetailByJobNameResult

import timber.log.Timber

// Remote request methods for examination books, jobs and careers; each one
// calls the API, checks the response and returns its result or fails.
class RemoteDataSource(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    companion object {
        /**
         * Included in every failure log line so errors can be traced to this class.
         */
        private const val TAG = "RemoteDataSource"
    }

    override suspend fun getExaminationBookPage(getExaminationBookPageReq: GetExaminationBookPageReq): GetExaminationBookPageResult {
        return try {
            // The request object is flattened into a map, so its fields are sent as query
            // parameters.
            val queryMap = GsonUtils.toQueryMap(getExaminationBookPageReq)
            val response = apiCollege.getExaminationBookPage(queryMap)
            
            // On success the result is returned as it is, with no further check made here.
            if (response.isSuccess) {
                response.result
            } else {
                // Only a 500 response passes the server's own message on to the caller. Every
                // other failure code gets the same fixed generic message, so the server text for
                // those codes appears only in the log line below.
                val errorMsg = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                // Logs the raw code and server message, whichever message was chosen for the
                // caller.
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            // Every failure in the try block passes through rethrow, including the exception built
            // just above for a non-success response. Callers therefore only ever see what rethrow
            // produces.
            throw rethrow(e)
        }

    }

    override suspend fun getExaminationBookDictionary(req: GetExaminationBookDictionaryReq): GetExaminationBookDictionaryResult {
        return try {
            // This request turns itself into query parameters, instead of going through GsonUtils
            // like the other requests in this class.
            val queryMap = req.toQueryMap()
            val response = apiCollege.getExaminationBookDictionary(queryMap)

            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) response.message else "请求失败"
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }

    }

    /**
     * A failed response throws rather than returning an empty list, so an empty list here comes
     * only from a successful response.
     */
    override suspend fun getExaminationBookPaperList(getExaminationBookPaperListReq: GetExaminationBookPaperListReq): List<ExaminationBookPaperItem> {
        return try {
            val queryMap = GsonUtils.toQueryMap(getExaminationBookPaperListReq)
            val response = apiCollege.getExaminationBookPaperList(queryMap)
            
            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }

    }

    override suspend fun getExaminationBookSuitDetail(getExaminationBookSuitDetailReq: GetExaminationBookSuitDetailReq): GetExaminationBookSuitDetailResult {
        return try {
            val queryMap = GsonUtils.toQueryMap(getExaminationBookSuitDetailReq)
            val response = apiCollege.getExaminationBookSuitDetail(queryMap)

            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) response.message else "请求失败"
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }


    }

    /**
     * Follows the same success check, 500-message rule and rethrow path as getExaminationBookPage,
     * but sends no request parameters.
     */
    override suspend fun getJobList(): GetJobListResult {
        return try {
            val response = apiCollege.getJobList()
            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) response.message else "请求失败"
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }

    }

    override suspend fun getAllFirstCareer(): List<GetAllFirstCareerResult> {
        return try {
            val response = apiCollege.getAllFirstCareer()
            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) response.message else "请求失败"
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }

    }

    override suspend fun getEmploymentIndexConfig(): GetEmploymentIndexConfigResult {
        return try {
            val response = apiCollege.getEmploymentIndexConfig()
            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) response.message else "请求失败"
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }

    }

    override suspend fun getJobDetail(getJobDetailReq: GetJobDetailReq): GetJobDetailResult {
        return try {
            val queryMap = GsonUtils.toQueryMap(getJobDetailReq)
            val response = apiCollege.getJobDetail(queryMap)
            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) {
                    response.message
                } else {
                    "请求失败"
                }
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }

    }

    /**
     * jobName may be null and is forwarded unchanged, with no check before the call.
     */
    override suspend fun getJobDetailByJobName(jobName: String?): JobDetailByJobNameResult {
        return try {
            val response = apiCollege.getJobDetailByJobName(jobName = jobName)
            if (response.isSuccess) {
                response.result
            } else {
                val errorMsg = if (response.code == 500) response.message else "请求失败"
                Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
                throw Exception(errorMsg)
            }
        } catch (e: Throwable) {
            throw rethrow(e)
        }

    }

}
