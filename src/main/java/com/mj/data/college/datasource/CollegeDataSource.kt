/*
 * Declares the suspend-function contract the data layer exposes for every app operation: login,
 * user and membership, scores and ranks, schools and majors, aspirations, reports, exams, messages
 * and orders. Most calls take one request object or a few strings and return a result model, a
 * list, or a map of lists keyed by String. The report calls return a BaseResponse wrapper. The
 * streaming calls hand back a raw OkHttp ResponseBody. Every member is a suspend function, so
 * callers must invoke it from a coroutine or from another suspend function.
 */
package com.mj.data.college.datasource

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

import okhttp3.ResponseBody

/**
 * All members are abstract, so an implementation must supply each one. Default argument values
 * declared here (memberCardList, delSpecialGroup, getAspiration2026List) apply to every
 * implementation, and Kotlin forbids an override from declaring its own defaults, so changing them
 * here changes every caller that omits those arguments.
 */
interface CollegeDataSource {
    /**
     * Takes the same LoginReq type and returns the same LoginResult type as loginByToken. Only the
     * method name chooses the login path, so code that switches login paths must call the other
     * method rather than change a request field.
     */
    suspend fun login(loginReq: LoginReq): LoginResult
    /**
     * Shares its request and result types with login. Nothing in the signature marks a token as
     * required, so the implementation decides which fields of LoginReq it reads here.
     */
    suspend fun loginByToken(loginReq: LoginReq): LoginResult

