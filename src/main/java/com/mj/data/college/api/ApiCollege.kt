/*
 * Declares the app's HTTP API as a Retrofit service interface. A Retrofit instance built elsewhere
 * turns each annotated suspend function into one request, awaits it and decodes the body through
 * its configured converter. Nearly every call returns a BaseResponse wrapper around a typed
 * payload, while uploadImage returns its result type bare and the three streaming AI calls return
 * the raw ResponseBody. Lookups mostly pass loose String maps as query parameters, and the
 * remaining calls send a typed request object or a map as the serialized body. The interface holds
 * no state and enforces no call order, so each function is an independent request.
 */
package com.mj.data.college.api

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
import com.mj.data.college.model.req.GetMatchingBatchReq
import com.mj.data.college.model.req.GetSameDetailReq
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.req.MatchSchool2026Req
import com.mj.data.college.model.req.MatchSchoolCountReq
import com.mj.data.college.model.req.MatchSchoolDocByEnrollIdReq
import com.mj.data.college.model.req.MatchSchoolDocReq
import com.mj.data.college.model.req.MatchSchoolListReq
import com.mj.data.college.model.req.MemberPreferenceReq
import com.mj.data.college.model.req.SaveAdviceReq
import com.mj.data.college.model.req.SaveAspirationReq
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.model.req.SaveVolunteer2026Req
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
import com.mj.data.college.model.result.GetSchoolRankListResult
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
import com.mj.data.college.model.result.UploadImageResult
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.mj.data.college.model.result.VolunteerReportDetail
import com.mj.data.college.model.result.VolunteerReportDetailResult
import com.mj.data.college.model.result.WxCodeLoginResult

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

/**
 * Retrofit implements this interface at runtime with a dynamic proxy. Each suspend function
 * enqueues its call, so it can be awaited from any dispatcher. Cancelling the coroutine cancels
 * the underlying OkHttp call. A non-2xx HTTP status throws HttpException instead of returning a
 * BaseResponse, so callers must handle exceptions separately from whatever the wrapper reports.
 * Relative paths without a leading slash are appended to the base URL's path, which therefore has
 * to end in a slash.
 */
interface ApiCollege {

    /**
     * The typed request is serialized as the body. The payload type here is WxCodeLoginResult, not
     * the LoginResult that login and loginByToken return, so callers of the two login flows read
     * differently shaped results.
     */
    @POST("scApi/member/wxCodeLogin")
    suspend fun wxCodeLogin(@Body wxCodeLoginReq: WxCodeLoginReq):BaseResponse<WxCodeLoginResult>

    /**
     * Each map entry becomes one URL-encoded query parameter, and an empty map sends none.
     * Retrofit throws before sending if the map, a key or a value is null.
     */
    @GET("scApi/special/collectList")
    suspend fun specialCollectList(@QueryMap params:Map<String,String>) :BaseResponse<List<SpecialCollectItem>>

    /**
     * Unlike specialCollectList, this map is the request body and is serialized by the converter,
     * so its keys travel in the body rather than in the URL.
     */
    @POST("scApi/special")
    suspend fun collectSpecial(@Body params:Map<String,String>) :BaseResponse<String>

    /**
     * This is the school counterpart of specialCollectList: the same query-map pattern under a
     * different path, with SchoolCollectItem elements.
     */
    @GET("scApi/collect/list")
    suspend fun collectList(@QueryMap params:Map<String,String>) :BaseResponse<List<SchoolCollectItem>>

    /**
     * The payload is a Boolean inside BaseResponse, so callers read the answer from the wrapper
     * rather than from the HTTP status.
     */
    @GET("scApi/collect/getOne")
    suspend fun isSchoolCollected(@QueryMap params:Map<String,String>) :BaseResponse<Boolean>

    /**
     * The body map is sent by POST under the same collect path prefix that collectList and
     * isSchoolCollected read from.
     */
    @POST("scApi/collect")
    suspend fun collectSchool(@Body params:Map<String,String>) :BaseResponse<String>

    /**
     * 获取咨询类型
     */
    @GET("system/dict/data/keyValue")
    suspend fun getAdviceTypeList(@QueryMap params:Map<String,String>) :BaseResponse<List<GetAdviceTypeResult>>

    /**
     * 创建咨询
     */
    @POST("scApi/opinion/save")
    suspend fun saveAdvice(@Body saveAdviceReq:SaveAdviceReq) :BaseResponse<String>

    /**
     * 删除对应专业组
     */
    @POST("scApi/aspiration/delSpecialGroup")
    suspend fun delSpecialGroup(@Body params:Map<String,String>) :BaseResponse<String>


    /**
     * 省份招生政策
     */
    @GET("scApi/informationInfo/getProvinceGuide")
    suspend fun getProvinceGuide(@QueryMap params:Map<String,String>) :BaseResponse<GetProvinceGuideResult>

    /**
     * The payload is an untyped Map<String, Any>. The converter chooses the runtime type of each
     * value, so callers must check and cast every entry they read.
     */
    @GET("scApi/informationInfo/get")
    suspend fun informationInfoGet(@QueryMap params:Map<String,String>) :BaseResponse<Map<String,Any>>

    /**
     * The parameters go in the POST body, not the query string, and only a String payload comes
     * back.
     */
    @POST("scApi/member/sms")
    suspend fun sendSms(@Body params:Map<String,String>) :BaseResponse<String>


    /**
     * The payload groups SpecialFilterCloud lists under string keys. Callers iterate the map
     * entries rather than a flat list, and a key absent from the map means no group for it.
     */
    @GET("scApi/special/list2")
    suspend fun getSpecialList(@QueryMap params:Map<String,String>) :BaseResponse<Map<String,List<SpecialFilterCloud>>>

    /**
     * This call has the same keyed-group shape as getSpecialList, but each group holds
     * SpecialItemCloud entries instead of SpecialFilterCloud.
     */
    @GET("scApi/special/blueList")
    suspend fun getSpecialBlueList(@QueryMap params:Map<String,String>) :BaseResponse<Map<String, List<SpecialItemCloud>>>

    /**
     * It returns a flat list of the same SpecialFilterCloud type that getSpecialList groups under
     * keys.
     */
    @GET("scApi/home/specialHot")
    suspend fun getHotSpecialList(@QueryMap params:Map<String,String>) :BaseResponse<List<SpecialFilterCloud>>


    /**
     * DELETE carries the id only as the aspirationId query parameter. No body is sent.
     */
    @DELETE("scApi/aspiration2026/delete")
    suspend fun deleteAspiration2026(@Query("aspirationId") aspirationId: String): BaseResponse<String>

