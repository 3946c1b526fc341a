/*
 * Builds the province heat page as one pull-to-refresh list: paged information records are the
 * items, and a header lambda draws the school blocks above them. Two view-model flows feed it,
 * uiState for refresh status and header blocks and listUiState for paging. User actions go back
 * only through model calls: refreshAll on pull, loadMore at the end, and setFilterType and
 * setFeatureSchoolType from the header tabs. The school sections below are stateless, and private
 * helpers supply this page's own heading, filter chips and loading box.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.DiscoverSchoolItem
import com.mj.data.college.model.result.FeatureSchoolItem
import com.mj.data.college.model.result.GetSchoolScaleListResult
import com.mj.data.college.model.result.InformationRecord
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * 省份热度页：发现好大学、院校扩缩招、特色名校榜，下面是招生信息列表。
 */
@Composable
fun ProvinceHeatScreen(
    passThroughModifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    isScrollEnabled: Boolean = true,
    onAdmissionPlanClick: () -> Unit,
    onSchoolFindClick: () -> Unit,
    model: ProvinceHeatViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting when the lifecycle drops below STARTED and
    // resumes from the flow's latest value afterwards.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val listUiState by model.listUiState.collectAsStateWithLifecycle()
    // One handler shared by every header block, so all school taps open the same detail route. The
    // blocks below pass a missing id as an empty string.
    val onSchoolClick: (String) -> Unit = { schoolId -> navActions.navigateToSchoolDetail(schoolId) }

    // isRefreshing comes from uiState and the paging flags from listUiState. Each record opens
    // article detail, with null fields sent as empty strings and the read count sent as text.
    PullRefreshList(
        items = listUiState.items,
        isRefreshing = uiState.isRefreshing,
        isLoadingMore = listUiState.isLoadingMore,
        hasMore = listUiState.hasMore,
        errorMessage = listUiState.errorMessage,
        isEmpty = listUiState.isEmpty,
        emptyText = "暂无数据",
        onRefresh = { model.refreshAll() },
        onLoadMore = { model.loadMore() },
        modifier = passThroughModifier,
        isScrollEnabled = isScrollEnabled,
        // a class whose supertype is a composable function type is not a Compose lambda at run time
        // (AbstractMethodError), so it is called from one
        header = {
            ProvinceHeatContentLambda(
                uiState = uiState,
                isScrollEnabled = isScrollEnabled,
                onSchoolClick = onSchoolClick,
                onFilterChange = { model.setFilterType(it) },
                onAdmissionPlanClick = onAdmissionPlanClick,
                onFeatureTabChange = { model.setFeatureSchoolType(it) },
                onSchoolFindClick = onSchoolFindClick
            )()
        },
    ) { _, item ->
        InformationItemView(item = item, onClick = {
            navActions.navigateToArticleDetail(
                articleId = item.id ?: "",
                articleTitle = item.title ?: "",
                articleDate = item.createTime ?: "",
                articleReadCount = item.num?.toString() ?: "",
                articleType = "gk_kepu"
            )
        })
    }
}

/**
 * 招生信息列表项
 */
@Composable
fun InformationItemView(
    item: InformationRecord,
    onClick: () -> Unit = {}
) {
    // The whole row is the tap target. The image is drawn only when img is non-empty; otherwise
    // the text column takes the full width through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(modifier = Modifier.weight(1f).padding(end = 5.dp)) {
            Text(
                text = item.title ?: "",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null source or time leaves an empty slot between the dots, and a null count shows
            // 0. With only num 12 set, the line reads " ·  · 12次阅读".
            Text(
                text = "${item.comeFrom ?: ""} · ${item.createTime ?: ""} · ${item.num ?: 0}次阅读",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }
        if (!item.img.isNullOrEmpty()) {
            // The check above already rules out null and empty here.
            NetworkImage(
                imageUrl = item.img ?: "",
                contentDescription = "",
                modifier = Modifier
                    .width(100.dp)
                    .height(66.dp)
            )
        }
    }
}

/**
 * 发现好大学：横向滑动的院校卡片
 */
