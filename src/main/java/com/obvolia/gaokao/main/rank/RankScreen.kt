/*
 * Builds the ranking screen: a top bar, a row of six ranking tabs and the sub-page for the
 * selected tab, drawn over two background images that cross-fade as the top bar collapses.
 * RankScreen collects the state of RankViewModel and of every sub-page view model, and wires tab
 * clicks, back and search to them through plain callbacks. A search result comes back through the
 * current back stack entry's saved state as a JSON string plus a type and a tab. It is parsed into
 * the matching SearchItem, pushed into the view model that owns that tab, and then cleared.
 * RankContent lays out the visuals, and RankScreenMain picks the sub-page from
 * uiState.selectedTab.
 */
package com.obvolia.gaokao.main.rank

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.common.util.GsonUtils
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.rank.compensation.OccupationCompensationPage
import com.obvolia.gaokao.main.rank.compensation.OccupationCompensationViewModel
import com.obvolia.gaokao.main.rank.heat.HeatRankPage
import com.obvolia.gaokao.main.rank.heat.HeatRankPageViewModel
import com.obvolia.gaokao.main.rank.hot.IndexHotPage
import com.obvolia.gaokao.main.rank.hot.IndexHotViewModel
import com.obvolia.gaokao.main.rank.hot.Indexs.SchoolIndexViewModel
import com.obvolia.gaokao.main.rank.hot.Indexs.career.CareerIndexViewModel
import com.obvolia.gaokao.main.rank.hot.Indexs.province.ProvinceIndexViewModel
import com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexViewModel
import com.obvolia.gaokao.main.rank.professional.ProfessionalRankPage
import com.obvolia.gaokao.main.rank.professional.ProfessionalRankPageViewModel
import com.obvolia.gaokao.main.rank.rating.OccupationRatingPage
import com.obvolia.gaokao.main.rank.rating.OccupationRatingViewModel
import com.obvolia.gaokao.main.rank.school.SchoolRankPage
import com.obvolia.gaokao.main.rank.school.SchoolRankPageViewModel
import com.obvolia.gaokao.main.rank.search.SearchItem
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.ScreenContainer
import timber.log.Timber

/**
 * Entry point for the ranking route, and the only place that knows every sub-page view model. It
 * can therefore apply search results to them, clear their selections on tab clicks, and read their
 * filters when opening search. rankTabIndex is the tab requested by navigation and is applied at
 * most once per saved screen instance.
 */