    /**
     * Kotlin fills in the default arguments before the proxy sees the call, so calling with no
     * arguments requests pageNum=1 with pageSize=20. Each query parameter is sent on every call
     * because neither is nullable.
     */
    @GET("scApi/aspiration2026/list")
    suspend fun getAspiration2026List(
        @Query("pageSize") pageSize: Int = 20,
        @Query("pageNum") pageNum: Int = 1,
    ): BaseResponse<List<Volunteer2026ListItem>>

    /**
     * The id is sent as the aspirationId query parameter, the same key deleteAspiration2026 uses.
     */
    @GET("scApi/aspiration2026/getById")
    suspend fun getAspiration2026Detail(@Query("aspirationId") aspirationId: String): BaseResponse<VolunteerDetailResult>


    /**
     * 专业组详情，专业详情
     */
    @GET("scApi/matchSchool/specialDetailBlue")
    suspend fun getSpecialDetailBlue(@QueryMap params:Map<String,String>) :BaseResponse<GetSpecialDetailResult>

    /**
     * 院校详情
     */
    @GET("scApi/school/schoolDetailNew")
    suspend fun getSchoolDetailNew(@QueryMap params:Map<String,String>): BaseResponse<GetSchoolDetailNewResult>

    /**
     * The payload is a plain list of strings with no further structure.
     */
    @GET("scApi/school/schoolSpecialSelect")
    suspend fun getSchoolSpecialSelect(@QueryMap params:Map<String,String>): BaseResponse<List<String>>

    /**
     * The query map is forwarded unchanged. The configuration payload is decoded into
     * GetSchoolSpecialConfigResult.
     */
    @GET("scApi/school/schoolSpecialConfig")
    suspend fun getSchoolSpecialConfig(@QueryMap params:Map<String,String>): BaseResponse<GetSchoolSpecialConfigResult>

    /**
     * Despite the get prefix, this is a POST. GetSameDetailReq is serialized as the body, and
     * nothing goes in the query string.
     */
    @POST("scApi/school/sameDetail")
    suspend fun getSameDetail(@Body params:GetSameDetailReq): BaseResponse<GetSameDetailResult>


    /**
     * 获取志愿详情
     */
    @GET("scApi/aspiration/enrollmentDetailRed")
    suspend fun getAspirationDetail(@QueryMap params:Map<String,String>): BaseResponse<AspirationDetailResult>

    /**
     * This is a separate endpoint from getSchoolDetailNew, with its own path and result type
     * (GetSchoolDetailResult), so the two school-detail calls are not interchangeable.
     */
    @GET("scApi/matchSchool/schoolDetailBlue")
    suspend fun getSchoolDetailBlue(@QueryMap params:Map<String,String>): BaseResponse<GetSchoolDetailResult>

    /**
     * Each list element is an untyped map, so callers must cast values by key. sendEmail posts to
     * a sibling path under the same home prefix.
     */
    @GET("scApi/home/aspirationList")
    suspend fun getSendEmailList(@QueryMap params:Map<String,String>): BaseResponse<List<Map<String,Any>>>

    /**
     * 模拟志愿发送邮件
     */
    @POST("scApi/home/saveAspiration")
    suspend fun sendEmail(@Body params:Map<String,String>) :BaseResponse<String>



    /**
     * The query map goes straight to the URL, and the list elements decode as DiscoverSchoolItem.
     */
    @GET("scApi/homeBlue/discoverSchool")
    suspend fun discoverSchool(@QueryMap params:Map<String,String>): BaseResponse<List<DiscoverSchoolItem>>

    /**
     * The filters are passed through unchanged, and the list elements decode as FeatureSchoolItem.
     */
    @GET("scApi/homeBlue/featureSchoolList")
    suspend fun getFeatureSchoolList(@QueryMap params:Map<String,String>): BaseResponse<List<FeatureSchoolItem>>


    /**
     * This call takes no parameters, so every call requests the same resource. Any narrowing has
     * to happen on the server or in the caller.
     */
    @GET("scApi/homeBlue/schoolScaleListTop5")
    suspend fun getSchoolScaleList(): BaseResponse<GetSchoolScaleListResult>


    /**
     * Unlike most detail calls, the payload is a list of SchoolSpecialDetailResult rather than a
     * single object.
     */
    @GET("scApi/school/schoolSpecialDetail")
    suspend fun getSchoolSpecialDetail(@QueryMap params:Map<String,String>): BaseResponse<List<SchoolSpecialDetailResult>>

    /**
     * The query map is passed through, and the result decodes into SchoolScoreSelectionRed1Result.
     */
    @GET("scApi/selection/SchoolScoreSelectionRed1")
    suspend fun schoolScoreSelectionRed1(@QueryMap params:Map<String,String>): BaseResponse<SchoolScoreSelectionRed1Result>

    /**
     * 院校排行榜
     */
    @GET("scApi/school/rank2")
    suspend fun getSchoolRank2(@QueryMap params:Map<String,String>): BaseResponse<List<GetSchoolRank2Item>>

    /**
     * The path reads schoolHeard while the result type is GetSchoolHeadResult. Both names stand as
     * written, and the path string must match the server exactly.
     */
    @GET("scApi/school/schoolHeard")
    suspend fun getSchoolHeard(
        @QueryMap params:Map<String,String>
    ): BaseResponse<GetSchoolHeadResult>


    /**
     * The query map is passed through unchanged into a GET under the school path.
     */
    @GET("scApi/school/hotRank")
    suspend fun getSchoolHotRank(@QueryMap params:Map<String,String>): BaseResponse<GetSchoolHotRankResult>

    /**
     * This call starts a family of four calls under the special detail path (School, JobFx, Job,
     * Zy). Each is a separate GET that returns its own result type.
     */
    @GET("scApi/special/detailSchool")
    suspend fun getSpecialDetailSchool(
        @QueryMap params:Map<String,String>
    ): BaseResponse<GetSpecialDetailSchoolResult>


    /**
     * This is a separate request from getSpecialDetailJob, with a different path suffix and result
     * type.
     */
    @GET("scApi/special/detailJobFx")
    suspend fun getSpecialDetailJobFx(
        @QueryMap params:Map<String,String>
    ): BaseResponse<GetSpecialDetailJobFxResult>


    /**
     * The query map is forwarded, and the payload decodes into GetSpecialDetailJobResult.
     */
    @GET("scApi/special/detailJob")
    suspend fun getSpecialDetailJob(
        @QueryMap params:Map<String,String>
    ): BaseResponse<GetSpecialDetailJobResult>

