/*
 * Builds the home screen in Compose, from reading view-model state down to the individual tiles
 * and bars. HomeScreen collects state from two Hilt view models and forces a redirect to score
 * entry for some logged-in users. It also turns each tap into a navigation that checks login
 * first, then whether a score is recorded, and only then opens the target screen.
 * HomeScreenContent puts a pull-refresh state and a background container around those values and
 * passes them on positionally to HomeScreenContent1. The remaining composables are building blocks
 * that HomeScreenContent1 can place: the header switcher with its search bar, a tab bar, a two-row
 * module grid and a policy image strip.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.rememberNavController
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.InformationRecord
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.mj.data.college.model.result.mockInformationInfoResult
import com.obvolia.gaokao.AppConfig
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.HomeHeaderLoggedInNoScore
import com.obvolia.gaokao.main.home.widget.HomeHeaderLoggedInWithScore
import com.obvolia.gaokao.main.home.widget.HomeHeaderNotLoggedIn
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.hasInputScore
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.loading.rememberSecondFloorPullRefreshState

/**
 * Stateful entry point: reads three state flows, derives the flags the layout needs and turns
 * every user action into a view-model call or a navigation, so the content composables below stay
 * free of view-model references.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    model: HomeViewModel = hiltViewModel(),
    scoreInputModel: ScoreInputPopupViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions
) {


    // 收集状态流
    val uiState by model.uiState.collectAsStateWithLifecycle()
    

    // Lifecycle-aware collection stops reading the flows while the screen is below STARTED and
    // resumes with the latest value.
    val scoreInputUiState by scoreInputModel.uiState.collectAsStateWithLifecycle()

    val listUiState by model.listUiState.collectAsStateWithLifecycle()
      
    rememberModalBottomSheetState(skipPartiallyExpanded = true) { 
      it != SheetValue.PartiallyExpanded 
    }

   
    // True only when the user is logged in, has a score recorded and has not yet been marked as
    // having entered aspirations; once onAspirationInputClick calls setHasEnteredAspiration this
    // turns false.
    val needsScoreInput =
        uiState.hasLogin && uiState.userInfo.hasInputScore() && !uiState.hasEnteredAspiration
    
    //强制跳转录入成绩页面
    LaunchedEffect(uiState.hasLogin ,uiState.userInfo) {
        // The effect restarts whenever login state or the user object changes. It redirects only
        // when all four checks pass: logged in, auto-redirect not skipped in AppConfig, a
        // non-empty userId, and a null or empty provinceCode. For example, a fresh login with
        // userId set and provinceCode "" navigates straight to score entry.
        val hasLogin = uiState.hasLogin
        // 已登录未填写分数
        if(hasLogin && !AppConfig.scoreInputAutoRedirectSkipped
            && uiState.userInfo.userId?.isNotEmpty() ==true
            && uiState.userInfo.provinceCode.isNullOrEmpty()
        ){
            // userInfo is handed to score entry so that screen starts from the user's current
            // data.
            val userInfo = uiState.userInfo
            navActions.navigateToScoreEntry(userInfo)
        }
    }
    
    
    // Pulled out of uiState here so HomeScreenContent receives plain values rather than the whole
    // state for these fields.
    val formCount = uiState.formCount
    val riskCount = uiState.riskCount
    val currentNewsType = uiState.currentNewsType

    val selectedTabIndex = uiState.selectedTabIndex
    
    
    HomeScreenContent(
        homeUiState = uiState,
        scoreInputUiState = scoreInputUiState,
        listUiState = listUiState,
        needsScoreInput = needsScoreInput,
        formCount = formCount,
        riskCount = riskCount,
        onVisible = {
             model.getProvinceGuide()
             model.getAspirationCount()
             model.onVisibleRefresh()
        },
        onNavigateToLogin = {
            navActions.navigateToLogin()
        },
        navActions = navActions,
        onHomeSearchClick = {
            navActions.navigateToSchoolFind(true)
        },
        onAiIconClick = {
            // AI 入口
            navActions.navigateToAiDetail()
        },
        onRiskDiagnosisClick = {
            // AI 入口
            if (uiState.hasLogin) {
                // Logged-out users are sent to login instead of the AI screen; the same login
                // check guards the other protected entries below.
                navActions.navigateToAiDetail()
            }else{
                navActions.navigateToLogin()
            }
        },
        onScoreInputClick = {
            if (uiState.hasLogin) {
                // Score entry needs a logged-in user, so guests are routed to login first.
                navActions.navigateToScoreEntry(uiState.userInfo)
            }else{
                navActions.navigateToLogin()
            }
        },
        onAspirationInputClick = {
            //判断是否登录
            if (uiState.hasLogin) {
                //判断是否已录入分数
                if(uiState.userInfo.hasInputScore()){
                    // The flag is set before navigating, so needsScoreInput is already false when
                    // the user returns to this screen.
                    model.setHasEnteredAspiration()
                    navActions.navigateToAspirationInput()
                }else{
                    // Aspiration input needs a recorded score, so a logged-in user without one
                    // goes to score entry instead.
                    navActions.navigateToScoreEntry(uiState.userInfo)
                }
            }else{
                navActions.navigateToLogin()
            }
        },
        onMyAspirationClick = {
            if (uiState.hasLogin) {
                // Same two-step gate as aspiration input, but this branch also shows a toast
                // before redirecting to score entry.
                if(uiState.userInfo.hasInputScore()){
                    navActions.navigateToMyVolunteerList()
                }else{
                    showToast("请先完善信息")
                    navActions.navigateToScoreEntry(uiState.userInfo)
                }
            }else{
                navActions.navigateToLogin()
            }
        },
        onSchoolFindClick = {
            navActions.navigateToSchoolFind()
        },
        onSpecialFindClick = {
            navActions.navigateToSpecialFind()
        },
        onSameScoreDirectionClick = {
            if (uiState.hasLogin) {
                // Same-score direction uses the recorded score, so it follows the login-then-score
                // gate.
                if(uiState.userInfo.hasInputScore()){
                    navActions.navigateToSameScoreDirection()
                }else{
                    navActions.navigateToScoreEntry(uiState.userInfo)
                }
            }else{
                navActions.navigateToLogin()
            }
        },
        onAdmissionPlanClick = {
            if (uiState.hasLogin) {
               // Admission plan is gated the same way: login first, then a recorded score.
               if(uiState.userInfo.hasInputScore()){
                   navActions.navigateToAdmissionPlan()
               }else{
                   navActions.navigateToScoreEntry(uiState.userInfo)
               }
            }else{
                navActions.navigateToLogin()
            }
        },
        onOnePointPerSectionClick = {
            navActions.navigateToOnePointPerSection()
        },
        onProvinceLineClick = {
            navActions.navigateToProvinceLine()
        },
        onSchoolRankClick = {
            navActions.navigateToRank()
        },
        onOccupationCompensationClick = {
            navActions.navigateToAllJobs()
        },
        onAdmissionAnalysisClick = {
            //录取分析
            if (uiState.hasLogin) {
                // Admission analysis opens the same AI detail screen as the AI icon, but only for
                // logged-in users.
                navActions.navigateToAiDetail()
            }else{
                navActions.navigateToLogin()
            }
        },
        onEarlyBatchClick = {
            navActions.navigateToRank(1)
        },
        onRefresh = {
            model.refresh()
        },
        onLoadMore = {
            model.loadMore()
        },
        currentNewsType = currentNewsType,
        onTypeChange = { type ->
            model.onNewsTypeChange(type)
        },
        selectedTabIndex = selectedTabIndex,
        onTabSelected = { index ->
            model.onTabSelected(index)
        }
        

    )

}

/**
 * Stateless layer that the preview can drive with fixed values. It builds the pull-refresh state,
 * applies the page background and passes its callbacks on to HomeScreenContent1 by position.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenContent(
    homeUiState: HomeUiState,
    scoreInputUiState: ScoreInputPopupUiState,
    listUiState: ListUiState<InformationRecord>,
    needsScoreInput: Boolean = false,
    formCount: Int = 0,
    riskCount: Int = 0,
    onVisible: () -> Unit,
    onNavigateToLogin: () -> Unit,
    navActions: AppNavigationActions,
    onHomeSearchClick: () -> Unit,
    onAiIconClick: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
    onScoreInputClick: () -> Unit,
    onAspirationInputClick: () -> Unit,
    onMyAspirationClick: () -> Unit,
    onSchoolFindClick: () -> Unit,
    onSpecialFindClick: () -> Unit,
    onSameScoreDirectionClick: () -> Unit,
    onAdmissionPlanClick: () -> Unit,
    onOnePointPerSectionClick: () -> Unit,
    onProvinceLineClick: () -> Unit,
    onSchoolRankClick: () -> Unit,
    onOccupationCompensationClick: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onEarlyBatchClick: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    currentNewsType: Int,
    onTypeChange: (Int) -> Unit,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    // The refresh indicator follows listUiState.isRefreshing, and a pull calls onRefresh. The
    // trailing lambda handed to this state navigates to the AI detail screen.
    val pullRefreshState = rememberSecondFloorPullRefreshState(
        listUiState.isRefreshing,
        onRefresh = onRefresh
    ) { navActions.navigateToAiDetail() }



    // 统一背景包裹整页
    ScreenContainer(
        bgRes = R.drawable.home_top_bg,
        backgroundColor = Color(0xFFF1F5F9)
    ) {
        // Arguments are passed by position, so their order must match HomeScreenContent1's parameter
        // list exactly. Most of them are () -> Unit, so swapping two of them still compiles and
        // silently wires a tile to the wrong screen.
        HomeScreenContent1(
            listUiState,
            pullRefreshState,
            homeUiState,
            scoreInputUiState ,
            onVisible,
            needsScoreInput ,
            onHomeSearchClick ,
            onAiIconClick ,
            onRiskDiagnosisClick ,
            onScoreInputClick ,
            onNavigateToLogin ,
            navActions ,
            onMyAspirationClick ,
            onSchoolFindClick ,
            onSpecialFindClick ,
            onOccupationCompensationClick ,
            onAdmissionPlanClick ,
            onSameScoreDirectionClick,
            onAdmissionAnalysisClick,
            onProvinceLineClick,
            onOnePointPerSectionClick,
             onSchoolRankClick,
            onEarlyBatchClick,
           onAspirationInputClick ,
             selectedTabIndex,
            onTabSelected,

        )

    }


}


/**
 * Design-time preview fed by mock information records; every callback is a no-op.
 */
