package com.obvolia.gaokao.feature.volunteer.analysis.employment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obvolia.gaokao.navigation.AppNavigationActions

/* -------------------- 行业岗位就业分析区块 -------------------- */

internal fun careerAnalysisSectionItem(
    uiState: EmploymentAnalysisUiState,
    onCareerSelected: (EmploymentCareerItem) -> Unit,
    onCitySelected: (String) -> Unit,
    onMoreDataClick: () -> Unit,
    navActions: AppNavigationActions
): @Composable LazyItemScope.() -> Unit = {
    CareerAnalysisSection(uiState, onCareerSelected, onCitySelected, onMoreDataClick, navActions)
}