    /**
     * This is the last of the special-detail GETs. Its payload type is GetSpecialDetailZyResult.
     */
    @GET("scApi/special/detailZy")
    suspend fun getSpecialDetailZy(
        @QueryMap params:Map<String,String>
    ): BaseResponse<GetSpecialDetailZyResult>


    /**
     * 专业详情，顶部
     */
    @GET("scApi/special/detailTop")
    suspend fun getSpecialDetailTop(
        @QueryMap params:Map<String,String>
    ): BaseResponse<GetSpecialDetailTopResult>

    /**
     * The payload is a bare String, so any structure inside it is left to the caller.
     */
    @GET("scApi/school/schoolPlanRemarkDetail")
    suspend fun schoolPlanRemarkDetail(
        @QueryMap params:Map<String,String>
    ): BaseResponse<String>

    /**
     * The query map is passed through, and the payload decodes into
     * SchoolDetailSpecialPlanRedResult.
     */
    @GET("scApi/school/schoolDetailSpecialPlanRed")
    suspend fun schoolDetailSpecialPlanRed(@QueryMap params:Map<String,String>): BaseResponse<SchoolDetailSpecialPlanRedResult>

    /**
     * The path names a history detail while the result type is
     * GetEnrollmentAnalysisDataDetailResult. The converter maps the body onto that type.
     */
    @GET("scApi/school/schoolEnrollmentHisDetail")
    suspend fun schoolEnrollmentHisDetail(@QueryMap params:Map<String,String>): BaseResponse<GetEnrollmentAnalysisDataDetailResult>

    /**
     * It returns a list of SchoolSpecialRankDetailItem, one element per entry in the response.
     */
    @GET("scApi/school/schoolSpecialRankDetailRed")
    suspend fun schoolSpecialRankDetailRed(@QueryMap params:Map<String,String>): BaseResponse<List<SchoolSpecialRankDetailItem>>

    /**
     * The Kotlin name scoreFloat maps to the path scoreFloatNew. Renaming the function does not
     * change the endpoint, but editing the path does.
     */
    @GET("scApi/schoolEnrollment/scoreFloatNew")
    suspend fun scoreFloat(@QueryMap params:Map<String,String>): BaseResponse<ScoreFloatResult>

    /**
     * The query map is forwarded, and the list elements decode as EnrollmentPlanItemCloud.
     */
    @GET("scApi/schoolEnrollment/plan")
    suspend fun getEnrollmentPlan(@QueryMap params:Map<String,String>): BaseResponse<List<EnrollmentPlanItemCloud>>

    /**
     * This call sends no parameters, so each call fetches the same resource.
     */
    @GET("scApi/schoolEnrollment/planOther")
    suspend fun getEnrollmentPlanOther(): BaseResponse<GetEnrollmentPlanOtherResult>


    /**
     * It hits the same path as getAdviceTypeList but decodes the list elements as
     * GetDictDataResult. The path has no scApi prefix, so it resolves to a different branch of the
     * base URL.
     */
    @GET("system/dict/data/keyValue")
    suspend fun getDictData(@QueryMap params:Map<String,String>): BaseResponse<List<GetDictDataResult>>


    /**
     * The query map is forwarded, and a flat list of SpecialItemCloud is returned, the same
     * element type as getSpecialBlueList's groups.
     */
    @GET("scApi/special/hotSpecialBlue")
    suspend fun getHotSpecialBlue(@QueryMap params:Map<String,String>): BaseResponse<List<SpecialItemCloud>>

    /**
     * 热门专业
     */
    @GET("scApi/major/listBlue")
    suspend fun getMajorList(@QueryMap params:Map<String,String>): BaseResponse<GetMajorListResult>

    /**
     * 热门专业
     */
    @GET("scApi/major/listBlue")
    suspend fun getHotMajorList(@QueryMap params:Map<String,String>): BaseResponse<GetHotMajorListResult>

    /**
     * 一分一段表
     */
    @GET("scApi/scoreRank/getRankNew")
    suspend fun getRank(@QueryMap params:Map<String,String>): BaseResponse<GetRankResult>


    /**
     * No parameters are sent. The result decodes into ProvinceScoreSelectionResult.
     */
    @GET("scApi/selection/provinceScoreSelection")
    suspend fun provinceScoreSelection(): BaseResponse<ProvinceScoreSelectionResult>


    /**
     * This call uses the search path, which differs from scoreRankChart's scoreRankSearch path
     * even though the names look alike.
     */
    @GET("scApi/scoreRank/search")
    suspend fun scoreRankSearch(@QueryMap params:Map<String,String>): BaseResponse<ScoreRankSearchResult>

    /**
     * The query map is forwarded, and the payload decodes into GetScoreRankListResult.
     */
    @GET("scApi/scoreRank/list")
    suspend fun scoreRankList(@QueryMap params:Map<String,String>): BaseResponse<GetScoreRankListResult>


    /**
     * This is a parameterless GET whose payload decodes into GetScoreRankSelection1Result.
     */
    @GET("scApi/selection/scoreRankSelection1")
    suspend fun scoreRankSelection1(): BaseResponse<GetScoreRankSelection1Result>


    /**
     * The search terms travel as URL-encoded query parameters. The list elements use
     * SchoolCloud4Search, not SchoolCloud.
     */
    @GET("scApi/school/search")
    suspend fun schoolSearch(@QueryMap params:Map<String,String>): BaseResponse<List<SchoolCloud4Search>>

    /**
     * 专业搜索
     */
    @GET("scApi/home/specialSearch")
    suspend fun specialSearch(@QueryMap params:Map<String,String>): BaseResponse<List<SpecialSearchResult>>


    /**
     * 专业列表搜索
     */
    @GET("scApi/major/listSearch")
    suspend fun majorSearch(@QueryMap params:Map<String,String>): BaseResponse<List<MajorSearchResult>>


    /**
     * Although the name reads like the POST match calls, this is a GET with a query map returning
     * SchoolCloud elements.
     */
    @GET("scApi/matchSchool/MatchSchoolSpecial")
    suspend fun matchSchoolSpecial(@QueryMap params:Map<String,String>): BaseResponse<List<SchoolCloud>>

    /**
     * The query map is forwarded, and the result decodes into SpecialRankSelectionRedResult.
     */
    @GET("scApi/selection/SpecialRankSelectionRed")
    suspend fun specialRankSelectionRed(@QueryMap params:Map<String,String>): BaseResponse<SpecialRankSelectionRedResult>

    /**
     * This is the plan counterpart of specialRankSelectionRed, with its own path and result type.
     */
    @GET("scApi/selection/SpecialPlanSelectionRed")
    suspend fun specialPlanSelectionRed(@QueryMap params:Map<String,String>): BaseResponse<SpecialPlanSelectionRedResult>


