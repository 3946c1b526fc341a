/*
 * Turns navigation requests from screens into route strings and hands them to a Jetpack Navigation
 * NavHostController, so callers use one named method instead of building routes themselves. Each
 * method fills a route template, either by string interpolation or by replacing "{name}"
 * placeholders, sometimes URL-encoding the values, and then calls navigate. Most calls set
 * launchSingleTop, so a destination already on top of the stack is reused instead of being pushed
 * a second time. Data too large for a route travels another way: as JSON in the query, on the
 * caller's back stack entry SavedStateHandle, through VolunteerEditDataHolder, or in the volunteer
 * memory cache under a generated key. Every call goes through navController?., so a null
 * controller makes each navigation a no-op, while methods such as navigateToScoreEntry and
 * navigateToVolunteerSimulation only choose which of the other methods to call.
 */
package com.obvolia.gaokao.navigation

import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.mj.common.util.GsonUtils
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.model.OrderItemCloud
import com.mj.data.college.model.result.SchoolDetail4DetailNew
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.feature.volunteer.my.edit.VolunteerEditDataHolder
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.feature.volunteer.simulation.data.VolunteerCacheRepository
import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.hasInputScore
import com.obvolia.gaokao.util.showToast
import timber.log.Timber

/**
 * 应用导航操作封装类
 */
class AppNavigationActions(val navController: NavHostController?) {

    fun navigateToLogin() {
        navController?.navigate("login") {
            launchSingleTop = true
        }
    }

    /**
     * popBackStack returns false when nothing could be popped, and a null controller yields null,
     * so in both cases the != true test falls through to finishing the activity; a null activity
     * then makes the whole call do nothing.
     */
    fun backToLastPage(activity: ComponentActivity?) {
        if (navController?.popBackStack() != true) {
            activity?.finish()
        }
    }