@Preview(showBackground = true)
@Composable
fun HomeScreenContentPreview() {
    // The first positional argument of HomeUiState is set to true here.
    val contacts = mockInformationInfoResult()
    val homeUiState = HomeUiState(
        true,
        informationInfoResult = contacts,
    )
    // The mock result may be null, so the item list falls back to empty rather than failing the
    // preview.
    val listUiState = ListUiState(
        items = mockInformationInfoResult()?.records ?: emptyList(),
    )
    // Default popup state, as no score-input popup content is needed for the preview.
    val scoreInputUiState = ScoreInputPopupUiState()
    // The preview builds real navigation actions because the pull-refresh state and HomeScreenContent1
    // require an AppNavigationActions instance.
    val navActions = AppNavigationActions(rememberNavController())
    // Wrapped in ScreenContainer with its defaults, unlike the real screen, which passes a
    // background image and colour.
    ScreenContainer {
        // Only the required state is supplied; needsScoreInput, formCount and riskCount keep their
        // defaults of false and 0.
        HomeScreenContent(
            homeUiState = homeUiState,
            scoreInputUiState = scoreInputUiState,
            listUiState = listUiState,
            onVisible = {},
            onNavigateToLogin = {},
            navActions = navActions,
            onHomeSearchClick = {},
            onAiIconClick = {},
            onRiskDiagnosisClick = {},
            onScoreInputClick = {},
            onAspirationInputClick = {},
            onMyAspirationClick = {},
            onSchoolFindClick = {},
            onSpecialFindClick = {},
            onSameScoreDirectionClick = {},
            onAdmissionPlanClick = {},
            onOnePointPerSectionClick = {},
            onProvinceLineClick = {},
            onSchoolRankClick = {},
            onOccupationCompensationClick = {},
            onAdmissionAnalysisClick = {},
            onEarlyBatchClick = {},
            onRefresh = {},
            onLoadMore = {},
            currentNewsType = 1,
            onTypeChange = {},
            selectedTabIndex = 0,
            onTabSelected = {},
        )
    }
}