    /**
     * The map is the POST body. The payload shares the LoginResult type with login, so both can
     * feed the same handling.
     */
    @POST("scApi/member/loginByToken")
    suspend fun loginByToken(@Body params:Map<String,String>): BaseResponse<LoginResult>

    /**
     * This GET sends no parameters and returns a list of AspirationItemCloud.
     */
    @GET("scApi/aspiration/listRead")
    suspend fun listRead():BaseResponse<List<AspirationItemCloud>>

    /**
     * The map is serialized as the POST body, and only a String payload comes back.
     */
    @POST("scApi/aspiration/update")
    suspend fun updateAspiration(@Body params:Map<String,String>):BaseResponse<String>


    /**
     * This is a POST whose parameters come from a query map, so they travel in the URL and the
     * request body is empty.
     */
    @POST("scApi/aspiration/del")
    suspend fun deleteAspiration(@QueryMap params:Map<String,String>):BaseResponse<String>

    /**
     * The query map is forwarded, and the order payload decodes into GetOrderResult.
     */
    @GET("scApi/orderMain/getOne")
    suspend fun getOrder(@QueryMap params:Map<String,String>):BaseResponse<GetOrderResult>

    /**
     * The query map is forwarded, and the count payload decodes into GetDownloadCountResult.
     */
    @GET("scApi/data/download/count")
    suspend fun getDownloadCount(@QueryMap params:Map<String,String>):BaseResponse<GetDownloadCountResult>

    /**
     * The map is the POST body. Only a String payload is returned, not the updated user.
     */
    @POST("scApi/member/updateInfo")
    suspend fun updateUserInfo(@Body params:Map<String,String>) :BaseResponse<String>

    /**
     * This is a GET with no parameters, so the request carries nothing beyond what the client
     * adds, such as headers from interceptors.
     */
    @GET("scApi/member/delMemberInfo")
    suspend fun delMemberInfo() :BaseResponse<String>


    /**
     * It returns one ProvinceBatchCountResult per list element.
     */
    @GET("scApi/matchSchool/provinceBatchCount")
    suspend fun provinceBatchCount(@QueryMap params:Map<String,String>):BaseResponse<List<ProvinceBatchCountResult>>

    /**
     * The function name scoreRankChart maps to the scoreRankSearch path, which is not the search
     * path that scoreRankSearch uses.
     */
    @GET("scApi/scoreRank/scoreRankSearch")
    suspend fun scoreRankChart(@QueryMap params:Map<String,String>):BaseResponse<List<ScoreRankChartItem>>


    /**
     * This call takes no parameters. It is separate from getIndexFilterOptions, which lives under
     * the index path.
     */
    @GET("scApi/rankingList/filterOptions")
    suspend fun getRankingListFilterOptions():BaseResponse<RankingListFilterOptionsResult>

    /**
     * This parameterless GET under the index path decodes into GetIndexFilterOptionsResult.
     */
    @GET("scApi/rankingList/index/filterOptions")
    suspend fun getIndexFilterOptions():BaseResponse<GetIndexFilterOptionsResult>

    /**
     * The query map is forwarded, and the payload decodes into GetHotspotResult.
     */
    @GET("scApi/rankingList/Hotspot")
    suspend fun getHotspot(@QueryMap params:Map<String,String>):BaseResponse<GetHotspotResult>

    /**
     * The function name getExamIndex maps to the provinceList path, and getProvinceIndex maps to
     * the province path.
     */
    @GET("scApi/rankingList/provinceList")
    suspend fun getExamIndex(@QueryMap params:Map<String,String>):BaseResponse<GetExamIndexResult>


    /**
     * No parameters are sent, so every call requests the same detail resource.
     */
    @GET("scApi/rankingList/detail")
    suspend fun getExamDetail():BaseResponse<GetExamDetailResult>

    /**
     * The query map is forwarded, and a list of ProvinceIndexItem is returned.
     */
    @GET("scApi/rankingList/province")
    suspend fun getProvinceIndex(@QueryMap params:Map<String,String>):BaseResponse<List<ProvinceIndexItem>>

    /**
     * The query map is forwarded, and the payload decodes into GetSchoolRankListResult.
     */
    @GET("scApi/rankingList/school")
    suspend fun getSchoolRankList(@QueryMap params:Map<String,String>):BaseResponse<GetSchoolRankListResult>

    /**
     * The trend path sits beneath the school ranking path. The payload decodes into
     * GetSchoolTrendResult.
     */
    @GET("scApi/rankingList/school/trend")
    suspend fun getSchoolTrend(@QueryMap params:Map<String,String>):BaseResponse<GetSchoolTrendResult>

    /**
     * It returns a list of GetProfessionalCompensationResult, one per element.
     */
    @GET("scApi/rankingList/professional/compensation")
    suspend fun getProfessionalCompensation(@QueryMap params:Map<String,String>):BaseResponse<List<GetProfessionalCompensationResult>>

    /**
     * The path ends in score while the function and type say rating. The path string is what the
     * server matches.
     */
    @GET("scApi/rankingList/professional/score")
    suspend fun getProfessionalRating(@QueryMap params:Map<String,String>):BaseResponse<List<GetProfessionalRatingResult>>


    /**
     * The query map is forwarded, and the payload decodes into GetSchoolIndexResult.
     */
    @GET("scApi/rankingList/index/school")
    suspend fun getSchoolIndex(@QueryMap params:Map<String,String>):BaseResponse<GetSchoolIndexResult>


    /**
     * This detail call pairs with getSchoolIndex under the same index prefix.
     */
    @GET("scApi/rankingList/index/school/detail")
    suspend fun getSchoolIndexDetail(@QueryMap params:Map<String,String>):BaseResponse<GetSchoolIndexDetailResult>


    /**
     * The query map is forwarded, and the payload decodes into GetCareerIndexDetailResult.
     */
    @GET("scApi/rankingList/index/career/detail")
    suspend fun getCareerIndexDetail(@QueryMap params:Map<String,String>):BaseResponse<GetCareerIndexDetailResult>


    /**
     * The query map is forwarded, and the payload decodes into GetCareerIndexResult.
     */
    @GET("scApi/rankingList/index/career")
    suspend fun getCareerIndex(@QueryMap params:Map<String,String>):BaseResponse<GetCareerIndexResult>


    /**
     * The query map is forwarded, and the payload decodes into GetJobDetailResult.
     */
    @GET("scApi/employment/jobDetail")
    suspend fun getJobDetail(@QueryMap params:Map<String,String>):BaseResponse<GetJobDetailResult>

