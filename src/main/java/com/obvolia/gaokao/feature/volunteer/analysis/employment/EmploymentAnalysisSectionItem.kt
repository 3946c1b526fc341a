package com.obvolia.gaokao.feature.volunteer.analysis.employment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Lazy list item content that shows the employment analysis section for the careers in the state.
internal fun employmentAnalysisSectionItem(
    uiState: EmploymentAnalysisUiState,
    specialName: String,
    schoolName: String
): @Composable LazyItemScope.() -> Unit = {
    EmploymentAnalysisSection(uiState.careers, specialName, schoolName)
}
