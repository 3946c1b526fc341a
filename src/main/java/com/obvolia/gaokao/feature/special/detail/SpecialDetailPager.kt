/*
 * Renders one page of the special detail pager, choosing overview, employment or schools content
 * by page index and passing shared state and callbacks through. The page contents switch tabs by
 * calling onTabChange with fixed indices, so the page order here must match the tab order used by
 * the header and the scroll effects.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.SpecialSchoolCloud
import com.obvolia.gaokao.feature.special.detail.subpage.EmploymentContent
import com.obvolia.gaokao.feature.special.detail.subpage.OverviewContent
import com.obvolia.gaokao.feature.special.detail.subpage.SchoolsContent
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrder
import com.obvolia.gaokao.navigation.AppNavigationActions

internal class SpecialDetailPager(
  private val uiState: SpecialDetailUiState,
  private val navActions: AppNavigationActions,
  private val onTabChange: (Int) -> Unit,
  private val specialId: String,
  private val onJobSelected: (String) -> Unit,
  private val onFullDataClick: () -> Unit,
  private val onOpenVipClick: () -> Unit,
  private val listUiState: ListUiState<SpecialSchoolCloud>,
  private val onOrderChange: (SpecialDetailOrder) -> Unit,
  private val onRefreshSchools: () -> Unit,
  private val onLoadMoredSchools: () -> Unit,
) {
  @Composable
  operator fun invoke(scope: PagerScope, page: Int) {
    // Any page outside 0 to 2 renders nothing.
    when (page) {
      // onTabChange jumps to page 1 and onEmployTabChange to page 2 by fixed index, while the info
      // link leaves the pager and navigates with specialId.
      0 ->
        OverviewContent(
          uiState.specialDetailZy,
          navActions,
          onTabChange = { onTabChange.invoke(1) },
          onCompleteInfoClick = {
            navActions.navigateToSpecialInfoDetail(specialId)
          },
          onEmployTabChange = { onTabChange.invoke(2) },
        )

      1 ->
        EmploymentContent(
          userInfo = uiState.userInfo,
          uiState.specialDetailJob,
          uiState.specialDetailJobFx,
          onJobSelected = onJobSelected,
          onFullDataClick = onFullDataClick,
          onOpenVipClick = onOpenVipClick,
        )

      // Paging and sort state for the school list come from listUiState and uiState, and refresh
      // and load-more are passed through unchanged.
      2 ->
        SchoolsContent(
          listUiState,
          uiState.specialDetailSchool,
          navActions,
          uiState.selectedFilterList,
          uiState.selectedOrder,
          onOrderChange,
          onRefreshSchools,
          onLoadMoredSchools,
        )
    }
  }
}
