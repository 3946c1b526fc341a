/*
 * Builds the job tab as one pull-to-refresh, paginated list whose header holds the configured
 * modules and whose sticky part holds the sort and industry filters. JobScreen collects two state
 * flows from JobViewModel: uiState drives the header, the filter row and the two option sheets,
 * while listUiState drives the paged job list. Taps go back to the view model (refresh, loadMore,
 * tab and enterprise selection, sheet visibility, sort, industry) or out through
 * AppNavigationActions, which may be null, in which case navigation does nothing. The section
 * composables only draw what they are given and report taps through callbacks; the selected tab,
 * enterprise, sort and industry all arrive as parameters.
 */
package com.obvolia.gaokao.main.job

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.BannerItem
import com.mj.data.college.model.result.EmploymentCareerSelectionItem
import com.mj.data.college.model.result.EmploymentEnterpriseItem
import com.mj.data.college.model.result.EmploymentRankingItem
import com.mj.data.college.model.result.EmploymentResearch
import com.mj.data.college.model.result.EmploymentResearchItem
import com.mj.data.college.model.result.EnterpriseJobPageItem
import com.mj.data.college.model.result.MenuItem
import com.mj.data.college.model.result.MoreJobResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.EnterpriseLogo
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * A row of a hot-rank card: an EmploymentRankingItem for the salary and rating ranks, an
 * EmploymentEnterpriseItem for the enterprise rank.
 */
typealias JobRankItem = Any