    /**
     * The job name is sent as a single jobName query parameter. Retrofit URL-encodes it, so spaces
     * and non-ASCII characters are safe to pass.
     */
    @GET("scApi/employment/jobDetailByJobName")
    suspend fun getJobDetailByJobName(@Query("jobName") jobName:String):BaseResponse<JobDetailByJobNameResult>

    /**
     * The query map is forwarded, and a list of GetExamCompareResult is returned.
     */
    @GET("scApi/employment/exam/compare")
    suspend fun getExamCompare(@QueryMap params:Map<String,String>):BaseResponse<List<GetExamCompareResult>>

    /**
     * No parameters are sent, so every call requests the same detail resource.
     */
    @GET("scApi/employment/exam/compare/detail")
    suspend fun getExamCompareDetail():BaseResponse<GetExamCompareDetailResult>

    /**
     * No parameters are sent, and the payload decodes into GetExamCompareHotResult.
     */
    @GET("scApi/employment/exam/compare/hot")
    suspend fun getExamCompareHot():BaseResponse<GetExamCompareHotResult>

    /**
     * The query map is forwarded, and the payload decodes into GetExamCompareJobResult.
     */
    @GET("scApi/employment/exam/compare/job")
    suspend fun getExamCompareJob(@QueryMap params:Map<String,String>):BaseResponse<GetExamCompareJobResult>

    /**
     * No parameters are sent, and a list of GetAllFirstCareerResult is returned.
     */
    @GET("scApi/employment/getAllFirstCareer")
    suspend fun getAllFirstCareer():BaseResponse<List<GetAllFirstCareerResult>>

    /**
     * No parameters are sent, and the payload decodes into GetJobListResult.
     */
    @GET("scApi/employment/jobList")
    suspend fun getJobList():BaseResponse<GetJobListResult>

    /**
     * 消息未读数
     */
    @GET("scApi/informationInfo/unreadCount")
    suspend fun getUnreadCount():BaseResponse<UnreadCountResult>

    /**
     * The function name getAllCity maps to the salaryChange path. getAllCityYear maps to the
     * salaryYear path, and each call has its own result type.
     */
    @GET("scApi/employment/salaryChange/getAllCity")
    suspend fun getAllCity(@QueryMap params:Map<String,String>):BaseResponse<GetAllCitySalaryResult>

    /**
     * The query map is forwarded, and the payload decodes into GetAllCitySalaryYearResult.
     */
    @GET("scApi/employment/salaryYear/getAllCity")
    suspend fun getAllCityYear(@QueryMap params:Map<String,String>):BaseResponse<GetAllCitySalaryYearResult>

    /**
     * The query map is forwarded, and the payload decodes into GetJobSalaryYearResult.
     */
    @GET("scApi/employment/jobSalaryYear")
    suspend fun getJobSalaryYear(@QueryMap params:Map<String,String>):BaseResponse<GetJobSalaryYearResult>

    /**
     * The query map is forwarded, and the payload decodes into GetJobSalaryChangeResult.
     */
    @GET("scApi/employment/jobSalaryChange")
    suspend fun getJobSalaryChange(@QueryMap params:Map<String,String>):BaseResponse<GetJobSalaryChangeResult>


    /**
     * It returns a list of JobCompareResult, one element per entry.
     */
    @GET("scApi/employment/jobCompare")
    suspend fun jobCompare(@QueryMap params:Map<String,String>):BaseResponse<List<JobCompareResult>>

    /**
     * The path sits beneath jobCompare. The list elements decode as GetSameCareerResult.
     */
    @GET("scApi/employment/jobCompare/getSameCareer")
    suspend fun getSameCareer(@QueryMap params:Map<String,String>):BaseResponse<List<GetSameCareerResult>>


    /**
     * This GET takes no parameters. The payload decodes into MatchSchoolFilterParamResult.
     */
    @GET("scApi/matchSchool/findParam")
    suspend fun getMatchSchoolFilterParam():BaseResponse<MatchSchoolFilterParamResult>

    /**
     * The typed request is the POST body. A list of MatchingBatchCloud is returned.
     */
    @POST("scApi/matchSchool/matchingBatchRed")
    suspend fun getMatchingBatch(@Body getMatchingBatchReq: GetMatchingBatchReq):BaseResponse<List<MatchingBatchCloud>>


    /**
     * This call and matchSchoolList4SpecialOrJob share the request and result types and differ
     * only in path, so the path picks which server match runs.
     */
    @POST("scApi/matchSchool/matchingRed")
    suspend fun matchSchoolList(@Body matchSchoolCountReq: MatchSchoolListReq): BaseResponse<MatchSchoolListResult>

    /**
     * The body is a typed MatchSchoolListReq, and the payload decodes into MatchSchoolListResult.
     */
    @POST("scApi/matchSchool/matchingSpecialRed")
    suspend fun matchSchoolList4SpecialOrJob(@Body matchSchoolCountReq: MatchSchoolListReq): BaseResponse<MatchSchoolListResult>

    /**
     * This call pairs with matchSchoolCount4SpecialOrJob, which uses the same MatchSchoolCountReq
     * body and MatchSchoolCountResult payload on a different path.
     */
    @POST("scApi/matchSchool/matchingCountRed")
    suspend fun matchSchoolCount(@Body matchSchoolCountReq: MatchSchoolCountReq): BaseResponse<MatchSchoolCountResult>

    /**
     * The body is a typed MatchSchoolCountReq, and the payload decodes into
     * MatchSchoolCountResult.
     */
    @POST("scApi/matchSchool/matchingSpecialCountRed")
    suspend fun matchSchoolCount4SpecialOrJob(@Body matchSchoolCountReq: MatchSchoolCountReq): BaseResponse<MatchSchoolCountResult>


    /**
     * The function name saveScore maps to the saveScoreNew path. The typed request is the body,
     * and a String payload comes back.
     */
    @POST("scApi/member/saveScoreNew")
    suspend fun saveScore(@Body saveScoreReq:SaveScoreReq):BaseResponse<String>

    /**
     * The query map is forwarded, and a list of MyEqualScoreCloud is returned.
     */
    @GET("scApi/matchSchool/myScore")
    suspend fun getMyScore(@QueryMap params:Map<String,String>):BaseResponse<List<MyEqualScoreCloud>>

    /**
     * 导出志愿
     */
    @GET("scApi/aspiration/export")
    suspend fun exportVolunteer(@Query("memberAspirationId") memberAspirationId:String):BaseResponse<String>