/**
 * 分数入口相关布局（搜索栏 + 头部卡片）
 */
@Composable
fun ScoreInputEntrance(
    onVisible: () -> Unit,
    result: MatchSchool2026CountResult?,
    batchName: String? = "本科批",
    userInfo: UserInfo,
    isLoggedIn: Boolean,
    withDetail: Boolean = false,
    formCount: Int = 0,
    riskCount: Int = 0,
    onHomeSearchClick: () -> Unit,
    onAiIconClick: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
    goScoreInput: () -> Unit,
    goAspirationInput: () -> Unit,
    goMyAspiration: () -> Unit,
    onNavigateToLogin: () -> Unit,
    visible: Boolean = true,
    modifier: Modifier = Modifier
) {

    // Reading the owner from composition ties the effect below to the lifecycle of whatever hosts
    // this header.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so the loop restarts only if the host changes. repeatOnLifecycle calls
    // onVisible each time the host reaches STARTED, so returning from another screen re-runs the
    // data fetches that HomeScreen wires into onVisible.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { onVisible.invoke() }
    }

    // The top padding keeps the search bar clear of the status bar, since the page background is
    // drawn behind it.
    Column (
        modifier = Modifier.fillMaxWidth().padding(
            top = topStatusBarHeight
        )
    ){
        // When visible is false, alpha drops to 0 through graphicsLayer, so the bar disappears
        // without the header below moving up.
        HomeSearchBar(
            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp).graphicsLayer {
                alpha = if (visible) 1f else 0f
            },
            onSearchClick = onHomeSearchClick,
            onAiClick = onAiIconClick,
        )
        //没有登录
        if(!isLoggedIn){
            // Exactly one header is shown. Guests get the not-logged-in card, logged-in users
            // without a score get the no-score card, and users with a score get the detailed card
            // with match counts.
            HomeHeaderNotLoggedIn(
                onNavigateToLogin,
                goAspirationInput ,
                goMyAspiration ,
                onRiskDiagnosisClick,

            )
        }else if(!userInfo.hasInputScore()){
            // This header takes goScoreInput where the guest header takes onNavigateToLogin, so
            // its first action opens score entry.
            HomeHeaderLoggedInNoScore(
                goScoreInput ,
                goAspirationInput ,
                goMyAspiration ,
                onRiskDiagnosisClick,
            )
        }else{
            // Only this header receives the match result, batch name, detail flag and the form and
            // risk counts.
            HomeHeaderLoggedInWithScore(
                userInfo,
                result,
                batchName,
                withDetail,
                formCount,
                riskCount,
                goScoreInput ,
                goAspirationInput ,
                goMyAspiration ,
                onRiskDiagnosisClick,
            )
        }
        // A zero-height spacer, so it adds no gap below the header.
        Spacer(modifier = Modifier.height(0.dp))
    }
    
   

}

