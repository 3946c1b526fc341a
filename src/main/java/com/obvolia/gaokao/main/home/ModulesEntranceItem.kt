/*
 * Holds the home UI state and one click callback per module entrance, and renders them as a lazy
 * list item by handing every value unchanged to ModulesEntrance. The fields are fixed at
 * construction, so new state or new callbacks need a new instance.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 金刚区列表项：展示功能模块入口。
 */
internal class ModulesEntranceItem(
    private val homeUiState: HomeUiState,
    private val onNavigateToLogin: () -> Unit,
    private val onSchoolFindClick: () -> Unit,
    private val onSpecialFindClick: () -> Unit,
    private val onOccupationCompensationClick: () -> Unit,
    private val onAdmissionPlanClick: () -> Unit,
    private val onSameScoreDirectionClick: () -> Unit,
    private val onAdmissionAnalysisClick: () -> Unit,
    private val onProvinceLineClick: () -> Unit,
    private val onOnePointPerSectionClick: () -> Unit,
    private val onSchoolRankClick: () -> Unit,
    private val onEarlyBatchClick: () -> Unit,
    private val onAspirationInputClick: () -> Unit,
    private val onMyAspirationClick: () -> Unit
) {
    /**
     * A member extension: a caller needs this instance in scope, e.g. with(item) { Content() },
     * plus a LazyItemScope receiver, which lazy item blocks provide; the scope itself is not used
     * here.
     */
    @Composable
    fun LazyItemScope.Content() {
        ModulesEntrance(
            homeUiState = homeUiState,
            onNavigateToLogin = onNavigateToLogin,
            onSchoolFindClick = onSchoolFindClick,
            onSpecialFindClick = onSpecialFindClick,
            onOccupationCompensationClick = onOccupationCompensationClick,
            onAdmissionPlanClick = onAdmissionPlanClick,
            onSameScoreDirectionClick = onSameScoreDirectionClick,
            onAdmissionAnalysisClick = onAdmissionAnalysisClick,
            onProvinceLineClick = onProvinceLineClick,
            onOnePointPerSectionClick = onOnePointPerSectionClick,
            onSchoolRankClick = onSchoolRankClick,
            onEarlyBatchClick = onEarlyBatchClick,
            onAspirationInputClick = onAspirationInputClick,
            onMyAspirationClick = onMyAspirationClick
        )
    }
}
