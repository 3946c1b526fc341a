/*
 * Shows one volunteer plan's detail: a fixed header on top and a pull-to-refresh list of
 * MatchSchoolItem rows below it. A single LazyListState is shared by the list and the header, so
 * scrolling the list changes the header's state. Each row action is passed up to the caller,
 * tagged with the row's school item, and the search bar stays stuck at the top of the list.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.obvolia.gaokao.widget.loading.PullRefreshList

// Detail content screen: tracks the school list scroll state, lays out the fixed header
// and the pull-to-refresh school list, and wires the search bar and collapsible header.
@Composable
internal fun VolunteerDetailContent(
    detailData: VolunteerDetailResult,
    basicInfo: Volunteer2026ListItem?,
    isSimpleMode: Boolean,
    isRefreshing: Boolean,
    searchKeyword: String = "",
    isSuperVip: Boolean,
    onRefresh: () -> Unit,
    onSearchKeywordChange: (String) -> Unit = {},
    onClearSearch: () -> Unit = {},
    onSimpleModeAdjustmentClick: (MatchSchoolItem) -> Unit = {},
    onPurityClick: (MatchSchoolItem) -> Unit = {},
    onEquivalentRankDiffClick: () -> Unit = {},
    onEditName: () -> Unit = {},
    onAICardClick: () -> Unit = {},
    onActiveStatusCardClick: () -> Unit = {},
    onSchoolNameClick: (MatchSchoolItem) -> Unit = {},
    onReservePlaceClick: () -> Unit = {},
    onExportClick: () -> Unit = {},
    onSchoolDetailClick: (MatchSchoolItem) -> Unit = {},
    onMajorAnalysisClick: (MatchSchoolItem) -> Unit = {},
) {
    // The count logs as null when schoolScores is null, because ?.size yields null and string
    // concatenation prints it.
    Log.d("AI_LOG", "[VolunteerDetailContent] Entered, detailData.id=" + detailData.id + ", schoolScoresCount=" + detailData.schoolScores?.size)
    // This same state is handed to PullRefreshList below, so the scroll position read here is the
    // list's real position.
    val listState = rememberLazyListState()
    val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Example: index 0 with offset 150 is not pinned, index 0 with offset 250 is pinned, and index
    // 1 at any offset is pinned.
    val firstVisibleOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }
    // The header counts as pinned once the list is past its first item or more than 200px into it.
    val headerPinned = firstVisibleIndex > 0 || (firstVisibleIndex == 0 && firstVisibleOffset > 200)
    // Read once here so that the list and the empty flag see the same value.
    val schoolScores = detailData.schoolScores
    val schoolList = schoolScores ?: emptyList()
    // The empty text shows both when schoolScores is null and when it is an empty list.
    val isEmpty = schoolScores.isNullOrEmpty()
    // The header is measured first, and the list's fillMaxSize then fills only the height left
    // below it.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // isEvaluating gets the pinned flag from the scroll position. The VIP and non-VIP clicks
        // both go to onAICardClick.
        VolunteerDetailFixedHeader(
            result = detailData,
            item = basicInfo,
            hasVip = isSuperVip,
            isEvaluating = headerPinned,
            onNameClick = onEditName,
            onVipClick = onAICardClick,
            onNoVipClick = onAICardClick,
            onExportClick = onExportClick,
        )
        // Load-more is fixed off because the whole school list comes with detailData.
        // Items without a docId are keyed by the item itself.
        PullRefreshList(
            items = schoolList,
            isRefreshing = isRefreshing,
            isLoadingMore = false,
            hasMore = false,
            isEmpty = isEmpty,
            emptyText = "暂无志愿数据",
            itemKey = { it.docId ?: it },
            modifier = Modifier.fillMaxSize(),
            listState = listState,
            onRefresh = onRefresh,
            onLoadMore = {},
            header = { VolunteerDetailCollapsibleHeader(detailData, isSuperVip, onUnlock = onActiveStatusCardClick) },
            stickyHeader = { VolunteerDetailSearchBar(searchKeyword, onSearchKeywordChange, onClearSearch) },
        ) { _, school ->
            VolunteerDetailItem(
                item = school,
                isSimple = isSimpleMode,
                onPurityClick = { onPurityClick(school) },
                onSchoolNameClick = { onSchoolNameClick(school) },
                onSchoolDetailClick = { onSchoolDetailClick(school) },
                onMajorAnalysisClick = { onMajorAnalysisClick(school) },
            )
        }
    }
}
