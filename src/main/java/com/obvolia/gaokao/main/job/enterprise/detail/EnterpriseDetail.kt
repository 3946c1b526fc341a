/*
 * Builds the enterprise detail screen and the parts it is drawn from: a top bar, an enterprise
 * header, a filter bar, job rows and the filter sheets. EnterpriseDetailScreen collects two
 * StateFlows from EnterpriseDetailViewModel, passes refresh, load-more and back to
 * EnterpriseDetailScreenContent, and keeps only which filter sheet is open. A filter tap sets that
 * sheet type. Choosing an option closes the sheet and sends the choice to the view model, which
 * owns the selected identity, position type and city that the filter bar then shows.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.EnterpriseJobPageItem
import com.mj.data.college.model.result.GetEnterpriseDetailResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.EnterpriseLogo

/** Cities shown under the "一线城市" header of the city filter; the rest go under "其他城市". */
private val FIRST_TIER_CITIES = listOf("北京", "上海", "广州", "深圳")

/**
 * 企业详情：企业信息、在招职位列表，以及按身份、职位类型、城市筛选。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterpriseDetailScreen(
    navActions: AppNavigationActions? = null,
    model: EnterpriseDetailViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsState()
    val listUiState by model.listUiState.collectAsState()
    val context = LocalContext.current
    // Which sheet is open, or null for none; it is held only in this composition, not in the view
    // model.
    var openFilter by remember { mutableStateOf<FilterType?>(null) }

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // Back does nothing when navActions is null, and a context that is not a ComponentActivity
        // is passed on as null.
        EnterpriseDetailScreenContent(
            uiState = uiState,
            onBackClick = { navActions?.backToLastPage(context as? ComponentActivity) },
            listUiState = listUiState,
            onRefresh = { model.refresh() },
            onLoadMore = { model.loadMore() },
            onFilterClick = { openFilter = it },
        )
    }

    // Options exist only once filterState is Success; while it is loading or has failed, each
    // sheet gets an empty list and shows only its leading extra item.
    val filter = (uiState.filterState as? LoadingState.Success)?.data
    // The sheet exists only while openFilter is set, and dismissing it clears the value.
    openFilter?.let { type ->
        ModalBottomSheet(onDismissRequest = { openFilter = null }, containerColor = Color.White) {
            when (type) {
                // Each selection closes the sheet before forwarding the value. The callback
                // accepts null, which goes to the model unchanged. The current selection is passed
                // in so the row can mark it.
                FilterType.IDENTITY -> FilterOptionRow(filter?.identity.orEmpty(), uiState.selectedIdentity) {
                    openFilter = null
                    model.onIdentitySelected(it)
                }
                FilterType.POSITION -> FilterOptionRow(filter?.positionType.orEmpty(), uiState.selectedPositionType) {
                    openFilter = null
                    model.onPositionTypeSelected(it)
                }
                FilterType.CITY -> CityFilterGrid(filter?.city.orEmpty(), uiState.selectedCity) {
                    openFilter = null
                    model.onCitySelected(it)
                }
            }
        }
    }
}

/**
 * A horizontal row with one leading item before the options, so it holds options.size + 1 items.
 */
@Composable
private fun FilterOptionRow(options: List<String>, selected: String?, onSelect: (String?) -> Unit) {
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
        contentPadding = PaddingValues(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item { FilterAllOptionItemContent(selected, onSelect)(this) }
        items(
            count = options.size,
            contentType = FilterItemContentTypeAdapter(FilterDefaultKey, options),
        ) { index -> FilterOptionItemContent(options, selected, onSelect)(this, index) }
    }
}