    /**
     * 首页数据条数
     */
    suspend fun getDataCount(): Int

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): UserInfoCloud?

    suspend fun getExperDataDictionaryList(): List<ExperDataDictionaryResult>

    /**
     * The result is grouped rather than flat. Each String key maps to its own list of
     * ExpertDataItem, so callers look up a group by key instead of filtering one list.
     */
    suspend fun getExperDataList(getExpertDataReq: GetExpertDataReq): Map<String, List<ExpertDataItem>>

    /**
     * Returns a non-null GetRankResult, so a lookup that finds nothing must come back as a thrown
     * exception or a populated result object, never as null.
     */
    suspend fun getRank(getRankReq: GetRankReq): GetRankResult

    /**
     * Has no parameters, so callers cannot narrow the returned filter options through this call.
     * Any narrowing has to happen on the returned object.
     */
    suspend fun getIndexFilterOptions(): GetIndexFilterOptionsResult

    /**
     * Also has no parameters. It returns a separate options type from getIndexFilterOptions, so
     * the two option sets cannot be swapped without converting between types.
     */
    suspend fun getRankingListFilterOptions(): RankingListFilterOptionsResult

    /**
     * Looks a job up by a plain name string rather than by a request object or an id. Because the
     * return type is non-null, an unknown name cannot yield null here.
     */
    suspend fun getJobDetailByJobName(jobName: String): JobDetailByJobNameResult

    /**
     * One request object in, one non-null ScoreFloatResult out. Any range or offset the call needs
     * travels inside ScoreFloatReq.
     */
    suspend fun scoreFloat(scoreFloatReq: ScoreFloatReq): ScoreFloatResult

    /**
     * Returns a single wrapper result rather than a list, so any ranking entries sit inside
     * GetSchoolHotRankResult.
     */
    suspend fun getSchoolHotRank(getSchoolHotRankReq: GetSchoolHotRankReq): GetSchoolHotRankResult

    /**
     * Pairs with getCareerIndexDetail, which takes its own request type. The two share no
     * parameter types, so values from this result must be copied into a GetCareerIndexDetailReq by
     * the caller.
     */
    suspend fun getCareerIndex(req: GetCareerIndexReq): GetCareerIndexResult

    /**
     * Takes no request at all, so every call asks for the same list. Paging or filtering, if any,
     * happens on the returned GetJobListResult.
     */
    suspend fun getJobList(): GetJobListResult

    /**
     * Returns a plain list rather than a wrapper. An empty list is a valid non-null result that
     * callers should handle as "no entries".
     */
    suspend fun getSchoolRank2(getSchoolRank2Req: GetSchoolRank2Req): List<GetSchoolRank2Item>

    /**
     * The detail half of the career index pair. It returns a non-null result object.
     */
    suspend fun getCareerIndexDetail(req: GetCareerIndexDetailReq): GetCareerIndexDetailResult

    /**
     * One request object in and one result object out. It is the exam counterpart of the school,
     * special and career index calls around it.
     */
    suspend fun getExamIndex(req: GetExamIndexReq): GetExamIndexResult

    /**
     * Pairs with getSchoolIndexDetail. As with the career pair, the request types differ, so the
     * caller moves identifying values from this result into the detail request.
     */
    suspend fun getSchoolIndex(req: GetSchoolIndexReq): GetSchoolIndexResult

    /**
     * Detail lookup for the school index. The result is non-null.
     */
    suspend fun getSchoolIndexDetail(req: GetSchoolIndexDetailReq): GetSchoolIndexDetailResult

    /**
     * Pairs with getSpecialIndexDetail. It uses its own request and result types, like the other
     * index pairs.
     */
    suspend fun getSpecialIndex(req: GetSpecialIndexReq): GetSpecialIndexResult

    /**
     * Detail lookup for the special index. The result is non-null.
     */
    suspend fun getSpecialIndexDetail(req: GetSpecialIndexDetailReq): GetSpecialIndexDetailResult

    /**
     * Takes a GetScoreRankListReq and returns one wrapper object, unlike scoreRankSearch and
     * getScoreRankChart, which share ScoreRankSearchReq.
     */
    suspend fun scoreRankList(getScoreRankListReq: GetScoreRankListReq): GetScoreRankListResult

    /**
     * Uses the same GetSpecialListReq as getSpecialBlueList but returns SpecialFilterCloud lists
     * under each key instead of SpecialItemCloud. Callers must pick the method by the element type
     * they need.
     */
    suspend fun getSpecialList(getSpecialListReq: GetSpecialListReq): Map<String, List<SpecialFilterCloud>>

    /**
     * Returns a list. An empty list is the non-null way to report no matching careers.
     */
    suspend fun getSameCareer(req: GetSameCareerReq): List<GetSameCareerResult>

    /**
     * Returns a list of JobCompareResult. The caller can check its size against the jobs named in
     * JobCompareReq if the screen needs one entry per job.
     */
    suspend fun jobCompare(req: JobCompareReq): List<JobCompareResult>

    /**
     * Returns a list, while the related getExamCompareDetail, getExamCompareHot and getExamDetail
     * take no parameters and return single objects.
     */
    suspend fun getExamCompare(examCompareReq: ExamCompareReq): List<GetExamCompareResult>

    /**
     * Has no parameters, so this call cannot say which comparison to detail. Any selection must
     * already be known to the implementation.
     */
    suspend fun getExamCompareDetail(): GetExamCompareDetailResult

    /**
     * Has no parameters and returns a single non-null result object.
     */
    suspend fun getExamCompareHot(): GetExamCompareHotResult

    /**
     * Has no parameters and returns a single non-null result object.
     */
    suspend fun getExamDetail(): GetExamDetailResult

    /**
     * Returns one GetProfessionalCompensationResult per list entry. An empty list is a valid
     * result.
     */
    suspend fun getProfessionalCompensation(req: GetProfessionalCompensationReq): List<GetProfessionalCompensationResult>

    /**
     * Same list shape as getProfessionalCompensation, with its own request and element types.
     */
    suspend fun getProfessionalRating(req: GetProfessionalRatingReq): List<GetProfessionalRatingResult>

    /**
     * Returns a single result object, unlike getExamCompare, which returns a list.
     */
    suspend fun getExamCompareJob(req: GetExamCompareJobReq): GetExamCompareJobResult

    /**
     * Takes GetSchoolDetailReq and returns GetSchoolDetailResult. getSchoolDetailNew returns a
     * different type keyed by a bare schoolId string, so the two detail calls are not
     * interchangeable.
     */
    suspend fun getSchoolDetailBlue(getSchoolDetailReq: GetSchoolDetailReq): GetSchoolDetailResult

    /**
     * Returns a single non-null GetSpecialDetailResult for the given request.
     */
    suspend fun getSpecialDetailBlue(getSpecialDetailReq: GetSpecialDetailReq): GetSpecialDetailResult

    /**
     * Result is keyed by String, with a list of SpecialItemCloud under each key. It shares its
     * request type with getSpecialList.
     */
    suspend fun getSpecialBlueList(getSpecialListReq: GetSpecialListReq): Map<String, List<SpecialItemCloud>>

    /**
     * Returns SpecialItemCloud entries, the same element type as getSpecialBlueList, while
     * getHotSpecialList returns SpecialFilterCloud from a different request type.
     */
    suspend fun getHotSpecialBlue(getHotSpecialListReq: GetHotSpecialListReq): List<SpecialItemCloud>

    /**
     * Returns SpecialFilterCloud entries, the same element type as getSpecialList.
     */
    suspend fun getHotSpecialList(getHotSpecialFilterListReq: GetHotSpecialFilterListReq): List<SpecialFilterCloud>

    /**
     * Returns a plain list of FeatureSchoolItem. An empty list is the non-null "nothing found"
     * case.
     */
    suspend fun getFeatureSchoolList(req: GetFeatureSchoolListReq): List<FeatureSchoolItem>

    /**
     * Returns one wrapper object. getInformationInfoList and getInformationInfoDetail cover the
     * other information views with their own types.
     */
    suspend fun getInformationList1(req: GetInformationList1Req): GetInformationList1Result

    /**
     * Returns a flat list of ProvinceIndexItem rather than a wrapper.
     */
    suspend fun getProvinceIndex(req: GetProvinceIndexReq): List<ProvinceIndexItem>

    /**
     * Returns one non-null GetHotspotResult per request.
     */
    suspend fun getHotspot(req: GetHotspotReq): GetHotspotResult

    /**
     * 专业列表
     */
    suspend fun getMajorList(getMajorListReq: GetMajorListReq): GetMajorListResult

    /**
     * 添加会员偏好
     */
    suspend fun addMemberPreference(req: MemberPreferenceReq): String

    /**
     * 修改会员偏好
     */
    suspend fun updateMemberPreference(req: MemberPreferenceReq): String

    /**
     * 查询会员偏好
     */
    suspend fun queryMemberPreference(): MemberPreferenceResult?

    /**
     * 修改用户信息
     */
    suspend fun updateUserInfo(
        nickname: String,
        avatar: String,
        phone: String
    ): String

    /**
     * 专业查询搜索
     */
    suspend fun majorSearch(majorSearchReq: MajorSearchReq): List<MajorSearchResult>

    /**
     * 专业大类详情
     */
    suspend fun majorGroupDetail2026(
        id: String?,
        aspirationId: String?,
        enrollId: String?
    ): MajorGroupDetailResult

    /** 专业组分析，流式响应 */
    suspend fun getMajorGroupAnalysisStream(
        id: String,
        aspirationId: String,
        enrollId: String
    ): ResponseBody

    /**
     * 学校查询搜索
     */
    suspend fun schoolSearch(schoolSearchReq: SchoolSearchReq): List<SchoolCloud4Search>

    /**
     * 保存分数
     */
    suspend fun saveScore(saveScoreReq: SaveScoreReq): String

    /**
     * 引导详情
     */
    suspend fun getProvinceGuide(getProvinceGuideReq: GetProvinceGuideReq): GetProvinceGuideResult
    /**
     * Returns a single wrapper object, while provinceScoreList returns a flat list of
     * ProvinceScoreItem. History and current scores therefore come back in different shapes.
     */
    suspend fun provinceScoreHistoryList(getProvinceScoreHistoryListReq: GetProvinceScoreHistoryListReq): GetProvinceScoreHistoryListResult

    /**
     * 我的同分
     */
    suspend fun getMyScore(getMyScoreReq: GetMyScoreReq): List<MyEqualScoreCloud>

    /**
     * 分数列表
     */
    suspend fun provinceScoreList(getProvinceScoreListReq: GetProvinceScoreListReq): List<ProvinceScoreItem>

    /**
     * 分数筛选列表
     */
    suspend fun provinceScoreSelection(): ProvinceScoreSelectionResult

    /**
     * 各批次人数
     */
    suspend fun provinceBatchCount(): List<ProvinceBatchCountResult>

    /**
     * 批次列表
     */
    suspend fun getMatchingBatch(getMatchingBatchReq: GetMatchingBatchReq): List<MatchingBatchCloud>

    /**
     * 保存志愿
     */
    suspend fun saveAspiration(saveAspirationReq: SaveAspirationReq): String

    /**
     * 志愿详情
     */
    suspend fun getAspirationDetail(memberAspirationId: String): AspirationDetailResult

    /**
     * 我的志愿列表
     */
    suspend fun listRead(): List<AspirationItemCloud>

    /**
     * 删除志愿
     */
    suspend fun deleteAspiration(id: String): String

    /**
     * 发送短信验证码
     */
    suspend fun sendSms(phone: String): String

    /**
     * Returns a result object rather than a bare number, so the count is read from a field of
     * GetDownloadCountResult.
     */
    suspend fun getDownloadCount(getDownloadCountReq: GetDownloadCountReq): GetDownloadCountResult

    /**
     * Returns a flat list of MajorRankItem. An empty list is valid.
     */
    suspend fun getMajorRankList(req: GetMajorRankListReq): List<MajorRankItem>

    /**
     * 推荐院校
     */
    suspend fun matchSchoolList(matchSchoolListReq: MatchSchoolListReq): MatchSchoolListResult

    /**
     * Takes the same MatchSchoolListReq and returns the same MatchSchoolListResult as
     * matchSchoolList. The variant is chosen by which method is called, not by a request field.
     * matchSchoolCount4SpecialOrJob is the matching count call.
     */
    suspend fun matchSchoolList4SpecialOrJob(
        matchSchoolListReq: MatchSchoolListReq
    ): MatchSchoolListResult

    /**
     * 推荐院匹配总数
     */
    suspend fun matchSchoolCount(matchSchoolCountReq: MatchSchoolCountReq): MatchSchoolCountResult

    /**
     * 学科/行业 匹配学校数
     */
    suspend fun matchSchoolCount4SpecialOrJob(
        matchSchoolCountReq: MatchSchoolCountReq
    ): MatchSchoolCountResult

    /**
     * 学科/行业 匹配学校
     */
    suspend fun matchSchoolSpecial(matchSchoolSpecialReq: MatchSchoolSpecialReq): List<SchoolCloud>

    /**
     * 立即下载
     */
    suspend fun downloadPaper(downloadPaperReq: DownloadPaperReq): String

    /**
     * 立即下载
     */
    suspend fun downloadPaper1(downloadPaperReq: DownloadPaperReq): String

    /**
     * 通过code登录并获取用户信息（小程序专用）
     */
    suspend fun wxCodeLogin(wxCodeLoginReq: WxCodeLoginReq): WxCodeLoginResult

    /**
     * 查看会员接口
     */
    suspend fun memberCardList(type: String = "2"): List<MemberCardCloud>

    /**
     * 创建会员订单
     */
    suspend fun createMemberCardOrder(createMemberCardOrderReq: CreateMemberCardOrderReq): CreateMemberCardOrderResult

    /**
     * 未读消息条数
     */
    suspend fun getUnreadCount(): UnreadCountResult

    /**
     * 消息中心列表
     */
    suspend fun getMsg(getMsgReq: GetMsgReq): GetMsgResult

    /**
     * 全部已读
     */
    suspend fun messageAllRead(): String

    /**
     * 获取订单
     */
    suspend fun getOrder(getOrderReq: GetOrderReq): GetOrderResult

    /**
     * 消息列表
     */
    suspend fun getMessageList(msgListReq: MsgListReq): MsgListResult

    /**
     * 修改志愿名称
     */
    suspend fun updateAspiration(id: String, name: String): String
    /**
     * Takes no argument, so it names no member explicitly. The returned String is the only outcome
     * a caller sees apart from a thrown exception.
     */
    suspend fun delMemberInfo(): String

    /**
     * 支付使用的手机号
     */
    suspend fun getPhoneByToken2(getPhoneByToken2Req: GetPhoneByToken2Req): GetPhoneByToken2Result

    /**
     * 订单列表
     */
    suspend fun getOrderList(orderListReq: OrderListReq): List<OrderItemCloud>

    /**
     * 邮件发送记录列表
     */
    suspend fun getSendEmailList(pageNo: String, pageSize: String): List<Map<String, Any?>>

    /**
     * 收藏学校列表
     */
    suspend fun collectList(collectListReq: CollectListReq): List<SchoolCollectItem>

    /**
     * 收藏专业组
     */
    suspend fun collectSpecial(specialId: String): String

    /**
     * 取消收藏专业组
     */
    suspend fun delSpecialGroup(
        schoolId: String,
        memberAspirationId: String,
        specialNum: String? = null
    ): String

    /**
     * 查询下载日志
     */
    suspend fun getDownloadLog(): GetDownloadLogResult

    /**
     * 发送邮件
     */
    suspend fun sendEmail(aspirationId: String, email: String, countInfo: String): String

    /**
     * 是否已收藏
     */
    suspend fun isSchoolCollected(schoolId: String): Boolean

    /**
     * 收藏专业列表
     */
    suspend fun specialCollectList(specialCollectListReq: SpecialCollectListReq): List<SpecialCollectItem>

    /**
     * 收藏
     */
    suspend fun collectSchool(schoolId: String): String

    /**
     * 志愿详情
     */
    suspend fun getAspiration2026Detail(aspirationId: String): VolunteerDetailResult

    /**
     * 获取志愿列表
     */
    suspend fun getAspiration2026List(pageSize: Int = 20, pageNum: Int = 1): List<Volunteer2026ListItem>

    /**
     * 获取所有一级职业
     */
    suspend fun getAllFirstCareer(): List<GetAllFirstCareerResult>

    /**
     * 创建风险诊断报告
     */
    suspend fun createRiskDiagnosisReport(aspirationId: String): BaseResponse<String>

    /**
     * 获取风险诊断报告详情
     */
    suspend fun getRiskDiagnosisReportDetail(id: String): BaseResponse<RiskDiagnosisReportDetailResult>

    /**
     * 获取风险诊断报告状态
     */
    suspend fun getRiskDiagnosisReportStatus(id: String): BaseResponse<RiskDiagnosisReportDetail>

    /**
     * 获取志愿规划报告详情
     */
    suspend fun getAiReportDetail(id: String): BaseResponse<PlanningReportDetailResult>

    /**
     * 获取志愿规划报告状态
     */
    suspend fun getAiReportStatus(id: String): BaseResponse<AiReportDetail>

    /**
     * 创建志愿规划报告
     */
    suspend fun createAiReport(): BaseResponse<String>

    /**
     * 智能导师对话，流式响应
     */
    suspend fun getAiChatStream(message: String): okhttp3.ResponseBody

    /**
     * 学校详情
     */
    suspend fun getSchoolDetailNew(schoolId: String): GetSchoolDetailNewResult

    /**
     * 上传图片
     */
    suspend fun uploadImage(file: File): String

    /**
     * 保存心仪学校/专业组
     */
    suspend fun saveAspiration2026(req: SaveVolunteer2026Req): String

    /**
     * Overloads the typed saveAspiration2026. Kotlin picks this one when a Map is passed. The
     * map's value type is Any, not Any?, so null values cannot be put in it. Its keys are plain
     * strings that the compiler does not check against SaveVolunteer2026Req.
     */
    suspend fun saveAspiration2026(params: Map<String, Any>): String

    /**
     * 删除志愿填报
     */
    suspend fun deleteAspiration2026(aspirationId: String): String

    /**
     * 专业详情
     */
    suspend fun majorDetail2026(
        id: String?,
        aspirationId: String?
    ): MajorDetailResult

    /** 专业分析，流式响应 */
    suspend fun getMajorAnalysisStream(
        enrollId: String,
        aspirationId: String
    ): ResponseBody

    /**
     * 志愿填报
     */
    suspend fun matchIndex2026(req: MatchIndexReq): MatchIndexResult

    /**
     * 推荐匹配数
     */
    suspend fun matchSchool2026Count(req: MatchSchool2026Req): MatchSchool2026CountResult

    /**
     * 匹配岗位/学科>学校列表
     */
    suspend fun matchSchool2026(req: MatchSchool2026Req): List<MatchSchoolItem>

    /**
     * Returns one non-null MatchSchoolItem, the same element type that matchSchool2026 returns in
     * a list. Callers can therefore refresh one entry of that list with this result.
     */
    suspend fun matchSchoolDoc2026(req: MatchSchoolDocReq): MatchSchoolItem

    /**
     * Returns the same single MatchSchoolItem type as matchSchoolDoc2026 but from a request keyed
     * by enroll id. Callers holding an enroll id use this overload instead of building a
     * MatchSchoolDocReq.
     */
    suspend fun matchSchoolDocByEnrollId2026(req: MatchSchoolDocByEnrollIdReq): MatchSchoolItem

    /**
     * 立即下载
     */
    suspend fun exportVolunteer(aspirationId: String): String

    /**
     * 志愿规划报告详情
     */
    suspend fun getVolunteerReportDetail(id: String): BaseResponse<VolunteerReportDetailResult>

    /**
     * 志愿规划报告状态
     */
    suspend fun getVolunteerReportStatus(id: String): BaseResponse<VolunteerReportDetail>

    /**
     * 创建志愿规划报告
     */
    suspend fun createVolunteerReport(): BaseResponse<String>

    /**
     * 获取资讯信息
     */
    suspend fun getInformationInfoList(informationInfoListReq: InformationInfoListReq): InformationInfoResult

    /**
     * 获取资讯详情
     */
    suspend fun getInformationInfoDetail(id: String, title: String, type: String): Map<String, Any?>?

    suspend fun getAllCity(id: String): GetAllCitySalaryResult
    /**
     * Takes the same GetMajorListReq as getMajorList but returns GetHotMajorListResult. One
     * request object can therefore feed both calls.
     */
    suspend fun getHotMajorList(getMajorListReq: GetMajorListReq): GetHotMajorListResult
    /**
     * Yearly counterpart to getJobSalaryChange. Each takes its own request type.
     */
    suspend fun getJobSalaryYear(getJobSalaryYearReq: GetJobSalaryYearReq): GetJobSalaryYearResult
    /**
     * Returns a single non-null result object for the given request.
     */
    suspend fun getJobSalaryChange(getJobSalaryChangeReq: GetJobSalaryChangeReq): GetJobSalaryChangeResult
    /**
     * First of the getSpecialDetail* family. Top, School, Job, Zy and JobFx each take their own
     * request type and return their own result type.
     */
    suspend fun getSpecialDetailTop(getSpecialDetailTopReq: GetSpecialDetailTopReq): GetSpecialDetailTopResult
    /**
     * Member of the getSpecialDetail family. Request and result types are its own.
     */
    suspend fun getSpecialDetailSchool(getSpecialDetailSchoolReq: GetSpecialDetailSchoolReq): GetSpecialDetailSchoolResult
    /**
     * getSpecialDetailJobFx sits beside this method with a separate request and result.
     */
    suspend fun getSpecialDetailJob(getSpecialDetailJobReq: GetSpecialDetailJobReq): GetSpecialDetailJobResult
    /**
     * Member of the getSpecialDetail family, named as it stands with the Zy suffix.
     */
    suspend fun getSpecialDetailZy(getSpecialDetailZyReq: GetSpecialDetailZyReq): GetSpecialDetailZyResult
    /**
     * Last of the getSpecialDetail family. Its request type is distinct from
     * getSpecialDetailJob's.
     */
    suspend fun getSpecialDetailJobFx(getSpecialDetailJobFxReq: GetSpecialDetailJobFxReq): GetSpecialDetailJobFxResult
    /**
     * Pairs with getEnterpriseDetail and getMoreEnterprise. Each takes its own request object.
     */
    suspend fun getEnterpriseIndex(getEnterpriseIndexReq: GetEnterpriseIndexReq): GetEnterpriseIndexResult
    /**
     * Keyed by a bare schoolId string rather than a request object. The method name is spelled
     * Heard, and callers must use it as spelled.
     */
    suspend fun getSchoolHeard(schoolId: String): GetSchoolHeadResult
    /**
     * Has no parameters, so every call asks for the same scale list.
     */
    suspend fun getSchoolScaleList(): GetSchoolScaleListResult
    /**
     * Returns a single wrapper object rather than a list.
     */
    suspend fun getMoreEnterprise(getMoreEnterpriseReq: GetMoreEnterpriseReq): GetMoreEnterpriseResult
    /**
     * Detail lookup for a job. It is separate from getJobDetailByJobName, which takes a name
     * string and returns another type.
     */
    suspend fun getJobDetail(getJobDetailReq: GetJobDetailReq): GetJobDetailResult
    /**
     * Detail lookup for an enterprise. The result is non-null.
     */
    suspend fun getEnterpriseDetail(getEnterpriseDetailReq: GetEnterpriseDetailReq): GetEnterpriseDetailResult
    /**
     * Returns one trend result object for the request.
     */
    suspend fun getSchoolTrend(req: GetSchoolTrendReq): GetSchoolTrendResult
    /**
     * Named as it stands, with the Detail suffix. It takes a GetEnrollmentAnalysisDataDetailReq
     * and returns the matching result type.
     */
    suspend fun schoolEnrollmentHisDetail(getEnrollmentAnalysisDataDetailReq: GetEnrollmentAnalysisDataDetailReq): GetEnrollmentAnalysisDataDetailResult
    /**
     * Has no parameters and returns one non-null result object.
     */
    suspend fun getSchoolSameSelect(): GetSchoolSameSelectResult
    /**
     * Returns a config object for the given request.
     */
    suspend fun getSchoolSpecialConfig(getSchoolSpecialConfigReq: GetSchoolSpecialConfigReq): GetSchoolSpecialConfigResult
    /**
     * Returns a flat list of EnrollmentPlanItemCloud. getEnrollmentPlanOther takes no request and
     * returns a separate result type.
     */
    suspend fun getEnrollmentPlan(getEnrollmentPlanReq: GetEnrollmentPlanReq): List<EnrollmentPlanItemCloud>
    /**
     * Has no parameters, so it cannot be narrowed the way getEnrollmentPlan can.
     */
    suspend fun getEnrollmentPlanOther(): GetEnrollmentPlanOtherResult
    /**
     * One of the few nullable results in this interface. Callers must handle null as well as an
     * empty String.
     */
    suspend fun getSchoolPlanRemarkDetail(getSchoolPlanRemarkDetailReq: GetSchoolPlanRemarkDetailReq): String?
    suspend fun getAllCityYear(id: String): GetAllCitySalaryYearResult
    /**
     * Returns bare strings rather than model objects, so callers receive only the text values.
     */
    suspend fun getSchoolSpecialSelect(getSchoolSpecialSelectReq: GetSchoolSpecialSelectReq): List<String>
    /**
     * Returns a list of SchoolSpecialDetailResult. Callers should treat an empty list as a valid
     * answer.
     */
    suspend fun getSchoolSpecialDetail(getSchoolSpecialDetailReq: GetSchoolSpecialDetailReq): List<SchoolSpecialDetailResult>

    /**
     * Shares ScoreRankSearchReq with scoreRankSearch. One request object can drive both the chart
     * list and the search result.
     */
    suspend fun getScoreRankChart(scoreRankSearchReq: ScoreRankSearchReq): List<ScoreRankChartItem>

    /**
     * Returns a flat list of DiscoverSchoolItem.
     */
    suspend fun discoverSchool(req: GetDiscoverSchoolReq): List<DiscoverSchoolItem>
    /**
     * Returns a list of GetAdviceTypeResult. saveAdvice is the write-side call in the same area.
     */
    suspend fun getAdviceTypeList(getAdviceTypeReq: GetAdviceTypeReq): List<GetAdviceTypeResult>
    /**
     * Returns a flat list of GetDictDataResult entries for the dictionary named in the request.
     */
    suspend fun getDictData(getDictDataReq: GetDictDataReq): List<GetDictDataResult>
    /**
     * Has no parameters and returns one config object.
     */
    suspend fun getEmploymentIndexConfig(): GetEmploymentIndexConfigResult
    /**
     * List and page variants for enterprise jobs take different request types and return different
     * wrapper types.
     */
    suspend fun getEnterpriseJobList(getEnterpriseJobListReq: GetEnterpriseJobListReq): GetEnterpriseJobListResult
    /**
     * The paged variant. Paging values travel inside GetEnterpriseJobPageReq.
     */
    suspend fun getEnterpriseJobPage(getEnterpriseJobPageReq: GetEnterpriseJobPageReq): GetEnterpriseJobPageResult
    /**
     * Returns one dictionary result object for the request.
     */
    suspend fun getExaminationBookDictionary(req: GetExaminationBookDictionaryReq): GetExaminationBookDictionaryResult
    /**
     * Paged book listing. getExaminationBookPaperList returns a flat list instead.
     */
    suspend fun getExaminationBookPage(getExaminationBookPageReq: GetExaminationBookPageReq): GetExaminationBookPageResult
    /**
     * Returns a flat list of ExaminationBookPaperItem.
     */
    suspend fun getExaminationBookPaperList(getExaminationBookPaperListReq: GetExaminationBookPaperListReq): List<ExaminationBookPaperItem>
    /**
     * Returns one suit detail object for a book.
     */
    suspend fun getExaminationBookSuitDetail(getExaminationBookSuitDetailReq: GetExaminationBookSuitDetailReq): GetExaminationBookSuitDetailResult
    /**
     * Uses the same request and result types as getMockExamSprintPaperDetail. Changes to
     * GetMockExamSprintPaperDetailReq or its result therefore affect both methods.
     */
    suspend fun getExaminationPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): GetMockExamSprintPaperDetailResult
    /**
     * Paged paper listing, returned as one wrapper object.
     */
    suspend fun getExaminationPaperPage(getExaminationPaperPageReq: GetExaminationPaperPageReq): GetExaminationPaperPageResult
    /**
     * Returns one suit detail object for a paper. It is distinct from the book suit detail type.
     */
    suspend fun getExaminationPaperSuitDetail(getExaminationPaperSuitDetailReq: GetExaminationPaperSuitDetailReq): GetExaminationPaperSuitDetailResult
    /**
     * Returns the detail result type, while getExperDataList groups ExpertDataItem lists by String
     * key.
     */
    suspend fun getExpertDataDetail(getExpertDataDetailReq: GetExpertDataDetailReq): GetExpertDataDetailResult
    /**
     * Returns one interval result object for the request.
     */
    suspend fun getExpertDataInterval(getExpertDataIntervalReq: GetExpertDataIntervalReq): GetExpertDataIntervalResult
    /**
     * Returns bare strings, like getSchoolSpecialSelect.
     */
    suspend fun getExpertDataRange(getExpertDataRangeReq: GetExpertDataRangeReq): List<String>
    /**
     * Has no parameters and returns one filter-parameter object.
     */
    suspend fun getMatchSchoolFilterParam(): MatchSchoolFilterParamResult
    /**
     * Has no parameters. It sits beside addMemberPreference, updateMemberPreference and
     * queryMemberPreference, which use MemberPreferenceReq and MemberPreferenceResult.
     */
    suspend fun getMemberPreferenceConfig(): GetMemberPreferenceConfigResult
    /**
     * Returns one wrapper object rather than a list.
     */
    suspend fun getMockExamMonthlyList(getMockExamMonthlyListReq: GetMockExamMonthlyListReq): GetMockExamMonthlyListResult
    /**
     * Returns one wrapper object rather than a list.
     */
    suspend fun getMockExamPaperList(getMockExamPaperListReq: GetMockExamPaperListReq): GetMockExamPaperListResult
    /**
     * Returns one sprint detail object. Its request type differs from the paper and topic detail
     * calls.
     */
    suspend fun getMockExamSprintDetail(getMockExamSprintDetailReq: GetMockExamSprintDetailReq): GetMockExamSprintDetailResult
    /**
     * Shares its request and result types with getExaminationPaperDetail.
     */
    suspend fun getMockExamSprintPaperDetail(getMockExamSprintPaperDetailReq: GetMockExamSprintPaperDetailReq): GetMockExamSprintPaperDetailResult
    /**
     * Returns a flat list of MockExamSprintTopicItem. getMockExamSprintTopicsDetail takes its own
     * request type for a single topic's detail.
     */
    suspend fun getMockExamSprintTopics(getMockExamSprintTopicsReq: GetMockExamSprintTopicsReq): List<MockExamSprintTopicItem>
    /**
     * Returns one non-null detail object.
     */
    suspend fun getMockExamSprintTopicsDetail(getMockExamSprintTopicsDetailReq: GetMockExamSprintTopicsDetailReq): GetMockExamSprintTopicsDetailResult
    /**
     * Returns one detail object for the request.
     */
    suspend fun getSameDetail(getSameDetailReq: GetSameDetailReq): GetSameDetailResult
    /**
     * All four parameters, including pageNum and pageSize, are Strings. This differs from
     * getAspiration2026List's Int paging, so callers convert numbers to text before calling.
     */
    suspend fun moreJob(pageNum: String, pageSize: String, industry: String, sort: String): List<MoreJobResult>
    /**
     * Returns a String rather than a model, so the caller reads the outcome from that text or from
     * a thrown exception.
     */
    suspend fun saveAdvice(saveAdviceReq: SaveAdviceReq): String
    /**
     * First of the Red-suffixed calls, named as they stand. Each takes its own request type.
     */
    suspend fun schoolDetailSpecialPlanRed(schoolDetailSpecialPlanRedReq: SchoolDetailSpecialPlanRedReq): SchoolDetailSpecialPlanRedResult
    /**
     * Returns a flat list of SchoolOverYearRankItem.
     */
    suspend fun schoolOverYearRankRed(schoolOverYearRankRedReq: SchoolOverYearRankRedReq): List<SchoolOverYearRankItem>
    /**
     * Returns one selection result object.
     */
    suspend fun schoolScoreSelectionRed1(schoolScoreSelectionRed1Req: SchoolScoreSelectionRed1Req): SchoolScoreSelectionRed1Result
    /**
     * Returns a flat list of SchoolSpecialRankDetailItem.
     */
    suspend fun schoolSpecialRankDetailRed(schoolSpecialRankDetailRedReq: SchoolSpecialRankDetailRedReq): List<SchoolSpecialRankDetailItem>
    /**
     * Shares ScoreRankSearchReq with getScoreRankChart but returns a single ScoreRankSearchResult
     * instead of a list.
     */
    suspend fun scoreRankSearch(scoreRankSearchReq: ScoreRankSearchReq): ScoreRankSearchResult
    /**
     * Has no parameters and returns one selection result object.
     */
    suspend fun scoreRankSelection1(): GetScoreRankSelection1Result
    /**
     * Returns one selection result object.
     */
    suspend fun specialPlanSelectionRed(specialPlanSelectionRedReq: SpecialPlanSelectionRedReq): SpecialPlanSelectionRedResult
    /**
     * Returns one selection result object.
     */
    suspend fun specialRankSelectionRed(specialRankSelectionRedReq: SpecialRankSelectionRedReq): SpecialRankSelectionRedResult
    /**
     * Returns a list, like majorSearch and schoolSearch. An empty list is the non-null "no match"
     * case.
     */
    suspend fun specialSearch(specialSearchReq: SpecialSearchReq): List<SpecialSearchResult>

}