/**
 * 就业 tab：上方为首页配置的各模块，下方为按排序与行业筛选、分页加载的“更多职位”。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobScreen(
    navActions: AppNavigationActions? = null,
    viewModel: JobViewModel = hiltViewModel(),
) {
    // Both flows are collected here, so a new value in either one recomposes JobScreen and
    // rebuilds the header with the latest uiState.
    val uiState by viewModel.uiState.collectAsState()
    val listUiState by viewModel.listUiState.collectAsState()
    // Both callbacks do nothing when navActions is null, which is the default.
    val onJobClick: (String, String) -> Unit = { id, name -> navActions?.navigateToJobDetail(id, name) }
    val onEnterpriseClick: (String) -> Unit = { id -> navActions?.navigateToEnterpriseDetail(id) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .padding(top = topStatusBarHeight)
    ) {
        // The list rows come from listUiState while header and stickyHeader are drawn from
        // uiState; JobScreenContentLambda returns a composable function that the trailing () calls
        // at once inside the header slot, and a category tap there opens all jobs with false and
        // the category name.
        PullRefreshList(
            items = listUiState.items,
            isRefreshing = listUiState.isRefreshing,
            isLoadingMore = listUiState.isLoadingMore,
            hasMore = listUiState.hasMore,
            errorMessage = listUiState.errorMessage,
            isEmpty = listUiState.isEmpty,
            onRefresh = { viewModel.refresh() },
            onLoadMore = { viewModel.loadMore() },
            header = {
                JobScreenContentLambda(
                    uiState = uiState,
                    navActions = navActions,
                    onJobClick = onJobClick,
                    onEnterpriseClick = onEnterpriseClick,
                    onIndustryTabSelected = { viewModel.selectIndustryTab(it) },
                    onCategoryClick = { navActions?.navigateToAllJobs(false, it) },
                    onEnterpriseSelected = { viewModel.selectFamousEnterprise(it) },
                )()
            },
            stickyHeader = {
                JobFilterRow(
                    state = uiState,
                    onShowSortSheet = { viewModel.showSortSheet(it) },
                    onShowIndustrySheet = { viewModel.showIndustrySheet(it) },
                )
            },
        ) { index, job ->
            JobListItemBox(index, job, listUiState, onJobClick)
        }
    }

    // The sort sheet offers two fixed values, salary and score, which are compared with
    // uiState.moreJobSort for highlighting and passed to selectSort; a tap closes the sheet first
    // and then applies the choice, while a dismiss only closes it.
    if (uiState.isSortSheetVisible) {
        JobOptionSheet(
            title = "排序",
            options = listOf("salary" to "薪酬从高到低", "score" to "评分从高到低"),
            selected = uiState.moreJobSort,
            onSelect = {
                viewModel.showSortSheet(false)
                viewModel.selectSort(it)
            },
            onDismiss = { viewModel.showSortSheet(false) },
        )
    }
    // Industry options use each category string as both value and label, so selectedIndustry is
    // highlighted only when it equals one of the category names; with an empty category list the
    // sheet shows only its title.
    if (uiState.isIndustrySheetVisible) {
        JobOptionSheet(
            title = "行业",
            options = uiState.industryCategories.map { it to it },
            selected = uiState.selectedIndustry,
            onSelect = {
                viewModel.showIndustrySheet(false)
                viewModel.selectIndustry(it)
            },
            onDismiss = { viewModel.showIndustrySheet(false) },
        )
    }
}

/**
 * A bottom sheet listing options as (value, label) pairs; the selected value is highlighted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun JobOptionSheet(
    title: String,
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Options are laid out in a plain Column, so every option is composed at once; the full-width
    // row, including its 12dp padding, is the tap target, and a selected value that matches no
    // option leaves every label in the default color.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        Column(modifier = Modifier.padding(horizontal = 14.dp).padding(bottom = 24.dp)) {
            Text(title, color = color333333, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            options.forEach { (value, label) ->
                Text(
                    text = label,
                    color = if (value == selected) Color(0xFF0078FE) else color333333,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { onSelect(value) }
                        .padding(vertical = 12.dp)
                )
            }
        }
    }
}

@Composable
fun FilterItem(text: String, label: String, onClick: () -> Unit) {
    // Draws label：text ▾ as one tappable row; for example label 排序 with text 薪酬从高到低 reads
    // 排序：薪酬从高到低 ▾.
    Row(
        modifier = Modifier.noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("$label：", color = color999999, fontSize = 13.sp)
        Text(text, color = color333333, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        Text(" ▾", color = color999999, fontSize = 12.sp)
    }
}

@Composable
fun JobBannerSection(banner: List<BannerItem>) {
    // Each banner is a fixed 347 by 120 dp image in a horizontally scrolling Row, so all banners
    // are composed at once, and a null imageUrl is passed on as an empty string.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        banner.forEach { item ->
            NetworkImage(
                imageUrl = item.imageUrl.orEmpty(),
                contentDescription = null,
                modifier = Modifier
                    .width(347.dp)
                    .height(120.dp)
                    .background(Color.White, RoundedCornerShape(10.dp))
            )
        }
    }
}

/**
 * The four entries of the job tab. A menu item from the index config, matched by position,
 * gives an entry its title and icon; without one the built-in title and icon are used.
 */
