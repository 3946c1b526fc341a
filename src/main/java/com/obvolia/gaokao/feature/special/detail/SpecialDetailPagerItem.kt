/*
 * Shows the special detail pages as a full-width horizontal pager inside a lazy list item, passing
 * the screen state, school list state and all callbacks on to SpecialDetailPager.
 * SpecialDetailPager is called with those arguments and returns a function, which is then invoked
 * with the pager's page scope and index. The caller owns pagerState, so it can read or change the
 * current page.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.SpecialSchoolCloud
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrder
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * As an extension on LazyItemScope, this can only be called from within a lazy list item.
 */
@Composable
internal fun LazyItemScope.SpecialDetailPagerItem(
    pagerState: PagerState, uiState: SpecialDetailUiState, navActions: AppNavigationActions,
    onTabChange: (Int) -> Unit, specialId: String,
    onJobSelected: (String) -> Unit,
    onFullDataClick: () -> Unit,
    onOpenVipClick: () -> Unit,
    listUiState: ListUiState<SpecialSchoolCloud>,
    onOrderChange: (SpecialDetailOrder) -> Unit,
    onRefreshSchools: () -> Unit,
    onLoadMoredSchools: () -> Unit,
) {
    // Both the Box and the pager fill the width, so the pager spans the whole item.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Every page receives the same arguments and renders from the same uiState and
        // listUiState; the page index picks the content.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) {page->
            SpecialDetailPager(uiState, navActions, onTabChange, specialId, onJobSelected,
                onFullDataClick,
                onOpenVipClick,
                listUiState,onOrderChange,onRefreshSchools,onLoadMoredSchools)(this, page)
        }
    }
}