    /**
     * The function name saveAspiration maps to the saveRedNew path. The request is a typed body.
     */
    @POST("scApi/aspiration/saveRedNew")
    suspend fun saveAspiration(@Body saveAspirationReq:SaveAspirationReq):BaseResponse<String>


    /**
     * 消息列表
     */
    @GET("scApi/informationInfo/msgList")
    suspend fun getMessageList(@QueryMap params:Map<String,String>):BaseResponse<MsgListResult>

    /**
     * 消息
     */
    @GET("scApi/informationInfo/getMsg")
    suspend fun getMsg(@QueryMap params:Map<String,String>):BaseResponse<GetMsgResult>

    /**
     * 消息全部已读
     */
    @GET("scApi/informationInfo/allRead")
    suspend fun messageAllRead():BaseResponse<String>

    /**
     * This is a parameterless GET whose payload decodes into GetEmploymentIndexConfigResult.
     */
    @GET("scApi/employment/indexConfig")
    suspend fun getEmploymentIndexConfig():BaseResponse<GetEmploymentIndexConfigResult>


    /**
     * This call and getInformationInfoList use sibling paths (list1 and list) with different
     * result types, so they are not interchangeable.
     */
    @GET("scApi/informationInfo/list1")
    suspend fun getInformationList1(@QueryMap params:Map<String,String>):BaseResponse<GetInformationList1Result>

    /**
     * The query map is forwarded, and the payload decodes into InformationInfoResult.
     */
    @GET("scApi/informationInfo/list")
    suspend fun getInformationInfoList(@QueryMap params:Map<String,String>):BaseResponse<InformationInfoResult>


    /**
     * The request is sent as multipart form data carrying the single part built by the caller. The
     * response decodes straight into UploadImageResult with no BaseResponse wrapper. The path has
     * no scApi prefix.
     */
    @Multipart
    @POST("common/uploadOss")
    suspend fun uploadImage(@Part file: MultipartBody.Part): UploadImageResult

    /**
     * This GET sends no parameters and returns UserInfoCloud.
     */
    @GET("scApi/member/info")
    suspend fun getUserInfo(): BaseResponse<UserInfoCloud>

    /**
     * The type query parameter is always sent. When the caller omits it, Kotlin supplies "2".
     */
    @GET("scApi/memberCard/list")
    suspend fun memberCardList(@Query("type") type: String = "2"): BaseResponse<List<MemberCardCloud>>

    /**
     * This is a POST whose parameters travel in the query string from the map, so the body is
     * empty.
     */
    @POST("scApi/orderMain/createMemberCardOrder")
    suspend fun createMemberCardOrder(@QueryMap params: Map<String, String>): BaseResponse<CreateMemberCardOrderResult>

    /**
     * The query map is forwarded, and a list of OrderItemCloud is returned.
     */
    @GET("scApi/orderMain/list")
    suspend fun getOrderList(@QueryMap params: Map<String, String>): BaseResponse<List<OrderItemCloud>>

    /**
     * The map is the POST body. The payload decodes into GetPhoneByToken2Result.
     */
    @POST("scApi/member/getPhoneByToken2")
    suspend fun getPhoneByToken2(@Body params: Map<String, String>): BaseResponse<GetPhoneByToken2Result>

    /**
     * The typed request is the POST body. The payload decodes into MatchIndexResult.
     */
    @POST("scApi/matchSchool2026/matchIndex")
    suspend fun matchIndex2026(@Body req: MatchIndexReq): BaseResponse<MatchIndexResult>

    /**
     * This call and matchSchool2026 take the same MatchSchool2026Req body. One returns a count
     * type and the other returns the list of MatchSchoolItem.
     */
    @POST("scApi/matchSchool2026/matchingCount")
    suspend fun matchSchool2026Count(@Body req: MatchSchool2026Req): BaseResponse<MatchSchool2026CountResult>

    /**
     * The body is a typed MatchSchool2026Req, and a list of MatchSchoolItem is returned.
     */
    @POST("scApi/matchSchool2026/matchingSchool")
    suspend fun matchSchool2026(@Body req: MatchSchool2026Req): BaseResponse<List<MatchSchoolItem>>

    /**
     * It returns a single MatchSchoolItem, the same type as the elements of matchSchool2026.
     */
    @POST("scApi/matchSchool2026/matchingSchoolDocByEnrollId")
    suspend fun matchSchoolDocByEnrollId2026(@Body req: MatchSchoolDocByEnrollIdReq): BaseResponse<MatchSchoolItem>

    /**
     * This shares the MatchSchoolItem result with matchSchoolDocByEnrollId2026 but takes
     * MatchSchoolDocReq.
     */
    @POST("scApi/matchSchool2026/matchingSchoolDoc")
    suspend fun matchSchoolDoc2026(@Body req: MatchSchoolDocReq): BaseResponse<MatchSchoolItem>

    /**
     * This overload and the next one hit the same path. This one serializes a typed
     * SaveVolunteer2026Req.
     */
    @POST("scApi/aspiration2026/save")
    suspend fun saveAspiration2026(@Body req: SaveVolunteer2026Req): BaseResponse<String>