@Composable
private fun CityFilterGrid(cities: List<String>, selectedCity: String?, onSelect: (String?) -> Unit) {
    // The split keeps the order of the incoming list; FIRST_TIER_CITIES only decides the group.
    // For example, [深圳, 杭州, 北京] gives first-tier [深圳, 北京] and others [杭州].
    val firstCities = cities.filter { it in FIRST_TIER_CITIES }
    val otherCities = cities.filter { it !in FIRST_TIER_CITIES }
    // Four fixed columns, with height capped at 480dp, so a long city list scrolls inside the
    // sheet instead of growing it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp).padding(horizontal = 14.dp).padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // This cell always comes first, even when the city list is empty.
        item { CityFilterGridCell(selectedCity, onSelect) }
        if (firstCities.isNotEmpty()) {
            // The heading spans maxLineSpan, the full four columns, so the cities under it start
            // on a new row; a group with no cities gets no heading.
            item(span = { GridItemSpan(maxLineSpan) }, content = `ComposableSingletons$EnterpriseDetailScreenKt`.firstTierCitiesHeader)
            items(firstCities.size) { index -> CityFilterGridItemContent5(firstCities, selectedCity, onSelect)(this, index) }
        }
        if (otherCities.isNotEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }, content = `ComposableSingletons$EnterpriseDetailScreenKt`.otherCitiesHeader)
            items(otherCities.size) { index -> CityFilterGridItemContent10(otherCities, selectedCity, onSelect)(this, index) }
        }
    }
}

/**
 * A selected option is bold and blue on a light blue background. The click modifier comes before
 * the padding, so the padding is clickable too.
 */
@Composable
fun FilterOptionItem(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        color = if (isSelected) color0078FE else color333333,
        fontSize = 14.sp,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier
            .background(if (isSelected) Color(0xFFEFF6FF) else Color(0xFFF7F8FC), RoundedCornerShape(4.dp))
            .noRippleClickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 8.dp)
    )
}

/**
 * The name shows once the list has scrolled past the header.
 */
@Composable
fun EnterpriseDetailTopBar(enterpriseName: String, isVisible: Boolean, onBackClick: () -> Unit) {
    // The background is set before the status-bar padding, so white fills the area behind the
    // status bar, and the bar is that inset plus 44dp tall.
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
            modifier = Modifier.size(24.dp).noRippleClickable { onBackClick() },
        )
        Spacer(Modifier.width(8.dp))
        // Only the name depends on isVisible; the back arrow is always shown.
        if (isVisible) {
            Text(enterpriseName, color = Color(0xFF0F172B), fontSize = 17.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        }
    }
}