@Composable
fun RankScreen(
    viewModel: RankViewModel = hiltViewModel(),
    navActions: AppNavigationActions,
    rankTabIndex: Int = 0
) {
    // Recomposition follows uiState, so selectedTab here is the value every callback below reads
    // when it runs.
    val state by viewModel.uiState.collectAsState()
    
    // 使用 rememberSaveable 跟踪是否已经处理过初始 tab
    // 这样可以区分 Activity 重建和真正的首次加载
    val hasHandledInitialTab = rememberSaveable { mutableStateOf(false) }
    
    // 각 sub-page ViewModel 가져오기
    val schoolRankViewModel = hiltViewModel<SchoolRankPageViewModel>()
    // The sub-page states are collected here only so that onSearchClick can copy each page's
    // current filters into the search route.
    val schoolRankState by schoolRankViewModel.uiState.collectAsState()
    
    val professionalRankViewModel = hiltViewModel<ProfessionalRankPageViewModel>()
    val professionalRankState by professionalRankViewModel.uiState.collectAsState()
    
    val compensationViewModel = hiltViewModel<OccupationCompensationViewModel>()
    val compensationState by compensationViewModel.uiState.collectAsState()
    
    val ratingViewModel = hiltViewModel<OccupationRatingViewModel>()
    val ratingState by ratingViewModel.uiState.collectAsState()
    
    // indexHotState.selectedTab is the sub-tab inside the index heat page. Both onTabClick and
    // onSearchClick use it to choose which of the four index view models below to address.
    val indexHotViewModel = hiltViewModel<IndexHotViewModel>()
    val indexHotState by indexHotViewModel.uiState.collectAsState()
    
    // The date fields of the school, special and career index states become the search date for
    // tab 4.
    val schoolIndexViewModel = hiltViewModel<SchoolIndexViewModel>()
    val schoolIndexState by schoolIndexViewModel.uiState.collectAsState()
    
    val specialIndexViewModel = hiltViewModel<SpecialIndexViewModel>()
    val specialIndexState by specialIndexViewModel.uiState.collectAsState()
    
    val careerIndexViewModel = hiltViewModel<CareerIndexViewModel>()
    val careerIndexState by careerIndexViewModel.uiState.collectAsState()
    
    val provinceIndexViewModel = hiltViewModel<ProvinceIndexViewModel>()
    val provinceIndexState by provinceIndexViewModel.uiState.collectAsState()
    
    // No state is collected for the heat rank page; this view model is only used to set or clear
    // the selected hotspot.
    val heatRankViewModel = hiltViewModel<HeatRankPageViewModel>()
    
    // 获取由于 SearchPage 返回而传递回来搭载了 json 的参数
    val savedStateHandle = navActions.navController?.currentBackStackEntry?.savedStateHandle
    // The flows come from the back stack entry current at composition, which is the entry the
    // search page writes into before it pops. If navController or the entry is null, a remembered
    // null state stands in, and the effect below returns at once.
    val selectedSearchItemJson by savedStateHandle?.getStateFlow<String?>("selectedSearchItemJson", null)?.collectAsState() 
        ?: remember { mutableStateOf<String?>(null) }
    val selectedSearchItemType by savedStateHandle?.getStateFlow<String?>("selectedSearchItemType", null)?.collectAsState()
        ?: remember { mutableStateOf<String?>(null) }
    // The default of -1 matches no branch of the when below, so a JSON value without a tab is
    // dropped and then cleared.
    val selectedSearchItemTab by savedStateHandle?.getStateFlow<Int>("selectedSearchItemTab", -1)?.collectAsState()
        ?: remember { mutableStateOf(-1) }

    // 监听并接收选中的搜索对象
    LaunchedEffect(selectedSearchItemJson) {
        // A null JSON value ends the effect here. This also covers the restart caused by the
        // clearing step at the end, which sets the key back to null.
        val jsonStr =selectedSearchItemJson ?: return@LaunchedEffect
        val jsonType = selectedSearchItemType
        // Type and tab are read when the effect runs, not as keys. A change to them alone does not
        // rerun the effect; only a new JSON value does.
        val jsonTab = selectedSearchItemTab
        Timber.i("【SearchPage】RankScreen 接收到选中item json, type=$jsonType, tab=$jsonTab")

        // 根据 Tab 将 JSON 转换为对应的 SearchItem 对象，并覆写到目标 ViewModel 中
        when (jsonTab) {
            // Each branch needs the tab and the type to match. For example, tab 0 with type
            // "major" applies nothing and logs nothing, although the keys are still cleared.
            0 -> if (jsonType == "school") {
                try {
                    // If parsing yields null, or the parsed wrapper has no data, nothing is set
                    // and no success line is logged. An exception is logged and does not stop the
                    // clearing step.
                    GsonUtils.fromJson(jsonStr, SearchItem.SchoolItem::class.java)?.data?.let {
                        schoolRankViewModel.setSelectedSchool(it)
                        Timber.i("【SearchPage】解析学校成功: ${it.schoolName}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "【SearchPage】解析学校JSON失败")
                }
            }
            1 -> if (jsonType == "major") {
                try {
                    GsonUtils.fromJson(jsonStr, SearchItem.MajorItem::class.java)?.data?.let {
                        professionalRankViewModel.setSelectedMajor(it)
                        Timber.i("【SearchPage】解析专业成功: ${it.majorName}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "【SearchPage】解析专业JSON失败")
                }
            }
            2 -> if (jsonType == "compensation") {
                try {
                    GsonUtils.fromJson(jsonStr, SearchItem.CompensationItem::class.java)?.data?.let {
                        compensationViewModel.setSelectedCompensation(it)
                        Timber.i("【SearchPage】解析薪酬职业成功: ${it.name}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "【SearchPage】解析薪酬JSON失败")
                }
            }
            3 -> if (jsonType == "rating") {
                try {
                    GsonUtils.fromJson(jsonStr, SearchItem.RatingItem::class.java)?.data?.let {
                        ratingViewModel.setSelectedRating(it)
                        Timber.i("【SearchPage】解析评分职业成功: ${it.name}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "【SearchPage】解析评分JSON失败")
                }
            }
            // Tab 4 holds five kinds of index result. The first four go to their own sub-page view
            // models, while "exam_index" goes to indexHotViewModel itself.
            4 -> when (jsonType) {
                "school_index" -> {
                    try {
                        GsonUtils.fromJson(jsonStr, SearchItem.SchoolIndexItemWrapper::class.java)?.data?.let {
                            schoolIndexViewModel.setSelectedSchoolIndex(it)
                            Timber.i("【SearchPage】解析院校指数项成功: ${it.schoolName}")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "【SearchPage】解析院校指数JSON失败")
                    }
                }
                "province_index" -> {
                    try {
                        GsonUtils.fromJson(jsonStr, SearchItem.ProvinceIndexItemWrapper::class.java)?.data?.let {
                            provinceIndexViewModel.setSelectedProvinceIndex(it)
                            Timber.i("【SearchPage】解析地区指数项成功: ${it.province}")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "【SearchPage】解析地区指数JSON失败")
                    }
                }
                "career_index" -> {
                    try {
                        GsonUtils.fromJson(jsonStr, SearchItem.CareerIndexItemWrapper::class.java)?.data?.let {
                            careerIndexViewModel.setSelectedCareerIndex(it)
                            Timber.i("【SearchPage】解析职业指数项成功: ${it.careerName}")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "【SearchPage】解析职业指数JSON失败")
                    }
                }
                "special_index" -> {
                    try {
                        GsonUtils.fromJson(jsonStr, SearchItem.SpecialIndexItemWrapper::class.java)?.data?.let {
                            specialIndexViewModel.setSelectedSpecialIndex(it)
                            Timber.i("【SearchPage】解析专业指数项成功: ${it.specialName}")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "【SearchPage】解析专业指数JSON失败")
                    }
                }
                "exam_index" -> {
                    try {
                        GsonUtils.fromJson(jsonStr, SearchItem.ExamIndexItemWrapper::class.java)?.data?.let {
                            indexHotViewModel.setSelectedExamIndex(it)
                            Timber.i("【SearchPage】解析高考指数项成功: ${it.year}年")
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "【SearchPage】解析高考指数JSON失败")
                    }
                }
            }
            // The heat rank tab accepts only the "hotspot" type.
            5 -> if (jsonType == "hotspot") {
                try {
                    GsonUtils.fromJson(jsonStr, SearchItem.HotspotItemWrapper::class.java)?.data?.let {
                        heatRankViewModel.setSelectedHotspot(it)
                        Timber.i("【SearchPage】解析热度榜热度项成功: ${it.title}")
                    }
                } catch (e: Exception) {
                    Timber.e(e, "【SearchPage】解析热度榜热度JSON失败")
                }
            }
        }

        // 处理完毕，清除已处理的搜索参数
        savedStateHandle?.set("selectedSearchItemJson", null)
        // Resetting the JSON key to null changes the effect key, so a later result carrying the
        // same JSON string still counts as a new value and is applied.
        savedStateHandle?.set("selectedSearchItemType", null)
    }
    
    // 초기 로드 시 rankTabIndex 설정 (네비게이션 스택에서 전해진 값)
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs again whenever the screen re-enters composition, including
        // after Activity recreation. The saved flag keeps a restored screen from being pushed back
        // to rankTabIndex. For example, a user who opened with index 0, moved to tab 3 and rotated
        // stays on tab 3.
        if (!hasHandledInitialTab.value) {
            hasHandledInitialTab.value = true
            // 전해진 tab 인덱스가 현재 선택된 tab과 다를 때만 설정
            if (rankTabIndex != state.selectedTab) {
                viewModel.setTab(rankTabIndex)
            }
        }
    }
    
    // Screen-level logic stays in these lambdas; RankContent and its children only report the tab
    // index.
    RankContent(
        uiState = state,
        navActions = navActions,
        onTabClick = { tab ->
            when (tab) {
                // Tapping a tab, including the one already shown, first drops that tab's selected
                // search item, so a pinned result does not survive returning to the tab.
                0 -> schoolRankViewModel.clearSelectedSchool()
                1 -> professionalRankViewModel.clearSelectedMajor()
                2 -> compensationViewModel.clearSelectedCompensation()
                3 -> ratingViewModel.clearSelectedRating()
                4 -> {
                    // Only the index sub-page currently shown is cleared. For example, sub-tab 2
                    // clears the career index; a selection held by indexHotViewModel itself is not
                    // touched here.
                    when (indexHotState.selectedTab) {
                        0 -> schoolIndexViewModel.clearSelectedSchoolIndex()
                        1 -> specialIndexViewModel.clearSelectedSpecialIndex()
                        2 -> careerIndexViewModel.clearSelectedCareerIndex()
                        3 -> provinceIndexViewModel.clearSelectedProvinceIndex()
                    }
                }
                // After the clear, setTab switches the visible page; the clear runs first for
                // every tab.
                5 -> heatRankViewModel.clearSelectedHotspot()
            }
            viewModel.setTab(tab)
        },
        onBackClick = { navActions.navController?.popBackStack() },
        onSearchClick = { tab ->
            Timber.i("【SearchPage】RankScreen.onSearchClick currentTab=$tab")
            when (tab) {
                // The school search receives the page's sub-tab, year, batch type, rank type and
                // province, so search results use the same filters as the list on screen.
                0 -> {
                    // 院校榜搜索：传递年份、批次等筛选参数
                    Timber.i("【SearchPage】schoolRankState: selectedTab=${schoolRankState.selectedTab}, selectedYear=${schoolRankState.selectedYear}, selectedBatchType=${schoolRankState.selectedBatchType}, selectedRankType=${schoolRankState.selectedRankType}, selectedProvince=${schoolRankState.selectedProvince}")
                    navActions.navigateToRankSearch(
                        currentTab = tab,
                        schoolTabIndex = schoolRankState.selectedTab,
                        schoolYear = schoolRankState.selectedYear,
                        schoolBatchType = schoolRankState.selectedBatchType,
                        schoolRankType = schoolRankState.selectedRankType,
                        schoolProvince = schoolRankState.selectedProvince
                    )
                }
                1 -> {
                    // 专业榜搜索：传递门类ID和年份等参数
                    val specialId = professionalRankState.specialFilterState.selectedLevel3?.id
                    navActions.navigateToRankSearch(
                        currentTab = tab,
                        majorId = specialId,
                        majorYear = professionalRankState.selectedYear
                    )
                }
                2 -> {
                    // 职业薪酬搜索：传递行业和城市
                    navActions.navigateToRankSearch(
                        currentTab = tab,
                        compensationIndustry = compensationState.selectedIndustry,
                        compensationCity = compensationState.selectedCity
                    )
                }
                3 -> {
                    // 职业评分搜索：传递行业
                    navActions.navigateToRankSearch(
                        currentTab = tab,
                        ratingIndustry = ratingState.selectedIndustry
                    )
                }
                // The date follows the shown index sub-tab. Sub-tab 1 uses specialIndexState.date;
                // sub-tab 3, or any value outside 0 to 3, sends an empty string.
                4 -> {
                    // 指数热度搜索：根据选中的子页面传递日期
                    val selectedTab = indexHotState.selectedTab
                    val date = when (selectedTab) {
                        0 -> schoolIndexState.date
                        1 -> specialIndexState.date
                        2 -> careerIndexState.date
                        3 -> ""
                        else -> ""
                    }
                    navActions.navigateToRankSearch(
                        currentTab = tab,
                        hotspotTab = selectedTab,
                        hotspotDate = date ?: ""
                    )
                }
                else -> {
                    // 其他 Tab 直接跳转
                    navActions.navigateToRankSearch(tab)
                }
            }
        }
    )
}

/**
 * Stateless layout: everything it shows comes from uiState, and every action goes out through the
 * callbacks, so the preview can drive it with default state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RankContent(
    uiState: RankUiState,
    navActions: AppNavigationActions,
    onTabClick: (Int) -> Unit = {},
    onBackClick: () -> Unit = {},
    onSearchClick: (Int) -> Unit = {},
) {
    // 使用 exitUntilCollapsed 滚动行为
    val topBarState = rememberTopAppBarState()
    // With exitUntilCollapsed, the bar shrinks while content scrolls up and grows back only once
    // the content has returned to its start. collapsedFraction goes from 0 (expanded) to 1
    // (collapsed).
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topBarState)
    
    // 计算 TopBar 折叠进度，用于控制背景图片透明度
    val collapsedFraction = topBarState.collapsedFraction
    
    // 背景层级：
    // 1. rank_background 在底层
    // 2. rank_bg1 在其上层，随折叠进度显示
    Box(modifier = Modifier.fillMaxSize()) {
        // 第1层：rank_background（底层背景）
        androidx.compose.foundation.Image(
            painter = painterResource(id = R.drawable.rank_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // 新背景图片在 TopBar 展开（折叠进度低）时显示
                    alpha = 1f - collapsedFraction
                    // 下滑时图片放大到 1.1 倍
                    scaleX = 1f + collapsedFraction * 0.1f
                    // The two layers fade in opposite directions and their alphas always add to 1.
                    // At collapsedFraction 0.5, both are at alpha 0.5 and this layer is scaled to
                    // 1.05; at 1, this layer is invisible and scaled to 1.1.
                    scaleY = 1f + collapsedFraction * 0.1f
                },
            contentScale = ContentScale.FillWidth
        )
        
        // 第2层：rank_bg1（上层背景）
        androidx.compose.foundation.Image(
            painter = painterResource(id = R.drawable.rank_bg1),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // 旧背景图片在 TopBar 折叠时显示
                    alpha = collapsedFraction
                },
            contentScale = ContentScale.FillWidth
        )
        
        // nestedScroll passes scroll from the list and from the sub-pages inside it to the top
        // bar. The transparent container lets the two background images show through.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                RankTopBar(
                    scrollBehavior = scrollBehavior,
                    collapsedFraction = collapsedFraction,
                    onBackClick = onBackClick,
                    onSearchClick = onSearchClick,
                    uiState = uiState
                )
            },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            // 使用 LazyColumn 实现滚动
            val listState = androidx.compose.foundation.lazy.rememberLazyListState()

            // 构建列表内容
            LazyColumn(
                state = listState,
                // TopBar 完全折叠时禁用列表滚动
                userScrollEnabled = collapsedFraction < 1f,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // Tab 栏 Item
                item {
                    // The tab bar is a list item rather than part of the top bar, so it scrolls up
                    // with the content as the bar collapses.
                    RankTabBar(
                        selectedTab = uiState.selectedTab,
                        onTabClick = onTabClick
                    )
                }
                
                // 内容 Item
                item {
                    // The whole sub-page sits in a single item, so it scrolls together with the
                    // tab bar; it takes the list's height, so the page's own list scrolls once the
                    // top bar has collapsed.
                    Box(modifier = Modifier.fillParentMaxHeight()) {
                        // showFilter keeps its default of true here, so each page gets its filters
                        // or ranking enabled.
                        RankScreenMain(
                            uiState = uiState,
                            navActions = navActions,
                            onTabClick = onTabClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * 榜单顶栏：返回、标题、搜索当前 Tab
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RankTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    collapsedFraction: Float,
    onBackClick: () -> Unit,
    onSearchClick: (Int) -> Unit,
    uiState: RankUiState
) {
    // The title size is 26 - 8 * collapsedFraction: 26sp expanded, 22sp at half, 18sp collapsed.
    // Both container colors are transparent so the backgrounds stay visible in either state. The
    // search icon sends the selected tab as it is at click time.
    LargeTopAppBar(
        title = {
            Text(
                text = "排行榜",
                fontFamily = alimamaBold,
                fontSize = (26 - 8 * collapsedFraction).sp
            )
        },
        navigationIcon = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .noRippleClickable(onClick = onBackClick)
            )
        },
        actions = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "搜索",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .noRippleClickable { onSearchClick(uiState.selectedTab) }
            )
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent
        ),
        scrollBehavior = scrollBehavior
    )
}

/**
 * 榜单 Tab 栏
 */
@Composable
fun RankTabBar(
    selectedTab: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // A tab's position in this list is its index. Positions 0 to 5 must match the branches in
    // RankScreen's callbacks and in RankScreenMain.
    val tabs = listOf("院校榜", "专业榜", "职业薪酬", "职业评分", "指数热度", "热点榜")
    // Each tab takes 80dp plus 5dp of end padding, so the six need 510dp after the 20dp start
    // padding. The horizontal scroll lets that row exceed narrow screens.
    val tabWidth = 80.dp

    // Bottom alignment keeps all tab bottoms on one line, so the 50dp selected tab rises 12dp
    // above the 38dp unselected ones.
    androidx.compose.foundation.layout.Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp)
            .horizontalScroll(androidx.compose.foundation.rememberScrollState()),
        verticalAlignment = Alignment.Bottom
    ) {
        tabs.forEachIndexed { index, title ->
            val isSelected = selectedTab == index
            val height = if (isSelected) 50.dp else 38.dp
            
            // A two-stop white gradient is a solid white fill. It is kept as a Brush so both cases
            // share the same background call.
            val backgroundBrush = if (isSelected) {
                Brush.verticalGradient(
                    colors = listOf(Color.White, Color.White)
                )
            } else {
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFAFDFF),
                        Color(0xFFEFF6FF)
                    )
                )
            }
            
            // The Box fixes each tab's size, and the Column below fills it with matchParentSize,
            // so background, border and click area cover the whole tab.
            Box(
                modifier = Modifier
                    .padding(end = 5.dp)
                    .width(tabWidth)
                    .height(height)
            ) {
                // Only the top corners are rounded, so the tabs read as folder tabs sitting on the
                // content below.
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            brush = backgroundBrush,
                            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = Color.White,
                            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                        )
                        .noRippleClickable { onTabClick(index) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        fontSize = if (isSelected) 17.sp else 13.sp,
                        fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                        fontFamily = if (isSelected) alimamaBold else null
                    )
                    
                    // Only the selected tab gets the 30dp by 3dp underline, placed below its title
                    // inside the centered column.
                    if (isSelected) {
                        Box(
                            modifier = Modifier
                                .width(30.dp)
                                .height(3.dp)
                                .background(Color(0xFF155DFC))
                        )
                    }
                }
            }
        }
    }
}

