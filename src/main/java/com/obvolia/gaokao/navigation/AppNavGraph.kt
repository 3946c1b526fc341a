/*
 * Registers every screen route of the app in one NavHost, each with its typed arguments, defaults
 * and enter/exit animations. Each route renders by handing the shared AppNavigationActions, built
 * around the same controller by default, to a destination object. The host sits above a bottom
 * navigation bar in a Column. The bar's visibility comes from the top back stack entry's route
 * template, matched by prefix against a list of routes that hide it; a LaunchedEffect hides it at
 * once and shows it again only after a short delay. Bar taps navigate with save and restore so
 * each tab keeps its own stack.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.obvolia.gaokao.main.ai.detail.AiQueryType
import com.obvolia.gaokao.util.NavigationTransitions
import com.obvolia.gaokao.widget.nav.MainBottomNav

import kotlinx.coroutines.delay

/**
 * 应用总导航
 *
 * @param actions 应用的页面导航方法
 */
@Composable
fun AppNavGraph(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    startDestination: String = "home",
    actions: AppNavigationActions = remember(controller) { AppNavigationActions(controller) },
) {
    // Read as Compose State, so every push or pop on the controller's back stack recomposes this
    // function. That recomputes the route, the hide check and the bar's click handler below. The
    // value is null until the NavHost has placed its first entry, and the code below is written to
    // cope with that null.
    val backStackEntry = controller.currentBackStackEntryAsState()
    // destination.route is the declared template, not the filled-in path, so on a school detail
    // screen it reads schoolDetail/{schoolId}. Each hidden entry is cut at its first '?', which
    // leaves schoolDetail/{schoolId} unchanged and turns rank?rankTabIndex=... into rank. The bar
    // hides when the current template starts with any cut entry. Because the test is a prefix,
    // rankSearch?... also matches rank, and jobComparisonDetail?jobIds={jobIds}, which is not
    // listed, matches jobComparison. Checked route by route, only home, job, paper, index, member,
    // ai and mine leave the bar visible.
    val currentRoute = backStackEntry.value?.destination?.route
    // 隐藏底部栏的路由列表（存完整路由模板）
    val bottomNavRequiredHiddenRoutes = listOf<String>(
        "login",
        "setting",
        "aspirationInput",
        "myAspiration",
        "sendEmail",
        "aspirationDetail",
        "schoolFind?autoFocus={autoFocus}",
        "schoolDetail/{schoolId}",
        "schoolFullIntro/{schoolId}",
        "schoolFilter",
        "schoolRank",
        "schoolRankList?type={type}&title={title}",
        "specialFind",
        "specialDetail/{specialId}",
        "specialInfoDetail",
        "specialJobHealthDetail/{specialId}",
        "fullSpecialConfig/{schoolId}",
        "fullInstitute/{schoolId}",
        "fullSchoolLife/{schoolId}",
        "scoreAnalysis/{schoolId}",
        "examinationBookDetail/{examinationBookDetailId}",
        "sameScoreDirection",
        "admissionPlan",
        "onePointPerSection",
        "provinceLine",
        "articleDetail?articleId={articleId}&articleTitle={articleTitle}&articleDate={articleDate}&articleReadCount={articleReadCount}&articleType={articleType}",
        "rightsDetail",
        "orderList",
        "userAgreement",
        "huaweiVivoOppoUserAgreement",
        "privacyPolicy",
        "collectionList",
        "messegeList",
        "messegeDetail?messageId={messageId}",
        "vipPay?memberCardJson={memberCardJson}",
        "orderDetail",
        "adviceInput",
        "occupationCompensation",
        "allJobs?jobSelectMode={jobSelectMode}&jobCategory={jobCategory}",
        "jobDetail/{jobId}/{jobName}",
        "publicExam?tabIndex={tabIndex}",
        "enterprise",
        "enterpriseDetail/{enterpriseId}",
        "jobComparison?jobId={jobId}",
        "nationalExamAnalysis",
        "expertDataDetail/{expertDataId}?expertDataType={expertDataType}",
        "myMaterials",
        "volunteerSimulation?volunteerBaseParam={volunteerBaseParam}&aspirationType={aspirationType}",
        "volunteerEdit/{volunteerId}",
        "mockExamDetail/{mockExamId}",
        "mockExamMonthlyAll",
        "mockExamSprintTopicsAll",
        "subjectExamDetail/{subjectExamId}/{subjectExamSubject}",
        "mockExamSprintTopicsDetail/{topicId}",
        "examinationDetail/{examinationId}",
        "examinationSubject/{examinationSubjectId}/{examinationSubjectSubject}",
        "aiDetail?query={query}&queryType={queryType}",
        "aiReportSetup?reportType={reportType}",
        "aiReportGuide",
        "aiImageViewer",
        "planningReportDetail/{planningReportId}",
        "volunteerReportDetail/{volunteerReportId}",
        "riskDiagnosisReportDetail/{riskDiagnosisReportId}",
        "rank?rankTabIndex={rankTabIndex}&rankFromJob={rankFromJob}",
        "rankSearch?rankSearchTab={rankSearchTab}&schoolTabIndex={schoolTabIndex}&schoolYear={schoolYear}&schoolBatchType={schoolBatchType}&schoolRankType={schoolRankType}&schoolProvince={schoolProvince}&majorYear={majorYear}&majorId={majorId}&compIndustry={compIndustry}&compCity={compCity}&ratingIndustry={ratingIndustry}&hotspotTab={hotspotTab}&hotspotType={hotspotType}&hotspotDate={hotspotDate}",
        "scoreInput",
        "preferChange",
        "preferItemChange?preferItemStep={preferItemStep}",
        "preferenceGuide?startStep={startStep}",
        "myVolunteerList",
        "volunteerDetail/{volunteerId}?volunteerInfo={volunteerInfo}",
        "admissionAnalysis/{docId}/{isMajorGroup}?aspirationId={aspirationId}",
        "majorAnalysis/{enrollId}?aspirationId={aspirationId}",
    ).map { it.substringBefore('?') }
    // 当前路由以任一隐藏路由的基础部分开头时隐藏底部栏
    val shouldShowBottomNavRaw =
        bottomNavRequiredHiddenRoutes.none { currentRoute?.startsWith(it) == true }
    // 实际用于显示的状态
    val shouldShowBottomNav =
        remember {
            // Remembered without a key, so the raw flag is read only on the first composition;
            // after that, only the LaunchedEffect below writes this state. While currentRoute is
            // still null, `currentRoute?.startsWith(it) == true` is false for every entry, so
            // none() yields true and the bar starts out visible.
            mutableStateOf(shouldShowBottomNavRaw)
        }
    // 进入隐藏页时立刻隐藏，返回可见页时延迟 140ms 再显示
    LaunchedEffect(shouldShowBottomNavRaw) {
        // The effect is keyed on the raw flag, so each change cancels the running coroutine and
        // starts a new one. Trace: leaving a hidden page flips the flag to true and starts the 140
        // ms wait. If the user opens another hidden page within that time, the flag flips back and
        // the waiting coroutine is cancelled before it can set true. The bar therefore never
        // flashes in between two hidden pages.
        if (!shouldShowBottomNavRaw) {
            // This branch writes without suspending, so the bar is removed as soon as the effect
            // runs. With ExitTransition.None on the AnimatedVisibility below, the removal also has
            // no exit animation.
            shouldShowBottomNav.value = false
        } else {
            // delay suspends rather than blocks, so a new key value can cancel the coroutine right
            // here. On the first composition the flag is already true, so this branch only
            // rewrites the same value after 140 ms.
            delay(140)
            // Setting true starts the 150 ms slide-in below. The bar is therefore fully in place
            // about 290 ms after the route changes to a visible one: 140 ms of waiting plus 150 ms
            // of sliding.
            shouldShowBottomNav.value = true
        }
    }
    // The Column stacks the host over the bar and fills all the space it is given, so the two
    // share one fixed height.
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives the host whatever height is left after the bar is measured. When
        // AnimatedVisibility removes the bar, the host grows to the full column height.
        // startDestination must match one of the route templates declared below for the graph to
        // be built.
        NavHost(
            navController = controller,
            startDestination = startDestination,
            modifier = Modifier.weight(1f),
        ) {
            // ==================== 志愿填报 ====================
            composable(
                route = "scoreInput",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // Like every entry below, the content builds a destination object from actions and
                // calls invoke with two values. These are the lambda's AnimatedContentScope
                // receiver and the NavBackStackEntry, from which the screen can read the arguments
                // declared for its route. scoreInput declares no arguments and is in the hidden
                // list, so the bar stays hidden here.
                ScoreInputGuideDestination(actions).invoke(this, it)
            }
            // A plain route with no arguments. It is in the hidden list, so the bar is hidden
            // while it is on top.
            composable(
                route = "preferChange",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // The content receives the same actions instance as every other route, so any
                // navigation it asks for goes through the actions passed to AppNavGraph.
                PreferChangeDestination(actions).invoke(this, it)
            }
            // Because preferItemStep is a query argument with a default, both preferItemChange and
            // preferItemChange?preferItemStep=3 resolve to this entry. When the query is left off,
            // the entry carries the default declared below.
            composable(
                route = "preferItemChange?preferItemStep={preferItemStep}",
                arguments =
                    listOf(
                        navArgument("preferItemStep") {
                            // IntType makes the back stack entry hold an Int rather than text, so
                            // readers must fetch it as an integer.
                            type = NavType.IntType
                            // When the query is omitted, the step is 2, not 0.
                            defaultValue = 2
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // PreferItemChangeComposable reads preferItemStep from the entry passed as the
                // second invoke argument.
                PreferItemChangeComposable(actions).invoke(this, it)
            }

            // ==================== 引导（志愿填报引导） ====================
            composable(
                route = "preferenceGuide?startStep={startStep}",
                arguments =
                    listOf(
                        navArgument("startStep") {
                            // Also an Int argument, read through the entry like preferItemStep
                            // above.
                            type = NavType.IntType
                            // Omitting the query starts the guide at step 0, so preferenceGuide
                            // alone is a valid destination.
                            defaultValue = 0
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // preferenceGuide is in the hidden list, so the bar disappears during the guide.
                PreferenceGuideComposable(actions).invoke(this, it)
            }

            // ==================== 首页 ====================
            composable(
                route = "home",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // home is the default start destination and one of the seven routes that keep the
                // bar visible. Bar taps pop back to the start destination, which is home unless
                // the caller passes another startDestination.
                HomeRoute(actions).invoke(this, it)
            }

            // ==================== 我要择校 ====================
            composable(
                route = "aspirationInput?from={from}&aspirationId={aspirationId}",
                arguments =
                    listOf(
                        navArgument("from") {
                            // The argument is declared as a string, so it reaches the entry as
                            // text.
                            type = androidx.navigation.NavType.StringType
                            // When from is omitted, the entry holds the literal text home.
                            defaultValue = "home"
                        },
                        navArgument("aspirationId") {
                            // The argument is declared as a string and is non-nullable.
                            type = androidx.navigation.NavType.StringType
                            // When aspirationId is omitted, its default is the empty string rather
                            // than null, so readers never see a null for it.
                            defaultValue = ""
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // The hidden entry for this route is just aspirationInput. The template
                // aspirationInput?from={from}&aspirationId={aspirationId} starts with it, so the
                // bar is hidden whether or not the query is used.
                AspirationInputDestination(actions).invoke(this, it)
            }
            // myAspiration has no arguments and is in the hidden list.
            composable(
                route = "myAspiration",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // The content receives only actions; it has no arguments to read from the entry.
                MyAspirationDestination(actions).invoke(this, it)
            }

            // ==================== 我的志愿 ====================
            composable(
                route = "myVolunteerList",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // myVolunteerList has no arguments and hides the bar.
                MyVolunteerListDestination(actions).invoke(this, it)
            }
            // volunteerId is a path segment with no default, so a navigate call must supply it.
            // volunteerInfo is an optional query argument that falls back to the empty string.
            composable(
                route = "volunteerDetail/{volunteerId}?volunteerInfo={volunteerInfo}",
                arguments =
                    listOf(
                        navArgument("volunteerId") {
                            // Because this is a path argument with no default, the route does not
                            // resolve without an id.
                            type = androidx.navigation.NavType.StringType
                        },
                        navArgument("volunteerInfo") {
                            type = androidx.navigation.NavType.StringType
                            // Omitting volunteerInfo yields the empty string, not null.
                            defaultValue = ""
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // VolunteerDetailDestination reads both values from the entry.
                VolunteerDetailDestination(actions).invoke(this, it)
            }
            // volunteerEdit shares the volunteerId argument name with volunteerDetail, but it is a
            // separate route with only the path argument.
            composable(
                route = "volunteerEdit/{volunteerId}",
                arguments =
                    listOf(
                        navArgument("volunteerId") {
                            // The argument is a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // volunteerEdit/{volunteerId} is in the hidden list with its placeholder, and the
                // current template matches it exactly.
                VolunteerEditDestination(actions).invoke(this, it)
            }

            // ==================== 发送邮件 ====================
            composable(
                route = "sendEmail?aspirationId={aspirationId}&aspName={aspName}&alreadyCount={alreadyCount}&allCount={allCount}&batchNo={batchNo}&simpleSub={simpleSub}&score={score}&createTime={createTime}",
                arguments =
                    listOf(
                        navArgument("aspirationId") { type = androidx.navigation.NavType.StringType },
                        navArgument("aspName") { type = androidx.navigation.NavType.StringType },
                        navArgument("alreadyCount") { type = androidx.navigation.NavType.StringType },
                        navArgument("allCount") { type = androidx.navigation.NavType.StringType },
                        navArgument("batchNo") { type = androidx.navigation.NavType.StringType },
                        navArgument("simpleSub") { type = androidx.navigation.NavType.StringType },
                        navArgument("score") { type = androidx.navigation.NavType.StringType },
                        navArgument("createTime") { type = androidx.navigation.NavType.StringType },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // All eight query arguments are StringType with no default and no nullable flag.
                // Counts such as alreadyCount and allCount, and the score, are therefore held on
                // the entry as text, not numbers. The hidden check sees only the prefix sendEmail.
                SendEmailDestination(actions).invoke(this, it)
            }

            // ==================== 志愿详情 ====================
            composable(
                route = "aspirationDetail?aspirationId={aspirationId}&aspName={aspName}&batchNo={batchNo}&simpleSub={simpleSub}&score={score}",
                arguments =
                    listOf(
                        navArgument("aspirationId") { type = androidx.navigation.NavType.StringType },
                        navArgument("aspName") { type = androidx.navigation.NavType.StringType },
                        navArgument("batchNo") { type = androidx.navigation.NavType.StringType },
                        navArgument("simpleSub") { type = androidx.navigation.NavType.StringType },
                        navArgument("score") { type = androidx.navigation.NavType.StringType },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // Five string query arguments, none with a default, typed as text in the same way
                // as sendEmail; aspirationDetail is in the hidden list.
                AspirationDetailComposable(actions).invoke(this, it)
            }

            // ==================== 职位 ====================
            composable(
                route = "job",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // job keeps the bar visible. The hidden check asks whether the current template
                // starts with a hidden entry, and every hidden job route is longer than job
                // (jobDetail, jobComparison), so none of them matches it.
                JobComposable(actions).invoke(this, it)
            }

            // ==================== 职业补偿金 ====================
            composable(
                route = "occupationCompensation",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // occupationCompensation has no arguments and is in the hidden list.
                OccupationCompensationComposable(actions).invoke(this, it)
            }

            // ==================== 排行 ====================
            composable(
                route = "rank?rankTabIndex={rankTabIndex}&rankFromJob={rankFromJob}",
                arguments =
                    listOf(
                        navArgument("rankTabIndex") {
                            // rankTabIndex is held as an Int.
                            type = androidx.navigation.NavType.IntType
                            // Omitting rankTabIndex selects index 0.
                            defaultValue = 0
                        },
                        navArgument("rankFromJob") {
                            // BoolType expects the query text true or false.
                            type = androidx.navigation.NavType.BoolType
                            // Omitting rankFromJob gives false.
                            defaultValue = false
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // RankComposable reads rankTabIndex and rankFromJob from the entry.
                RankComposable(actions).invoke(this, it)
            }
            // The template is joined with + so each of the fourteen query arguments sits on its
            // own line. Only the text before '?', rankSearch, matters to the hidden check, and
            // that text also starts with the rank entry.
            composable(
                route = "rankSearch?rankSearchTab={rankSearchTab}" +
                    "&schoolTabIndex={schoolTabIndex}" +
                    "&schoolYear={schoolYear}" +
                    "&schoolBatchType={schoolBatchType}" +
                    "&schoolRankType={schoolRankType}" +
                    "&schoolProvince={schoolProvince}" +
                    "&majorYear={majorYear}" +
                    "&majorId={majorId}" +
                    "&compIndustry={compIndustry}" +
                    "&compCity={compCity}" +
                    "&ratingIndustry={ratingIndustry}" +
                    "&hotspotTab={hotspotTab}" +
                    "&hotspotType={hotspotType}" +
                    "&hotspotDate={hotspotDate}",
                arguments =
                    listOf(
                        navArgument("rankSearchTab") {
                            // rankSearchTab is an Int that defaults to 0.
                            type = androidx.navigation.NavType.IntType
                            defaultValue = 0
                        },
                        navArgument("schoolTabIndex") {
                            // schoolTabIndex is an Int that defaults to 0.
                            type = androidx.navigation.NavType.IntType
                            defaultValue = 0
                        },
                        navArgument("schoolYear") {
                            // Non-nullable StringType cannot default to null, so the default here
                            // is the four-letter text "null", not a Kotlin null. A reader gets
                            // that text when schoolYear is omitted.
                            type = androidx.navigation.NavType.StringType
                            // The next five string arguments (schoolBatchType, schoolRankType,
                            // schoolProvince, majorYear, majorId) use the same "null" text
                            // default.
                            defaultValue = "null"
                        },
                        navArgument("schoolBatchType") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = "null"
                        },
                        navArgument("schoolRankType") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = "null"
                        },
                        navArgument("schoolProvince") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = "null"
                        },
                        navArgument("majorYear") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = "null"
                        },
                        navArgument("majorId") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = "null"
                        },
                        navArgument("compIndustry") {
                            type = androidx.navigation.NavType.StringType
                            // An omitted compIndustry arrives as the literal 全部行业; ratingIndustry
                            // below uses the same text.
                            defaultValue = "全部行业"
                        },
                        navArgument("compCity") {
                            type = androidx.navigation.NavType.StringType
                            // An omitted compCity arrives as the literal 全国.
                            defaultValue = "全国"
                        },
                        navArgument("ratingIndustry") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = "全部行业"
                        },
                        navArgument("hotspotTab") {
                            // hotspotTab is the third Int argument here and also defaults to 0.
                            type = androidx.navigation.NavType.IntType
                            defaultValue = 0
                        },
                        navArgument("hotspotType") {
                            type = androidx.navigation.NavType.StringType
                            // hotspotType and hotspotDate default to the empty string.
                            defaultValue = ""
                        },
                        navArgument("hotspotDate") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = ""
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // SearchComposable reads all fourteen values from the entry, and every one of them
                // has a default. A bare rankSearch is therefore enough to open it.
                SearchComposable(actions).invoke(this, it)
            }

            // ==================== 岗位列表 ====================
            composable(
                route = "allJobs?jobSelectMode={jobSelectMode}&jobCategory={jobCategory}",
                arguments =
                    listOf(
                        navArgument("jobSelectMode") {
                            // jobSelectMode is a Bool that defaults to false.
                            type = androidx.navigation.NavType.BoolType
                            defaultValue = false
                        },
                        navArgument("jobCategory") {
                            type = androidx.navigation.NavType.StringType
                            // nullable = true is what allows a null default on StringType. A
                            // non-nullable string argument with a null default is rejected when
                            // the argument is built.
                            nullable = true
                            // When jobCategory is omitted, the entry holds null rather than text.
                            defaultValue = null
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // allJobs is in the hidden list.
                AllJobsComposable(actions).invoke(this, it)
            }
            // Both path segments are required. A jobName containing '/' adds a segment and no
            // longer fits this template unless it is URL-encoded first.
            composable(
                route = "jobDetail/{jobId}/{jobName}",
                arguments =
                    listOf(
                        navArgument("jobId") {
                            // jobId is a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                        navArgument("jobName") {
                            // jobName is also a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // JobDetailComposable reads both segments from the entry.
                JobDetailComposable(actions).invoke(this, it)
            }

            // ==================== 国考 ====================
            composable(
                route = "publicExam?tabIndex={tabIndex}",
                arguments =
                    listOf(
                        navArgument("tabIndex") {
                            // tabIndex is an Int.
                            type = androidx.navigation.NavType.IntType
                            // Omitting tabIndex opens tab 0.
                            defaultValue = 0
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // publicExam is in the hidden list under its base name.
                PublicExamRoute(actions).invoke(this, it)
            }

            // ==================== 国考解析 ====================
            composable(
                route = "nationalExamAnalysis",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // nationalExamAnalysis has no arguments.
                NationalExamAnalysisRoute(actions).invoke(this, it)
            }

            // ==================== 企业 ====================
            composable(
                route = "enterprise",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // enterprise is a hidden entry, so enterpriseDetail/{enterpriseId} would be hidden
                // by prefix even if it were not listed on its own.
                EnterpriseRoute(actions).invoke(this, it)
            }

            // ==================== 企业详情 ====================
            composable(
                route = "enterpriseDetail/{enterpriseId}",
                arguments =
                    listOf(
                        navArgument("enterpriseId") {
                            // enterpriseId is a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // EnterpriseDetailRoute reads enterpriseId from the entry.
                EnterpriseDetailRoute(actions).invoke(this, it)
            }

            // ==================== 岗位对比（含入口和结果） ====================
            composable(
                route = "jobComparison?jobId={jobId}",
                arguments =
                    listOf(
                        navArgument("jobId") {
                            // nullable is set so that null can be the default.
                            type = androidx.navigation.NavType.StringType
                            nullable = true
                            // A bare jobComparison resolves here with jobId holding null.
                            defaultValue = null
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // The same route serves both the entry page and the page with a job preselected,
                // depending on whether jobId is null.
                JobComparisonRoute(actions).invoke(this, it)
            }
            // jobComparisonDetail is not in the hidden list. The bar is hidden here only because
            // this template starts with the listed jobComparison.
            composable(
                route = "jobComparisonDetail?jobIds={jobIds}",
                arguments =
                    listOf(
                        navArgument("jobIds") {
                            // jobIds is a string query argument with no default.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // JobComparisonDetailRoute reads jobIds from the entry.
                JobComparisonDetailRoute(actions).invoke(this, it)
            }

            // ==================== 报考 ====================
            composable(
                route = "paper",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // paper is one of the bar-visible tab routes and has no arguments.
                PaperRoute(actions).invoke(this, it)
            }

            // ==================== 指南 ====================
            composable(
                route = "index",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // index is a bar-visible tab route with no arguments.
                IndexRoute(actions).invoke(this, it)
            }

            // ==================== 会员中心 ====================
            composable(
                route = "member",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // member is a bar-visible tab route with no arguments.
                MemberRoute(actions).invoke(this, it)
            }

            // ==================== AI ====================
            composable(
                route = "ai",
                enterTransition = NavigationTransitions.noTransition,
                exitTransition = NavigationTransitions.noExitTransition,
                popEnterTransition = NavigationTransitions.noTransition,
                popExitTransition = NavigationTransitions.noExitTransition,
            ) {
                // ai and aiReportGuide are the two routes that use
                // NavigationTransitions.noTransition and noExitTransition in all four transition
                // slots. Every other route uses the default* set. ai also keeps the bar visible.
                AiRoute(actions).invoke(this, it)
            }

            // ==================== AI详情 ====================
            composable(
                // query 可空，type 默认走普通对话逻辑。
                route = "aiDetail?query={query}&queryType={queryType}",
                arguments =
                    listOf(
                        navArgument("query") {
                            type = androidx.navigation.NavType.StringType
                            // A nullable string whose default is null, so aiDetail with no query
                            // resolves here.
                            nullable = true
                            defaultValue = null
                        },
                        navArgument("queryType") {
                            type = androidx.navigation.NavType.IntType
                            // queryType is an Int taken from AiQueryType's type field. Callers
                            // therefore pass an AiQueryType's type value rather than the enum
                            // itself.
                            defaultValue = AiQueryType.NORMAL.type
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // aiDetail is in the hidden list, so opening it from the ai tab hides the bar at
                // once.
                AiDetailRoute(actions).invoke(this, it)
            }

            // ==================== AI报告配置页 ====================
            composable(
                route = "aiReportSetup?reportType={reportType}",
                arguments =
                    listOf(
                        navArgument("reportType") {
                            type = androidx.navigation.NavType.IntType
                            // The default is AiQueryType.REPORT.type, so reportType uses the same
                            // integer values as queryType on aiDetail.
                            defaultValue = AiQueryType.REPORT.type
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // aiReportSetup is in the hidden list.
                AiReportSetupDestination(actions).invoke(this, it)
            }

            // ==================== AI报告指南页 ====================
            composable(
                route = "aiReportGuide",
                enterTransition = NavigationTransitions.noTransition,
                exitTransition = NavigationTransitions.noExitTransition,
                popEnterTransition = NavigationTransitions.noTransition,
                popExitTransition = NavigationTransitions.noExitTransition,
            ) {
                // aiReportGuide uses the no-transition set like ai but, unlike ai, hides the bar.
                AiReportGuideDestination(actions).invoke(this, it)
            }

            // aiImageViewer has no section header and no arguments, uses the default transitions
            // and is in the hidden list.
            composable(
                route = "aiImageViewer",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // ImageViewerDestination gets nothing from the route, since the route declares no
                // arguments.
                ImageViewerDestination(actions).invoke(this, it)
            }

            // ==================== 规划报告详情页 ====================
            composable(
                route = "planningReportDetail/{planningReportId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // The route declares no arguments list, so {planningReportId} has no declared type
                // or default here. volunteerReportDetail, riskDiagnosisReportDetail and several
                // school routes below follow the same pattern.
                PlanningReportDetailDestination(actions).invoke(this, it)
            }

            // ==================== 志愿规划详情页 ====================
            composable(
                route = "volunteerReportDetail/{volunteerReportId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // volunteerReportDetail/{volunteerReportId} is in the hidden list with its
                // placeholder.
                VolunteerReportDetailDestination(actions).invoke(this, it)
            }

            // ==================== 专业分析详情页 ====================
            composable(
                route = "majorAnalysis/{enrollId}?aspirationId={aspirationId}",
                arguments =
                    listOf(
                        navArgument("enrollId") {
                            // enrollId is a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                        navArgument("aspirationId") {
                            type = androidx.navigation.NavType.StringType
                            // aspirationId defaults to the empty string, the same default it has
                            // on aspirationInput and admissionAnalysis.
                            defaultValue = ""
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // MajorAnalysisDestination reads enrollId and aspirationId from the entry.
                MajorAnalysisDestination(actions).invoke(this, it)
            }

            // ==================== 风险诊断详情页 ====================
            composable(
                route = "riskDiagnosisReportDetail/{riskDiagnosisReportId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // riskDiagnosisReportDetail declares no arguments list.
                RiskDiagnosisReportDetailDestination(actions).invoke(this, it)
            }

            // ==================== 我的 ====================
            composable(
                route = "mine",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // mine is the last of the seven bar-visible tab routes. No hidden entry is a
                // prefix of it; myMaterials differs from mine at the second letter.
                MineDestination(actions).invoke(this, it)
            }

            // ==================== 设置 ====================
            composable(
                route = "setting",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // setting is in the hidden list.
                SettingDestination(actions).invoke(this, it)
            }

            // ==================== 志愿模拟 ====================
            composable(
                route = "volunteerSimulation?volunteerBaseParam={volunteerBaseParam}&aspirationType={aspirationType}",
                arguments =
                    listOf(
                        navArgument("volunteerBaseParam") {
                            type = androidx.navigation.NavType.StringType
                            // volunteerBaseParam defaults to the empty string.
                            defaultValue = ""
                        },
                        navArgument("aspirationType") {
                            type = androidx.navigation.NavType.IntType
                            // aspirationType is an Int that defaults to 1, not 0.
                            defaultValue = 1
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // VolunteerSimulationDestination reads both values from the entry.
                VolunteerSimulationDestination(actions).invoke(this, it)
            }

            // ==================== 投档分析（按学校 docId） ====================
            composable(
                route = "admissionAnalysis/{docId}/{isMajorGroup}?aspirationId={aspirationId}",
                arguments =
                    listOf(
                        navArgument("docId") {
                            // docId is a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                        navArgument("isMajorGroup") {
                            // isMajorGroup is a required path segment typed BoolType, so the
                            // segment text must be true or false to be read as a Bool.
                            type = androidx.navigation.NavType.BoolType
                        },
                        navArgument("aspirationId") {
                            type = androidx.navigation.NavType.StringType
                            // aspirationId is the optional query argument and defaults to the
                            // empty string.
                            defaultValue = ""
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // AdmissionAnalysisDestination reads docId, isMajorGroup and aspirationId from the
                // entry.
                AdmissionAnalysisDestination(actions).invoke(this, it)
            }

            // ==================== 登录 ====================
            composable(
                route = "login",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // login is in the hidden list.
                AppNavGraphLoginScreen(actions).invoke(this, it)
            }

            // ==================== 择校 ====================
            composable(
                route = "schoolFind?autoFocus={autoFocus}",
                arguments =
                    listOf(
                        navArgument("autoFocus") {
                            type = androidx.navigation.NavType.BoolType
                            // autoFocus defaults to false when the query is omitted.
                            defaultValue = false
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // schoolFind is hidden through its base entry schoolFind.
                AppNavGraphSchoolFindScreen(actions).invoke(this, it)
            }

            // ==================== 选校界面筛选 ====================
            composable(
                route = "schoolFilter",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // schoolFilter has no arguments.
                AppNavGraphSchoolFilterScreen(actions).invoke(this, it)
            }

            // ==================== 专业查找 ====================
            composable(
                route = "specialFind",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // specialFind has no arguments.
                AppNavGraphSpecialFindScreen(actions).invoke(this, it)
            }

            // ==================== 择校详情 ====================
            composable(
                route = "schoolDetail/{schoolId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // schoolDetail/{schoolId} declares no arguments list.
                SchoolDetailDestination(actions).invoke(this, it)
            }

            // ==================== 院校全面介绍 ====================
            composable(
                route = "schoolFullIntro/{schoolId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // SchoolFullIntroDestination is the only destination in this graph that receives
                // the controller itself alongside actions.
                SchoolFullIntroDestination(controller, actions).invoke(this, it)
            }

            // ==================== 专业概况详情页 ====================
            composable(
                route = "specialDetail/{specialId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // specialDetail/{specialId} declares no arguments list.
                SpecialDetailDestination(actions).invoke(this, it)
            }

            // ==================== 专业资讯详情页 ====================
            composable(
                route = "specialInfoDetail?specialId={specialId}",
                arguments =
                    listOf(
                        navArgument("specialId") {
                            // specialId is a string query argument with no default.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // The hidden list holds specialInfoDetail without a query, and this template
                // starts with it.
                SpecialInfoDetailDestination(actions).invoke(this, it)
            }
            composable(
                route = "specialJobHealthDetail/{specialId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // specialJobHealthDetail/{specialId} declares no arguments list.
                SpecialJobHealthDetailDestination(actions).invoke(this, it)
            }

            // ==================== 高校排名 ====================
            composable(
                route = "schoolRank",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // schoolRank is in the hidden list, and it is also a prefix of schoolRankList.
                SchoolRankDestination(actions).invoke(this, it)
            }

            // ==================== 高校排名榜单列表 ====================
            composable(
                route = "schoolRankList?type={type}&title={title}",
                arguments =
                    listOf(
                        navArgument("type") {
                            // NavType here is the imported name for the same class that other
                            // routes write in full as androidx.navigation.NavType.
                            type = NavType.StringType
                        },
                        navArgument("title") {
                            // title is a string query argument with no default.
                            type = NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // SchoolRankListDestination reads type and title from the entry.
                SchoolRankListDestination(actions).invoke(this, it)
            }

            // ==================== 专业配置 - 完整页面 ====================
            composable(
                route = "fullSpecialConfig/{schoolId}",
                arguments =
                    listOf(
                        navArgument("schoolId") {
                            // Among the full* routes, only fullSpecialConfig declares schoolId in
                            // an arguments list. fullInstitute and fullSchoolLife use the same
                            // placeholder without declaring it.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // fullSpecialConfig/{schoolId} is in the hidden list.
                FullSpecialConfigDestination(actions).invoke(this, it)
            }

            // ==================== 院系设置 - 完整页面 ====================
            composable(
                route = "fullInstitute/{schoolId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // fullInstitute/{schoolId} declares no arguments list.
                FullInstituteDestination(actions).invoke(this, it)
            }

            // ==================== 校园生活 - 完整页面 ====================
            composable(
                route = "fullSchoolLife/{schoolId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // fullSchoolLife/{schoolId} declares no arguments list.
                FullSchoolLifeDestination(actions).invoke(this, it)
            }

            // ==================== 院校成绩分析 ====================
            composable(
                route = "scoreAnalysis/{schoolId}",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // scoreAnalysis/{schoolId} declares no arguments list.
                ScoreAnalysisDestination(actions).invoke(this, it)
            }

            // ==================== 同分去向 ====================
            composable(
                route = "sameScoreDirection",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // sameScoreDirection has no arguments.
                SameScoreDirectionDestination(actions).invoke(this, it)
            }

            // ==================== 招生计划 ====================
            composable(
                route = "admissionPlan",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // admissionPlan has no arguments.
                AdmissionPlanDestination(actions).invoke(this, it)
            }

            // ==================== 一分一段 ====================
            composable(
                route = "onePointPerSection",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // onePointPerSection has no arguments.
                OnePointPerSectionDestination(actions).invoke(this, it)
            }

            // ==================== 省控线 ====================
            composable(
                route = "provinceLine",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // provinceLine has no arguments.
                ProvinceLineDestination(actions).invoke(this, it)
            }

            // ==================== 资讯文章详情页 ====================
            composable(
                route = "articleDetail?articleId={articleId}&articleTitle={articleTitle}&articleDate={articleDate}&articleReadCount={articleReadCount}&articleType={articleType}",
                arguments =
                    listOf(
                        navArgument("articleId") {
                            // All five article arguments are strings defaulting to the empty
                            // string, so articleDetail with no query still resolves.
                            // articleReadCount is held as text, not a number.
                            type = androidx.navigation.NavType.StringType
                            defaultValue = ""
                        },
                        navArgument("articleTitle") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = ""
                        },
                        navArgument("articleDate") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = ""
                        },
                        navArgument("articleReadCount") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = ""
                        },
                        navArgument("articleType") {
                            type = androidx.navigation.NavType.StringType
                            defaultValue = ""
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // ArticleDetailDestination reads the five values from the entry.
                ArticleDetailDestination(actions).invoke(this, it)
            }

            // ==================== 专家资料详情页 ====================
            composable(
                route = "expertDataDetail/{expertDataId}?expertDataType={expertDataType}",
                arguments =
                    listOf(
                        navArgument("expertDataId") {
                            // expertDataId is a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                        navArgument("expertDataType") {
                            type = androidx.navigation.NavType.StringType
                            // expertDataType defaults to the empty string.
                            defaultValue = ""
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // ExpertDataDetailDestination reads both values from the entry.
                ExpertDataDetailDestination(actions).invoke(this, it)
            }

            // ==================== 权益详情页 ====================
            composable(
                route = "rightsDetail",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // rightsDetail has no arguments.
                RightsDetailDestination(actions).invoke(this, it)
            }

            // ==================== 模拟考试详情 ====================
            composable(
                route = "mockExamDetail/{mockExamId}",
                arguments =
                    listOf(
                        navArgument("mockExamId") {
                            // mockExamId is a required string path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // MockExamDetailDestination reads mockExamId from the entry.
                MockExamDetailDestination(actions).invoke(this, it)
            }

            // ==================== 每月模考 - 全部 ====================
            composable(
                route = "mockExamMonthlyAll",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // mockExamMonthlyAll has no arguments.
                MockExamMonthlyAllListDestination(actions).invoke(this, it)
            }

            // ==================== 考前冲刺 - 全部 ====================
            composable(
                route = "mockExamSprintTopicsAll",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // mockExamSprintTopicsAll has no arguments.
                AllSprintTopicsDestination(actions).invoke(this, it)
            }

            // ==================== 科目考试详情 ====================
            composable(
                route = "subjectExamDetail/{subjectExamId}/{subjectExamSubject}",
                arguments =
                    listOf(
                        navArgument("subjectExamId") {
                            // subjectExamId is the first of two required path segments.
                            type = androidx.navigation.NavType.StringType
                        },
                        navArgument("subjectExamSubject") {
                            // subjectExamSubject is the second required path segment.
                            type = androidx.navigation.NavType.StringType
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // SubjectExamDetailDestination reads both segments from the entry.
                SubjectExamDetailDestination(actions).invoke(this, it)
            }

            // ==================== 考前冲刺专题详情 ====================
            composable(
                route = "mockExamSprintTopicsDetail/{topicId}",
                arguments =
                    listOf(
                        navArgument("topicId") { type = androidx.navigation.NavType.StringType },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // topicId is a required string path segment.
                MockExamSprintTopicsDetailDestination(actions).invoke(this, it)
            }

            // ==================== 考试详情 ====================
            composable(
                route = "examinationDetail/{examinationId}",
                arguments =
                    listOf(
                        navArgument("examinationId") { type = androidx.navigation.NavType.StringType },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // examinationId is a required string path segment.
                ExaminationDetailDestination(actions).invoke(this, it)
            }

            // ==================== 考试科目详情 ====================
            composable(
                route = "examinationSubject/{examinationSubjectId}/{examinationSubjectSubject}",
                arguments =
                    listOf(
                        navArgument("examinationSubjectId") { type = androidx.navigation.NavType.StringType },
                        navArgument("examinationSubjectSubject") { type = androidx.navigation.NavType.StringType },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // Both path segments are required strings.
                ExaminationSubjectDestination(actions).invoke(this, it)
            }

            // ==================== 考试资料详情 ====================
            composable(
                route = "examinationBookDetail/{examinationBookDetailId}",
                arguments =
                    listOf(
                        navArgument("examinationBookDetailId") { type = androidx.navigation.NavType.StringType },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // examinationBookDetailId is a required string path segment.
                ExaminationBookDetailDestination(actions).invoke(this, it)
            }

            // ==================== 用户协议 ====================
            composable(
                route = "userAgreement",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // userAgreement has no arguments.
                UserAgreementDestination(actions).invoke(this, it)
            }

            // ==================== 华为/vivo/oppo：用户协议 ====================
            composable(
                route = "huaweiVivoOppoUserAgreement",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // This route has no arguments.
                HuaweiVivoOppoUserAgreementDestination(actions).invoke(this, it)
            }

            // ==================== 订单列表 ====================
            composable(
                route = "orderList",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // orderList has no arguments.
                OrderListDestination(actions).invoke(this, it)
            }

            // ==================== 我的资料 ====================
            composable(
                route = "myMaterials",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // myMaterials has no arguments.
                MyMaterialsDestination(actions).invoke(this, it)
            }

            // ==================== 订单详情 ====================
            composable(
                route = "orderDetail",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // orderDetail has no arguments.
                OrderDetailDestination(actions).invoke(this, it)
            }

            // ==================== 收藏列表 ====================
            composable(
                route = "collectionList",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // collectionList has no arguments.
                CollectionListDestination(actions).invoke(this, it)
            }

            // ==================== 消息列表 ====================
            composable(
                route = "messegeList",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // The template spells messegeList, and the hidden list uses the same spelling, so
                // the bar hides here.
                MessegeListDestination(actions).invoke(this, it)
            }

            // ==================== 消息详情 ====================
            composable(
                route = "messegeDetail?messageId={messageId}",
                arguments =
                    listOf(
                        navArgument("messageId") { type = androidx.navigation.NavType.StringType },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // messageId is a string query argument with no default.
                MessegeDetailDestination(actions).invoke(this, it)
            }

            // ==================== 隐私政策 ====================
            composable(
                route = "privacyPolicy",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                PrivacyPolicyDestination(actions).invoke(this, it)
            }

            // ==================== 会员 - Vip支付 ====================
            composable(
                route = "vipPay?memberCardJson={memberCardJson}",
                arguments =
                    listOf(
                        navArgument("memberCardJson") {
                            type = androidx.navigation.NavType.StringType
                            // memberCardJson is nullable but, unlike jobCategory and query, sets
                            // no explicit null default. The card travels as text in the route, so
                            // characters such as & or ? in it must be URL-encoded before
                            // navigating or they split the query.
                            nullable = true
                        },
                    ),
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // VipPayDestination reads memberCardJson from the entry.
                VipPayDestination(actions).invoke(this, it)
            }

            // ==================== 意见反馈 ====================
            composable(
                route = "adviceInput",
                enterTransition = NavigationTransitions.defaultEnterTransition,
                exitTransition = NavigationTransitions.defaultExitTransition,
                popEnterTransition = NavigationTransitions.defaultPopEnterTransition,
                popExitTransition = NavigationTransitions.defaultPopExitTransition,
            ) {
                // adviceInput has no arguments and is the last route in the graph.
                AdviceInputDestination(actions).invoke(this, it)
            }
        }

        // 底部栏：显示时自下而上滑入（150ms），隐藏时无动画
        AnimatedVisibility(
            visible = shouldShowBottomNav.value,
            enter = slideInVertically(
                animationSpec = tween(150),
                initialOffsetY = { it },
            ),
            exit = ExitTransition.None,
        ) {
            // 切换 Tab：回到起始页并保存/恢复各 Tab 的状态
            val onNavigate: (String) -> Unit = remember(currentRoute, controller) {
                {
                        // The handler is rebuilt whenever currentRoute changes, so the comparison
                        // always uses the latest route. The check compares the tapped route with
                        // the current template, which works for tab routes because they carry no
                        // arguments. Tapping the active tab therefore does nothing.
                        newRoute: String ->
                    if (newRoute != currentRoute) {
                        // Navigation happens only when a different tab is tapped, with the options
                        // set in this builder.
                        controller.navigate(newRoute) {
                            // findStartDestination follows nested graphs down to the actual start
                            // destination. popUpTo that id pops every entry above it but keeps the
                            // start destination itself. Example: with home → mine on the stack,
                            // tapping ai pops mine and pushes ai, and Back from ai then returns to
                            // home.
                            popUpTo(controller.graph.findStartDestination().id) {
                                // saveState stores the state of the entries popped here, so a
                                // tab's stack can be brought back later.
                                saveState = true
                            }
                            // launchSingleTop stops a second copy of the same destination from
                            // being pushed on top of itself.
                            launchSingleTop = true
                            // restoreState brings back the saved stack when a tab is revisited.
                            // Example: returning to mine restores what was popped from it in the
                            // example above.
                            restoreState = true
                        }
                    }
                }
            }
            // MainBottomNav receives the current route template, which may be null before the
            // first entry, together with the tap handler.
            MainBottomNav(
                currentRoute = currentRoute,
                onNavItemClick = onNavigate,
            )
        }
    }
}

/**
 * Returns null for a null route; otherwise it returns the text before the first '?', which is the
 * same cut applied to the hidden list. A route without '?' comes back whole. Example:
 * publicExam?tabIndex={tabIndex} gives publicExam, and schoolDetail/{schoolId} is returned
 * unchanged.
 */
private fun extractBaseRoute(currentRoute: String?): String? {
    if (currentRoute == null) return null
    return currentRoute.substringBefore('?')
}
