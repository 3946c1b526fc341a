/*
 * Shows companies grouped by industry, each as a card with a short profile, up to three open jobs
 * and a button for all of them. EnterpriseScreen collects two state flows from the view model and
 * hands plain values and callbacks to EnterpriseScreenContent, which holds no state of its own.
 * The content stacks a fixed top bar over a pull-to-refresh list whose sticky header is the
 * industry tab row. Tab taps, refreshes and load-more requests go back to the view model, and a
 * card's button passes the company id to navigation. The preview builds the same two states from a
 * mock map.
 */
package com.obvolia.gaokao.main.job.enterprise

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.EnterpriseItem
import com.mj.data.college.model.result.GetMoreEnterpriseResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.EnterpriseLogo
import com.obvolia.gaokao.widget.ScreenContainer

/**
 * Connects the view model to the screen; the view model comes from Hilt by default, so callers
 * usually pass only navigation.
 */
@Composable
fun EnterpriseScreen(
    model: EnterpriseViewModel = hiltViewModel(),
    navActions: AppNavigationActions? = null,
) {
    // collectAsState recomposes the screen on each emission, and the delegate reads the latest
    // value, so the content always gets current snapshots.
    val listUiState by model.listUiState.collectAsState()
    val enterpriseUiState by model.enterpriseUiState.collectAsState()

    EnterpriseScreenContent(
        listUiState = listUiState,
        enterpriseUiState = enterpriseUiState,
        onBackClick = { navActions?.navController?.popBackStack() },
        onRefresh = { model.refresh() },
        onLoadMore = { model.loadMore() },
        onIndustrySelected = { model.onIndustrySelected(it) },
        onEnterpriseClick = { enterpriseId ->
            navActions?.navigateToEnterpriseDetail(enterpriseId)
        },
    )
}

/**
 * Takes all data as parameters and reports events through callbacks, so previews can drive it with
 * fixed state; every callback defaults to a no-op.
 */