    /**
     * 导航到首页
     */
    fun navigateToMain() {
        // Pops every entry above the graph's start destination but keeps the start destination
        // itself, then shows home. restoreState brings back home's state only if an earlier pop
        // saved it with saveState, which no call in this class does.
        navController?.navigate("home") {
            // 弹出起始目的地之上的所有页面（保留起始目的地本身）
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = false
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * popUpToRoute lets the caller drop a page as it leaves. For example,
     * navigateToScoreInput("login") pops login and everything above it, so back from scoreInput
     * skips login. With the default null, scoreInput is only pushed on top.
     */
    fun navigateToScoreInput(popUpToRoute: String? = null) {
        navController?.navigate("scoreInput") {
            launchSingleTop = true
            // 如果提供了 popUpToRoute，则在导航后将其从返回栈中移除
            // inclusive = true 表示连同该路由本身也一起移除
            if (popUpToRoute != null) {
                popUpTo(popUpToRoute) {
                    inclusive = true
                }
            }
        }
    }

    fun navigateToPreferenceGuide(startStep: Int = 0) {
        // startStep is always written, even at its default, e.g. 2 gives
        // "preferenceGuide?startStep=2" and 0 gives "preferenceGuide?startStep=0".
        navController?.navigate("preferenceGuide?startStep=$startStep") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到志愿偏好页面，并弹出成绩输入页
     * @param startStep 起始步骤（默认为0）
     */
    fun navigateToPreferenceGuideAndPopSelf(startStep: Int = 0) {
        // The inclusive pop of scoreInput means back from the guide lands on the page that was
        // below the score page, not on the score page.
        navController?.navigate("preferenceGuide?startStep=$startStep") {
            // 弹出成绩输入页面
            popUpTo("scoreInput") {
                inclusive = true
            }
            launchSingleTop = true
        }
    }

    fun navigateToAiReportGuide() {
        navController?.navigate("aiReportGuide") {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到AI报告生成引导页并弹出preferenceGuide页面
     */
    fun navigateToAiReportGuideAndPopPreferenceGuide() {
        // popUpTo below names the destination by its route template with {startStep} left
        // unfilled, as the graph declares it, rather than by a filled route such as
        // "preferenceGuide?startStep=2". Back from aiReportGuide therefore skips the preference
        // guide.
        navController?.navigate("aiReportGuide") {
            // 弹出preferenceGuide页面
            popUpTo("preferenceGuide?startStep={startStep}") {
                inclusive = true
            }
            launchSingleTop = true
        }
    }

    /**
     * 导航到志愿偏好修改页
     */
    fun navigateToPreferChange() {
        navController?.navigate("preferChange") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到志愿偏好 单个项修改页
     */
    fun navigateToPreferItemChange(step: Int) {
        // step becomes the preferItemStep query value, e.g. 3 gives
        // "preferItemChange?preferItemStep=3".
        navController?.navigate("preferItemChange?preferItemStep=$step") {
            launchSingleTop = true
        }
    }
    
    /**
     * 根据是否已录入成绩智能导航到成绩相关页面
     * 如果已录入成绩：直接跳转到志愿偏好修改页
     * 如果未录入成绩：跳转到成绩录入页
     * 
     * @param hasScore 是否已录入成绩
     */
    fun navigateToScoreEntry(hasScore: Boolean) {
        // Builds no route itself; it only picks navigateToPreferChange or navigateToScoreInput,
        // the latter with no page popped.
        if (hasScore) {
            navigateToPreferChange()
        } else {
            navigateToScoreInput()
        }
    }
    
    /**
     * 根据是否已录入成绩智能导航到成绩相关页面
     * 如果已录入成绩：直接跳转到志愿偏好修改页
     * 如果未录入成绩：跳转到成绩录入页
     */
    fun navigateToScoreEntry(userInfo: com.obvolia.gaokao.model.UserInfo?) {
        // A null userInfo counts as having no score, so it leads to scoreInput.
        val hasScore = userInfo?.hasInputScore() ?: false
        navigateToScoreEntry(hasScore)
    }

    /**
     * 导航到志愿填报流程页
     * @param from 来源路由
     * @param aspirationId 编辑模式下，当前志愿ID（可选）
     */
    fun navigateToAspirationInput(from: String = "home", aspirationId: String = "") {
        // Both values are interpolated without encoding. The defaults give
        // "aspirationInput?from=home&aspirationId=", which keeps the key with an empty value.
        navController?.navigate("aspirationInput?from=$from&aspirationId=$aspirationId") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到我的志愿页面
     */
    fun navigateToMyAspiration() {
        navController?.navigate("myAspiration") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到志愿列表页
     */
    fun navigateToMyVolunteerList() {
        navController?.navigate("myVolunteerList") {
            launchSingleTop = true
        }
    }

    /**
     * 志愿保存后，跳转到我的->志愿列表->志愿详情
     */
    fun navigateToMyVolunteerListAfterSave(aspirationId: String) {
        // 清空回退栈
        navController?.navigate("mine") {
            popUpTo(0) { inclusive = true }
        }
        // This call and the next have no options block, so each pushes onto the stack left by the
        // first navigate. Back presses then go from the detail page to myVolunteerList and then to
        // mine.
        navController?.navigate("myVolunteerList")
        navController?.navigate("volunteerDetail/$aspirationId")
    }

    /**
     * 导航到志愿详情页（通过志愿ID）
     */
    fun navigateToVolunteerDetail(volunteerId: String) {
        navController?.navigate("volunteerDetail/$volunteerId") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到志愿详情页（通过完整的志愿对象）
     */
    fun navigateToVolunteerDetailWithItem(volunteerInfo: Volunteer2026ListItem) {
        // A volunteer without an id returns before serializing, so nothing happens.
        val volunteerId = volunteerInfo.id ?: return
        val volunteerJson = GsonUtils.toJson(volunteerInfo)
        // URLEncoder applies form encoding: spaces become "+", and &, ?, / and = become percent
        // escapes. That keeps the whole JSON inside the single volunteerInfo query value.
        val encodedJson = java.net.URLEncoder.encode(volunteerJson, "UTF-8")
        navController?.navigate("volunteerDetail/$volunteerId?volunteerInfo=$encodedJson") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到志愿编辑页
     */
    fun navigateToVolunteerEdit(volunteer: Volunteer) {
        // The null-id return comes before the holder is written, so a rejected call leaves any
        // earlier volunteer in VolunteerEditDataHolder unchanged.
        val id = volunteer.id ?: return
        // Only the id goes into the route. The full object is handed over through this holder,
        // which is set before navigate so it is already in place when the edit destination is
        // created.
        VolunteerEditDataHolder.volunteer = volunteer
        Log.d(
            "AI_LOG",
            "[AppNavigationActions] navigateToVolunteerEdit: volunteer set to DataHolder, id=${volunteer.id}"
        )
        navController?.navigate("volunteerEdit/$id") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到发送邮件页
     */
    fun navigateToSendEmail(
        aspirationId: String,
        aspName: String,
        alreadyCount: String,
        allCount: String,
        batchNo: String,
        score: String,
        createTime: String,
        simpleSub: String
    ) {
        // All eight values are interpolated without encoding. Each one must therefore be free of
        // &, ?, = or #, which would split or cut the query string.
        navController?.navigate(
            "sendEmail?aspirationId=$aspirationId&aspName=$aspName&alreadyCount=$alreadyCount&allCount=$allCount&batchNo=$batchNo&score=$score&createTime=$createTime&simpleSub=$simpleSub"
        ) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到志愿单个条目详情页
     * @param aspirationId 志愿ID
     * @param aspName 志愿名称
     * @param batchNo 批次编号
     * @param simpleSub 学科类型
     * @param score 分数
     */
    fun navigateToAspirationDetail(
        aspirationId: String,
        aspName: String,
        batchNo: String,
        simpleSub: String,
        score: String
    ) {
        // As in navigateToSendEmail, the five values go in unencoded, so aspName and the others
        // must avoid &, ?, = and #.
        navController?.navigate(
            "aspirationDetail?aspirationId=$aspirationId&aspName=$aspName&batchNo=$batchNo&simpleSub=$simpleSub&score=$score"
        ) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到设置页面
     */
    fun navigateToSetting() {
        navController?.navigate("setting") {
            launchSingleTop = true
        }
    }

    fun navigateToAllJobs(selectMode: Boolean = false, category: String? = null) {
        // Replacements run in order. For example, selectMode true with a null category gives
        // "allJobs?jobSelectMode=true&jobCategory=", an empty category value.
        val route = "allJobs?jobSelectMode={jobSelectMode}&jobCategory={jobCategory}"
            .replace("{jobSelectMode}", selectMode.toString())
            .replace("{jobCategory}", category ?: "")
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到排行榜页面
     */
    fun navigateToRank() {
        navController?.navigate("rank?rankTabIndex={rankTabIndex}&rankFromJob={rankFromJob}") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到排行榜页面
     * @param num 默认选中的tab页
     */
    fun navigateToRank(num: Int) {
        // Only rankTabIndex is written, e.g. 1 gives "rank?rankTabIndex=1"; no other rank argument
        // appears in the route.
        navController?.navigate("rank?rankTabIndex=$num") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到职业薪酬页面
     */
    fun navigateToOccupationCompensation() {
        navController?.navigate("occupationCompensation") {
            launchSingleTop = true
        }
    }
    /**
     * 导航到职业详情页面
     */
    fun navigateToJobDetail(jobId: String, jobName: String) {
        // Uri.encode percent-escapes everything but letters, digits and a few unreserved marks,
        // "/" included. A name with a slash therefore stays inside the {jobName} segment. The id
        // is inserted raw.
        val encodedJobName = Uri.encode(jobName)
        // There is no options block, unlike most methods here, so calling this while jobDetail is
        // on top pushes another copy.
        navController?.navigate("jobDetail/{jobId}/{jobName}"
            .replace("{jobId}", jobId)
            .replace("{jobName}", encodedJobName))
    }

    fun navigateToPublicExam(tabIndex: Int = 0) {
        // Example: tabIndex 2 gives "publicExam?tabIndex=2"; the default gives
        // "publicExam?tabIndex=0".
        val route = "publicExam?tabIndex={tabIndex}"
            .replace("{tabIndex}", tabIndex.toString())
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    fun navigateToNationalExamAnalysis() {
        navController?.navigate("nationalExamAnalysis") {
            launchSingleTop = true
        }
    }

    fun navigateToEnterprise() {
        navController?.navigate("enterprise") {
            launchSingleTop = true
        }
    }

    fun navigateToEnterpriseDetail(enterpriseId: String) {
        // enterpriseId is inserted raw as a path segment, so an id containing "/" would add a
        // level to the path.
        val route = "enterpriseDetail/{enterpriseId}".replace("{enterpriseId}", enterpriseId)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到职位对比页面
     * @param jobId 初始选中的职位ID，为空则进入空白编辑页
     */
    fun navigateToJobComparison(jobId: String? = null) {
        // Both branches fill the same template. A null jobId yields "jobComparison?jobId=", the
        // same route as an empty string.
        val route = if (jobId != null) {
            "jobComparison?jobId={jobId}".replace("{jobId}", jobId)
        } else {
            // jobId 为 null 时替换为空字符串
            "jobComparison?jobId={jobId}".replace("{jobId}", "")
        }
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到职位对比详情页面
     * @param jobIds 待对比的职位ID列表
     */
    fun navigateToJobComparisonDetail(jobIds: List<String>) {
        // IDs are joined with commas, e.g. ["3","9"] gives "jobComparisonDetail?jobIds=3,9", and
        // an empty list gives "jobComparisonDetail?jobIds=". A comma inside an ID would be read as
        // a separator.
        val jobIdsString = jobIds.joinToString(",")
        val route = "jobComparisonDetail?jobIds={jobIds}".replace("{jobIds}", jobIdsString)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    fun navigateToHomeTab() {
        // Unlike navigateToMain, nothing is popped, so home is pushed onto the current stack
        // unless it is already on top.
        navController?.navigate("home") {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * 导航到院校查询页面
     * @param autoFocus 是否自动聚焦搜索框并显示键盘
     */
    fun navigateToSchoolFind(autoFocus: Boolean = false) {
        // Example: true gives "schoolFind?autoFocus=true".
        val route = "schoolFind?autoFocus={autoFocus}".replace("{autoFocus}", autoFocus.toString())
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到院校筛选页
     * @param selectedFilters 已选筛选项
     * @param from 来源页标识
     */
    fun navigateToSchoolFilter(
        selectedFilters: List<Filter>,
        from: String = ""
    ) {
        // 通过 navController.currentBackStackEntry 的 SavedStateHandle 传递参数
        navController?.currentBackStackEntry?.savedStateHandle?.set("selectedFilters", selectedFilters)
        navController?.currentBackStackEntry?.savedStateHandle?.set("from", from)

        // The two set calls above must stay ahead of this navigate. They write to the caller's
        // entry, and after navigate currentBackStackEntry is the filter page. With no current
        // entry, the writes are skipped but the navigation still happens.
        navController?.navigate("schoolFilter") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到专业查询页面
     */
    fun navigateToSpecialFind() {
        navController?.navigate("specialFind") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到院校详情页
     * @param schoolId 院校ID
     */
    fun navigateToSchoolDetail(schoolId: String) {
        // Removing "/{schoolId}" leaves "schoolDetail", and the id is then appended, e.g. "42"
        // gives "schoolDetail/42".
        val route = "schoolDetail/{schoolId}".replace("/{schoolId}", "") + "/$schoolId"
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到专业详情页
     * @param specialId 专业ID
     */
    fun navigateToSpecialDetail(specialId: String) {
        // Same strip-and-append step as navigateToSchoolDetail, e.g. "42" gives
        // "specialDetail/42".
        val route = "specialDetail/{specialId}".replace("/{specialId}", "") + "/$specialId"
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到专业核心信息详情页
     * @param specialId 专业ID
     */
    fun navigateToSpecialInfoDetail(specialId: String) {
        // The id is a query value here, not a path segment: "42" gives
        // "specialInfoDetail?specialId=42".
        val route = "specialInfoDetail?specialId=$specialId"
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到专业就业健康度详情页
     * @param specialId 专业ID
     */
    fun navigateToSpecialJobHealthDetail(specialId: String) {
        // Same strip-and-append step, e.g. "42" gives "specialJobHealthDetail/42".
        val route = "specialJobHealthDetail/{specialId}".replace("/{specialId}", "") + "/$specialId"
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到同分去向页面
     */
    fun navigateToSameScoreDirection() {
        navController?.navigate("sameScoreDirection") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到专业招生计划页面
     */
    fun navigateToAdmissionPlan() {
        navController?.navigate("admissionPlan") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到一分一段页面
     */
    fun navigateToOnePointPerSection() {
        navController?.navigate("onePointPerSection") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到分数线
     */
    fun navigateToProvinceLine() {
        navController?.navigate("provinceLine") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到院校排行
     */
    fun navigateToSchoolRank() {
        navController?.navigate("schoolRank") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到图文详情页
     * @param schoolId 院校ID
     * @param schoolContent 院校详情内容，序列化为 JSON 后通过 SavedStateHandle 传递
     */
    fun navigateToSchoolFullIntro(schoolId: String, schoolContent: SchoolDetail4DetailNew?) {
        // 将 schoolContent 序列化为 JSON 字符串，通过 SavedStateHandle 传递
        val schoolContentJson = GsonUtils.toJson(schoolContent)
        // 通过 SavedStateHandle 传递字符串数据
        navController?.currentBackStackEntry?.savedStateHandle?.set("schoolContentJson", schoolContentJson)

        // The JSON was written to the caller's entry before navigate, for the same ordering reason
        // as in navigateToSchoolFilter. Only the id enters the route, e.g. "schoolFullIntro/42".
        val route = "schoolFullIntro/{schoolId}".replace("/{schoolId}", "") + "/$schoolId"
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到排行列表页面
     * @param type 排名类型
     * @param title 标题
     */
    fun navigateToSchoolRankList(type: String, title: String) {
        // type and title are inserted raw, so a title containing &, ? or # would break the query;
        // "a" and "b" give "schoolRankList?type=a&title=b".
        val route = "schoolRankList?type={type}&title={title}"
            .replace("{type}", type)
            .replace("{title}", title)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到专业配置全览页面
     */
    fun navigateToFullSpecialConfig(schoolId: String) {
        // Replaces only "{schoolId}", e.g. "fullSpecialConfig/42". The three methods below replace
        // "/{schoolId}" with "/42" instead and reach the same shape.
        val route = "fullSpecialConfig/{schoolId}".replace("{schoolId}", schoolId)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到院系全览页面
     */
    fun navigateToFullInstitute(schoolId: String) {
        // Example: "42" gives "fullInstitute/42".
        val route = "fullInstitute/{schoolId}".replace("/{schoolId}", "/$schoolId")
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到院校生活全览页面
     */
    fun navigateToFullSchoolLife(schoolId: String) {
        // Example: "42" gives "fullSchoolLife/42".
        val route = "fullSchoolLife/{schoolId}".replace("/{schoolId}", "/$schoolId")
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到分数分析页面
     */
    fun navigateToScoreAnalysis(schoolId: String) {
        // Example: "42" gives "scoreAnalysis/42".
        val route = "scoreAnalysis/{schoolId}".replace("/{schoolId}", "/$schoolId")
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到文章详情页面
     */
    fun navigateToArticleDetail(articleId: String, articleTitle: String = "", articleDate: String = "", articleReadCount: String = "", articleType: String = "") {
        // Empty defaults keep each key with an empty value. For example, only articleId "7" gives
        // "articleDetail?articleId=7&articleTitle=&articleDate=&articleReadCount=&articleType=".
        // All values go in unencoded.
        val route = "articleDetail?articleId={articleId}&articleTitle={articleTitle}&articleDate={articleDate}&articleReadCount={articleReadCount}&articleType={articleType}"
            .replace("{articleId}", articleId)
            .replace("{articleTitle}", articleTitle)
            .replace("{articleDate}", articleDate)
            .replace("{articleReadCount}", articleReadCount)
            .replace("{articleType}", articleType)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到权益详情页面
     */
    fun navigateToRightsDetail() {
        navController?.navigate("rightsDetail") {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到专家资料详情页面
     */
    fun navigateToExpertDataDetail(expertDataId: String, expertDataType: String) {
        // Mixes a path segment and a query value, e.g. id "5" and type "a" give
        // "expertDataDetail/5?expertDataType=a".
        val route = "expertDataDetail/{expertDataId}?expertDataType={expertDataType}"
            .replace("{expertDataId}", expertDataId)
            .replace("{expertDataType}", expertDataType)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到模拟考试详情页面
     */
    fun navigateToMockExamDetail(mockExamId: String) {
        // Example: "m3" gives "mockExamDetail/m3"; the id is not encoded.
        val route = "mockExamDetail/{mockExamId}".replace("{mockExamId}", mockExamId)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到冲刺考题-详情页面
     */
    fun navigateToMockExamSprintTopicsDetail(topicId: String) {
        // Example: "t8" gives "mockExamSprintTopicsDetail/t8".
        val route = "mockExamSprintTopicsDetail/{topicId}".replace("{topicId}", topicId)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到冲刺考题-全部页面
     */
    fun navigateToMockExamSprintTopicsAll() {
        val route = "mockExamSprintTopicsAll"
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到专家资料-月考全部页面
     */
    fun navigateToMockExamMonthlyAll() {
        navController?.navigate("mockExamMonthlyAll") {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到专家资料-单科详情页面
     */
    fun navigateToSubjectExamDetail(examId: String, subject: String) {
        // Both values become raw path segments, e.g. "12" and "math" give
        // "subjectExamDetail/12/math". A "/" inside subject would add a segment.
        val route = "subjectExamDetail/{subjectExamId}/{subjectExamSubject}"
            .replace("{subjectExamId}", examId)
            .replace("{subjectExamSubject}", subject)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到“统考详情页”
     */
    fun navigateToExaminationDetail(
        examinationId: String,
    ) {
        // Example: "e1" gives "examinationDetail/e1".
        val route = "examinationDetail/{examinationId}".replace("{examinationId}", examinationId)

        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到“统考科目页”
     */
    fun navigateToExaminationSubject(examinationId: String, subject: String) {
        // Same two-segment shape as navigateToSubjectExamDetail, e.g.
        // "examinationSubject/12/math".
        val route = "examinationSubject/{examinationSubjectId}/{examinationSubjectSubject}"
            .replace("{examinationSubjectId}", examinationId)
            .replace("{examinationSubjectSubject}", subject)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到“统考讲义详情页”
     */
    fun navigateToExaminationBookDetail(id: String) {
        // Example: "b4" gives "examinationBookDetail/b4".
        val route = "examinationBookDetail/{examinationBookDetailId}"
            .replace("{examinationBookDetailId}", id)
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到用户协议页面
     */
    fun navigateToUserAgreement() {
        navController?.navigate("userAgreement") {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到华为/vivo/Oppo 应用市场专用用户协议页面
     */
    fun navigateToHuaweiVivoOppoUserAgreement() {
        navController?.navigate("huaweiVivoOppoUserAgreement") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到隐私政策页面
     */
    fun navigateToPrivacyPolicy() {
        navController?.navigate("privacyPolicy") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到订单列表页面
     */
    fun navigateToOrderList() {
        navController?.navigate("orderList") {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到我的资料页面
     */
    fun navigateToMyMaterials() {
        navController?.navigate("myMaterials") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到模拟志愿填报页
     * @param userInfo 用户信息，包含成绩、偏好等
     * @param isLoggedIn 用户访问模拟志愿评估时，需要判断是否已登录
     * 1.未登录，直接跳转到登录页
     * 2.已登录未输入成绩，提示先完善信息，然后跳转到成绩录入页
     * 3.已输入成绩，直接跳转到模拟志愿填报页
     */
    fun navigateToVolunteerSimulation(
        userInfo: com.obvolia.gaokao.model.UserInfo,
        isLoggedIn: Boolean = true,
    ) {
        // Login is checked first, so a logged-out user with no score still goes to login. The
        // second branch always ends on scoreInput, because navigateToScoreEntry sees the same
        // missing score and calls navigateToScoreInput.
        when {
            !isLoggedIn -> {
                navigateToLogin()
            }

            !userInfo.hasInputScore() -> {
                showToast("请先完善信息")
                navigateToScoreEntry(userInfo)
            }

            else -> {
                val route = "volunteerSimulation?volunteerBaseParam={volunteerBaseParam}&aspirationType={aspirationType}"
                    .replace("{aspirationType}", userInfo.aspirationType.toString())

                navController?.navigate(route) {
                    launchSingleTop = true
                }
            }
        }
    }

    /**
     * 导航到模拟志愿填报页（带志愿数据参数）
     * @param userInfo 用户信息
     * @param volunteer 志愿数据
     * @param cacheRepository 志愿缓存仓库实例
     * @param isLoggedIn 用户访问模拟志愿评估时，需要判断是否已登录
     */
    fun navigateToVolunteerSimulation(
        userInfo: com.obvolia.gaokao.model.UserInfo,
        isLoggedIn: Boolean = true,
        volunteer: Volunteer,
        cacheRepository: VolunteerCacheRepository,
    ) {
        // Checks run in the same order as in the overload above; only the last branch differs, by
        // caching the volunteer.
        when {
            !isLoggedIn -> {
                navigateToLogin()
            }

            !userInfo.hasInputScore() -> {
                showToast("请先完善信息")
                navigateToScoreEntry(userInfo)
            }

            else -> {
                // 生成缓存Key并将Volunteer存入内存缓存
                val cacheKey = "volunteer_${System.currentTimeMillis()}_${(Math.random() * 1000).toInt()}"
                // The key joins the current time in milliseconds with a random whole number from 0
                // to 999, giving a form like "volunteer_<millis>_417". The volunteer is cached
                // before navigate, and only the key travels in the route as volunteerBaseParam.
                cacheRepository.putToMemoryCache(cacheKey, volunteer)

                // 只传递缓存Key
                val route = "volunteerSimulation?volunteerBaseParam={volunteerBaseParam}&aspirationType={aspirationType}"
                    .replace("{volunteerBaseParam}", cacheKey)
                    .replace("{aspirationType}", userInfo.aspirationType.toString())

                navController?.navigate(route) {
                    launchSingleTop = true
                }
            }
        }
    }

    /**
     * 跳转至招生分析页面
     * 适用于已知 docId 的场景
     * 
     * @param docId 录取Id
     * @param isMajorGroup 是否是专业组
     * @param aspirationId 志愿ID（可选）
     */
    fun navigateToAdmissionAnalysisByDocId(docId: String, isMajorGroup: Boolean, aspirationId: String? = null) {
        // Both wrappers pass null for one id, so navigateToAdmissionAnalysis picks the prefix of
        // the id that was given.
        navigateToAdmissionAnalysis(docId = docId, enrollId = null, isMajorGroup = isMajorGroup, aspirationId = aspirationId)
    }

    /**
     * 跳转至招生分析页面
     * 适用于已知 enrollId 的场景
     * 
     * @param enrollId 招生ID
     * @param isMajorGroup 是否是专业组
     * @param aspirationId 志愿ID（可选）
     */
    fun navigateToAdmissionAnalysisByEnrollId(enrollId: String, isMajorGroup: Boolean, aspirationId: String? = null) {
        navigateToAdmissionAnalysis(docId = null, enrollId = enrollId, isMajorGroup = isMajorGroup, aspirationId = aspirationId)
    }

    /**
     * 跳转至招生分析页面
     * 
     * @param docId 录取Id，与 enrollId 互斥，优先使用 docId
     * @param enrollId 招生ID，当 docId 为 null 时使用
     * @param isMajorGroup 是否是专业组
     * @param aspirationId 志愿ID（可选）
     */
    fun navigateToAdmissionAnalysis(docId: String? = null, enrollId: String? = null, isMajorGroup: Boolean, aspirationId: String? = null) {
        // docId wins when both ids are given. If both are null, the text "enrollId:null" goes into
        // the path. Example: docId "d1", isMajorGroup true and no aspirationId give
        // "admissionAnalysis/docId:d1/true". Adding aspirationId "a9" appends "?aspirationId=a9".
        val idKey = if (docId != null) "docId:$docId" else "enrollId:$enrollId"
        val route = if (aspirationId != null) {
            "admissionAnalysis/$idKey/$isMajorGroup?aspirationId=$aspirationId"
        } else {
            "admissionAnalysis/$idKey/$isMajorGroup"
        }
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    // ============= 专业相关导航方法 =============
    
    /**
     * 跳转至单专业招生分析页面
     * 
     * @param enrollId 招生ID
     * @param aspirationId 志愿ID（可选）
     */
    fun navigateToMajorAnalysis(enrollId: String, aspirationId: String? = null) {
        // Example: "e5" gives "majorAnalysis/e5", or "majorAnalysis/e5?aspirationId=a9" when an
        // aspiration id is passed.
        val route = if (aspirationId != null) {
            "majorAnalysis/$enrollId?aspirationId=$aspirationId"
        } else {
            "majorAnalysis/$enrollId"
        }
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 跳转到收藏列表
     */
    fun navigateToCollectionList() {
        navController?.navigate("collectionList") {
            launchSingleTop = true
        }
    }


    /**
     * 导航到消息列表
     */
    fun navigateToMessegeList() {
        navController?.navigate("messegeList") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到消息详情页
     */
    fun navigateToMessegeDetail(messageId: String) {
        // Example: "m1" gives "messegeDetail?messageId=m1"; the id is not encoded.
        navController?.navigate("messegeDetail?messageId={messageId}".replace("{messageId}", messageId).toString()) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到支付页
     */
    fun navigateToVipPay(memberCardCloud: MemberCardCloud) {
        // The card is serialized to JSON and passed through Uri.encode, so braces, quotes and &
        // stay inside the single memberCardJson value. Spaces become %20 here, not the "+" that
        // URLEncoder gives in other methods.
        navController?.navigate("vipPay?memberCardJson={memberCardJson}".replace("{memberCardJson}", Uri.encode(GsonUtils.toJson(memberCardCloud)))) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到订单详情页
     */
    fun navigateToOrderDetail(orderItem: OrderItemCloud) {
        val orderJson = GsonUtils.toJson(orderItem)
        // The JSON goes on the caller's entry before navigate, for the same ordering reason as in
        // navigateToSchoolFilter. The "orderDetail" route itself carries no data.
        navController?.currentBackStackEntry?.savedStateHandle?.set("orderJson", orderJson)
        navController?.navigate("orderDetail") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到意见反馈页
     */
    fun navigateToAdviceInput() {
        navController?.navigate("adviceInput") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到排行搜索页
     * @param currentTab 当前的tab
     * 
     * @param schoolTabIndex 院校tab索引
     * @param schoolYear 年份
     * @param schoolBatchType 批次
     * @param schoolRankType 科目
     * @param schoolProvince 省份
     * 
     * @param majorYear 专业tab的年份
     * @param majorId 专业ID
     * 
     * @param compensationIndustry 薪酬行业
     * @param compensationCity 薪酬城市
     * 
     * @param ratingIndustry tab评级行业
     * 
     * @param hotspotTab 热点专业tab
     * @param hotspotType 预警专业评级类型（空字符串表示全部）
     * @param hotspotDate 预警专业日期（空字符串表示全部日期）
     */
    fun navigateToRankSearch(
        currentTab: Int,
        schoolTabIndex: Int = 0,        // 院校数据
        schoolYear: Int? = null,
        schoolBatchType: Int? = null,
        schoolRankType: String? = null,
        schoolProvince: String? = null,
        majorYear: Int? = null,         // 专业数据
        majorId: String? = null,
        compensationIndustry: String = "全部行业",  // 薪酬数据
        compensationCity: String = "全国",
        ratingIndustry: String = "全部行业",        // 评级数据
        hotspotTab: Int = 0,                        // 热点专业数据
        hotspotType: String = "",
        hotspotDate: String = ""
    ) {
        // This log line omits majorYear, majorId and the compensation and rating arguments; the
        // full route is logged below once it is built.
        Timber.i("【SearchPage】AppNavigationActions.navigateToRankSearch: currentTab=$currentTab, schoolTabIndex=$schoolTabIndex, schoolYear=$schoolYear, schoolBatchType=$schoolBatchType, schoolRankType=$schoolRankType, schoolProvince=$schoolProvince, hotspotTab=$hotspotTab, hotspotType=$hotspotType, hotspotDate=$hotspotDate")
        
        // 构建导航路由，数值参数为 null 时用 -1 表示，字符串参数为 null 时用空字符串
        val route = "rankSearch?rankSearchTab={rankSearchTab}&schoolTabIndex={schoolTabIndex}&schoolYear={schoolYear}&schoolBatchType={schoolBatchType}&schoolRankType={schoolRankType}&schoolProvince={schoolProvince}&majorYear={majorYear}&majorId={majorId}&compIndustry={compIndustry}&compCity={compCity}&ratingIndustry={ratingIndustry}&hotspotTab={hotspotTab}&hotspotType={hotspotType}&hotspotDate={hotspotDate}"
            .replace("{rankSearchTab}", currentTab.toString())
            .replace("{schoolTabIndex}", schoolTabIndex.toString())
            .replace("{schoolYear}", schoolYear?.toString() ?: "-1")
            .replace("{schoolBatchType}", schoolBatchType?.toString() ?: "-1")
            .replace("{schoolRankType}", java.net.URLEncoder.encode(schoolRankType ?: "", "UTF-8"))
            .replace("{schoolProvince}", java.net.URLEncoder.encode(schoolProvince ?: "", "UTF-8"))
            .replace("{majorYear}", majorYear?.toString() ?: "-1")
            .replace("{majorId}", java.net.URLEncoder.encode(majorId ?: "", "UTF-8"))
            .replace("{compIndustry}", java.net.URLEncoder.encode(compensationIndustry, "UTF-8"))
            .replace("{compCity}", java.net.URLEncoder.encode(compensationCity, "UTF-8"))
            .replace("{ratingIndustry}", java.net.URLEncoder.encode(ratingIndustry, "UTF-8"))
            .replace("{hotspotTab}", hotspotTab.toString())
            .replace("{hotspotType}", java.net.URLEncoder.encode(hotspotType, "UTF-8"))
            .replace("{hotspotDate}", java.net.URLEncoder.encode(hotspotDate, "UTF-8"))
        // By this point every placeholder is filled. Null Ints became -1 and null Strings became
        // empty, and every string went through URLEncoder, so spaces turn into "+". For example,
        // currentTab 2 with all defaults yields rankSearchTab=2, schoolYear=-1, majorYear=-1,
        // majorId= and hotspotType=, plus the encoded default industry and city.
        Timber.i("【SearchPage】导航路由: $route")
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到AI页面
     */
    fun navigateToAi() {
        navController?.navigate("ai") {
            launchSingleTop = true
        }
    }

    /**
     * 从报告引导页返回AI页面
     * 导航到AI页面，并弹出报告引导页
     */
    fun backToAiFromGuide() {
        // The inclusive pop removes aiReportGuide as ai is shown, so back from ai does not return
        // to the guide.
        navController?.navigate("ai") {
            // 弹出 aiReportGuide 页面
            popUpTo("aiReportGuide") {
                inclusive = true
            }
            launchSingleTop = true
        }
    }

    fun navigateToAiDetail() {
        // substringBefore("?") cuts the template at its query, leaving plain "aiDetail", so
        // neither query nor queryType is written.
        val route = "aiDetail?query={query}&queryType={queryType}".substringBefore("?")
        
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到AI报告详情页-普通模式
     */
    fun navigateToAiDetail(query: String) {
        // Same as navigateToAiDetailByNormal: both fix the type to NORMAL.
        navigateToAiDetail(query, AiQueryType.NORMAL)
    }

    // 跳转AI普通模式
    fun navigateToAiDetailByNormal(query: String) {
        navigateToAiDetail(query, AiQueryType.NORMAL)
    }
    // 跳转生成规划模式
    fun navigateToAiDetailByReport(query: String) {
        navigateToAiDetail(query, AiQueryType.REPORT)
    }
    // 跳转志愿建议模式
    fun navigateToAiDetailByVolunteerReport(query: String) {
        navigateToAiDetail(query, AiQueryType.VOLUNTEER_REPORT)
    }
    
    /**
     * 导航到AI报告详情页（支持报告生成模式）
     */
    fun navigateToAiDetail(query: String, queryType: AiQueryType) {
        // The query is Uri-encoded, e.g. "a b&c" becomes "a%20b%26c". The type is written from
        // queryType.type via toString().
        val route = "aiDetail?query={query}&queryType={queryType}"
            .replace("{query}", Uri.encode(query))
            .replace("{queryType}", queryType.type.toString())
        
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到AI报告详情页，并弹出ReportSetup页面
     */
    fun navigateToAiDetailAndPopReportSetup(query: String, queryType: AiQueryType) {
        val route = "aiDetail?query={query}&queryType={queryType}"
            .replace("{query}", Uri.encode(query))
            .replace("{queryType}", queryType.type.toString())

        // Options inside the block take effect together, so setting launchSingleTop before popUpTo
        // changes nothing.
        navController?.navigate(route) {
            launchSingleTop = true
            // 弹出ReportSetup页面
            popUpTo("aiReportSetup?reportType={reportType}") {
                inclusive = true
            }
        }
    }

    /**
     * 根据成绩智能导航到AI报告设置页面
     * 如果已录入成绩：直接跳转到AI报告设置页面
     * 如果未录入成绩：跳转到成绩录入页
     * 
     * @param hasScore 是否已录入成绩
     */
    fun navigateToAiReportSetup(hasScore: Boolean) {
        // Only picks a method: navigateToAiReportSetup() when a score exists, otherwise
        // navigateToScoreInput with nothing popped.
        if (hasScore) {
            navigateToAiReportSetup()
        } else {
            navigateToScoreInput()
        }
    }

    /**
     * 导航到AI报告生成设置页面
     */
    fun navigateToAiReportSetup() {
        // Builds the same route as navigateToAiReportSetup(AiQueryType.REPORT).
        val route = "aiReportSetup?reportType={reportType}"
            .replace("{reportType}", AiQueryType.REPORT.type.toString())
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到AI报告生成设置页面（支持不同类型）
     * 
     * @param reportType 报告类型
     */
    fun navigateToAiReportSetup(reportType: AiQueryType) {
        // reportType is written from reportType.type via toString(), the same form that the AI
        // detail routes use.
        val route = "aiReportSetup?reportType={reportType}"
            .replace("{reportType}", reportType.type.toString())
        navController?.navigate(route) {
            launchSingleTop = true
        }
    }

    /**
     * 导航到AI图片查看器
     */
    fun navigateToAiImageViewer() {
        navController?.navigate("aiImageViewer") {
            launchSingleTop = true
        }
    }

    /**
     * 导航到规划报告详情页
     * @param reportId 规划报告ID
     */
    fun navigateToPlanningReportDetail(reportId: String) {
        // reportId is inserted raw as a path segment, e.g. "r1" gives "planningReportDetail/r1".
        navController?.navigate("planningReportDetail/{planningReportId}"
            .replace("{planningReportId}", reportId)) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到志愿建议报告详情页
     * @param reportId 志愿报告ID
     */
    fun navigateToVolunteerReportDetail(reportId: String) {
        // Example: "r2" gives "volunteerReportDetail/r2".
        navController?.navigate("volunteerReportDetail/{volunteerReportId}"
            .replace("{volunteerReportId}", reportId)) {
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到风险诊断报告详情页
     * @param reportId 风险诊断报告ID
     */
    fun navigateToRiskDiagnosisReportDetail(reportId: String) {
        // Example: "r3" gives "riskDiagnosisReportDetail/r3".
        navController?.navigate("riskDiagnosisReportDetail/{riskDiagnosisReportId}"
            .replace("{riskDiagnosisReportId}", reportId)) {
            launchSingleTop = true
        }
    }

    fun navigateToAiRecord() {
    }
}
