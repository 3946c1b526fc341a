/*
 * Adapts the suspend endpoints of ApiCollege to the CollegeDataSource interface. Each method turns
 * its request into a query map, a body or plain arguments, awaits the call and unwraps the shared
 * BaseResponse envelope. Most methods apply one rule: on isSuccess they return result; otherwise
 * they log through Timber and throw a plain Exception whose text is the server message for code
 * 500 and a fixed generic message for other codes. The 2026 match calls use message-plus-code text
 * instead. The stream and report calls return raw bodies or envelopes, and uploadImage checks code
 * 200. The class holds no mutable state.
 */
package com.mj.data.college.datasource

import com.mj.common.util.GsonUtils
import com.mj.data.college.api.ApiCollege
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.model.AspirationItemCloud
import com.mj.data.college.model.EnrollmentPlanItemCloud
import com.mj.data.college.model.MatchingBatchCloud
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.model.MyEqualScoreCloud
import com.mj.data.college.model.OrderItemCloud
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.SpecialItemCloud
import com.mj.data.college.model.UserInfoCloud
import com.mj.data.college.model.req.CollectListReq
import com.mj.data.college.model.req.CreateMemberCardOrderReq
import com.mj.data.college.model.req.DownloadPaperReq
import com.mj.data.college.model.req.ExamCompareReq
import com.mj.data.college.model.req.GetAdviceTypeReq
import com.mj.data.college.model.req.GetCareerIndexDetailReq
import com.mj.data.college.model.req.GetCareerIndexReq
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.model.req.GetDiscoverSchoolReq
import com.mj.data.college.model.req.GetDownloadCountReq
import com.mj.data.college.model.req.GetEnrollmentAnalysisDataDetailReq
import com.mj.data.college.model.req.GetEnrollmentPlanReq
import com.mj.data.college.model.req.GetEnterpriseDetailReq
import com.mj.data.college.model.req.GetEnterpriseIndexReq
import com.mj.data.college.model.req.GetEnterpriseJobListReq
import com.mj.data.college.model.req.GetEnterpriseJobPageReq
import com.mj.data.college.model.req.GetExamCompareJobReq
import com.mj.data.college.model.req.GetExamIndexReq
import com.mj.data.college.model.req.GetExaminationBookDictionaryReq
import com.mj.data.college.model.req.GetExaminationBookPageReq
import com.mj.data.college.model.req.GetExaminationBookPaperListReq
import com.mj.data.college.model.req.GetExaminationBookSuitDetailReq
import com.mj.data.college.model.req.GetExaminationPaperPageReq
import com.mj.data.college.model.req.GetExaminationPaperSuitDetailReq
import com.mj.data.college.model.req.GetExpertDataDetailReq
import com.mj.data.college.model.req.GetExpertDataIntervalReq
import com.mj.data.college.model.req.GetExpertDataRangeReq
import com.mj.data.college.model.req.GetExpertDataReq
import com.mj.data.college.model.req.GetFeatureSchoolListReq
import com.mj.data.college.model.req.GetHotSpecialFilterListReq
import com.mj.data.college.model.req.GetHotSpecialListReq
import com.mj.data.college.model.req.GetHotspotReq
import com.mj.data.college.model.req.GetInformationList1Req
import com.mj.data.college.model.req.GetJobDetailReq
import com.mj.data.college.model.req.GetJobSalaryChangeReq
import com.mj.data.college.model.req.GetJobSalaryYearReq
import com.mj.data.college.model.req.GetMajorListReq
import com.mj.data.college.model.req.GetMajorRankListReq
import com.mj.data.college.model.req.GetMatchingBatchReq
import com.mj.data.college.model.req.GetMockExamMonthlyListReq
import com.mj.data.college.model.req.GetMockExamPaperListReq
import com.mj.data.college.model.req.GetMockExamSprintDetailReq
import com.mj.data.college.model.req.GetMockExamSprintPaperDetailReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsDetailReq
import com.mj.data.college.model.req.GetMockExamSprintTopicsReq
import com.mj.data.college.model.req.GetMoreEnterpriseReq
import com.mj.data.college.model.req.GetMsgReq
import com.mj.data.college.model.req.GetMyScoreReq
import com.mj.data.college.model.req.GetOrderReq
import com.mj.data.college.model.req.GetPhoneByToken2Req
import com.mj.data.college.model.req.GetProfessionalCompensationReq
import com.mj.data.college.model.req.GetProfessionalRatingReq
import com.mj.data.college.model.req.GetProvinceGuideReq
import com.mj.data.college.model.req.GetProvinceIndexReq
import com.mj.data.college.model.req.GetProvinceScoreHistoryListReq
import com.mj.data.college.model.req.GetProvinceScoreListReq
import com.mj.data.college.model.req.GetRankReq
import com.mj.data.college.model.req.GetSameCareerReq
import com.mj.data.college.model.req.GetSameDetailReq
import com.mj.data.college.model.req.GetSchoolDetailReq
import com.mj.data.college.model.req.GetSchoolHotRankReq
import com.mj.data.college.model.req.GetSchoolIndexDetailReq
import com.mj.data.college.model.req.GetSchoolIndexReq
import com.mj.data.college.model.req.GetSchoolPlanRemarkDetailReq
import com.mj.data.college.model.req.GetSchoolRank2Req
import com.mj.data.college.model.req.GetSchoolSpecialConfigReq
import com.mj.data.college.model.req.GetSchoolSpecialDetailReq
import com.mj.data.college.model.req.GetSchoolSpecialSelectReq
import com.mj.data.college.model.req.GetSchoolTrendReq
import com.mj.data.college.model.req.GetScoreRankListReq
import com.mj.data.college.model.req.GetSpecialDetailJobFxReq
import com.mj.data.college.model.req.GetSpecialDetailJobReq
import com.mj.data.college.model.req.GetSpecialDetailReq
import com.mj.data.college.model.req.GetSpecialDetailSchoolReq
import com.mj.data.college.model.req.GetSpecialDetailTopReq
import com.mj.data.college.model.req.GetSpecialDetailZyReq
import com.mj.data.college.model.req.GetSpecialIndexDetailReq
import com.mj.data.college.model.req.GetSpecialIndexReq
import com.mj.data.college.model.req.GetSpecialListReq
import com.mj.data.college.model.req.InformationInfoListReq
import com.mj.data.college.model.req.JobCompareReq
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.model.req.MajorSearchReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.req.MatchSchoolCountReq
import com.mj.data.college.model.req.MatchSchoolDocByEnrollIdReq
import com.mj.data.college.model.req.MatchSchoolDocReq
import com.mj.data.college.model.req.MatchSchoolListReq
import com.mj.data.college.model.req.MatchSchoolSpecialReq
import com.mj.data.college.model.req.MemberPreferenceReq
import com.mj.data.college.model.req.MsgListReq
import com.mj.data.college.model.req.OrderListReq
import com.mj.data.college.model.req.SaveAdviceReq
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.model.req.SaveVolunteer2026Req
import com.mj.data.college.model.req.SchoolDetailSpecialPlanRedReq
import com.mj.data.college.model.req.SchoolOverYearRankRedReq
import com.mj.data.college.model.req.SchoolScoreSelectionRed1Req
import com.mj.data.college.model.req.SchoolSearchReq
import com.mj.data.college.model.req.SchoolSpecialRankDetailRedReq
import com.mj.data.college.model.req.ScoreFloatReq
import com.mj.data.college.model.req.ScoreRankSearchReq
import com.mj.data.college.model.req.SpecialCollectListReq
import com.mj.data.college.model.req.SpecialPlanSelectionRedReq
import com.mj.data.college.model.req.SpecialRankSelectionRedReq
import com.mj.data.college.model.req.SpecialSearchReq
import com.mj.data.college.model.req.WxCodeLoginReq
import com.mj.data.college.model.result.AiReportDetail
import com.mj.data.college.model.result.AspirationDetailResult
import com.mj.data.college.model.result.CreateMemberCardOrderResult
import com.mj.data.college.model.result.DiscoverSchoolItem
import com.mj.data.college.model.result.ExaminationBookPaperItem
import com.mj.data.college.model.result.ExperDataDictionaryResult
import com.mj.data.college.model.result.ExpertDataItem
import com.mj.data.college.model.result.FeatureSchoolItem
import com.mj.data.college.model.result.GetAdviceTypeResult
import com.mj.data.college.model.result.GetAllCitySalaryResult
import com.mj.data.college.model.result.GetAllCitySalaryYearResult
import com.mj.data.college.model.result.GetAllFirstCareerResult
import com.mj.data.college.model.result.GetCareerIndexDetailResult
import com.mj.data.college.model.result.GetCareerIndexResult
import com.mj.data.college.model.result.GetDictDataResult
import com.mj.data.college.model.result.GetDownloadCountResult
import com.mj.data.college.model.result.GetDownloadLogResult
import com.mj.data.college.model.result.GetEmploymentIndexConfigResult
import com.mj.data.college.model.result.GetEnrollmentAnalysisDataDetailResult
import com.mj.data.college.model.result.GetEnrollmentPlanOtherResult
import com.mj.data.college.model.result.GetEnterpriseDetailResult
import com.mj.data.college.model.result.GetEnterpriseIndexResult
import com.mj.data.college.model.result.GetEnterpriseJobListResult
import com.mj.data.college.model.result.GetEnterpriseJobPageResult
import com.mj.data.college.model.result.GetExamCompareDetailResult
import com.mj.data.college.model.result.GetExamCompareHotResult
import com.mj.data.college.model.result.GetExamCompareJobResult
import com.mj.data.college.model.result.GetExamCompareResult
import com.mj.data.college.model.result.GetExamDetailResult
import com.mj.data.college.model.result.GetExamIndexResult
import com.mj.data.college.model.result.GetExaminationBookDictionaryResult
import com.mj.data.college.model.result.GetExaminationBookPageResult
import com.mj.data.college.model.result.GetExaminationBookSuitDetailResult
import com.mj.data.college.model.result.GetExaminationPaperPageResult
import com.mj.data.college.model.result.GetExaminationPaperSuitDetailResult
import com.mj.data.college.model.result.GetExpertDataDetailResult
import com.mj.data.college.model.result.GetExpertDataIntervalResult
import com.mj.data.college.model.result.GetHotMajorListResult
import com.mj.data.college.model.result.GetHotspotResult
import com.mj.data.college.model.result.GetIndexFilterOptionsResult
import com.mj.data.college.model.result.GetInformationList1Result
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.GetJobListResult
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import com.mj.data.college.model.result.GetJobSalaryYearResult
import com.mj.data.college.model.result.GetMajorListResult
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.mj.data.college.model.result.GetMockExamMonthlyListResult
import com.mj.data.college.model.result.GetMockExamPaperListResult
import com.mj.data.college.model.result.GetMockExamSprintDetailResult
import com.mj.data.college.model.result.GetMockExamSprintPaperDetailResult
import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult
import com.mj.data.college.model.result.GetMoreEnterpriseResult
import com.mj.data.college.model.result.GetMsgResult
import com.mj.data.college.model.result.GetOrderResult
import com.mj.data.college.model.result.GetPhoneByToken2Result
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.model.result.GetProfessionalRatingResult
import com.mj.data.college.model.result.GetProvinceGuideResult
import com.mj.data.college.model.result.GetProvinceScoreHistoryListResult
import com.mj.data.college.model.result.GetRankResult
import com.mj.data.college.model.result.GetSameCareerResult
import com.mj.data.college.model.result.GetSameDetailResult
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.GetSchoolDetailResult
import com.mj.data.college.model.result.GetSchoolHeadResult
import com.mj.data.college.model.result.GetSchoolHotRankResult
import com.mj.data.college.model.result.GetSchoolIndexDetailResult
import com.mj.data.college.model.result.GetSchoolIndexResult
import com.mj.data.college.model.result.GetSchoolRank2Item
import com.mj.data.college.model.result.GetSchoolSameSelectResult
import com.mj.data.college.model.result.GetSchoolScaleListResult
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult
import com.mj.data.college.model.result.GetSchoolTrendResult
import com.mj.data.college.model.result.GetScoreRankListResult
import com.mj.data.college.model.result.GetScoreRankSelection1Result
import com.mj.data.college.model.result.GetSpecialDetailJobFxResult
import com.mj.data.college.model.result.GetSpecialDetailJobResult
import com.mj.data.college.model.result.GetSpecialDetailResult
import com.mj.data.college.model.result.GetSpecialDetailSchoolResult
import com.mj.data.college.model.result.GetSpecialDetailTopResult
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.mj.data.college.model.result.GetSpecialIndexDetailResult
import com.mj.data.college.model.result.GetSpecialIndexResult
import com.mj.data.college.model.result.InformationInfoResult
import com.mj.data.college.model.result.JobCompareResult
import com.mj.data.college.model.result.JobDetailByJobNameResult
import com.mj.data.college.model.result.LoginResult
import com.mj.data.college.model.result.MajorDetailResult
import com.mj.data.college.model.result.MajorGroupDetailResult
import com.mj.data.college.model.result.MajorRankItem
import com.mj.data.college.model.result.MajorSearchResult
import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.mj.data.college.model.result.MatchSchoolCountResult
import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.MatchSchoolListResult
import com.mj.data.college.model.result.MemberPreferenceResult
import com.mj.data.college.model.result.MockExamSprintTopicItem
import com.mj.data.college.model.result.MoreJobResult
import com.mj.data.college.model.result.MsgListResult
import com.mj.data.college.model.result.PlanningReportDetailResult
import com.mj.data.college.model.result.ProvinceBatchCountResult
import com.mj.data.college.model.result.ProvinceIndexItem
import com.mj.data.college.model.result.ProvinceScoreItem
import com.mj.data.college.model.result.ProvinceScoreSelectionResult
import com.mj.data.college.model.result.RankingListFilterOptionsResult
import com.mj.data.college.model.result.RiskDiagnosisReportDetail
import com.mj.data.college.model.result.RiskDiagnosisReportDetailResult
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SchoolDetailSpecialPlanRedResult
import com.mj.data.college.model.result.SchoolOverYearRankItem
import com.mj.data.college.model.result.SchoolScoreSelectionRed1Result
import com.mj.data.college.model.result.SchoolSpecialDetailResult
import com.mj.data.college.model.result.SchoolSpecialRankDetailItem
import com.mj.data.college.model.result.ScoreFloatResult
import com.mj.data.college.model.result.ScoreRankChartItem
import com.mj.data.college.model.result.ScoreRankSearchResult
import com.mj.data.college.model.result.SpecialCollectItem
import com.mj.data.college.model.result.SpecialPlanSelectionRedResult
import com.mj.data.college.model.result.SpecialRankSelectionRedResult
import com.mj.data.college.model.result.SpecialSearchResult
import com.mj.data.college.model.result.UnreadCountResult
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.mj.data.college.model.result.VolunteerReportDetail
import com.mj.data.college.model.result.VolunteerReportDetailResult
import com.mj.data.college.model.result.WxCodeLoginResult
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * 远程数据源
 */