@Composable
fun EnterpriseHeader(detail: GetEnterpriseDetailResult?) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 16.dp)) {
        Row(modifier = Modifier.padding(horizontal = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            EnterpriseLogo(logo = detail?.logoUrl, name = detail?.name.orEmpty(), modifier = Modifier.size(56.dp))
            Spacer(Modifier.width(12.dp))
            Column {
                Text(detail?.name.orEmpty(), color = Color(0xFF0F172B), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // listOfNotNull drops only nulls, so an empty string still adds a separator; with
                // only city and staffScale set, the line reads "city  |  staffScale".
                Text(
                    listOfNotNull(detail?.city, detail?.industryType, detail?.staffScale).joinToString("  |  "),
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
            }
        }
        val labels = detail?.label.orEmpty()
        if (labels.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            LazyRow(contentPadding = PaddingValues(horizontal = 14.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(labels.size) { index -> EnterpriseHeaderTagItem(labels)(this, index) }
            }
        }
        if (!detail?.description.isNullOrEmpty()) {
            Spacer(Modifier.height(12.dp))
            Text(detail?.description.orEmpty(), color = Color(0xFF62748E), fontSize = 13.sp, lineHeight = 20.sp,
                modifier = Modifier.padding(horizontal = 14.dp))
        }
        val products = detail?.relatedProducts.orEmpty()
        if (products.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            Text("相关产品", color = color333333, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 14.dp))
            Spacer(Modifier.height(8.dp))
            LazyRow(
                modifier = Modifier.background(Color(0xFFF7F8FA)).padding(vertical = 12.dp),
                contentPadding = PaddingValues(horizontal = 14.dp)
            ) {
                items(
                    count = products.size,
                    contentType = RelatedProductsContentTypeProvider(RelatedProductsNullKey, products),
                ) { index -> EnterpriseRelatedProductItem(products)(this, index) }
            }
        }
        // Each distribution block is left out entirely when its object is null. A null item or
        // ratio prints as empty or 0, so topItem null with topItemRatio null gives "岗位偏好： 0%".
        detail?.positionTypeDist?.let { dist ->
            Spacer(Modifier.height(16.dp))
            Text("岗位偏好：${dist.topItem.orEmpty()} ${dist.topItemRatio ?: 0}%", color = color333333, fontSize = 14.sp,
                modifier = Modifier.padding(horizontal = 14.dp))
            dist.rate.orEmpty().forEach { rate ->
                Text("${rate.name.orEmpty()}  ${rate.ratio ?: 0}%", color = color999999, fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 2.dp))
            }
        }
        detail?.positionCityDist?.let { dist ->
            Spacer(Modifier.height(12.dp))
            Text("地区分布：${dist.topItem.orEmpty()} ${dist.topItemRatio ?: 0}%", color = color333333, fontSize = 14.sp,
                modifier = Modifier.padding(horizontal = 14.dp))
            dist.rate.orEmpty().forEach { rate ->
                Text("${rate.name.orEmpty()}  ${rate.ratio ?: 0}%", color = color999999, fontSize = 12.sp,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 2.dp))
            }
        }
        Spacer(Modifier.height(16.dp))
        // This title ends the header; the job rows are drawn outside this composable.
        Text("在招职位", color = color333333, fontSize = 16.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 14.dp))
    }
}

/**
 * Each label shows the current selection or, when that is null, the filter's placeholder text.
 * Tapping a label reports its FilterType, which the screen uses to open the matching sheet.
 */
@Composable
fun EnterpriseFilterBar(uiState: EnterpriseDetailUiState, onFilterClick: (FilterType) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        listOf(
            FilterType.IDENTITY to (uiState.selectedIdentity ?: "身份"),
            FilterType.POSITION to (uiState.selectedPositionType ?: "职位类型"),
            FilterType.CITY to (uiState.selectedCity ?: "全国"),
        ).forEach { (type, label) ->
            Text("$label ▾", color = color333333, fontSize = 13.sp, modifier = Modifier.noRippleClickable { onFilterClick(type) })
        }
        // The weighted spacer pushes the job count to the right end of the row.
        Spacer(Modifier.weight(1f))
        Text("共${uiState.totalCount}个职位", color = color999999, fontSize = 12.sp)
    }
}

/**
 * The title takes the remaining width and ends with an ellipsis, so the salary on the right keeps
 * its space.
 */
@Composable
fun EnterpriseJobItem(job: EnterpriseJobPageItem) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(job.jobTitle.orEmpty(), color = color333333, fontSize = 15.sp, fontWeight = FontWeight.Medium,
                maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            Text(job.salary.orEmpty(), color = Color(0xFFFF6A00), fontSize = 14.sp)
        }
        Spacer(Modifier.height(4.dp))
        // Non-null attributes are joined with " | " in the fixed order city, position type,
        // identity, experience, education.
        Text(
            listOfNotNull(job.city, job.positionType, job.identityType, job.experience, job.education).joinToString(" | "),
            color = color999999,
            fontSize = 12.sp
        )
        // isNullOrEmpty smart-casts jobContent to non-null for the Text below, which is capped at
        // two lines.
        if (!job.jobContent.isNullOrEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(job.jobContent, color = Color(0xFF62748E), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Counts of ten thousand and more are shown in 万 with one decimal, e.g. 12500 → "1.3万".
 */
fun formatCountShort(count: Int): String =
    if (count >= 10000) String.format("%.1f万", count / 10000f) else count.toString()