@Composable
fun DiscoverGoodColleges(
    uiState: ProvinceHeatUiState,
    isScrollEnabled: Boolean,
    onSchoolClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before the white background and padding, so any size or padding
    // it adds sits outside them.
    Column(modifier = modifier.background(Color.White).padding(vertical = 15.dp)) {
        SectionTitle(title = "发现好大学")
        // The spinner shows only while loading with no schools yet. During a reload, earlier cards
        // stay visible, and an error or empty result draws an empty row.
        if (uiState.discoverSchoolState is LoadingState.Loading && uiState.discoverSchoolList.isEmpty()) {
            SectionLoading()
        } else {
            // Follows the page's isScrollEnabled, so horizontal swipes are blocked together with
            // the outer list.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                userScrollEnabled = isScrollEnabled
            ) {
                // A null school id reaches onSchoolClick as an empty string.
                items(uiState.discoverSchoolList) { school ->
                    DiscoverSchoolCard(school = school, onClick = { onSchoolClick(school.id ?: "") })
                }
            }
        }
    }
}

@Composable
private fun DiscoverSchoolCard(school: DiscoverSchoolItem, onClick: () -> Unit) {
    // The fixed 150dp width keeps the cards equal. The border comes before padding, so it hugs the
    // card edge.
    Column(
        modifier = Modifier
            .width(150.dp)
            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(8.dp))
            .noRippleClickable(onClick = onClick)
            .padding(10.dp)
    ) {
        Text(
            text = school.name ?: "",
            color = Color(0xFF0F172B),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(text = "${school.city ?: ""} · ${school.type ?: ""}", color = Color(0xFF62748E), fontSize = 12.sp)
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = "专业组 ${school.specialNum ?: "-"}", color = Color(0xFF314158), fontSize = 12.sp)
        // Missing numbers show "-" while missing years show nothing, so with scoreYear and score
        // both null the line reads "年最低 -分".
        Text(text = "${school.scoreYear ?: ""}年最低 ${school.score ?: "-"}分", color = Color(0xFF314158), fontSize = 12.sp)
        Text(text = "最低位次 ${school.minRank ?: "-"}", color = Color(0xFF314158), fontSize = 12.sp)
        Text(text = "${school.planYear1 ?: ""}年计划 ${school.planNum1 ?: "-"}人", color = Color(0xFF314158), fontSize = 12.sp)
    }
}

/**
 * 院校扩缩招：按筛选类型展示招生人数变化
 */
