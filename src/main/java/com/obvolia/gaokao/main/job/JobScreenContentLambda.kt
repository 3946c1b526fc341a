/*
 * Renders the employment page body as one top-aligned column built from the indexConfig held in a
 * JobUiState. Each section appears only when its slice of indexConfig is present, and a 10dp
 * spacer comes before each shown section after the entry row. Tab, category, job and
 * enterprise-selection taps go to the constructor callbacks, while "more" and detail navigation go
 * through the nullable navActions, so those taps do nothing when it is null. Calling the instance
 * as a function emits the UI, so it must be invoked from composable code.
 */
package com.obvolia.gaokao.main.job

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.BannerItem
import com.mj.data.college.model.result.EmploymentCareerSelectionItem
import com.mj.data.college.model.result.EmploymentEnterpriseItem
import com.mj.data.college.model.result.EmploymentRankingItem
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 就业页主内容。
 */
internal class JobScreenContentLambda(
    private val uiState: JobUiState,
    private val navActions: AppNavigationActions?,
    private val onJobClick: (String, String) -> Unit,
    private val onEnterpriseClick: (String) -> Unit,
    private val onIndustryTabSelected: (Int) -> Unit,
    private val onCategoryClick: (String) -> Unit,
    private val onEnterpriseSelected: (Int) -> Unit,
) {
    /**
     * Reads only the uiState passed to the constructor, so showing newer state needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Skipped when indexConfig or banner is null, or when the banner list is empty.
            val banner: List<BannerItem>? = uiState.indexConfig?.banner
            if (banner != null) {
                if (!banner.isEmpty()) {
                    JobBannerSection(banner)
                }
            }
            // Always emitted, even when indexConfig or menu is null, in which case the row
            // receives null.
            JobEntryRow(navActions, uiState.indexConfig?.menu)
            val ranking = uiState.indexConfig?.ranking
            // Typed as List<*> because it mixes ranking item lists with an enterprise list; the
            // adds below fix the order as salary, rating, enterprise.
            val pairs = mutableListOf<Pair<JobRankType, List<*>>>()
            if (ranking != null) {
                val list: List<EmploymentRankingItem>? = ranking.salaryList
                // Only null is filtered, so an empty salaryList still adds a SALARY pair.
                if (list != null) {
                    pairs.add(Pair(JobRankType.SALARY, list))
                }
            }
            if (ranking != null) {
                val list: List<EmploymentRankingItem>? = ranking.ratingList
                if (list != null) {
                    pairs.add(Pair(JobRankType.RATING, list))
                }
            }
            if (ranking != null) {
                val list: List<EmploymentEnterpriseItem>? = ranking.enterprise
                if (list != null) {
                    pairs.add(Pair(JobRankType.ENTERPRISE, list))
                }
            }
            // Shown when at least one of the three lists is non-null, even if all of them are
            // empty.
            if (!pairs.isEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                JobHotRankSection(pairs, navActions, onJobClick, onEnterpriseClick)
            }
            // Unlike the other sections, research has no emptiness check, only a null check.
            val research = uiState.indexConfig?.research
            if (research != null) {
                Spacer(modifier = Modifier.height(10.dp))
                IndustryResearchSection(
                    research,
                    uiState.selectedIndustryTabIndex,
                    onIndustryTabSelected,
                    onCategoryClick,
                )
            }
            // Same list as the ENTERPRISE ranking pair, but this section also requires it to be
            // non-empty: an empty enterprise list still yields a ranking pair and no
            // famous-enterprise section.
            val enterprise: List<EmploymentEnterpriseItem>? =
                uiState.indexConfig?.ranking?.enterprise
            if (enterprise != null) {
                if (!enterprise.isEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    val selectedEnterpriseIndex = uiState.selectedEnterpriseIndex
                    // Safe calls mean a null navActions turns the "more" and detail taps into
                    // no-ops.
                    val onEnterpriseMore: () -> Unit = {
                        navActions?.navigateToEnterprise()
                    }
                    val onEnterpriseDetail: (String) -> Unit = { id ->
                        navActions?.navigateToEnterpriseDetail(id)
                    }
                    FamousEnterpriseSection(
                        enterprise,
                        selectedEnterpriseIndex,
                        onEnterpriseSelected,
                        onEnterpriseMore,
                        onEnterpriseDetail,
                        uiState.currentEnterpriseJobs,
                        uiState.currentEnterpriseJobCount,
                    )
                }
            }
            // Shown only for a non-null, non-empty careerSelection; job taps reuse the same
            // onJobClick as the hot ranking.
            val jobsSelection: List<EmploymentCareerSelectionItem>? =
                uiState.indexConfig?.careerSelection
            if (jobsSelection != null) {
                if (!jobsSelection.isEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    val onMoreJobs: () -> Unit = {
                        navActions?.navigateToAllJobs()
                    }
                    SelectedJobSection(jobsSelection, onJobClick, onMoreJobs)
                }
            }
            // The "更多职位" heading is always shown, even when every section above was skipped; its
            // box has top and side padding but no bottom padding.
            Spacer(modifier = Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 14.dp, top = 20.dp, end = 14.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    "更多职位",
                    color = Color(0xFF333333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = alimamaBold,
                )
            }
        }
    }
}
