/*
 * Builds the province heat page body as one vertical column whose sections appear in a fixed
 * order: the discover section, a spinner or the school scale section, the feature school section,
 * and a static admissions heading. Each section reads from the single ProvinceHeatUiState given at
 * construction. The constructor callbacks are handed down unchanged, and onSchoolClick is shared
 * by three sections.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.ui.theme.alimamaBold

internal class ProvinceHeatContentLambda(
    private val uiState: ProvinceHeatUiState,
    private val isScrollEnabled: Boolean,
    private val onSchoolClick: (String) -> Unit,
    private val onFilterChange: (SchoolScaleFilterType) -> Unit,
    private val onAdmissionPlanClick: () -> Unit,
    private val onFeatureTabChange: (FeatureSchoolType) -> Unit,
    private val onSchoolFindClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Show the discover section while loading or when there is something to show
            if (when (val state = uiState.discoverSchoolState) {
                    is LoadingState.Loading -> true
                    is LoadingState.Success -> state.data.isNotEmpty()
                    else -> false
                }) {
                // Any other LoadingState, or a Success with an empty list, hides both this section
                // and the spacer after it.
                DiscoverGoodColleges(uiState = uiState, isScrollEnabled = isScrollEnabled, onSchoolClick = onSchoolClick, modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(10.dp))
            }
            // isLoading wins over schoolScaleListResult. While it is true the spinner shows even
            // if a result exists; when false with a null result, this slot renders nothing.
            if (uiState.isLoading) {
                Box(modifier = Modifier.fillMaxWidth().height(100.dp).background(Color.White), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            } else if (uiState.schoolScaleListResult != null) {
                // The !! is backed by the null check on the line above.
                SchoolScaleSection(
                    result = uiState.schoolScaleListResult!!,
                    currentFilter = uiState.filterType,
                    onFilterChange = onFilterChange,
                    userProvince = uiState.userInfo.userProvince,
                    onAdmissionPlanClick = onAdmissionPlanClick,
                    onSchoolClick = onSchoolClick
                )
            }
            // This spacer is unconditional, so a 10dp gap precedes the feature section even when
            // the slot above is empty.
            Spacer(modifier = Modifier.height(10.dp))
            // Rendered in every state, with the whole uiState passed in.
            FeatureSchoolSection(
                uiState = uiState,
                onFeatureTabChange = onFeatureTabChange,
                onSchoolFindClick = onSchoolFindClick,
                onSchoolClick = onSchoolClick,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(10.dp))
            Box(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(text = "招生信息", color = Color(0xFF0F172B), fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
            }
        }
    }
}