/**
 * Rounded search field with a gradient border. Taps on most of the field open search, while the
 * leading icon opens the AI screen.
 */
@Composable
fun HomeSearchBar(
    modifier: Modifier = Modifier,
    onSearchClick: () -> Unit = {},
    onAiClick: () -> Unit = {}
) {
    // The click modifier comes before background and border, so the whole 44 dp row opens search.
    // The trailing padding is applied last and only insets the children.
    Row (
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .noRippleClickable(onClick = onSearchClick)
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(
                width = 1.5  .dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF7F22FE),
                        Color(0xFF155DFC),
                        Color(0xFF00BCFF)
                    )
                ),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 2.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This icon has its own click handler, so tapping it runs onAiClick instead of the row's
        // search action.
        Image(
            painter = painterResource(id = R.drawable.home_ai__search_icon),
            contentDescription = "AI",
            modifier = Modifier
                .size(40.dp)
                .noRippleClickable(onClick = onAiClick)
        )
        Spacer(modifier = Modifier.width(2.dp))

        // A thin vertical divider separates the AI icon from the search part of the field.
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(16.dp)
                .background(Color(0xFFE0E0E0))
        )
        Spacer(modifier = Modifier.width(10.dp))
        Image(
            painter = painterResource(id = R.drawable.home_top_search_icon),
            contentDescription = "Search",
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weight lets this hint text fill the spare width, which pushes the divider and the
        // "搜索" label to the far end.
        Text(
            text = "清华大学...",
            color = Color(0xFF90A1B9),
            fontSize = 13.sp,
            modifier = Modifier.weight(1f)
        )
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(16.dp)
                .background(Color(0xFFE0E0E0))
        )
        Spacer(modifier = Modifier.width(12.dp))
        // This label uses clickable with a ripple, unlike the rest of the row, but calls the same
        // onSearchClick.
        Text(
            text = "搜索",
            color = Color(0xFF0078FE),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable { onSearchClick() }
        )
    }
   
}