@Composable
fun JobEntryRow(navActions: AppNavigationActions?, menu: List<MenuItem>?) {
    // With a two-item menu, the first two entries take the menu titles and icons and the last two
    // keep their built-in ones. A menu item with a null title keeps the built-in title, the
    // subtitle and click action always stay built-in, and iconUrl takes the menu icon even when
    // that icon is null.
    val entries = listOf(
        JobEntryItem("全部职业", "职业大全", R.drawable.job_module_icon_all_jobs) { navActions?.navigateToAllJobs() },
        JobEntryItem("公考规划", "国考省考", R.drawable.job_module_icon_gkgh) { navActions?.navigateToPublicExam() },
        JobEntryItem("名企招聘", "名企直通车", R.drawable.job_module_icon_mqzp) { navActions?.navigateToEnterprise() },
        JobEntryItem("职业对比", "多维对比", R.drawable.job_module_icon_zydb) { navActions?.navigateToJobComparison() },
    ).mapIndexed { index, entry ->
        val menuItem = menu?.getOrNull(index)
        entry.copy(title = menuItem?.title ?: entry.title, iconUrl = menuItem?.icon)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        entries.forEach { entry ->
            Column(
                modifier = Modifier.noRippleClickable { entry.onClick() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null or empty icon URL falls back to the bundled drawable, so every entry
                // shows an icon.
                if (!entry.iconUrl.isNullOrEmpty()) {
                    NetworkImage(imageUrl = entry.iconUrl, contentDescription = entry.title, modifier = Modifier.size(44.dp))
                } else {
                    Image(painterResource(entry.iconRes), contentDescription = entry.title, modifier = Modifier.size(44.dp))
                }
                Spacer(Modifier.height(6.dp))
                Text(entry.title, color = color333333, fontSize = 13.sp)
                Text(entry.subtitle, color = color999999, fontSize = 11.sp)
            }
        }
    }
}

@Composable
fun JobHotRankSection(
    pairs: List<Pair<JobRankType, List<*>>>,
    navActions: AppNavigationActions?,
    onJobClick: (String, String) -> Unit,
    onEnterpriseClick: (String) -> Unit,
) {
    // Enterprise items navigate only when their id is non-null; ranking items always call
    // onJobClick, with an empty string for a missing id or name.
    val onRankItemClick: (JobRankType, JobRankItem) -> Unit = { type, item ->
        if (type == JobRankType.ENTERPRISE) {
            (item as EmploymentEnterpriseItem).id?.let(onEnterpriseClick)
        } else {
            val job = item as EmploymentRankingItem
            onJobClick(job.id.orEmpty(), job.name.orEmpty())
        }
    }
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 16.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("热门榜单", color = color333333, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Text("查看更多", color = color999999, fontSize = 12.sp, modifier = Modifier.noRippleClickable { navActions?.navigateToRank() })
        }
        Spacer(Modifier.height(12.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 14.dp)
        ) {
            // Each item of the row is one (JobRankType, list) pair, and the lambda given for keys
            // picks the pair's first element, the rank type; the item body comes from
            // JobHotRankItemContent and is called at once with this scope and the index.
            items(
                count = pairs.size,
                key = JobHotRankKeyLookup({ (it as Pair<*, *>).first!! }, pairs),
                contentType = JobHotRankContentTypeLookup(JobHotRankKeyDefault, pairs),
            ) { index ->
                JobHotRankItemContent(pairs, onRankItemClick, onEnterpriseClick)(this, index)
            }
        }
    }
}

