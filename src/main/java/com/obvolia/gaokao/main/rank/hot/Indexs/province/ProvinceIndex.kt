/*
 * Shows a ranked list of provinces with a count each for one selected year, plus an overlay for
 * picking the year. ProvinceIndexPage reads uiState from ProvinceIndexViewModel and keeps the
 * selected year and the overlay's visibility in remembered local state. When the selected year
 * changes, it calls getProvinceIndex on the view model, and each row is drawn by
 * ProvinceIndexItemView. The row's rank is its list position plus one. Picking a year in the
 * overlay updates selectedYear, which starts the next load.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.ProvinceIndexItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.rank.school.FilterBox
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.toFormattedString
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * The list parameter holds the years offered in the picker, in display order. When it is null or
 * empty, no year is chosen, no load is started and the picker never opens.
 */
@Composable
fun ProvinceIndexPage(
    modifier: Modifier = Modifier,
    isScrollEnabled: Boolean = true,
    enablePullRefresh: Boolean = true,
    model: ProvinceIndexViewModel = hiltViewModel(),
    list: List<Int>? = null
) {
    val uiState by model.uiState.collectAsState()
    var showYearDropdown by remember { mutableStateOf(false) }
    // Starts as the first year in list, or as an empty string when list is null or empty.
    var selectedYear by remember { mutableStateOf(list?.firstOrNull()?.toString() ?: "") }
    // remember keeps only the first initial value, so this catches a list that arrives non-empty
    // after the first composition. For example, list is null at first and later becomes [2024,
    // 2023], so selectedYear goes from "" to "2024".
    if (selectedYear.isEmpty() && !list.isNullOrEmpty()) {
        selectedYear = list.first().toString()
    }
    // Keyed on selectedYear, so it runs on entry and again on each change of year. Choosing the
    // year already selected does not rerun it. It loads only when a year is set and
    // selectedSearchProvinceIndex in the current uiState is null.
    LaunchedEffect(selectedYear) {
        if (uiState.selectedSearchProvinceIndex == null && selectedYear.isNotEmpty()) {
            model.getProvinceIndex(year = selectedYear)
        }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dropdown label reads "N年" for a chosen year, or the picker title when none is
            // chosen.
            val yearText = if (selectedYear.isNotEmpty()) "${selectedYear}年" else "选择年份"
            FilterBox(
                text = yearText,
                expanded = showYearDropdown
            ) {
                // The toggle is ignored without years, so the overlay cannot open with no entries.
                if (!list.isNullOrEmpty()) showYearDropdown = !showYearDropdown
            }
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = Color(0xFFEEEEEE)
        )
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null province leaves a blank in the middle of the prompt.
            val prompt = "填报指数 · ${uiState.province ?: ""}考生意向填报的地区"
            Text(
                text = prompt,
                color = Color(0xFF62748E),
                fontSize = 10.sp
            )
            Spacer(Modifier.weight(1f))
            Icon(
                imageVector = Icons.AutoMirrored.Filled.HelpOutline,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF62748E)
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // Both isEmpty flags are true only when loading has finished with an empty list. This
            // keeps the empty state from showing during a load.
            LoadingStateView(
                isLoading = uiState.isLoading,
                isEmpty = uiState.provinceList.isEmpty() && !uiState.isLoading,
                modifier = Modifier.fillMaxSize(),
                content = {
                    PullRefreshList(
                        items = uiState.provinceList,
                        isRefreshing = uiState.isLoading,
                        isLoadingMore = false,
                        hasMore = false,
                        errorMessage = null,
                        isEmpty = uiState.provinceList.isEmpty() && !uiState.isLoading,
                        emptyText = "暂无数据",
                        onRefresh = { model.refresh() },
                        onLoadMore = { },
                        modifier = Modifier.fillMaxSize(),
                        isScrollEnabled = isScrollEnabled,
                        enablePullRefresh = enablePullRefresh,
                        itemContent = { index, item ->
                            ProvinceIndexItemView(item = item, rank = index + 1)
                        }
                    )
                }
            )
            // This is drawn after LoadingStateView inside the same Box, so the backdrop and the
            // year list cover the results.
            if (showYearDropdown && !list.isNullOrEmpty()) {
                Box {
                    // Dimmed backdrop that swallows every pointer event
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .pointerInput(Unit) {
                                // The loop has no exit of its own and ends only when the
                                // pointerInput coroutine is cancelled, which happens when the
                                // overlay leaves composition.
                                awaitPointerEventScope {
                                    while (true) {
                                        awaitPointerEvent().changes.forEach { it.consume() }
                                    }
                                }
                            }
                            .noRippleClickable { showYearDropdown = false }
                    )
                    // Declared after the backdrop inside the Box, so this panel sits on top of it
                    // at the top edge, full width.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                    ) {
                        Text(
                            text = "选择年份",
                            modifier = Modifier.padding(bottom = 8.dp),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // One tappable row per year, in list order. Each year is compared as a
                        // string against selectedYear.
                        list.forEach { year ->
                            val s = year.toString()
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 8.dp)
                                    .noRippleClickable {
                                        // Changing selectedYear restarts the LaunchedEffect above,
                                        // which starts the load for that year. Closing the overlay
                                        // in the same tap removes the backdrop.
                                        selectedYear = s
                                        showYearDropdown = false
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The current year is shown in blue, and every other year in
                                // black.
                                Text(
                                    text = "${s}年",
                                    modifier = Modifier.weight(1f),
                                    color = if (selectedYear == s) Color(0xFF155DFC) else Color.Black,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one ranked row: a rank badge, the province name filling the middle, and the count on the
 * right. The rank is 1-based and comes from the caller's index + 1.
 */
@Composable
fun ProvinceIndexItemView(
    item: ProvinceIndexItem,
    rank: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Ranks 1 to 3 show 20dp medal images. Any other value, including 0 or negative numbers,
        // falls to the bordered 24dp box with the number as text, so rank 4 shows "4".
        when (rank) {
            1 -> {
                Image(
                    painter = painterResource(R.drawable.rank_champion),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }

            2 -> {
                Image(
                    painter = painterResource(R.drawable.rank_second_place),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }

            3 -> {
                Image(
                    painter = painterResource(R.drawable.rank_third_place),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }

            else -> {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFFCAD5E2),
                            shape = RoundedCornerShape(2.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = rank.toString(),
                        color = Color(0xFF62748E),
                        fontSize = 10.sp,
                        fontFamily = alimamaBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Fixed gap between the badge and the name. The badge width varies, 20dp or 24dp, so names
        // may not line up exactly across rows.
        Spacer(modifier = Modifier.width(12.dp))
        // The weight makes the name take the remaining width, which pushes the count to the right
        // edge. A null province shows as blank.
        Text(
            text = item.province ?: "",
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        // A null count shows "0". Other values go through toFormattedString.
        Text(
            text = item.count?.toFormattedString() ?: "0",
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
    }
}