@Suppress("KotlinConstantConditions")
class RemoteDataSource @Inject constructor(
    private val apiCollege: ApiCollege
) : CollegeDataSource {

    /**
     * 处理统一返回格式
     * @param response 后台接口统一返回格式 BaseResponse<T>
     * @return T 成功时返回 result 字段内容
     * @throws Exception 失败时抛出异常
     */
    private fun <T> handleResponse(response: BaseResponse<T>): T {
        // isSuccess is the only test on this path. The code is not examined when the flag is set,
        // so a response marked successful returns its result whatever code it carries.
        if (response.isSuccess) {
            // 成功时返回 result 字段内容
            // result is returned without a null check. Callers whose T is non-null, such as login,
            // rely on the server always filling it on success.
            return response.result
        } else {
            // 失败时抛出异常；仅 500 时使用后台返回的错误信息
            val errorMessage = if (response.code == 500) {
                // Only code 500 lets the server text through to the caller. For example, code 500
                // with message M throws M, while code 401 with the same message throws the generic
                // "请求失败".
                response.message
            } else {
                "请求失败"
            }
            // The log records the raw code and message even when the thrown text has been replaced
            // by the generic one. For non-500 failures the server's own reason therefore appears
            // only in the log.
            val exception = Exception(errorMessage)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            // Every failure is a plain Exception, so callers cannot tell failure kinds apart by
            // type. Only the message text differs.
            throw exception
        }
    }

    /**
     * Hands a caught throwable back unchanged, so failures and cancellation reach the caller as
     * they are.
     */
    private fun rethrow(t: Throwable): Throwable = t

    /**
     * Returns the raw streaming body without any envelope check. The caller reads the stream and,
     * as with any OkHttp ResponseBody, must close it to release the connection.
     */
    override suspend fun getAiChatStream(message: String): ResponseBody =
        apiCollege.getAiChatStream(message)

    /**
     * The three identifiers are passed to the API by name, and the body is returned unread. Any
     * error reported inside the stream content is left for the caller to detect.
     */
    override suspend fun getMajorGroupAnalysisStream(
        id: String,
        aspirationId: String,
        enrollId: String
    ): ResponseBody =
        apiCollege.getMajorGroupAnalysisStream(
            id = id,
            aspirationId = aspirationId,
            enrollId = enrollId
        )

    /**
     * Same pass-through as the group analysis stream, but the arguments are positional: enrollId
     * first, then aspirationId. Both are String, so swapping them at a call site compiles without
     * complaint.
     */
    override suspend fun  getMajorAnalysisStream(
        enrollId: String,
        aspirationId: String
    ): ResponseBody =
        apiCollege.getMajorAnalysisStream(enrollId, aspirationId)

    /**
     * Flattens the request with GsonUtils.toQueryMap and hands the reply to handleResponse. A
     * failed response therefore throws from handleResponse after its Timber log line.
     */
    override suspend fun discoverSchool(req: GetDiscoverSchoolReq): List<DiscoverSchoolItem> {
        val queryMap = GsonUtils.toQueryMap(req)
        return handleResponse(apiCollege.discoverSchool(queryMap))

    }

    /**
     * Uses the request's own toQueryMap member instead of GsonUtils, so the keys sent are whatever
     * that member builds.
     */
    override suspend fun getFeatureSchoolList(req: GetFeatureSchoolListReq): List<FeatureSchoolItem> {
        val queryMap = req.toQueryMap()
        return handleResponse(apiCollege.getFeatureSchoolList(queryMap))
    }

    /**
     * No arguments are sent. The configuration comes straight out of handleResponse, with the
     * usual 500 rule on failure.
     */
    override suspend fun getMemberPreferenceConfig(): GetMemberPreferenceConfigResult =
        handleResponse(apiCollege.getMemberPreferenceConfig())

    /**
     * The declared return type is nullable, so callers must handle a null preference coming back
     * from a successful call.
     */
    override suspend fun queryMemberPreference(): MemberPreferenceResult? {
        return handleResponse(apiCollege.queryMemberPreference())
    }

    /**
     * The preference object is passed to the API unflattened, unlike the query-map calls around
     * it. Add and update take the same request type and differ only in endpoint.
     */
    override suspend fun addMemberPreference(req: MemberPreferenceReq): String {
        return handleResponse(apiCollege.addMemberPreference(req))
    }

    /**
     * Same request type and unwrapping as addMemberPreference; only the endpoint differs.
     */
    override suspend fun updateMemberPreference(req: MemberPreferenceReq): String {
        return handleResponse(apiCollege.updateMemberPreference(req))
    }

    /**
     * The number goes into a one-entry map under the key "mobile", so the parameter name phone
     * never appears in the request.
     */
    override suspend fun sendSms(phone: String): String {
        val req = mapOf("mobile" to phone)
        return handleResponse(apiCollege.sendSms(req))
    }

    /**
     * The login request object is passed to the API unchanged, and handleResponse returns the
     * LoginResult or throws by the 500 rule.
     */
    override suspend fun login(loginReq: LoginReq): LoginResult {
        return handleResponse(apiCollege.login(loginReq))
    }

    /**
     * Same unwrapping as login, with the Wx request type passed as-is.
     */
    override suspend fun wxCodeLogin(wxCodeLoginReq: WxCodeLoginReq): WxCodeLoginResult {
        return handleResponse(apiCollege.wxCodeLogin(wxCodeLoginReq))
    }

    // Remote calls for login, user info, ranking, score saving, score floats and school matching.
    // Each call goes through the API and unwraps the response, throwing when the request failed.
    ////////////////////////////
    //Login
    ///////////////////////////
    override suspend fun loginByToken(loginReq: LoginReq): LoginResult {
        // Uses the same LoginReq type as login, but flattened into a query map. The reply is
        // unwrapped by handleResult, which accepts an envelope whose result type is nullable.
        val queryMap = GsonUtils.toQueryMap(loginReq)
        return handleResult(apiCollege.loginByToken(queryMap))
    }

    /**
     * Takes no parameters. The profile comes out of handleResult, which throws on any unsuccessful
     * envelope.
     */
    override suspend fun getUserInfo(): UserInfoCloud {
        return handleResult(apiCollege.getUserInfo())
    }

    ////////////////////////////
    //Score
    ///////////////////////////
    override suspend fun getRank(getRankReq: GetRankReq): GetRankResult {
        // The rank request is flattened with GsonUtils before the call. Failure text follows the
        // 500 rule applied in handleResult.
        val queryMap = GsonUtils.toQueryMap(getRankReq)
        return handleResult(apiCollege.getRank(queryMap))
    }

    /**
     * The score request is the call argument itself, with no flattening. handleResult yields the
     * server's String result.
     */
    override suspend fun saveScore(saveScoreReq: SaveScoreReq): String {
        return handleResult(apiCollege.saveScore(saveScoreReq))
    }

    /**
     * Query-map call. handleResult returns the float result, or throws the 500-rule message.
     */
    override suspend fun scoreFloat(scoreFloatReq: ScoreFloatReq): ScoreFloatResult {
        val queryMap = GsonUtils.toQueryMap(scoreFloatReq)
        return handleResult(apiCollege.scoreFloat(queryMap))
    }

    /////////////////////////////////
    //Match School
    ////////////////////////////////
    override suspend fun matchSchoolCount(matchSchoolCountReq: MatchSchoolCountReq): MatchSchoolCountResult {
        // School matching has a plain and a 4SpecialOrJob variant for both count and list. All
        // four send the request object unflattened and differ only in the endpoint they hit.
        return handleResult(apiCollege.matchSchoolCount(matchSchoolCountReq))
    }

    override suspend fun matchSchoolCount4SpecialOrJob(matchSchoolCountReq: MatchSchoolCountReq): MatchSchoolCountResult {
        // Same request type as matchSchoolCount, routed to the 4SpecialOrJob count endpoint.
        return handleResult(apiCollege.matchSchoolCount4SpecialOrJob(matchSchoolCountReq))
    }

    override suspend fun matchSchoolList(matchSchoolListReq: MatchSchoolListReq): MatchSchoolListResult {
        // List counterpart of matchSchoolCount. Same request style and the same handleResult
        // unwrapping.
        return handleResult(apiCollege.matchSchoolList(matchSchoolListReq))
    }

    override suspend fun matchSchoolList4SpecialOrJob(matchSchoolListReq: MatchSchoolListReq): MatchSchoolListResult {
        // Same list request sent to the 4SpecialOrJob endpoint.
        return handleResult(apiCollege.matchSchoolList4SpecialOrJob(matchSchoolListReq))
    }


    // Code 500 carries a server message worth showing; anything else gets a generic one.
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> handleResult(response: BaseResponse<T?>): T {
        // The failure check comes first, so an unsuccessful envelope never reaches the return
        // below.
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            // The log text matches the one in handleResponse word for word, so failures from
            // either helper produce identical log lines.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
        return response.result as T
    }

    /**
     * This method and the other 2026 calls below build their own exception text: the server
     * message followed by the code, for every failing code and not only 500. For example, code 401
     * with message M throws "M (code: 401)".
     */
    override suspend fun matchSchool2026(req: MatchSchool2026Req): List<com.mj.data.college.model.result.MatchSchoolItem> {
        val resp = apiCollege.matchSchool2026(req)
        if (!resp.isSuccess) {
            // The log line uses a method-specific prefix instead of the shared AI_LOG text, so a
            // search for AI_LOG does not find these failures.
            Timber.e("matchSchool2026: error code=${resp.code}, message=${resp.message}")
            throw Exception("${resp.message} (code: ${resp.code})")
        }
        return resp.result
    }
    
    /**
     * Logs the request and the whole response at info level before checking success. Every call,
     * successful or not, therefore leaves two log lines built from the objects' toString output.
     */
    override suspend fun matchSchool2026Count(req: MatchSchool2026Req): MatchSchool2026CountResult {
        val resp = apiCollege.matchSchool2026Count(req)
        Timber.i( "matchSchool2026Count: req=$req")
        Timber.i( "matchSchool2026Count: response=$resp")
        if (!resp.isSuccess) {
            Timber.e("matchSchool2026Count: error code=${resp.code}, message=${resp.message}")
            // Same message-plus-code text as matchSchool2026. Note that the result is returned
            // below only after both info lines have been written.
            throw Exception("${resp.message} (code: ${resp.code})")
        }
        return resp.result
    }
    
    /**
     * Fails without writing any log line. Only the thrown exception carries the server message and
     * the code.
     */
    override suspend fun matchSchoolDoc2026(req: MatchSchoolDocReq): MatchSchoolItem {
        val resp = apiCollege.matchSchoolDoc2026(req)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    /**
     * Same shape as matchSchoolDoc2026, but takes the ByEnrollId request and endpoint. It also
     * throws without logging.
     */
    override suspend fun matchSchoolDocByEnrollId2026(req: MatchSchoolDocByEnrollIdReq): MatchSchoolItem {
        val resp = apiCollege.matchSchoolDocByEnrollId2026(req)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    /**
     * The request object is passed unflattened. Failure is unlogged and carries the
     * message-plus-code text.
     */
    override suspend fun matchIndex2026(req: MatchIndexReq): MatchIndexResult {
        val resp = apiCollege.matchIndex2026(req)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    /**
     * Builds the query by hand instead of through GsonUtils, so null arguments are dropped from
     * the map rather than sent.
     */
    override suspend fun majorGroupDetail2026(
        id: String?,
        aspirationId: String?,
        enrollId: String?
    ): MajorGroupDetailResult {
        // Only the parameters that were given go into the query
        val queryMap = mutableMapOf<String, String>()
        // For example, id "7", aspirationId null and enrollId "3" give the query {id=7,
        // enrollId=3}. All three null sends an empty map.
        id?.let { queryMap.put("id", it) }
        aspirationId?.let { queryMap.put("aspirationId", it) }
        enrollId?.let { queryMap.put("enrollId", it) }
        val resp = apiCollege.majorGroupDetail2026(queryMap)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }
    
    /**
     * Same null-dropping as majorGroupDetail2026, with only two keys. If both are null, the
     * request carries no parameters.
     */
    override suspend fun majorDetail2026(id: String?, aspirationId: String?): MajorDetailResult {
        val queryMap = mutableMapOf<String, String>()
        id?.let { queryMap.put("id", it) }
        aspirationId?.let { queryMap.put("aspirationId", it) }
        val resp = apiCollege.majorDetail2026(queryMap)
        if (!resp.isSuccess) throw Exception("${resp.message} (code: ${resp.code})")
        return resp.result
    }

    /**
     * From here on the unwrapping is written inline instead of calling handleResponse, with the
     * same 500 rule and log text. A change to that rule has to be repeated in each inline copy.
     */
    override suspend fun getSchoolSameSelect(): GetSchoolSameSelectResult {
        val resp = apiCollege.getSchoolSameSelect()
        if (!resp.isSuccess) {
            val errorMessage = if (resp.code == 500) resp.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${resp.code}, message=${resp.message}")
            throw Exception(errorMessage)
        }
        return resp.result
    }

    /**
     * The dictionary request is flattened with GsonUtils. The list is returned as sent by the
     * server, and may be empty.
     */
    override suspend fun getDictData(getDictDataReq: GetDictDataReq): List<GetDictDataResult> {
        val dictDataReqMap = GsonUtils.toQueryMap(getDictDataReq)
        val resp = apiCollege.getDictData(dictDataReqMap)
        if (!resp.isSuccess) {
            val errorMessage = if (resp.code == 500) resp.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${resp.code}, message=${resp.message}")
            throw Exception(errorMessage)
        }
        return resp.result
    }

    /**
     * The result is a map keyed by strings chosen by the server, each holding a list of filters.
     * The keys are not interpreted here.
     */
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

    // Each call queries the API and unwraps the response, throwing when the request fails.
    override suspend fun getHotSpecialList(getHotSpecialFilterListReq: GetHotSpecialFilterListReq): List<SpecialFilterCloud> {
        // The query map is built inside the call expression. The success branch casts result to
        // the declared list type, and a null result makes that cast throw, so a missing payload
        // surfaces as an exception rather than an empty list.
        val baseResponse =
            apiCollege.getHotSpecialList(GsonUtils.toQueryMap(getHotSpecialFilterListReq))
        if (baseResponse.isSuccess) {
            return baseResponse.result as List<SpecialFilterCloud>
        } else {
            // The exception is built from the 500 rule first and thrown after the log line. The
            // log keeps the raw code and message either way.
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * Same pattern as getHotSpecialList: GsonUtils query map, cast on success, and the 500 rule on
     * failure.
     */
    override suspend fun specialSearch(specialSearchReq: SpecialSearchReq): List<SpecialSearchResult> {
        val baseResponse =
            apiCollege.specialSearch(GsonUtils.toQueryMap(specialSearchReq))
        if (baseResponse.isSuccess) {
            return baseResponse.result as List<SpecialSearchResult>
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * The major list request is flattened with GsonUtils. The success path casts result to
     * GetMajorListResult, which throws if result is null.
     */
    override suspend fun getMajorList(getMajorListReq: GetMajorListReq): GetMajorListResult {
        val baseResponse =
            apiCollege.getMajorList(GsonUtils.toQueryMap(getMajorListReq))
        if (baseResponse.isSuccess) {
            return baseResponse.result as GetMajorListResult
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * Takes the same GetMajorListReq as getMajorList but calls the hot-list endpoint and casts to
     * the hot result type.
     */
    override suspend fun getHotMajorList(getMajorListReq: GetMajorListReq): GetHotMajorListResult {
        val baseResponse =
            apiCollege.getHotMajorList(GsonUtils.toQueryMap(getMajorListReq))
        if (baseResponse.isSuccess) {
            return baseResponse.result as GetHotMajorListResult
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * Search request flattened by GsonUtils. The list cast and failure handling match the methods
     * above.
     */
    override suspend fun majorSearch(majorSearchReq: MajorSearchReq): List<MajorSearchResult> {
        val baseResponse =
            apiCollege.majorSearch(GsonUtils.toQueryMap(majorSearchReq))
        if (baseResponse.isSuccess) {
            return baseResponse.result as List<MajorSearchResult>
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * Unlike its neighbours, the request object is passed to the API as-is, with no query map
     * built.
     */
    override suspend fun getMatchingBatch(getMatchingBatchReq: GetMatchingBatchReq): List<MatchingBatchCloud> {
        val baseResponse =
            apiCollege.getMatchingBatch(getMatchingBatchReq)
        if (baseResponse.isSuccess) {
            return baseResponse.result as List<MatchingBatchCloud>
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * Query-map call. On success the result is cast to the list of score items.
     */
    override suspend fun getMyScore(getMyScoreReq: GetMyScoreReq): List<MyEqualScoreCloud> {
        val baseResponse =
            apiCollege.getMyScore(GsonUtils.toQueryMap(getMyScoreReq))
        if (baseResponse.isSuccess) {
            return baseResponse.result as List<MyEqualScoreCloud>
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * The aspiration request is sent unflattened, and the String result is cast on success.
     */
    override suspend fun saveAspiration(saveAspirationReq: SaveAspirationReq): String {
        val baseResponse = apiCollege.saveAspiration(saveAspirationReq)
        if (baseResponse.isSuccess) {
            return baseResponse.result as String
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                    "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * Overload for the 2026 request type. It has the same name as the Map-based saveAspiration2026
     * further down, and Kotlin picks between them by argument type.
     */
    override suspend fun saveAspiration2026(req: SaveVolunteer2026Req): String {
        val baseResponse = apiCollege.saveAspiration2026(req)
        if (baseResponse.isSuccess) {
            return baseResponse.result as String
        } else {
            val exception = Exception(
                if (baseResponse.code == 500) {
                    baseResponse.message
                } else {
                    "请求失败"
                }
            )
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${baseResponse.code}, message=${baseResponse.message}")
            throw exception
        }
    }

    /**
     * The if is an expression here: the success branch yields result, and the else branch always
     * throws. The expression therefore keeps the list type, and the else block never produces a
     * value.
     */
    override suspend fun listRead(): List<AspirationItemCloud> {
        val response = apiCollege.listRead()
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * The id is wrapped in a one-entry map under the key "id".
     */
    override suspend fun deleteAspiration(id: String): String {
        val response = apiCollege.deleteAspiration(mapOf("id" to id))
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * Flattens with the request's own toQueryMap member rather than GsonUtils.
     */
    override suspend fun matchSchoolSpecial(matchSchoolSpecialReq: MatchSchoolSpecialReq): List<SchoolCloud> {
        val response = apiCollege.matchSchoolSpecial(matchSchoolSpecialReq.toQueryMap())
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * The school detail request is flattened with GsonUtils and sent to the Blue detail endpoint.
     */
    override suspend fun getSchoolDetailBlue(getSchoolDetailReq: GetSchoolDetailReq): GetSchoolDetailResult {
        val response = apiCollege.getSchoolDetailBlue(GsonUtils.toQueryMap(getSchoolDetailReq))
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * Special detail counterpart of getSchoolDetailBlue, with the same flattening and the same
     * failure rule.
     */
    override suspend fun getSpecialDetailBlue(getSpecialDetailReq: GetSpecialDetailReq): GetSpecialDetailResult {
        val response = apiCollege.getSpecialDetailBlue(GsonUtils.toQueryMap(getSpecialDetailReq))
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * The aspiration id goes straight into the API call as a single String. The content of the
     * returned String is decided by the server.
     */
    override suspend fun exportVolunteer(aspirationId: String): String {
        val response = apiCollege.exportVolunteer(aspirationId)
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * Takes only the aspiration id and returns the server's String result, or throws by the 500
     * rule.
     */
    override suspend fun deleteAspiration2026(aspirationId: String): String {
        val response = apiCollege.deleteAspiration2026(aspirationId)
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * Fetches the 2026 detail for one aspiration id, using the if-expression unwrapping.
     */
    override suspend fun getAspiration2026Detail(aspirationId: String): VolunteerDetailResult {
        val response = apiCollege.getAspiration2026Detail(aspirationId)
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * The paging values are forwarded positionally as pageSize then pageNum, the reverse of the
     * usual number-then-size order. Call sites must keep that order.
     */
    override suspend fun getAspiration2026List(
        pageSize: Int,
        pageNum: Int
    ): List<Volunteer2026ListItem> {
        val response = apiCollege.getAspiration2026List(pageSize, pageNum)
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * Map-based overload of saveAspiration2026. Whatever keys and values the caller puts in params
     * are sent as given.
     */
    override suspend fun saveAspiration2026(params: Map<String, Any>): String {
        val response = apiCollege.saveAspiration2026(params)
        return if (response.isSuccess) response.result else {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
    }

    /**
     * The paging values stay strings and are neither checked nor converted here.
     */
    override suspend fun getSendEmailList(
        pageNo: String,
        pageSize: String
    ): List<Map<String, Any>> {
        // Any throwable from the call or the failure branch goes through rethrow, which returns it
        // unchanged. Callers see the original exception, including coroutine cancellation.
        return try {
            val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
            // The explicit type pins the response shape. Each item is an untyped map, so callers
            // read fields by key.
            val result: BaseResponse<List<Map<String, Any>>> = apiCollege.getSendEmailList(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * countInfo is sent under the key "num", not under its parameter name.
     */
    override suspend fun sendEmail(
        aspirationId: String,
        email: String,
        countInfo: String
    ): String {
        return try {
            val params = mapOf(
                "aspirationId" to aspirationId,
                "email" to email,
                "num" to countInfo
            )
            // The three parameters become a string map, sent in one call. The server's String
            // result is returned on success.
            val result: BaseResponse<String> = apiCollege.sendEmail(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * The id is sent under the key "memberAspirationId", matching the parameter name.
     */
    override suspend fun getAspirationDetail(
        memberAspirationId: String
    ): AspirationDetailResult {
        return try {
            val params = mapOf("memberAspirationId" to memberAspirationId)
            val result: BaseResponse<AspirationDetailResult> = apiCollege.getAspirationDetail(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * schoolId and memberAspirationId are always sent. specialNum is optional.
     */
    override suspend fun delSpecialGroup(
        schoolId: String,
        memberAspirationId: String,
        specialNum: String?
    ): String {
        return try {
            val params = mutableMapOf<String, String>(
                "schoolId" to schoolId,
                "memberAspirationId" to memberAspirationId
            )
            // specialNum is only sent when present
            if (!specialNum.isNullOrEmpty()) {
                // An empty string is dropped as well as null. For example, specialNum "" sends
                // only the two ids, while "12" adds specialNum=12.
                params["specialNum"] = specialNum
            }
            val result: BaseResponse<String> = apiCollege.delSpecialGroup(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * Sends the new name with the id under the keys "id" and "name". Both are sent even when
     * empty.
     */
    override suspend fun updateAspiration(
        id: String,
        name: String
    ): String {
        return try {
            val params = mapOf(
                "id" to id,
                "name" to name
            )
            val result: BaseResponse<String> = apiCollege.updateAspiration(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * An empty map is passed, so the endpoint receives no query parameters.
     */
    override suspend fun provinceBatchCount(): List<ProvinceBatchCountResult> {
        return try {
            val result: BaseResponse<List<ProvinceBatchCountResult>> =
                apiCollege.provinceBatchCount(emptyMap())
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * The hot-rank request is flattened with GsonUtils inside the try, so a failure while
     * flattening also goes through rethrow.
     */
    override suspend fun getSchoolHotRank(getSchoolHotRankReq: GetSchoolHotRankReq): GetSchoolHotRankResult {
        return try {
            val params = GsonUtils.toQueryMap(getSchoolHotRankReq)
            val result: BaseResponse<GetSchoolHotRankResult> =
                apiCollege.getSchoolHotRank(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * Search request flattened with GsonUtils. The list returned may be empty on a successful
     * response.
     */
    override suspend fun schoolSearch(schoolSearchReq: SchoolSearchReq): List<SchoolCloud4Search> {
        return try {
            val params = GsonUtils.toQueryMap(schoolSearchReq)
            val result: BaseResponse<List<SchoolCloud4Search>> =
                apiCollege.schoolSearch(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    /**
     * The school id is wrapped under the key "schoolId". The method and endpoint names are kept as
     * they stand.
     */
    override suspend fun getSchoolHeard(schoolId: String): GetSchoolHeadResult {
        return try {
            val params = mapOf(
                "schoolId" to schoolId
            )
            val result: BaseResponse<GetSchoolHeadResult> = apiCollege.getSchoolHeard(params)
            if (!result.isSuccess) {
                val errorMessage = if (result.code == 500) result.message else "请求失败"
                val ex = Exception(errorMessage)
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
                throw ex
            }
            result.result
        } catch (t: Throwable) {
            throw rethrow(t)
        }
    }

    // College data source backed by the remote college API. Each lookup sends a request,
    // checks the response, and returns its result or throws.
    /**
     * 高校详情（新版）
     */
    override suspend fun getSchoolDetailNew(schoolId: String): GetSchoolDetailNewResult {
        // The catch only throws the same Exception again, so it changes nothing about what the
        // caller receives. Throwables that are not Exceptions bypass it entirely.
        return try {
            val params = mapOf("schoolId" to schoolId)
            val response = apiCollege.getSchoolDetailNew(params)
            if (response.isSuccess) {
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
     * 获取学校专项配置
     */
    override suspend fun getSchoolSpecialConfig(
        getSchoolSpecialConfigReq: GetSchoolSpecialConfigReq
    ): GetSchoolSpecialConfigResult {
        // Flattens the config request with GsonUtils and returns the config or throws by the 500
        // rule. The surrounding catch passes errors through unchanged.
        return try {
            val queryParams = GsonUtils.toQueryMap(getSchoolSpecialConfigReq)
            val response = apiCollege.getSchoolSpecialConfig(queryParams)
            if (response.isSuccess) {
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
        // Returns a plain list of strings from the select endpoint. An empty list is a valid
        // successful result.
        return try {
            val queryParams = GsonUtils.toQueryMap(getSchoolSpecialSelectReq)
            val response = apiCollege.getSchoolSpecialSelect(queryParams)
            if (response.isSuccess) {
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
            // This is the only call here that uses the WithEmpty variant of the GsonUtils
            // flattening.
            val queryParams = GsonUtils.toQueryMapWithEmpty(getSchoolSpecialDetailReq)
            val response = apiCollege.getSchoolSpecialDetail(queryParams)
            if (response.isSuccess) {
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
        // The result is a map from server-defined keys to lists of special items. The keys are not
        // checked here.
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialListReq)
            val response = apiCollege.getSpecialBlueList(queryParams)
            if (response.isSuccess) {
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
     * 获取蓝皮书热门专项
     */
    override suspend fun getHotSpecialBlue(
        getHotSpecialListReq: GetHotSpecialListReq
    ): List<SpecialItemCloud> {
        // Hot list counterpart of getSpecialBlueList, returning one flat list.
        return try {
            val queryParams = GsonUtils.toQueryMap(getHotSpecialListReq)
            val response = apiCollege.getHotSpecialBlue(queryParams)
            if (response.isSuccess) {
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
     * 获取专项详情（顶部）
     */
    override suspend fun getSpecialDetailTop(
        getSpecialDetailTopReq: GetSpecialDetailTopReq
    ): GetSpecialDetailTopResult {
        // The top section of the special detail, fetched with a GsonUtils query map.
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialDetailTopReq)
            val response = apiCollege.getSpecialDetailTop(queryParams)
            if (response.isSuccess) {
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
        // Same flattening and error rule as getSpecialDetailTop, for the Zy section.
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialDetailZyReq)
            val response = apiCollege.getSpecialDetailZy(queryParams)
            if (response.isSuccess) {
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
        // Same pattern for the school section of the special detail.
        return try {
            val queryParams = GsonUtils.toQueryMap(getSpecialDetailSchoolReq)
            val response = apiCollege.getSpecialDetailSchool(queryParams)
            if (response.isSuccess) {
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
     * 网络数据源实现，直接调用 API 接口
     * 
     * 统一处理 BaseResponse，请求成功后返回 result
     * 
     * @property apiCollege ApiCollege 接口实例
     */
    override suspend fun getSpecialDetailJob(getSpecialDetailJobReq: GetSpecialDetailJobReq): GetSpecialDetailJobResult {
        // 将 Req 转换为查询参数 Map
        val queryMap = GsonUtils.toQueryMap(getSpecialDetailJobReq)

        // The log line uses TAG, whose value equals the literal class name used elsewhere, so
        // these lines read the same as the other AI_LOG lines.
        val response = apiCollege.getSpecialDetailJob(queryMap)
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    /**
     * Job analysis counterpart of getSpecialDetailJob, with the same flattening and the same TAG
     * log line.
     */
    override suspend fun getSpecialDetailJobFx(getSpecialDetailJobFxReq: GetSpecialDetailJobFxReq): GetSpecialDetailJobFxResult {
        // 将 Req 转换为查询参数 Map
        val queryMap = GsonUtils.toQueryMap(getSpecialDetailJobFxReq)
        
        val response = apiCollege.getSpecialDetailJobFx(queryMap)
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    /**
     * The special id is wrapped under the key "specialId". The server's String result is returned.
     */
    override suspend fun collectSpecial(specialId: String): String {
        val queryMap = mapOf("specialId" to specialId)
        val response = apiCollege.collectSpecial(queryMap)
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    /**
     * Takes no parameters and returns the scale list or throws by the 500 rule.
     */
    override suspend fun getSchoolScaleList(): GetSchoolScaleListResult {
        val response = apiCollege.getSchoolScaleList()
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    override suspend fun getSameDetail(
        getSameDetailReq: GetSameDetailReq
    ): GetSameDetailResult {
        // The request object is passed to the API unflattened, unlike most detail calls.
        val response = apiCollege.getSameDetail(getSameDetailReq)
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    /**
     * Parameterless call returning the other-plan result.
     */
    override suspend fun getEnrollmentPlanOther(): GetEnrollmentPlanOtherResult {
        val response = apiCollege.getEnrollmentPlanOther()
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    /**
     * Builds the query by hand. The four required fields are always sent, batchNo is always sent
     * but as an empty string when null, and schoolName is sent only when non-null.
     */
    override suspend fun getEnrollmentPlan(getEnrollmentPlanReq: GetEnrollmentPlanReq): List<EnrollmentPlanItemCloud> {
        val queryMap = mutableMapOf<String, String>()
        queryMap["schoolProvince"] = getEnrollmentPlanReq.schoolProvince
        queryMap["year"] = getEnrollmentPlanReq.year
        queryMap["pageNo"] = getEnrollmentPlanReq.pageNo
        queryMap["pageSize"] = getEnrollmentPlanReq.pageSize
        // For example, batchNo null with schoolName "X" sends batchNo="" plus schoolName=X. Both
        // null sends batchNo="" and no schoolName key.
        queryMap["batchNo"] = getEnrollmentPlanReq.batchNo ?: ""
        getEnrollmentPlanReq.schoolName?.let { queryMap["schoolName"] = it }

        val response = apiCollege.getEnrollmentPlan(queryMap)
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    /**
     * Parameterless call that returns the province score selection options.
     */
    override suspend fun provinceScoreSelection(): ProvinceScoreSelectionResult {
        val response = apiCollege.provinceScoreSelection()
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    /**
     * Parameterless call that returns the score-rank selection options.
     */
    override suspend fun scoreRankSelection1(): GetScoreRankSelection1Result {
        val response = apiCollege.scoreRankSelection1()
        return if (response.isSuccess) {
            response.result
        } else {
            val msg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG $TAG: request failed, code=${response.code}, message=${response.message}")
            throw Exception(msg)
        }
    }

    // Suspending methods that send college queries to the API and unwrap their responses.
    // A failed response is logged and thrown as an Exception; only code 500 keeps the server message.
    override suspend fun specialPlanSelectionRed(specialPlanSelectionRedReq: SpecialPlanSelectionRedReq): SpecialPlanSelectionRedResult {
        // Each stage runs inside runCatching or mapCatching, so a throw while flattening, during
        // the call or in the failure branch becomes a failed Result. getOrThrow then rethrows that
        // same throwable, so the net effect matches a plain sequential call, cancellation
        // included.
        return runCatching {
            GsonUtils.toQueryMap(specialPlanSelectionRedReq)
        }.mapCatching {
            // If flattening failed, this stage and the next are skipped, and the API is never
            // called.
            apiCollege.specialPlanSelectionRed(it)
        }.mapCatching {
            if (it.isSuccess) {
                // The throw in the else branch is captured by mapCatching and resurfaces from
                // getOrThrow unchanged.
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Same Result chain, but the map comes from the request's own toQueryMap.
     */
    override suspend fun scoreRankList(getScoreRankListReq: GetScoreRankListReq): GetScoreRankListResult {
        return runCatching {
            getScoreRankListReq.toQueryMap()
        }.mapCatching {
            apiCollege.scoreRankList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Same chain as scoreRankList, using the search request's toQueryMap.
     */
    override suspend fun scoreRankSearch(scoreRankSearchReq: ScoreRankSearchReq): ScoreRankSearchResult {
        return runCatching {
            scoreRankSearchReq.toQueryMap()
        }.mapCatching {
            apiCollege.scoreRankSearch(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Reuses the search request type and its query map, but calls the chart endpoint.
     */
    override suspend fun getScoreRankChart(scoreRankSearchReq: ScoreRankSearchReq): List<ScoreRankChartItem> {
        return runCatching {
            scoreRankSearchReq.toQueryMap()
        }.mapCatching {
            apiCollege.scoreRankChart(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Result chain with GsonUtils flattening. The list returned may be empty.
     */
    override suspend fun provinceScoreList(getProvinceScoreListReq: GetProvinceScoreListReq): List<ProvinceScoreItem> {
        return runCatching {
            GsonUtils.toQueryMap(getProvinceScoreListReq)
        }.mapCatching {
            apiCollege.provinceScoreList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * History counterpart of provinceScoreList, with the same chain and the same 500 rule.
     */
    override suspend fun provinceScoreHistoryList(getProvinceScoreHistoryListReq: GetProvinceScoreHistoryListReq): GetProvinceScoreHistoryListResult {
        return runCatching {
            GsonUtils.toQueryMap(getProvinceScoreHistoryListReq)
        }.mapCatching {
            apiCollege.provinceScoreHistoryList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Result chain returning a list of rank items for the flattened request.
     */
    override suspend fun getSchoolRank2(getSchoolRank2Req: GetSchoolRank2Req): List<GetSchoolRank2Item> {
        return runCatching {
            GsonUtils.toQueryMap(getSchoolRank2Req)
        }.mapCatching {
            apiCollege.getSchoolRank2(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Result chain for the information list, flattened with GsonUtils.
     */
    override suspend fun getInformationInfoList(informationInfoListReq: InformationInfoListReq): InformationInfoResult {
        return runCatching {
            GsonUtils.toQueryMap(informationInfoListReq)
        }.mapCatching {
            apiCollege.getInformationInfoList(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Result chain for the province guide, flattened with GsonUtils.
     */
    override suspend fun getProvinceGuide(getProvinceGuideReq: GetProvinceGuideReq): GetProvinceGuideResult {
        return runCatching {
            GsonUtils.toQueryMap(getProvinceGuideReq)
        }.mapCatching {
            apiCollege.getProvinceGuide(it)
        }.mapCatching {
            if (it.isSuccess) {
                it.result
            } else {
                val exception = Exception(if (it.code == 500) it.message else "请求失败")
                Timber.e("AI_LOG RemoteDataSource: request failed, code=${it.code}, message=${it.message}")
                throw exception
            }
        }.getOrThrow()
    }

    /**
     * Remote request methods for the college data source. Each method sends a query
     * to the API, checks the response, and returns its result or throws.
     */
    override suspend fun schoolDetailSpecialPlanRed(
        schoolDetailSpecialPlanRedReq: SchoolDetailSpecialPlanRedReq
    ): SchoolDetailSpecialPlanRedResult {
        // Flattening happens outside any try, so a failure in GsonUtils propagates directly to the
        // caller before any network call.
        val map = GsonUtils.toQueryMap(schoolDetailSpecialPlanRedReq)
        val response = apiCollege.schoolDetailSpecialPlanRed(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun schoolScoreSelectionRed1(
        schoolScoreSelectionRed1Req: SchoolScoreSelectionRed1Req
    ): SchoolScoreSelectionRed1Result {
        // Same check-first layout: flatten, call, throw on failure, then return the result.
        val map = GsonUtils.toQueryMap(schoolScoreSelectionRed1Req)
        val response = apiCollege.schoolScoreSelectionRed1(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun specialRankSelectionRed(
        specialRankSelectionRedReq: SpecialRankSelectionRedReq
    ): SpecialRankSelectionRedResult {
        // Special rank selection options, fetched with a GsonUtils query map.
        val map = GsonUtils.toQueryMap(specialRankSelectionRedReq)
        val response = apiCollege.specialRankSelectionRed(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun schoolOverYearRankRed(
        schoolOverYearRankRedReq: SchoolOverYearRankRedReq
    ): List<SchoolOverYearRankItem> {
        // Returns one item per entry the server sends. An empty list passes through as-is.
        val map = GsonUtils.toQueryMap(schoolOverYearRankRedReq)
        val response = apiCollege.schoolOverYearRankRed(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun schoolSpecialRankDetailRed(
        schoolSpecialRankDetailRedReq: SchoolSpecialRankDetailRedReq
    ): List<SchoolSpecialRankDetailItem> {
        // Rank detail list for the flattened request, with the same failure rule.
        val map = GsonUtils.toQueryMap(schoolSpecialRankDetailRedReq)
        val response = apiCollege.schoolSpecialRankDetailRed(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun schoolEnrollmentHisDetail(
        getEnrollmentAnalysisDataDetailReq: GetEnrollmentAnalysisDataDetailReq
    ): GetEnrollmentAnalysisDataDetailResult {
        // Builds a four-key map by hand from the request fields, instead of flattening the whole
        // object.
        val map = mapOf(
            "schoolId" to getEnrollmentAnalysisDataDetailReq.schoolId,
            "batchName" to getEnrollmentAnalysisDataDetailReq.batchName,
            "firstSubject" to getEnrollmentAnalysisDataDetailReq.firstSubject,
            "province" to getEnrollmentAnalysisDataDetailReq.province
        )
        val response = apiCollege.schoolEnrollmentHisDetail(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getSchoolPlanRemarkDetail(
        getSchoolPlanRemarkDetailReq: GetSchoolPlanRemarkDetailReq
    ): String {
        // The API method is named schoolPlanRemarkDetail, without the get prefix used by this
        // method.
        val map = GsonUtils.toQueryMap(getSchoolPlanRemarkDetailReq)
        val response = apiCollege.schoolPlanRemarkDetail(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    /**
     * Sends id, title and type as three string keys and returns the server payload as an untyped
     * map.
     */
    override suspend fun getInformationInfoDetail(id: String, title: String, type: String): Map<String, Any> {
        val map = mapOf(
            "id" to id,
            "title" to title,
            "type" to type,
        )
        val response = apiCollege.informationInfoGet(map)
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    // Remote data source backed by the college API: member cards, profile updates,
    // school collection and order and collection lists. Each call checks the
    // response and returns its payload or throws when the request failed.
    // Returns the payload of a successful response; otherwise logs and throws,
    // using the server message only for code 500.
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> BaseResponse<T>.guard(): T {
        // As an extension on BaseResponse, call sites read apiCollege.x(...).guard(). Being
        // private inline, its body is copied into each caller.
        if (!isSuccess) {
            // For codes other than 500 the thrown text is a fixed escaped literal rather than a
            // plain one.
            val e = Exception(if (code == 500) message else "\u8bf7\u6c42\u5931\u8d25")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=$code, message=$message")
            throw e
        }
        return result as T
    }

    override suspend fun memberCardList(type: String): List<MemberCardCloud> {
        // The card type string is passed straight to the API, and guard unwraps the list.
        return apiCollege.memberCardList(type).guard()
    }

    override suspend fun updateUserInfo(
        nickname: String,
        avatar: String,
        phone: String
    ): String {
        // All three profile fields are sent on every call, including empty strings. The server
        // receives exactly these keys.
        val map = mapOf(
            "nickname" to nickname,
            "avatar" to avatar,
            "phone" to phone
        )
        return apiCollege.updateUserInfo(map).guard()
    }

    override suspend fun getPhoneByToken2(getPhoneByToken2Req: GetPhoneByToken2Req): GetPhoneByToken2Result {
        val map = GsonUtils.toQueryMap(getPhoneByToken2Req)
        // Flattens the token request with GsonUtils, then unwraps through guard.
        return apiCollege.getPhoneByToken2(map).guard()
    }

    override suspend fun uploadImage(file: File): String {
        val requestBody: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The form field is named "file", and the upload carries the file's own name.
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val result = apiCollege.uploadImage(part)
        // Success is judged by code 200 on the upload response, not by isSuccess. On success url
        // is returned; otherwise msg is thrown directly, with no 500 rule and no log line.
        return if (result.code == 200) {
            result.url
        } else {
            throw Exception(result.msg)
        }
    }

    override suspend fun delMemberInfo(): String {
        // Takes no parameters and returns the server's String result through guard.
        return apiCollege.delMemberInfo().guard()
    }

    override suspend fun collectSchool(schoolId: String): String {
        // Sends the school id under the key "schoolId".
        return apiCollege.collectSchool(mapOf("schoolId" to schoolId)).guard()
    }

    override suspend fun isSchoolCollected(schoolId: String): Boolean {
        // The same school id is sent under the key "id" here, unlike collectSchool. guard returns
        // the Boolean payload.
        return apiCollege.isSchoolCollected(mapOf("id" to schoolId)).guard()
    }

    override suspend fun getOrderList(orderListReq: OrderListReq): List<OrderItemCloud> {
        // The order list request builds its own query map. guard unwraps the list.
        return apiCollege.getOrderList(orderListReq.toQueryMap()).guard()
    }

    override suspend fun collectList(collectListReq: CollectListReq): List<SchoolCollectItem> {
        // Collected schools for the request's query map, unwrapped by guard.
        return apiCollege.collectList(collectListReq.toQueryMap()).guard()
    }

    override suspend fun specialCollectList(specialCollectListReq: SpecialCollectListReq): List<SpecialCollectItem> {
        // Collected specials, with the same request and guard pattern as collectList.
        return apiCollege.specialCollectList(specialCollectListReq.toQueryMap()).guard()
    }

    /**
     * Suspend request methods that call the college API and unwrap the base response.
     */
    /**
     * 订阅项接口：拉取订阅消息列表
     *
     * @param msgListReq 请求参数
     * @return MsgListResult，失败时抛出异常
     */
    override suspend fun getMessageList(msgListReq: MsgListReq): MsgListResult {
        // 使用 GsonUtils.toQueryMap 将扁平对象转换为平铺 Map
        val params = GsonUtils.toQueryMap(msgListReq)

        // The explicit type states the envelope shape expected from the message list endpoint.
        val response: BaseResponse<MsgListResult> = apiCollege.getMessageList(params)

        if (!response.isSuccess) {
            // In this group the log line is written before the message is chosen. The order has no
            // effect on what is logged or thrown.
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    override suspend fun messageAllRead(): String {
        // Takes no parameters. On success it returns the server's String result.
        val response = apiCollege.messageAllRead()

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 获取订阅项消息信息（已读）
     *
     * @param getMsgReq 请求参数
     * @return GetMsgResult，失败时抛出异常
     */
    override suspend fun getMsg(getMsgReq: GetMsgReq): GetMsgResult {
        // Uses the request's own toQueryMap rather than GsonUtils.
        val params = getMsgReq.toQueryMap()

        val response = apiCollege.getMsg(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * Query unread message count
     *
     * @return UnreadCountResult; throws an exception on failure
     */
    override suspend fun getUnreadCount(): UnreadCountResult {
        // Parameterless count query, unwrapped with the log-then-throw pattern.
        val response = apiCollege.getUnreadCount()

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 创建会员卡订单
     *
     * @param createMemberCardOrderReq 请求参数
     * @return CreateMemberCardOrderResult，失败时抛出异常
     */
    override suspend fun createMemberCardOrder(createMemberCardOrderReq: CreateMemberCardOrderReq): CreateMemberCardOrderResult {
        // The order request is flattened by its own toQueryMap. On success the created order
        // result is returned.
        val params = createMemberCardOrderReq.toQueryMap()

        val response = apiCollege.createMemberCardOrder(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 查询订单
     *
     * @param getOrderReq 请求参数
     * @return GetOrderResult，失败时抛出异常
     */
    override suspend fun getOrder(getOrderReq: GetOrderReq): GetOrderResult {
        // Query for one order, built from the request's toQueryMap.
        val params = getOrderReq.toQueryMap()

        val response = apiCollege.getOrder(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 获取专家档案分类配置数据字典（不分页）
     *
     * @return List<ExperDataDictionaryResult> - 成功时返回数据字典列表，失败时抛出异常
     */
    override suspend fun getExperDataDictionaryList(): List<ExperDataDictionaryResult> {
        // Parameterless call that returns the whole dictionary list in one response.
        val response = apiCollege.getExperDataDictionaryList()

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 获取反馈问题类型列表
     *
     * @param getAdviceTypeReq 请求参数
     * @return List<GetAdviceTypeResult> - 成功时返回问题类型列表，失败时抛出异常
     */
    override suspend fun getAdviceTypeList(getAdviceTypeReq: GetAdviceTypeReq): List<GetAdviceTypeResult> {
        // 使用 GsonUtils.toQueryMap 将扁平对象转换为平铺 Map
        val params = GsonUtils.toQueryMap(getAdviceTypeReq)

        // Flattens with GsonUtils, matching the existing note, and returns the type list.
        val response = apiCollege.getAdviceTypeList(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 拉取专家资料项接口
     *
     * @param getExpertDataReq 请求参数
     * @return Map<String, List<ExpertDataItem>> - 成功时返回分类的资料项Map，失败时抛出异常
     */
    override suspend fun getExperDataList(getExpertDataReq: GetExpertDataReq): Map<String, List<ExpertDataItem>> {
        // The result maps server-defined category keys to item lists. The request is flattened by
        // its own toQueryMap.
        val params = getExpertDataReq.toQueryMap()

        val response = apiCollege.getExperDataList(params)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * 保存用户资料反馈
     *
     * @param saveAdviceReq 请求参数
     * @return String - 成功时返回提示信息，失败时抛出异常
     */
    override suspend fun saveAdvice(saveAdviceReq: SaveAdviceReq): String {
        // The advice request is sent as the call argument unflattened. The server's String result
        // is returned.
        val response = apiCollege.saveAdvice(saveAdviceReq)

        if (!response.isSuccess) {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            throw Exception(errorMessage)
        }

        return response.result
    }

    /**
     * Every call follows one pattern: send the request's query map, return the result when isSuccess
     * holds, otherwise log and throw a plain Exception. Callers must catch Exception for any failed
     * request.
     */
    //获取专家数据详情
    override suspend fun getExpertDataDetail(
        getExpertDataDetailReq: GetExpertDataDetailReq
    ): GetExpertDataDetailResult {
        val map = getExpertDataDetailReq.toQueryMap()
        val response = apiCollege.getExpertDataDetail(map)

        if (response.isSuccess) {
            // The cast repeats the declared type. A successful envelope with a null result makes
            // it throw, so an empty payload fails instead of returning.
            return response.result as GetExpertDataDetailResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //获取recommend_date范围
    override suspend fun getExpertDataRange(
        getExpertDataRangeReq: GetExpertDataRangeReq
    ): List<String> {
        val map = getExpertDataRangeReq.toQueryMap()
        val response = apiCollege.getExpertDataRange(map)

        if (response.isSuccess) {
            // The list of range strings is cast on success. An empty list is returned as-is.
            return response.result as List<String>
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //根据recommend_date间隔用户要的recommend_date中的数据
    override suspend fun getExpertDataInterval(
        getExpertDataIntervalReq: GetExpertDataIntervalReq
    ): GetExpertDataIntervalResult {
        val map = getExpertDataIntervalReq.toQueryMap()
        val response = apiCollege.getExpertDataInterval(map)

        if (response.isSuccess) {
            // Interval data for the request's query map, cast to the declared result type.
            return response.result as GetExpertDataIntervalResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //获取用户已经下载的试题
    override suspend fun getDownloadLog(): GetDownloadLogResult {
        val response = apiCollege.getDownloadLog()

        if (response.isSuccess) {
            // Parameterless log fetch, with the cast on success.
            return response.result as GetDownloadLogResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    override suspend fun downloadPaper1(downloadPaperReq: DownloadPaperReq): String {
        val map = downloadPaperReq.toQueryMap()
        // Calls downloadExpertData1, the endpoint twin of the one used by downloadPaper. Both take
        // the same request type.
        val response = apiCollege.downloadExpertData1(map)

        if (response.isSuccess) {
            return response.result as String
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    // 我要看试题
    override suspend fun downloadPaper(downloadPaperReq: DownloadPaperReq): String {
        val map = downloadPaperReq.toQueryMap()
        // Same request shape as downloadPaper1, sent to the downloadExpertData endpoint.
        val response = apiCollege.downloadExpertData(map)
        if (response.isSuccess) {
            return response.result as String
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    //获取指定试题的已下载次数
    override suspend fun getDownloadCount(
        getDownloadCountReq: GetDownloadCountReq
    ): GetDownloadCountResult {
        val map = getDownloadCountReq.toQueryMap()
        // Query map from the request's own toQueryMap. The count result is cast on success.
        val response = apiCollege.getDownloadCount(map)

        if (response.isSuccess) {
            return response.result as GetDownloadCountResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    // 获取试题总数量
    override suspend fun getDataCount(): Int {
        val response = apiCollege.getDataCount()

        if (response.isSuccess) {
            // A null result makes the cast throw. A boxed number is unboxed to the Int return.
            return response.result as Int
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    override suspend fun getMockExamPaperList(getMockExamPaperListReq: GetMockExamPaperListReq): GetMockExamPaperListResult {

        val map = getMockExamPaperListReq.toQueryMap()
        // Paper list for the request's query map, cast to the declared result type.
        val response = apiCollege.getMockExamPaperList(map)

        if (response.isSuccess) {
            return response.result as GetMockExamPaperListResult
        } else {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMsg)
        }
    }

    // Remote fetch methods of the data source. Each one calls the API, checks the response
    // and returns its result or throws on failure; code 500 carries the server's message.
    override suspend fun getMockExamMonthlyList(getMockExamMonthlyListReq: GetMockExamMonthlyListReq): GetMockExamMonthlyListResult {
        // No cast here: the payload type comes from the API declaration. For codes other than 500
        // the thrown text is a fixed escaped literal.
        val result = apiCollege.getMockExamMonthlyList(getMockExamMonthlyListReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getMockExamSprintTopics(getMockExamSprintTopicsReq: GetMockExamSprintTopicsReq): List<MockExamSprintTopicItem> {
        // Topic list for the sprint request. An empty list passes through.
        val result = apiCollege.getMockExamSprintTopics(getMockExamSprintTopicsReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getMockExamSprintTopicsDetail(getMockExamSprintTopicsDetailReq: GetMockExamSprintTopicsDetailReq): GetMockExamSprintTopicsDetailResult {
        // Topic detail for the request's query map, with the same escaped-literal failure text.
        val result = apiCollege.getMockExamSprintTopicsDetail(getMockExamSprintTopicsDetailReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getMockExamSprintDetail(getMockExamSprintDetailReq: GetMockExamSprintDetailReq): GetMockExamSprintDetailResult {
        // Sprint detail, fetched and unwrapped like the topic calls.
        val result = apiCollege.getMockExamSprintDetail(getMockExamSprintDetailReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq: GetExaminationPaperSuitDetailReq): GetExaminationPaperSuitDetailResult {
        // Suit detail for the examination paper, using the request's toQueryMap.
        val result = apiCollege.getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getMockExamSprintPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): GetMockExamSprintPaperDetailResult {
        // Sprint paper detail. getExaminationPaperDetail below reuses this method's request and
        // result types.
        val result = apiCollege.getMockExamSprintPaperDetail(getMockExamSprintPaperDetailReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    /**
     * Takes the sprint paper request and returns the sprint paper result type, but calls the
     * examination paper detail endpoint.
     */
    override suspend fun getExaminationPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): GetMockExamSprintPaperDetailResult {
        val result = apiCollege.getExaminationPaperDetail(getMockExamSprintPaperDetailReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    override suspend fun getExaminationPaperPage(getExaminationPaperPageReq: GetExaminationPaperPageReq): GetExaminationPaperPageResult {
        // Paged examination papers for the request's query map.
        val result = apiCollege.getExaminationPaperPage(getExaminationPaperPageReq.toQueryMap())
        return if (result.isSuccess) {
            result.result
        } else {
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${result.code}, message=${result.message}")
            throw Exception(if (result.code == 500) result.message else "\u8bf7\u6c42\u5931\u8d25")
        }
    }

    // Remote request methods for examination books, jobs and careers; each one
    // calls the API, checks the response and returns its result or fails.
    companion object {
        /**
         * Used only as the name in log lines. Its value matches the literal written into the other
         * log lines.
         */
        private const val TAG = "RemoteDataSource"
    }

    override suspend fun getExaminationBookPage(getExaminationBookPageReq: GetExaminationBookPageReq): GetExaminationBookPageResult {
        // The catch takes every Throwable and passes it through rethrow unchanged, so callers see
        // the original failure, cancellation included.
        return try {
            val queryMap = GsonUtils.toQueryMap(getExaminationBookPageReq)
            val response = apiCollege.getExaminationBookPage(queryMap)
            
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

    override suspend fun getExaminationBookDictionary(req: GetExaminationBookDictionaryReq): GetExaminationBookDictionaryResult {
        return try {
            // Uses the request's own toQueryMap, unlike the GsonUtils calls on either side.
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

    override suspend fun getExaminationBookPaperList(getExaminationBookPaperListReq: GetExaminationBookPaperListReq): List<ExaminationBookPaperItem> {
        return try {
            // Paper list for a book, flattened with GsonUtils. An empty list passes through.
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
            // Suit detail for the book request, with the same catch-and-rethrow wrapper.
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

    override suspend fun getJobList(): GetJobListResult {
        return try {
            // Parameterless call inside the same try wrapper. The 500 rule decides the thrown
            // text.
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
            // Returns every first-level career entry the server sends, in its order.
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
            // Parameterless config fetch with the usual failure rule.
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
            // Job detail request flattened with GsonUtils inside the try.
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

    override suspend fun getJobDetailByJobName(jobName: String): JobDetailByJobNameResult {
        return try {
            // The job name is passed as a named argument and is not checked for blank values here.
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

    // Remote calls that fetch college enterprise, job, exam comparison and
    // compensation data through the API; each response is checked for success.
    override suspend fun getEnterpriseIndex(getEnterpriseIndexReq: GetEnterpriseIndexReq): GetEnterpriseIndexResult {
        // This group flattens with the request's toMap member, a different method from toQueryMap,
        // and passes it by name as params.
        val response = apiCollege.getEnterpriseIndex(
            params = getEnterpriseIndexReq.toMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getMoreEnterprise(getMoreEnterpriseReq: GetMoreEnterpriseReq): GetMoreEnterpriseResult {
        val response = apiCollege.getMoreEnterprise()
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getEnterpriseDetail(getEnterpriseDetailReq: GetEnterpriseDetailReq): GetEnterpriseDetailResult {
        // Enterprise detail via the request's toQueryMap, unwrapped by the check-first pattern.
        val response = apiCollege.getEnterpriseDetail(
            params = getEnterpriseDetailReq.toQueryMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getEnterpriseJobList(getEnterpriseJobListReq: GetEnterpriseJobListReq): GetEnterpriseJobListResult {
        // Job list for one enterprise, using the request's toQueryMap.
        val response = apiCollege.getEnterpriseJobList(
            params = getEnterpriseJobListReq.toQueryMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun moreJob(
        pageNum: String,
        pageSize: String,
        industry: String,
        sort: String,
    ): List<MoreJobResult> {
        // All four values are forwarded as named string arguments with no defaults or checks.
        val response = apiCollege.moreJob(
            pageNum = pageNum,
            pageSize = pageSize,
            industry = industry,
            sort = sort
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getEnterpriseJobPage(getEnterpriseJobPageReq: GetEnterpriseJobPageReq): GetEnterpriseJobPageResult {
        // Paged enterprise jobs for the request's query map.
        val response = apiCollege.getEnterpriseJobPage(
            params = getEnterpriseJobPageReq.toQueryMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    /**
     * The run block serves as the expression body, and its last expression, response.result,
     * becomes the return value.
     */
    override suspend fun getExamCompare(examCompareReq: ExamCompareReq): List<GetExamCompareResult> = run {
        val map = GsonUtils.toQueryMap(examCompareReq)
        val response = apiCollege.getExamCompare(map)
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        response.result
    }

    override suspend fun getExamCompareHot(): GetExamCompareHotResult {
        // Parameterless fetch of the hot comparison data.
        val response = apiCollege.getExamCompareHot()
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    override suspend fun getProfessionalCompensation(req: GetProfessionalCompensationReq): List<GetProfessionalCompensationResult> {
        // Compensation list using the request's toMap, passed by name.
        val response = apiCollege.getProfessionalCompensation(
            params = req.toMap()
        )
        if (!response.isSuccess) {
            val errorMessage = if (response.code == 500) response.message else "请求失败"
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw Exception(errorMessage)
        }
        return response.result
    }

    // Requests college data from the API, unwrapping each response or failing with an error.
    override suspend fun getProfessionalRating(req: GetProfessionalRatingReq): List<GetProfessionalRatingResult> {
        // Rating list. The branches are arranged success-first here, but the rule is the same.
        val response = apiCollege.getProfessionalRating(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getHotspot(req: GetHotspotReq): GetHotspotResult {
        // Hotspot data for the request's toMap.
        val response = apiCollege.getHotspot(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getInformationList1(req: GetInformationList1Req): GetInformationList1Result {
        // Information list built from the request's toMap.
        val response = apiCollege.getInformationList1(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSchoolTrend(req: GetSchoolTrendReq): GetSchoolTrendResult {
        // School trend for the request's toMap.
        val response = apiCollege.getSchoolTrend(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSchoolIndex(req: GetSchoolIndexReq): GetSchoolIndexResult {
        // School index for the request's toMap.
        val response = apiCollege.getSchoolIndex(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSchoolIndexDetail(req: GetSchoolIndexDetailReq): GetSchoolIndexDetailResult {
        // School index detail, same pattern.
        val response = apiCollege.getSchoolIndexDetail(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSpecialIndex(req: GetSpecialIndexReq): GetSpecialIndexResult {
        // Special index for the request's toMap.
        val response = apiCollege.getSpecialIndex(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getSpecialIndexDetail(req: GetSpecialIndexDetailReq): GetSpecialIndexDetailResult {
        // Special index detail, same pattern.
        val response = apiCollege.getSpecialIndexDetail(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    override suspend fun getCareerIndex(req: GetCareerIndexReq): GetCareerIndexResult {
        // Career index for the request's toMap.
        val response = apiCollege.getCareerIndex(req.toMap())
        if (response.isSuccess) {
            return response.result
        } else {
            val exception = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
    }

    // Remote calls to the college API. Each one fails with the server message on a 500,
    // or a generic message otherwise, and returns the response result on success.
    override suspend fun getCareerIndexDetail(req: GetCareerIndexDetailReq): GetCareerIndexDetailResult {
        // Career index detail, check-first layout.
        val response = apiCollege.getCareerIndexDetail(req.toMap())
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getProvinceIndex(req: GetProvinceIndexReq): List<ProvinceIndexItem> {
        // Province index list. An empty list is a normal success.
        val response = apiCollege.getProvinceIndex(req.toMap())
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getExamIndex(req: GetExamIndexReq): GetExamIndexResult {
        // Exam index for the request's toMap.
        val response = apiCollege.getExamIndex(req.toMap())
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getExamDetail(): GetExamDetailResult {
        // Parameterless exam detail fetch.
        val response = apiCollege.getExamDetail()
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getIndexFilterOptions(): GetIndexFilterOptionsResult {
        // Parameterless filter options fetch.
        val response = apiCollege.getIndexFilterOptions()
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getMajorRankList(req: GetMajorRankListReq): List<MajorRankItem> {
        // This one builds its map with toQueryMap, unlike the toMap calls around it.
        val response = apiCollege.getMajorRankList(req.toQueryMap())
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }


    override suspend fun getRankingListFilterOptions(): RankingListFilterOptionsResult {
        // Parameterless fetch of the ranking list filter options.
        val response = apiCollege.getRankingListFilterOptions()

        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getExamCompareDetail(): GetExamCompareDetailResult {
        // Parameterless comparison detail fetch.
        val response = apiCollege.getExamCompareDetail()
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun getExamCompareJob(req: GetExamCompareJobReq): GetExamCompareJobResult {
        // The comparison job request is flattened with GsonUtils inline in the call.
        val response = apiCollege.getExamCompareJob(
            GsonUtils.toQueryMap(req)
        )
        if (!response.isSuccess) {
            val e = Exception(if (response.code == 500) response.message else "请求失败")
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw e
        }
        return response.result
    }

    override suspend fun jobCompare(req: JobCompareReq): List<JobCompareResult> {
        // Job comparison list from the request's toQueryMap.
        val params = req.toQueryMap()
        val response = apiCollege.jobCompare(params)
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getSameCareer(req: GetSameCareerReq): List<GetSameCareerResult> {
        // Similar careers list from the request's toQueryMap.
        val params = req.toQueryMap()
        val response = apiCollege.getSameCareer(params)
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getJobSalaryChange(getJobSalaryChangeReq: GetJobSalaryChangeReq): GetJobSalaryChangeResult {
        // Salary change data for the GsonUtils-flattened request.
        val params = GsonUtils.toQueryMap(getJobSalaryChangeReq)
        val response = apiCollege.getJobSalaryChange(params)
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getJobSalaryYear(getJobSalaryYearReq: GetJobSalaryYearReq): GetJobSalaryYearResult {
        // Yearly salary data for the GsonUtils-flattened request.
        val params = GsonUtils.toQueryMap(getJobSalaryYearReq)
        val response = apiCollege.getJobSalaryYear(params)
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getAllCity(id: String): GetAllCitySalaryResult {
        val params = mapOf("id" to id)
        // The id is wrapped under the key "id".
        val response = apiCollege.getAllCity(params)
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun getAllCityYear(id: String): GetAllCitySalaryYearResult {
        val params = mapOf("id" to id)
        // Same one-key map as getAllCity, sent to the yearly endpoint.
        val response = apiCollege.getAllCityYear(params)
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }

    override suspend fun createAiReport(): BaseResponse<String> {
        // Returns the envelope itself without checking isSuccess, so a server failure reaches the
        // caller as a normal return value. The caller must read code and result.
        return apiCollege.createAiReport()
    }

    override suspend fun getAiReportStatus(id: String): BaseResponse<AiReportDetail> {
        // Raw envelope for a report status, with no success check here.
        return apiCollege.getAiReportStatus(id)
    }

    override suspend fun getAiReportDetail(id: String): BaseResponse<PlanningReportDetailResult> {
        // Raw envelope for the report detail. The caller checks success.
        return apiCollege.getAiReportDetail(id)
    }

    override suspend fun createVolunteerReport(): BaseResponse<String> {
        // Creates a volunteer report and returns the envelope unchecked.
        return apiCollege.createVolunteerReport()
    }

    override suspend fun getVolunteerReportStatus(id: String): BaseResponse<VolunteerReportDetail> {
        // Raw status envelope for one volunteer report id.
        return apiCollege.getVolunteerReportStatus(id)
    }

    override suspend fun getVolunteerReportDetail(id: String): BaseResponse<VolunteerReportDetailResult> {
        // Raw detail envelope for one volunteer report id.
        return apiCollege.getVolunteerReportDetail(id)
    }

    override suspend fun createRiskDiagnosisReport(aspirationId: String): BaseResponse<String> {
        // Passes the aspiration id and returns the creation envelope unchecked.
        return apiCollege.createRiskDiagnosisReport(aspirationId)
    }

    override suspend fun getRiskDiagnosisReportStatus(id: String): BaseResponse<RiskDiagnosisReportDetail> {
        // Raw status envelope for a risk diagnosis report.
        return apiCollege.getRiskDiagnosisReportStatus(id)
    }

    override suspend fun getRiskDiagnosisReportDetail(id: String): BaseResponse<RiskDiagnosisReportDetailResult> {
        // Unlike its sibling report calls, this one checks success and throws, yet on success it
        // still returns the whole envelope rather than its result.
        val apiResponse = apiCollege.getRiskDiagnosisReportDetail(id)
        if (!apiResponse.isSuccess) {
            // The 500 branch takes its text from msg, while the log line reads message.
            val errorMsg = if (apiResponse.code == 500) apiResponse.msg else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${apiResponse.code}, message=${apiResponse.message}")
            throw exception
        }
        return apiResponse
    }

    override suspend fun getMatchSchoolFilterParam(): MatchSchoolFilterParamResult {
        // Parameterless fetch of the match filter parameters, using the usual check-first
        // unwrapping.
        val response = apiCollege.getMatchSchoolFilterParam()
        if (!response.isSuccess) {
            val errorMsg = if (response.code == 500) response.message else "请求失败"
            val exception = Exception(errorMsg)
            Timber.e("AI_LOG RemoteDataSource: request failed, code=${response.code}, message=${response.message}")
            throw exception
        }
        return response.result
    }
}