@Composable
fun EnterpriseScreenContent(
    listUiState: ListUiState<EnterpriseItem>,
    enterpriseUiState: EnterpriseUiState,
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onIndustrySelected: (String) -> Unit = {},
    onEnterpriseClick: (String) -> Unit = {},
) {
    ScreenContainer(modifier = Modifier.fillMaxSize()){
        Column(Modifier.fillMaxSize()) {
            EnterpriseTopBar(onBackClick = onBackClick)

            val items = listUiState.items

            // weight(1f) gives the list the height left below the top bar, so the bar stays put
            // while the list scrolls.
            PullToRefreshLazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(Color(0xFFF7F7F7)),
                isRefreshing = listUiState.isRefreshing,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                stickyHeader = {
                    EnterpriseTabs(
                        industries = enterpriseUiState.industries,
                        selectedIndustry = enterpriseUiState.currentIndustry,
                        onIndustrySelected = onIndustrySelected,
                    )
                },
                containerPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp),
            ) {
                // Each company and each gap become separate list items, with no gap before the
                // first; three companies give five items: card, spacer, card, spacer, card.
                items.forEachIndexed { index, enterprise ->
                    if (index > 0) {
                        item { Spacer(Modifier.height(12.dp)) }
                    }

                    item {
                        // The card reports the company id, which is forwarded unchanged to
                        // onEnterpriseClick.
                        EnterpriseCard(
                            enterprise = enterprise,
                            onViewAllJobsClick = { onEnterpriseClick(it) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one chip per industry string in a horizontally scrolling row, highlighting the one equal
 * to selectedIndustry.
 */
@Composable
fun EnterpriseTabs(
    industries: List<String>,
    selectedIndustry: String,
    onIndustrySelected: (String) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 12.dp),
        contentPadding = PaddingValues(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(industries) { industry ->
            val selected = industry == selectedIndustry

            Box(
                modifier = Modifier
                    .background(
                        color = if (selected) Color(0xFFF1CCAC) else Color(0xFFF7F7F7),
                        shape = RoundedCornerShape(7.dp),
                    )
                    .noRippleClickable { onIndustrySelected(industry) }
                    .padding(horizontal = 28.dp, vertical = 13.dp),
            ) {
                Text(
                    text = industry,
                    color = if (selected) Color(0xFF33251B) else Color(0xFF999999),
                    fontSize = 14.sp,
                    lineHeight = 14.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Top bar with a back arrow and a fixed title, drawn under the status bar.
 */
@Composable
fun EnterpriseTopBar(
    onBackClick: () -> Unit,
) {
    // Top padding comes before height, so the bar's total height is the status bar inset plus
    // 44dp, and the row content stays clear of the status bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = topStatusBarHeight)
            .height(44.dp)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            modifier = Modifier
                .size(24.dp)
                .noRippleClickable { onBackClick() },
        )

        Spacer(Modifier.width(8.dp))

        Text(
            text = "名企直通车",
            color = Color(0xFF0F172B),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Renders one company, with missing text fields shown as empty strings; the button reports the
 * company id only when it is present.
 */
@Composable
fun EnterpriseCard(
    enterprise: EnterpriseItem,
    onViewAllJobsClick: (String) -> Unit = {},
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Row {
                // The trailing 8.dp matches the border's corner radius passed in the modifier.
                EnterpriseLogo(
                    logo = enterprise.logo,
                    name = enterprise.name.orEmpty(),
                    modifier = Modifier
                        .size(50.dp)
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFFEEEEEE),
                            shape = RoundedCornerShape(8.dp),
                        ),
                    8.dp,
                )

                Spacer(Modifier.width(16.dp))

                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = enterprise.name.orEmpty(),
                        color = Color(0xFF0F172B),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    )

                    Spacer(Modifier.height(4.dp))

                    // Joins three profile fields with a spaced bar; with values "A", "B" and "C"
                    // the line reads "A  |  B  |  C".
                    Text(
                        text = listOf(
                            enterprise.city,
                            enterprise.industryType,
                            enterprise.staffScale,
                        ).joinToString("  |  "),
                        color = Color(0xFF62748E),
                        fontSize = 12.sp,
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = enterprise.description.orEmpty(),
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                lineHeight = 20.sp,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(Modifier.height(16.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "目前在招职位 ",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp,
                )

                Text(
                    text = "${enterprise.jobCount ?: 0}",
                    color = Color(0xFF0F172B),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }

            // Shows at most the first three jobs, and none when the list is null; the count above
            // comes from jobCount, so it can be larger than the number of rows shown.
            val jobs = enterprise.jobList.orEmpty().take(3)

            // Each job row starts with spacing, a divider and more spacing, so a divider separates
            // every row from the content above it.
            jobs.forEach { job ->
                Spacer(Modifier.height(12.dp))

                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = Color(0xFFF3F4F6),
                )

                Spacer(Modifier.height(12.dp))

                Text(
                    text = job.name.orEmpty(),
                    color = Color(0xFF314158),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            Spacer(Modifier.height(20.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = Color(0xFFF7F8FA),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .noRippleClickable(onClick = { enterprise.id?.let { onViewAllJobsClick(it) } }),
                contentAlignment = Alignment.Center,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "查看全部职位",
                        color = Color(0xFF314158),
                        fontSize = 12.sp,
                    )

                    Spacer(Modifier.width(4.dp))

                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF314158),
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun EnterpriseScreenPreview() {
    // A null mock result is treated as an empty map, giving a preview with only the "全部" tab and
    // no cards.
    val map = GetMoreEnterpriseResult.mock() ?: emptyMap()

    // Ensures a "全部" tab exists: map order is kept when it is already a key, otherwise it is put
    // first, so the list is never empty.
    val industries = if (map.keys.contains("全部")) {
        map.keys.toList()
    } else {
        listOf("全部") + map.keys.toList()
    }

    val selectedIndustry = industries.firstOrNull() ?: "全部"
    // When "全部" was added rather than taken from the map, this lookup finds nothing and the
    // preview list is empty.
    val industryList = map[selectedIndustry].orEmpty()

    // Only the two states are supplied; every callback keeps its no-op default.
    EnterpriseScreenContent(
        listUiState = ListUiState(items = industryList),

        enterpriseUiState = EnterpriseUiState(
            currentIndustry = selectedIndustry,
            industries = industries,
            allData = map,
        ),
    )
}