/**
 * 榜单屏幕主内容区域
 */
@Composable
fun RankScreenMain(
    uiState: RankUiState,
    navActions: AppNavigationActions,
    onTabClick: (Int) -> Unit = {},
    showFilter: Boolean = true
) {
    // 根据选中的 tab 显示不同的页面
    when (uiState.selectedTab) {
        // Filters are taken only when filterOptions is a LoadingState.Success. In any other state,
        // each page gets a null filter.
        0 -> SchoolRankPage(
            filter = (uiState.filterOptions as? com.mj.data.college.common.LoadingState.Success)?.data?.schoolFilter,
            enableRank = showFilter,
            enableTrend = false
        )
        // marjorFilter is the field name as declared on the filter data.
        1 -> ProfessionalRankPage(
            filter = (uiState.filterOptions as? com.mj.data.college.common.LoadingState.Success)?.data?.marjorFilter,
            expanded = showFilter,
            compact = false
        )
        2 -> OccupationCompensationPage(
            actions = navActions,
            filter = (uiState.filterOptions as? com.mj.data.college.common.LoadingState.Success)?.data?.salaryFilter,
            openRegistry = showFilter,
            openRandomReport = false
        )
        // showFilter maps onto a differently named flag on each page (enableRank, expanded,
        // openRegistry, showRanking, isScrollEnabled), while the second flag on each page is
        // always false here.
        3 -> OccupationRatingPage(actions = navActions, showRanking = showFilter, showScore = false)
        4 -> IndexHotPage(isScrollEnabled = showFilter, enablePullRefresh = false)
        // Any selectedTab outside 0 to 5 also shows the heat rank page, while RankTabBar then
        // highlights no tab.
        5 -> HeatRankPage(navActions = navActions, isScrollEnabled = showFilter, enablePullRefresh = false)
        else -> HeatRankPage(navActions = navActions, isScrollEnabled = showFilter, enablePullRefresh = false)
    }
}


/**
 * The preview renders RankContent directly, so none of the view models or saved state logic in
 * RankScreen runs.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun RankContentPreview() {
    // A default RankUiState supplies the initial tab and filter options for the preview.
    val previewState = RankUiState()
    
    ScreenContainer {
        // AppNavigationActions(null) has no controller, so navigation requested by the pages has
        // nothing to act on. Search falls back to the default no-op callback.
        RankContent(
            uiState = previewState,
            navActions = AppNavigationActions(null),
            onTabClick = {},
            onBackClick = {}
        )
    }
}