@Composable
fun JobRankCard(
    rankType: JobRankType,
    jobList: List<JobRankItem>,
    onJobClick: (JobRankType, JobRankItem) -> Unit,
    onEnterpriseClick: (String) -> Unit,
) {
    // The card width is fixed at 260dp and its background color comes from rankType.lightColor.
    Column(
        modifier = Modifier
            .width(260.dp)
            .background(Color(rankType.lightColor), RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text(rankType.subtitle, color = color333333, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // take(5) caps the card at five rows, and an empty list leaves only the title.
        jobList.take(5).forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onJobClick(rankType, item) }
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Positions 0 to 2 get medal images and getOrNull returns null from position 3 on,
                // so the fourth and fifth rows show 4 and 5 as text of the same 18dp width, which
                // keeps the names aligned.
                val medal = listOf(R.drawable.ic_job_rank1, R.drawable.ic_job_rank2, R.drawable.ic_job_rank3).getOrNull(index)
                if (medal != null) {
                    Image(painterResource(medal), contentDescription = null, modifier = Modifier.size(18.dp))
                } else {
                    Text("${index + 1}", color = color999999, fontSize = 13.sp, modifier = Modifier.width(18.dp))
                }
                Spacer(Modifier.width(8.dp))
                // Items of neither type show only their rank marker. Ranking items show the
                // average salary on the salary card and the score on the others; for example a
                // salaryAvg of 8765.9 is truncated to ¥8765, and a null salary or score shows -.
                when (item) {
                    is EmploymentRankingItem -> {
                        Text(item.name.orEmpty(), color = color333333, fontSize = 13.sp, maxLines = 1,
                            overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                        Text(
                            if (rankType == JobRankType.SALARY) "¥${item.salaryAvg?.toInt() ?: "-"}" else "${item.score ?: "-"}分",
                            color = Color(0xFFFF6A00), fontSize = 13.sp
                        )
                    }
                    is EmploymentEnterpriseItem -> {
                        Text(item.name.orEmpty(), color = color333333, fontSize = 13.sp, maxLines = 1,
                            overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
                        Text(item.industryType.orEmpty(), color = color999999, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

@Composable
fun IndustryResearchSection(
    research: EmploymentResearch,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    onCategoryClick: (String) -> Unit,
) {
    // The tab order here is the index order reported to onTabSelected: 0 for 潜力行业, 1 for 高薪行业, 2
    // for 传统行业.
    val tabs = listOf(
        "潜力行业" to research.potentialList,
        "高薪行业" to research.highPayingList,
        "传统行业" to research.traditionalList,
    )
    // An index outside the three tabs, or a missing list, yields an empty list, so the row below
    // has no cards while the tabs still show.
    val items = tabs.getOrNull(selectedTabIndex)?.second.orEmpty()
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 16.dp)) {
        Text("行业研究", color = color333333, fontSize = 17.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 14.dp))
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.padding(horizontal = 14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Highlighting follows selectedTabIndex from the caller only; a tap reports the index,
            // and the highlight moves once the caller passes the new index back.
            tabs.forEachIndexed { index, (title, _) ->
                val selected = index == selectedTabIndex
                Text(
                    title,
                    color = if (selected) Color.White else color333333,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .background(if (selected) Color(0xFF0078FE) else Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                        .noRippleClickable { onTabSelected(index) }
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 14.dp)
        ) {
            // The key lambda uses the item's id and falls back to the item's hashCode when id is
            // null; a tap hands the item's name, or an empty string, to onCategoryClick.
            items(
                count = items.size,
                key = IndustryResearchKeyLookup({ (it as EmploymentResearchItem).id ?: it.hashCode() }, items),
                contentType = IndustryResearchContentTypeLookup(IndustryResearchKeyDefault, items),
            ) { index ->
                IndustryResearchItemContent(items) { item -> onCategoryClick(item.name.orEmpty()) }(this, index)
            }
        }
    }
}

@Composable
fun IndustryCardItem(item: EmploymentResearchItem, onCategoryClick: (EmploymentResearchItem) -> Unit) {
    // The click modifier comes before the inner padding, so the whole 150dp card, padding
    // included, is tappable; a null scale or salary leaves its label with an empty value.
    Column(
        modifier = Modifier
            .width(150.dp)
            .background(Color(0xFFF7F8FC), RoundedCornerShape(10.dp))
            .noRippleClickable { onCategoryClick(item) }
            .padding(12.dp)
    ) {
        Text(item.name.orEmpty(), color = color333333, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1,
            overflow = TextOverflow.Ellipsis)
        Spacer(Modifier.height(6.dp))
        Text("规模 ${item.scale.orEmpty()}", color = color999999, fontSize = 12.sp)
        Text("平均薪资 ${item.avgSalary.orEmpty()}", color = Color(0xFFFF6A00), fontSize = 12.sp)
    }
}

@Composable
fun FamousEnterpriseSection(
    enterprises: List<EmploymentEnterpriseItem>,
    selectedIndex: Int,
    onEnterpriseSelected: (Int) -> Unit,
    onMoreClick: () -> Unit,
    onEnterpriseDetail: (String) -> Unit,
    jobs: List<EnterpriseJobPageItem>,
    jobCount: Int,
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 16.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("名企招聘", color = color333333, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Text("更多名企", color = color999999, fontSize = 12.sp, modifier = Modifier.noRippleClickable { onMoreClick() })
        }
        Spacer(Modifier.height(12.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 14.dp)
        ) {
            // No key is given, so logos are identified by position and the selection travels as an
            // index; each logo gets the enterprise list, the selected index and the selection
            // callback.
            items(count = enterprises.size) { index ->
                FamousEnterpriseItemContent(enterprises, selectedIndex, onEnterpriseSelected)(this, index)
            }
        }
        // The jobs are drawn in full below the logos, and every job, the last one included, is
        // followed by a divider.
        jobs.forEach { job ->
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(job.jobTitle.orEmpty(), color = color333333, fontSize = 14.sp, modifier = Modifier.weight(1f),
                        maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(job.salary.orEmpty(), color = Color(0xFFFF6A00), fontSize = 13.sp)
                }
                // Null fields are dropped before joining, so a job with city 北京, no position type
                // and identity 应届生 reads 北京 | 应届生, and a job with none of the three shows an empty
                // line.
                Text(listOfNotNull(job.city, job.positionType, job.identityType).joinToString(" | "),
                    color = color999999, fontSize = 12.sp)
            }
            HorizontalDivider(modifier = Modifier.padding(horizontal = 14.dp), color = Color(0xFFF3F4F6))
        }
        // The view-all link appears only when selectedIndex points at an enterprise with a
        // non-null id, and its count is jobCount as given, not jobs.size.
        enterprises.getOrNull(selectedIndex)?.id?.let { id ->
            Text(
                "查看全部${jobCount}个职位",
                color = Color(0xFF0078FE),
                fontSize = 13.sp,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .noRippleClickable { onEnterpriseDetail(id) }
                    .padding(top = 12.dp)
            )
        }
    }
}

@Composable
fun EnterpriseLogoTab(item: EmploymentEnterpriseItem, isSelected: Boolean, onClick: () -> Unit) {
    // Selection changes only the tile background and the name color; the tile is fixed at 72dp, so
    // long names are cut to one line with an ellipsis.
    Column(
        modifier = Modifier
            .width(72.dp)
            .background(if (isSelected) Color(0xFFEFF6FF) else Color.White, RoundedCornerShape(8.dp))
            .noRippleClickable { onClick() }
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EnterpriseLogo(logo = item.logoUrl, name = item.name.orEmpty(), modifier = Modifier.size(44.dp))
        Spacer(Modifier.height(4.dp))
        Text(item.name.orEmpty(), color = if (isSelected) Color(0xFF0078FE) else color333333, fontSize = 12.sp,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
fun SelectedJobSection(
    jobs: List<EmploymentCareerSelectionItem>,
    onJobClick: (String, String) -> Unit,
    onMoreClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 16.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("职业精选", color = color333333, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Text("全部职业", color = color999999, fontSize = 12.sp, modifier = Modifier.noRippleClickable { onMoreClick() })
        }
        // Each job row passes an empty string for a missing id or name, and its description is cut
        // to two lines.
        jobs.forEach { job ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onJobClick(job.id.orEmpty(), job.name.orEmpty()) }
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(job.name.orEmpty(), color = color333333, fontSize = 15.sp, fontWeight = FontWeight.Medium,
                        modifier = Modifier.weight(1f))
                    Text(job.salary.orEmpty(), color = Color(0xFFFF6A00), fontSize = 13.sp)
                }
                Text(job.description.orEmpty(), color = color999999, fontSize = 12.sp, maxLines = 2,
                    overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

@Composable
fun MoreJobItem(job: MoreJobResult, isLastItem: Boolean, onJobClick: (String, String) -> Unit) {
    // The click modifier is on the outer Column, so the whole item, divider included, is the tap
    // target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onJobClick(job.id.orEmpty(), job.name.orEmpty()) }
    ) {
        Row(modifier = Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(job.name.orEmpty(), color = color333333, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Text(job.shortName.orEmpty(), color = color999999, fontSize = 12.sp)
            }
            Column(horizontalAlignment = Alignment.End) {
                // The salary is truncated by toInt, so 12345.6 shows as ¥12345, and a missing
                // salary or score shows -.
                Text("¥${job.salaryAvg?.toInt() ?: "-"}", color = Color(0xFFFF6A00), fontSize = 14.sp)
                Text("${job.score ?: "-"}分", color = color999999, fontSize = 12.sp)
            }
        }
        // The caller decides which item is last; that item gets no divider, so the list does not
        // end with a trailing rule.
        if (!isLastItem) {
            HorizontalDivider(color = Color(0xFFF3F4F6))
        }
    }
}
