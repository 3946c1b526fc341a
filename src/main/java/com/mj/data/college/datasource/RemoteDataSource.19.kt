package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.req.GetJobSalaryChangeReq
import com.mj.data.college.model.req.GetJobSalaryYearReq
import com.mj.data.college.model.req.GetSameCareerReq
import com.mj.data.college.model.req.JobCompareReq
import com.mj.data.college.model.result.AiReportDetail
import com.mj.data.college.model.result.GetAllCitySalaryResult
import com.mj.data.college.model.result.GetAllCitySalaryYearResult
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import com.mj.data.college.model.result.GetJobSalaryYearResult
import com.mj.data.college.model.result.GetSameCareerResult
import com.mj.data.college.model.result.JobCompareResult
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.mj.data.college.model.result.PlanningReportDetailResult
import com.mj.data.college.model.result.RiskDiagnosisReportDetail
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.mj.data.college.model.result.VolunteerReportDetail
import com.mj.data.college.model.result.VolunteerReportDetailResult
import javax.inject.Inject

import timber.log.Timber

/**
 * Adapts ApiCollege to CollegeDataSource. Most methods unwrap BaseResponse.result and turn a
 * failed response into a thrown Exception.
 */
class RemoteDataSource @Inject constructor(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    override suspend fun jobCompare(req: JobCompareReq): List<JobCompareResult> {
        val params = req.toQueryMap()
        val response = apiCollege.jobCompare(params)
        if (!response.isSuccess()) {
            // Only code 500 passes the server's own text on to the exception. Every other failing
            // code becomes the fixed generic text, so callers can't tell those codes apart by
            // message.
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            // The log always records the real code and message, including when the thrown text is
            // the generic one.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        // This line runs only after isSuccess() held, so a failed response never yields an empty
        // list here.
        return response.result
    }

    override suspend fun getSameCareer(req: GetSameCareerReq): List<GetSameCareerResult> {
        val params = req.toQueryMap()
        val response = apiCollege.getSameCareer(params)
        if (!response.isSuccess()) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getJobSalaryChange(getJobSalaryChangeReq: GetJobSalaryChangeReq): GetJobSalaryChangeResult {
        val params = GsonUtils.toQueryMap(getJobSalaryChangeReq)
        val response = apiCollege.getJobSalaryChange(params)
        if (!response.isSuccess()) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getJobSalaryYear(getJobSalaryYearReq: GetJobSalaryYearReq): GetJobSalaryYearResult {
        val params = GsonUtils.toQueryMap(getJobSalaryYearReq)
        val response = apiCollege.getJobSalaryYear(params)
        if (!response.isSuccess()) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getAllCity(id: String): GetAllCitySalaryResult {
        // The server takes a single "id" query parameter. The same key is used for the yearly
        // variant below.
        val params = mapOf("id" to id)
        val response = apiCollege.getAllCity(params)
        if (!response.isSuccess()) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getAllCityYear(id: String): GetAllCitySalaryYearResult {
        val params = mapOf("id" to id)
        val response = apiCollege.getAllCityYear(params)
        if (!response.isSuccess()) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    /**
     * The create, status and detail calls for AI and volunteer reports, and the create and status
     * calls for risk diagnosis, return the raw BaseResponse with no isSuccess() check. Callers
     * must check success themselves before reading its result.
     */
    override suspend fun createAiReport(): BaseResponse<String> {
        return apiCollege.createAiReport()
    }

    override suspend fun getAiReportStatus(id: String): BaseResponse<AiReportDetail> {
        return apiCollege.getAiReportStatus(id)
    }

    override suspend fun getAiReportDetail(id: String): BaseResponse<PlanningReportDetailResult> {
        return apiCollege.getAiReportDetail(id)
    }

    override suspend fun createVolunteerReport(): BaseResponse<String> {
        return apiCollege.createVolunteerReport()
    }

    override suspend fun getVolunteerReportStatus(id: String): BaseResponse<VolunteerReportDetail> {
        return apiCollege.getVolunteerReportStatus(id)
    }

    override suspend fun getVolunteerReportDetail(id: String): BaseResponse<VolunteerReportDetailResult> {
        return apiCollege.getVolunteerReportDetail(id)
    }

    override suspend fun createRiskDiagnosisReport(aspirationId: String): BaseResponse<String> {
        return apiCollege.createRiskDiagnosisReport(aspirationId)
    }

    override suspend fun getRiskDiagnosisReportStatus(id: String): BaseResponse<RiskDiagnosisReportDetail> {
        return apiCollege.getRiskDiagnosisReportStatus(id)
    }

    /**
     * Unlike the other report calls, this one checks isSuccess() and throws on failure. It returns
     * the whole BaseResponse, not just its result, so on success the caller gets a response that
     * already passed that check.
     */
    override suspend fun getRiskDiagnosisReportDetail(id: String): BaseResponse<RiskDiagnosisReportDetailResult> {
        val apiResponse = apiCollege.getRiskDiagnosisReportDetail(id)
        if (!apiResponse.isSuccess()) {
            // For code 500 the thrown text is taken from the msg field, while the log line below
            // prints the message field.
            val errorMsg = if (apiResponse.code == 500) apiResponse.msg else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${apiResponse.code}, message=${apiResponse.message}")
            throw exception
        }
        return apiResponse
    }

    override suspend fun getMatchSchoolFilterParam(): MatchSchoolFilterParamResult {
        val response = apiCollege.getMatchSchoolFilterParam()
        if (!response.isSuccess()) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }
}
