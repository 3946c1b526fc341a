/*
 * Holds the four home list items and the list footer. Each item is a thin adapter that forwards
 * HomeUiState fields and click callbacks to the section composables, so the argument mapping is
 * the only logic here. Items one and three react to scrolling: the search card gets a visibility
 * flag, and the tab bar is faded to alpha 0 while keeping its slot.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 首页第一项：搜索栏 + 分数头部卡片
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenContent1Item1(
    homeUiState: HomeUiState,
    scoreInputUiState: ScoreInputPopupUiState,
    pullRefreshState: PullRefreshState,
    onVisible: () -> Unit,
    showGuide: Boolean,
    onHomeSearchClick: () -> Unit,
    onAiIconClick: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
    onScoreInputClick: () -> Unit,
    onNavigateToLogin: () -> Unit,
    navActions: AppNavigationActions,
    onMyAspirationClick: () -> Unit,
    onAspirationInputClick: () -> Unit,
    isScrolledPastSearchBar: Boolean
) {
    // Callbacks map by role: onScoreInputClick becomes goScoreInput, onAspirationInputClick
    // becomes goAspirationInput and onMyAspirationClick becomes goMyAspiration. showGuide drives
    // withDetail.
    ScoreInputEntrance(
        onVisible = onVisible,
        result = homeUiState.matchSchoolCountResult,
        batchName = scoreInputUiState.batchName,
        userInfo = homeUiState.userInfo,
        isLoggedIn = homeUiState.hasLogin,
        withDetail = showGuide,
        formCount = homeUiState.formCount,
        riskCount = homeUiState.riskCount,
        onHomeSearchClick = onHomeSearchClick,
        onAiIconClick = onAiIconClick,
        onRiskDiagnosisClick = onRiskDiagnosisClick,
        goScoreInput = onScoreInputClick,
        goAspirationInput = onAspirationInputClick,
        goMyAspiration = onMyAspirationClick,
        onNavigateToLogin = onNavigateToLogin,
        // Once the list has scrolled past this bar, the copy in the top overlay takes its place.
        visible = !isScrolledPastSearchBar
    )
}

/**
 * 首页第二项：功能模块入口
 */
@Composable
fun LazyItemScope.HomeScreenContent1Item2(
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
    myAspirationClick: () -> Unit
) {
    // ModulesEntranceItem takes its arguments by position, so their order here must match its
    // parameters. Content is then called with that item as receiver inside this LazyItemScope.
    with(
        ModulesEntranceItem(
            homeUiState, onNavigateToLogin, onSchoolFindClick, onSpecialFindClick,
            onOccupationCompensationClick, onAdmissionPlanClick, onSameScoreDirectionClick,
            onAdmissionAnalysisClick, onProvinceLineClick, onOnePointPerSectionClick,
            onSchoolRankClick, onEarlyBatchClick, onAspirationInputClick, myAspirationClick
        )
    ) { Content() }
}

/**
 * 首页第三项：Tab 导航栏占位。吸顶导航栏显示时本项只占位不绘制。
 */
@Composable
fun HomeScreenContent1Item3(
    homeUiState: HomeUiState,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    hideTopAppBar: Boolean
) {
    // Alpha 0 through graphicsLayer only skips drawing. The bar still lays out at full size and
    // still receives touches, so the list keeps this item's height while the pinned bar is shown.
    HomeNavBar(
        province = homeUiState.userInfo.userProvince,
        selectedTab = selectedTabIndex,
        onTabClick = onTabSelected,
        modifier = Modifier.graphicsLayer { alpha = if (hideTopAppBar) 0f else 1f }
    )
}

/**
 * 首页第四项：选中 Tab 的内容
 */
@Composable
fun LazyItemScope.HomeScreenContent1Item4(
    imageHeight: Dp,
    selectedTabIndex: Int,
    navActions: AppNavigationActions,
    primaryGradeSelected: Boolean,
    onAdmissionPlanClick: () -> Unit,
    onSchoolFindClick: () -> Unit
) {
    // Same pattern as the second item: positional arguments go into SelectedTabContent, whose
    // Content runs in this LazyItemScope.
    with(
        SelectedTabContent(
            imageHeight, selectedTabIndex, navActions, primaryGradeSelected,
            onAdmissionPlanClick, onSchoolFindClick
        )
    ) { Content() }
}

/**
 * 列表底部提示
 */
@Composable
fun TipBackground() {
    // Takes no state, so the caller decides when the end of the list has been reached and this
    // footer is added.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF1F5F9))
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "已经到底了", color = Color(0xFF90A1B9), fontSize = 12.sp)
    }
}