/**
 * Horizontal tab bar with five labels. The tab whose index equals selectedTab is enlarged and
 * underlined, and a tap reports the tapped index to onTabClick.
 */
@Composable
fun HomeNavBar(
    province: String,
    selectedTab: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    topSpacing: Boolean = true
) {
    // The first label is the province name, falling back to "北京" when an empty string is passed. A
    // selectedTab outside 0..4 highlights no tab.
    val tabs = listOf(
        province.takeIf { it.isNotEmpty() } ?: "北京",
        "指数热度",
        "热点资讯",
        "排行榜",
        "关注院校"
    )
    // The optional top padding is applied before the white background, so the gap stays
    // transparent instead of white.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (topSpacing) Modifier.padding(top = 10.dp) else Modifier)
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tabs are laid out by index, so the index passed to onTabClick matches the label's
            // position in tabs.
            tabs.forEachIndexed { index, tab ->
                val isSelected = index == selectedTab
                Column(
                    modifier = Modifier.noRippleClickable { onTabClick(index) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A selected tab switches to a darker colour, a bold special font and 17 sp,
                    // versus 13 sp for the others.
                    Text(
                        text = tab,
                        color = if (isSelected) Color(0xFF0F172B) else Color(0xFF62748E),
                        fontSize = if (isSelected) 17.sp else 13.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = if (isSelected) alimamaBold else null
                    )
                    if (isSelected) {
                        Spacer(modifier = Modifier.height(4.dp))
                        // The underline is 20 by 3 dp with a 1.5 dp corner radius, giving fully
                        // rounded ends.
                        Box(
                            modifier = Modifier
                                .width(20.dp)
                                .height(3.dp)
                                .background(
                                    Color(0xFF0078FE),
                                    RoundedCornerShape(1.5.dp)
                                )
                        )
                    } else {
                        // 7 dp matches the selected tab's 4 dp spacer plus 3 dp underline, so
                        // every tab column ends at the same height.
                        Spacer(modifier = Modifier.height(7.dp))
                    }
                }
            }
        }
    }
}

/**
 * Grid of ten feature tiles in two rows of five, each tile wired straight to one of the callbacks.
 */