    @POST("scApi/aspiration2026/save")
    suspend fun saveAspiration2026(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<String>

    /**
     * The query map is forwarded, and a list of MajorRankItem is returned.
     */
    @GET("scApi/rankingList/major")
    suspend fun getMajorRankList(@QueryMap params: Map<String, String>): BaseResponse<List<MajorRankItem>>


    /**
     * The query map is forwarded, and a list of ProvinceScoreItem is returned.
     */
    @GET("scApi/provinceScore/list")
    suspend fun provinceScoreList(
        @QueryMap params: Map<String, String>
    ): BaseResponse<List<ProvinceScoreItem>>

    /**
     * The path segment HistoryList is case-sensitive as written. The payload decodes into
     * GetProvinceScoreHistoryListResult.
     */
    @GET("scApi/provinceScore/HistoryList")
    suspend fun provinceScoreHistoryList(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetProvinceScoreHistoryListResult>

    /**
     * The query map is forwarded, and the payload decodes into GetSpecialIndexResult.
     */
    @GET("scApi/rankingList/index/special")
    suspend fun getSpecialIndex(@QueryMap params: Map<String, String>): BaseResponse<GetSpecialIndexResult>

    /**
     * This detail call pairs with getSpecialIndex under the same index prefix.
     */
    @GET("scApi/rankingList/index/special/detail")
    suspend fun getSpecialIndexDetail(@QueryMap params: Map<String, String>): BaseResponse<GetSpecialIndexDetailResult>

    /**
     * The function name login maps to the wxLogin path. The typed LoginReq is the body.
     */
    @POST("scApi/member/wxLogin")
    suspend fun login(@Body loginReq: LoginReq):BaseResponse<LoginResult>

    /**
     * This call and updateMemberPreference send the same MemberPreferenceReq body to different
     * paths, so the caller picks add or update.
     */
    @POST("scApi/memberPreference/add")
    suspend fun addMemberPreference(@Body req: MemberPreferenceReq): BaseResponse<String>

    /**
     * The body is a typed MemberPreferenceReq, and only a String payload comes back.
     */
    @POST("scApi/memberPreference/update")
    suspend fun updateMemberPreference(@Body req: MemberPreferenceReq): BaseResponse<String>

    /**
     * This GET sends no parameters and returns MemberPreferenceResult.
     */
    @GET("scApi/memberPreference/query")
    suspend fun queryMemberPreference(): BaseResponse<MemberPreferenceResult>

    /**
     * This GET sends no parameters and returns GetMemberPreferenceConfigResult.
     */
    @GET("scApi/memberPreference/config")
    suspend fun getMemberPreferenceConfig(): BaseResponse<GetMemberPreferenceConfigResult>


    /**
     * This call and majorDetail2026 are GETs under the same 2026 match prefix. Each forwards its
     * query map unchanged.
     */
    @GET("scApi/matchSchool2026/majorGroupDetail")
    suspend fun majorGroupDetail2026(@QueryMap params: Map<String, String>): BaseResponse<MajorGroupDetailResult>

    /**
     * The query map is forwarded, and the payload decodes into MajorDetailResult.
     */
    @GET("scApi/matchSchool2026/majorDetail")
    suspend fun majorDetail2026(@QueryMap params: Map<String, String>): BaseResponse<MajorDetailResult>


    /**
     * This call takes no parameters, so each call requests the same resource.
     */
    @GET("scApi/employment/enterprise/more")
    suspend fun getMoreEnterprise(): BaseResponse<GetMoreEnterpriseResult>

    /**
     * 企业详情
     */
    @GET("scApi/employment/enterprise/index")
    suspend fun getEnterpriseIndex(@QueryMap params: Map<String, String>): BaseResponse<GetEnterpriseIndexResult>

    /**
     * The query map is forwarded, and the payload decodes into GetEnterpriseDetailResult.
     */
    @GET("scApi/employment/enterprise/detail")
    suspend fun getEnterpriseDetail(@QueryMap params: Map<String, String>): BaseResponse<GetEnterpriseDetailResult>

    /**
     *  企业详情/岗位列表
     */
    @GET("scApi/employment/enterprise/job/list")
    suspend fun getEnterpriseJobList(@QueryMap params: Map<String, String>): BaseResponse<GetEnterpriseJobListResult>

    /**
     *  企业详情/岗位列表
     */
    @GET("scApi/employment/enterprise/job/page")
    suspend fun getEnterpriseJobPage(@QueryMap params: Map<String, String>): BaseResponse<GetEnterpriseJobPageResult>

    /**
     * This GET takes no parameters. The payload decodes into GetSchoolSameSelectResult.
     */
    @GET("scApi/school/schoolSameSelect")
    suspend fun getSchoolSameSelect(): BaseResponse<GetSchoolSameSelectResult>

    /**
     * The query map is forwarded, and a list of SchoolOverYearRankItem is returned.
     */
    @GET("scApi/school/schoolOverYearRankRed")
    suspend fun schoolOverYearRankRed(@QueryMap params: Map<String, String>): BaseResponse<List<SchoolOverYearRankItem>>

    /**
     * All four parameters are non-null Strings, so each is always sent, even when empty. Paging
     * numbers must be converted to String by the caller.
     */
    @GET("scApi/employment/moreJob")
    suspend fun moreJob(
        @Query("pageNum") pageNum: String,
        @Query("pageSize") pageSize: String,
        @Query("industry") industry: String,
        @Query("sort") sort: String
    ): BaseResponse<List<MoreJobResult>>

    /**
     * The query map is forwarded, and the payload decodes into GetExaminationBookDictionaryResult.
     */
    @GET("scApi/data/examinationBook/dictionary")
    suspend fun getExaminationBookDictionary(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetExaminationBookDictionaryResult>

    /**
     * The query map is forwarded, and the payload decodes into GetExaminationBookPageResult.
     */
    @GET("scApi/data/examinationBook/page")
    suspend fun getExaminationBookPage(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetExaminationBookPageResult>

    /**
     * It returns a list of ExaminationBookPaperItem.
     */
    @GET("scApi/data/examinationBook/paper/list")
    suspend fun getExaminationBookPaperList(
        @QueryMap params: Map<String, String>
    ): BaseResponse<List<ExaminationBookPaperItem>>

    /**
     * The query map is forwarded, and the payload decodes into GetExaminationBookSuitDetailResult.
     */
    @GET("scApi/data/examinationBook/suit/detail")
    suspend fun getExaminationBookSuitDetail(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetExaminationBookSuitDetailResult>

    /**
     * The query map is forwarded, and the payload decodes into GetExaminationPaperPageResult.
     */
    @GET("scApi/data/examinationPaper/page")
    suspend fun getExaminationPaperPage(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetExaminationPaperPageResult>

    /**
     * The query map is forwarded, and the payload decodes into
     * GetExaminationPaperSuitDetailResult.
     */
    @GET("scApi/data/examinationPaper/suit/detail")
    suspend fun getExaminationPaperSuitDetail(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetExaminationPaperSuitDetailResult>

    /**
     * This decodes into GetMockExamSprintPaperDetailResult, the same type as
     * getMockExamSprintPaperDetail, though the path differs.
     */
    @GET("scApi/data/examinationPaper/paper/detail")
    suspend fun getExaminationPaperDetail(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetMockExamSprintPaperDetailResult>

    /**
     * The query map is forwarded, and the payload decodes into GetMockExamMonthlyListResult.
     */
    @GET("scApi/data/mockExamSprint/monthly")
    suspend fun getMockExamMonthlyList(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetMockExamMonthlyListResult>

    /**
     * The function name says paper list while the path is suit/page. The payload decodes into
     * GetMockExamPaperListResult.
     */
    @GET("scApi/data/mockExamSprint/suit/page")
    suspend fun getMockExamPaperList(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetMockExamPaperListResult>

    /**
     * The query map is forwarded, and the payload decodes into GetMockExamSprintDetailResult.
     */
    @GET("scApi/data/mockExamSprint/suit/detail")
    suspend fun getMockExamSprintDetail(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetMockExamSprintDetailResult>

    /**
     * The query map is forwarded, and the payload decodes into GetMockExamSprintPaperDetailResult.
     */
    @GET("scApi/data/mockExamSprint/paper/detail")
    suspend fun getMockExamSprintPaperDetail(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetMockExamSprintPaperDetailResult>

    /**
     * It returns a list of MockExamSprintTopicItem.
     */
    @GET("scApi/data/mockExamSprint/topics")
    suspend fun getMockExamSprintTopics(
        @QueryMap params: Map<String, String>
    ): BaseResponse<List<MockExamSprintTopicItem>>

    /**
     * The query map is forwarded, and the payload decodes into
     * GetMockExamSprintTopicsDetailResult.
     */
    @GET("scApi/data/mockExamSprint/topics/detail")
    suspend fun getMockExamSprintTopicsDetail(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetMockExamSprintTopicsDetailResult>

    /**
     * This GET takes no parameters and returns a list of ExperDataDictionaryResult.
     */
    @GET("scApi/data/expertData/dictionary")
    suspend fun getExperDataDictionaryList(): BaseResponse<List<ExperDataDictionaryResult>>

    /**
     * The page comes back as ExpertDataItem lists grouped under string keys, not as a single flat
     * list.
     */
    @GET("scApi/data/expertData/page")
    suspend fun getExperDataList(
        @QueryMap params: Map<String, String>
    ): BaseResponse<Map<String, List<ExpertDataItem>>>

    /**
     * The query map is forwarded, and the payload decodes into GetExpertDataDetailResult.
     */
    @GET("scApi/data/expertData/detail")
    suspend fun getExpertDataDetail(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetExpertDataDetailResult>

    /**
     * The query map is forwarded, and the payload decodes into GetExpertDataIntervalResult.
     */
    @GET("scApi/data/expertData/interval")
    suspend fun getExpertDataInterval(
        @QueryMap params: Map<String, String>
    ): BaseResponse<GetExpertDataIntervalResult>

    /**
     * The payload is a plain list of strings.
     */
    @GET("scApi/data/expertData/range")
    suspend fun getExpertDataRange(
        @QueryMap params: Map<String, String>
    ): BaseResponse<List<String>>

    /**
     * The payload is an Int inside BaseResponse.
     */
    @GET("scApi/data/count")
    suspend fun getDataCount(): BaseResponse<Int>

    /**
     * This GET takes no parameters and returns GetDownloadLogResult.
     */
    @GET("scApi/data/downloadLog")
    suspend fun getDownloadLog(): BaseResponse<GetDownloadLogResult>

    /**
     * Despite the name, the call returns a String payload inside BaseResponse rather than streamed
     * file bytes.
     */
    @GET("scApi/data/download")
    suspend fun downloadExpertData(
        @QueryMap params: Map<String, String>
    ): BaseResponse<String>

    /**
     * This uses the sibling path download1 with the same map-in, String-out shape as
     * downloadExpertData.
     */
    @GET("scApi/data/download1")
    suspend fun downloadExpertData1(
        @QueryMap params: Map<String, String>
    ): BaseResponse<String>

    /**
     * Like the report calls below it, this path is an absolute URL, which Retrofit uses in place
     * of the base URL. The POST sends no body.
     */
    @POST("https://assistant.example/ai/report/create")
    suspend fun createAiReport(): BaseResponse<String>

    /**
     * The id is sent as a query parameter. The payload decodes into AiReportDetail.
     */
    @GET("https://assistant.example/ai/report/getStatus")
    suspend fun getAiReportStatus(@Query("id") id: String): BaseResponse<AiReportDetail>

    /**
     * The report detail uses a different type, PlanningReportDetailResult, from the status
     * payload.
     */
    @GET("https://assistant.example/ai/report/getDetail")
    suspend fun getAiReportDetail(@Query("id") id: String): BaseResponse<PlanningReportDetailResult>

    /**
     * The POST carries no parameters and returns a String payload.
     */
    @POST("https://assistant.example/ai/report/volunteerReport/create")
    suspend fun createVolunteerReport(): BaseResponse<String>

    /**
     * The id is sent as a query parameter. The payload decodes into VolunteerReportDetail.
     */
    @GET("https://assistant.example/ai/report/volunteerReport/getStatus")
    suspend fun getVolunteerReportStatus(@Query("id") id: String): BaseResponse<VolunteerReportDetail>

    /**
     * The id is sent as a query parameter. The payload decodes into VolunteerReportDetailResult.
     */
    @GET("https://assistant.example/ai/report/volunteerReport/getDetail")
    suspend fun getVolunteerReportDetail(@Query("id") id: String): BaseResponse<VolunteerReportDetailResult>

    /**
     * This is the only report create call with a parameter. aspirationId goes in the query string,
     * and the body stays empty.
     */
    @POST("https://assistant.example/ai/report/evaluationReport/create")
    suspend fun createRiskDiagnosisReport(@Query("aspirationId") aspirationId: String): BaseResponse<String>

    /**
     * The id is sent as a query parameter. The payload decodes into RiskDiagnosisReportDetail.
     */
    @GET("https://assistant.example/ai/report/evaluationReport/getStatus")
    suspend fun getRiskDiagnosisReportStatus(@Query("id") id: String): BaseResponse<RiskDiagnosisReportDetail>

    /**
     * The id is sent as a query parameter. The payload decodes into
     * RiskDiagnosisReportDetailResult.
     */
    @GET("https://assistant.example/ai/report/evaluationReport/getDetail")
    suspend fun getRiskDiagnosisReportDetail(@Query("id") id: String): BaseResponse<RiskDiagnosisReportDetailResult>

    /**
     * AI 对话，以 SSE 流式返回原始响应体
     */
    @GET("https://assistant.example/ai/chat/stream/flux")
    @Headers("Accept: text/event-stream")
    @Streaming
    suspend fun getAiChatStream(@Query("message") message: String): ResponseBody

    /**
     * 专业分析，以 SSE 流式返回原始响应体
     */
    @GET("https://assistant.example/ai/business/major/analysis/stream")
    @Headers("Accept: text/event-stream")
    @Streaming
    suspend fun getMajorAnalysisStream(
        @Query("id") enrollId: String,
        @Query("aspirationId") aspirationId: String
    ): ResponseBody

    /**
     * 专业组分析，以 SSE 流式返回原始响应体
     */
    @Headers("Accept: text/event-stream")
    @POST("https://assistant.example/ai/business/major-group/analysis/stream")
    @Streaming
    suspend fun getMajorGroupAnalysisStream(
        @Query("id") id: String,
        @Query("aspirationId") aspirationId: String,
        @Query("enrollId") enrollId: String
    ): ResponseBody
}