@Composable
fun SchoolScaleSection(
    result: GetSchoolScaleListResult,
    currentFilter: SchoolScaleFilterType,
    onFilterChange: (SchoolScaleFilterType) -> Unit,
    userProvince: String,
    onAdmissionPlanClick: () -> Unit,
    onSchoolClick: (String) -> Unit
) {
    // Picks the list for the active filter and drops a null list or null entries, so missing data
    // shows only the title, chips and year line.
    val schools = when (currentFilter) {
        SchoolScaleFilterType.ALL -> result.all
        SchoolScaleFilterType.UP -> result.up
        SchoolScaleFilterType.DOWN -> result.down
    }.orEmpty().filterNotNull()
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 15.dp)) {
        // The user's province names the section; when userProvince is empty, result.name is used,
        // then an empty string.
        SectionTitle(title = "${userProvince.ifEmpty { result.name ?: "" }}院校扩缩招", more = "招生计划", onMoreClick = onAdmissionPlanClick)
        Row(modifier = Modifier.padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Chip order and labels are fixed here. A tap only reports the type, and the caller
            // must update currentFilter for the highlight to move.
            listOf(
                SchoolScaleFilterType.ALL to "全部",
                SchoolScaleFilterType.UP to "扩招",
                SchoolScaleFilterType.DOWN to "缩招"
            ).forEach { (type, label) ->
                FilterChip(label = label, selected = type == currentFilter, onClick = { onFilterChange(type) })
            }
        }
        // Compares result.year1 with result.year2 for the given subject type; null parts leave
        // gaps.
        Text(
            text = "${result.year1 ?: ""}年较${result.year2 ?: ""}年 ${result.subjectType ?: ""}",
            color = Color(0xFF90A1B9),
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
        )
        // Ranks start at 1 and come from the position in the filtered list, not from any field of
        // the school.
        schools.forEachIndexed { index, school ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onSchoolClick(school.id ?: "") }
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "${index + 1}", color = Color(0xFF62748E), fontSize = 13.sp, fontFamily = alimamaBold, modifier = Modifier.width(24.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = school.name ?: "", color = Color(0xFF0F172B), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(text = "${school.city ?: ""} · ${school.nature ?: ""} · ${school.batchName ?: ""}", color = Color(0xFF90A1B9), fontSize = 12.sp)
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(text = "${school.count ?: 0}人", color = Color(0xFF0F172B), fontSize = 13.sp)
                    // enrollType 1 is an increase over the earlier year, 2 a decrease.
                    val isUp = school.enrollType == 1
                    // Any enrollType other than 1, including null, is labelled and colored as a
                    // decrease. A null num shows as 0, as in "缩招0人".
                    Text(
                        text = (if (isUp) "扩招" else "缩招") + "${school.num ?: 0}人",
                        color = if (isUp) Color(0xFFFE5745) else Color(0xFF18C5A7),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * 特色名校榜：特色 / 重点 / 博士点 三类
 */
@Composable
fun FeatureSchoolSection(
    uiState: ProvinceHeatUiState,
    onFeatureTabChange: (FeatureSchoolType) -> Unit,
    onSchoolFindClick: () -> Unit,
    onSchoolClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.background(Color.White).padding(vertical = 15.dp)) {
        SectionTitle(title = "特色名校榜", more = "查大学", onMoreClick = onSchoolFindClick)
        Row(modifier = Modifier.padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            listOf(
                FeatureSchoolType.FEATURE to "特色院校",
                FeatureSchoolType.KEY to "重点院校",
                FeatureSchoolType.DOCTOR to "博士点院校"
            ).forEach { (type, label) ->
                FilterChip(label = label, selected = type == uiState.selectedFeatureType, onClick = { onFeatureTabChange(type) })
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The type tabs stay visible in every state: Loading shows a spinner, Error shows its
        // message, and any other state draws featureSchoolList, which draws nothing when empty.
        when (val state = uiState.featureSchoolState) {
            is LoadingState.Loading -> SectionLoading()
            is LoadingState.Error -> Text(
                text = state.message,
                color = Color(0xFF90A1B9),
                fontSize = 13.sp,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
            )
            else -> uiState.featureSchoolList.forEachIndexed { index, school ->
                FeatureSchoolRow(index = index, school = school, onClick = { onSchoolClick(school.id ?: "") })
                // Dividers go only between rows: for three schools, after indices 0 and 1 but not
                // after 2.
                if (index < uiState.featureSchoolList.size - 1) {
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 0.5.dp, color = Color(0xFFE2E8F0))
                }
            }
        }
    }
}

@Composable
private fun FeatureSchoolRow(index: Int, school: FeatureSchoolItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "${index + 1}", color = Color(0xFF62748E), fontSize = 13.sp, fontFamily = alimamaBold, modifier = Modifier.width(24.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = school.name ?: "", color = Color(0xFF0F172B), fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // Null parts are dropped by listOfNotNull and empty ones by filter, so province null,
            // type "A", nature "" and levelLabel "B" read "A · B".
            Text(
                text = listOfNotNull(school.province, school.type, school.nature, school.levelLabel)
                    .filter { it.isNotEmpty() }.joinToString(" · "),
                color = Color(0xFF90A1B9),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Shown only when non-empty, with the unit appended here, so a score of "650" shows as
        // "650分".
        if (!school.score.isNullOrEmpty()) {
            Text(text = "${school.score}分", color = Color(0xFF0F172B), fontSize = 13.sp)
        }
    }
}

/**
 * This page's heading, with no number. A weighted spacer pushes the more link to the right edge;
 * the link appears only when more is non-null, gets " >" appended, and is the only tap target.
 */
@Composable
private fun SectionTitle(title: String, more: String? = null, onMoreClick: () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = Color(0xFF0F172B), fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
        Spacer(modifier = Modifier.weight(1f))
        if (more != null) {
            Text(
                text = "$more >",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                modifier = Modifier.noRippleClickable(onClick = onMoreClick)
            )
        }
    }
}

/**
 * Selection changes only colors and weight. The background and click come before padding, so the
 * whole chip, padding included, is painted and tappable.
 */
@Composable
private fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = label,
        color = if (selected) Color(0xFF0078FE) else Color(0xFF62748E),
        fontSize = 13.sp,
        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
        modifier = Modifier
            .background(if (selected) Color(0xFFEEF6FF) else Color(0xFFF8FAFC), RoundedCornerShape(4.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}

/**
 * A fixed 100dp box, so a section keeps some height while its data loads.
 */
@Composable
private fun SectionLoading() {
    Box(modifier = Modifier.fillMaxWidth().height(100.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}