@Composable
fun ModulesEntrance(
    homeUiState: HomeUiState,
    onNavigateToLogin: () -> Unit,
    onSchoolFindClick: () -> Unit,
    onSpecialFindClick: () -> Unit,
    onOccupationCompensationClick: () -> Unit,
    onAdmissionPlanClick: () -> Unit,
    onSameScoreDirectionClick: () -> Unit,
    onAdmissionAnalysisClick: () -> Unit,
    onProvinceLineClick: () -> Unit,
    onOnePointPerSectionClick: () -> Unit,
    onSchoolRankClick: () -> Unit,
    onEarlyBatchClick: () -> Unit,
    onAspirationInputClick: () -> Unit,
    onMyAspirationClick: () -> Unit,
) {
    // 功能入口部分
    Column(
        Modifier
            .padding(0.dp)
            .clip(RoundedCornerShape(0.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.3f),
                        Color.White
                    )
                )
            )
            .padding(horizontal = 14.dp, vertical = 15.dp)
    ) {

        // 模块入口网格
        Column(modifier = Modifier.fillMaxWidth()) {
            // SpaceBetween spreads the five fixed 64 dp tiles evenly across the row after the 14
            // dp side padding.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The tiles keep this fixed order, so the callback in each slot decides which
                // screen a tile opens.
                ModuleItemSmall(R.drawable.home_entrance_chadaxue, "查大学", onSchoolFindClick)
                ModuleItemSmall(R.drawable.home_entrance_chazhuanye, "查专业", onSpecialFindClick)
                ModuleItemSmall(R.drawable.home_entrance_chaxinchou, "查薪酬", onOccupationCompensationClick)
                ModuleItemSmall(R.drawable.home_entrance_chazhaosheng, "查招生", onAdmissionPlanClick)
                ModuleItemSmall(R.drawable.home_entrance_chaquxiang, "查去向", onSameScoreDirectionClick)
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The second row sits 24 dp below the first and uses the same spacing.
                ModuleItemSmall(R.drawable.home_entrance_luqufenxi, "录取分析", onAdmissionAnalysisClick)
                ModuleItemSmall(R.drawable.home_entrance_shengkongxian, "省控线", onProvinceLineClick)
                ModuleItemSmall(R.drawable.home_entrance_yifenyiduan, "一分一段", onOnePointPerSectionClick)
                ModuleItemSmall(R.drawable.home_entrance_yuanxiaopaiming, "院校排名", onSchoolRankClick)
                // The "专业排行" tile calls onEarlyBatchClick, which HomeScreen maps to
                // navigateToRank(1), while the 院校排名 tile calls navigateToRank with no argument.
                ModuleItemSmall(R.drawable.home_entrance_tiqianpi, "专业排行", onEarlyBatchClick)
            }
        }
    }
}

/**
 * A 64 dp wide tile with a 52 dp icon above a label. The label text doubles as the icon's content
 * description, and the whole tile is clickable without a ripple.
 */
@Composable
fun ModuleItemSmall(
    iconRes: Int,
    text: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(64.dp)
            .noRippleClickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = text,
            modifier = Modifier.size(52.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = text,
            color = Color(0xFF0F172B),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    }
}


/**
 * Static block with a bold heading and three equal-width policy images; it takes no parameters and
 * has no click handling.
 */
@Composable
fun GaoKaoPolicy() {

    // 教育信息区域
    Column(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(bottom = 20.dp)
    ) {

        // The weighted spacer fills the rest of the heading row after the title, leaving it
        // left-aligned.
        Row(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth(),  // 占满宽度
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "官方报考政策",
                color = color333333,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(Modifier.weight(1f))
        }
        // The three images share the width equally through weight(1f). The paddings give 8 + 4 =
        // 12 dp between the first and second images and 4 + 8 = 12 dp between the second and
        // third.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // FillBounds stretches each image to exactly its weighted width and a height of 97 dp,
            // without keeping its aspect ratio.
            Image(painter = painterResource(R.drawable.home_policy_1),
                contentDescription = "",modifier = Modifier.padding(end = 8.dp).weight(1F).height(97.dp),
                contentScale = ContentScale.FillBounds,

                )

            Image(painter = painterResource(R.drawable.home_policy_2),
                contentDescription = "",modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1F)
                    .height(97.dp),
                contentScale = ContentScale.FillBounds,

                )

            Image(painter = painterResource(R.drawable.home_policy_3),
                contentDescription = "",modifier = Modifier.padding(start = 8.dp).weight(1F).height(97.dp),
                contentScale = ContentScale.FillBounds,

                )
        }
    }
}
