/*
 * Shows the detail page for one expert data record. The screen has the view model load the record
 * and a dictionary, then finds the description by record type. It lists a header, an expandable
 * description, download stats, a year picker that hands other records to the view model, and a
 * fixed guide text. Behind the list sits a bottom panel whose height in pixels is held in an
 * Animatable and settles on one of three levels (0.9, 0.5 or 0.3 of screen height). Drag deltas
 * and a nested scroll connection snap that height, and effects spring it back.
 */
package com.obvolia.gaokao.feature.expertData

import androidx.activity.ComponentActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.GetExpertDataDetailMap
import com.mj.data.college.model.result.GetExpertDataDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.container.TextExpandlebleContainer
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 专家数据详情页面
 */
@Composable
fun ExpertDataDetailScreen(
    itemId: String,
    defaultType: String = "",
    navActions: AppNavigationActions,
    viewModel: ExpertDataDetailViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection stops taking updates while the screen is below STARTED; each new
    // state recomposes everything below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // 初始页面时获取数据
    LaunchedEffect(itemId) {
        // This runs once per itemId, so recomposition alone never repeats these loads; onRetry
        // below repeats only init, not the dictionary load.
        viewModel.init(itemId)
        viewModel.loadDictionaryList()
    }

    // 从字典表中根据 expertDataDetail.type 获取 imgurl1 和 description
    val typeText = uiState.expertDataDetail?.type?.toString() ?: defaultType
    // This is recomputed when the dictionary list changes or the type changes, so a description
    // can appear after the record itself has shown.
    val dictionary = remember(uiState.dictionaryList, typeText) {
        viewModel.getDictionaryByType(typeText)
    }
    // A missing dictionary entry gives empty strings instead of null, so the content composables
    // never receive null text.
    val imageUrl = dictionary?.imgurl1 ?: ""
    val description = dictionary?.description ?: ""


    // 内容
    ExpertDataDetailScreenContent(
        uiState = uiState,
        defaultType = defaultType,
        imageUrl = imageUrl,
        description = description,
        backToLastPage = { navActions.backToLastPage(context as ComponentActivity) },
        onRetry = {
            viewModel.init(itemId)
        },
        navActions = navActions,
        viewModel = viewModel
    )


}

/**
 * Holds all panel state, wires drag, nested scroll and the level effects, and lists the header and
 * content once a record is present. Opt-in is needed for the experimental bottom-sheet state API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpertDataDetailScreenContent(
    uiState: ExpertDataDetailUiState,
    defaultType: String = "",
    imageUrl: String = "",
    description: String = "",
    backToLastPage: () -> Unit,
    onRetry: () -> Unit,
    navActions: AppNavigationActions,
    viewModel: ExpertDataDetailViewModel
) {
    // 用户请求的档位：1 小档位，2 中档位，3 大档位
    var userRequestedHeight by remember { mutableStateOf(2) }
    // 控制工具面板高度（占屏幕的比例）
    val typeText = uiState.expertDataDetail?.type?.toString() ?: defaultType
    val typeInt= typeText.toIntOrNull()
    // 初始高度，当type为6时设置为3，其他为1
    val initialHeight = remember(typeInt) {
        mutableFloatStateOf(if (typeInt == 6) 3f
        else 1f)
    }
    // 默认高度，当type为6时设置为5，12时设置为2，其他为3
    val heightDefault = remember(typeInt) {
        mutableFloatStateOf(if (typeInt == 6) 5f
        else if (typeInt == 12) 2f else 3f)
    }
    // This converts the panel's pixel height to dp in the layout below.
    val density = LocalDensity.current
    val context = LocalContext.current
    // Heights here are raw pixels from display metrics, not dp; every level, clamp and anchor
    // below works in this unit.
    val screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
    val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
    // 面板高度（份数），初始取 initialHeight
    var height by remember(typeInt) { mutableStateOf(initialHeight.floatValue) }
    val currentPanelHeight by remember(height) { derivedStateOf { height } }
    // 最大高度
    val maxHeight by remember(height, typeInt) { derivedStateOf {
        val baseHeight=if (typeInt == 4||typeInt == 7) height*1.25f
        else height*1.25f-1.75f
        baseHeight.coerceAtLeast(0.1f)
    } }
    // 最小高度
    val minHeight by remember(height, typeInt) {
        derivedStateOf {
            val baseHeight=if (typeInt == 4||typeInt == 7) height*0.5f
            else height*0.5f-0.5f
            baseHeight.coerceAtLeast(0.1f)
        }
    }
    // 默认拖拽偏移量
    val offsetYDefault = remember { mutableStateOf(0f) }
    // 初始高度对应的拖拽偏移量
    val initialOffsetY = remember {
        mutableStateOf(if (height>2) ((screenHeight*0.6f/height)) else 0.0f)
    }
    // This scope is used to launch snapTo from callbacks that can't suspend (the drag delta
    // handler and onPreScroll), because Animatable.snapTo is a suspend call.
    val coroutineScope = rememberCoroutineScope()
    // 底部sheet状态
    var showBottomSheet by remember { mutableStateOf(false) }
    // 范围类型下载弹窗显示状态
    var showRangeDownloadDialog by remember { mutableStateOf(false) }
    // 普通类型下载弹窗显示状态
    var showNormalDownloadDialog by remember { mutableStateOf(false) }
    var shouldShowDialog by remember { mutableStateOf(false) }
    // 已选中的范围选项
    var selectedRangeItem by remember { mutableStateOf<String?>(null) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // 判断是否为VIP用户（vipLevel == 2）
    val isVip = uiState.userInfo.vipLevel == 2
    // ------------------------------------------拖拽实现--------------------------------------------

    val lazyListState = rememberLazyListState()

    // 档位高度：屏幕高度的 0.9、0.5、0.3
    val heightLevels = remember(screenHeight) {
        // Index 0 is the tallest level and index 2 the shortest, so first() is the upper bound and
        // last() the lower bound in every clamp. On a 2000 px screen the levels are 1800, 1000 and
        // 600.
        listOf(
            screenHeight * 0.9f,  // 大档位
            screenHeight * 0.5f,  // 中档位
            screenHeight * 0.3f  // 小档位
        )
    }

    // 当前目标档位高度
    var currentHeight by remember { mutableStateOf(heightLevels.first()) }
    // 定义变量接受当前动画值
    val initialAnimationHeight = heightLevels.first()
    // The panel starts at the tallest level (1800 px in the 2000 px example). On first display the
    // userRequestedHeight effect moves currentHeight to the middle level, and the spring effect
    // then animates the panel down to 1000 px.
    val animationHeight = remember { Animatable(initialAnimationHeight) }

    // 跟踪用户是否正在拖拽（用于判断回弹时机）
    var isDragging by remember { mutableStateOf(false) }
    // 跟踪嵌套滚动状态
    var isNestedScroll by remember { mutableStateOf(false) }
    // 拖拽状态：只控制高度
    val dragState = rememberDraggableState { deltaY ->
        isDragging = true
        // 拖动高度（防止超出允许范围）
        val newHeight = (animationHeight.value - deltaY).coerceIn(
            heightLevels.last(),
            heightLevels.first()
        )
        // newHeight uses the value read now, before the launched snap runs. Moving up gives a
        // negative deltaY, so the panel grows: at 1000 px a delta of -40 gives 1040, while at 1790
        // px it is clamped to 1800. snapTo also stops a running spring, so the finger takes over
        // at once.
        coroutineScope.launch { animationHeight.snapTo(newHeight) }
    }


    // 嵌套滚动状态：面板优先，面板到达档位边界后才滚动列表
    val nestedScrollConnection = remember {
        // The connection is remembered without keys, so it keeps the first heightLevels list and
        // the same Animatable for the life of the screen. It changes only Compose state, so the
        // effects below react to it.
        object : NestedScrollConnection {
            /**
             * 预滚动处理
             * 1. 向上滑动（y < 0）：面板未到最大档位时优先拉高面板，否则交给列表
             * 2. 向下滑动（y > 0）：面板未到最小档位时优先降低面板，否则交给列表
             * @param available 本次可用的滚动量
             * @param source 滚动来源
             * @return 已消费的滚动量
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only the vertical part is handled; horizontal scroll is never consumed.
                val offsetYDelta = available.y

                // The returned Offset is what the panel consumed: returning available.y takes the
                // whole delta, while Offset.Zero passes all of it on.
                return when {
                    // 向上滑动（offset < 0）：优先拉高面板，满了再滚动列表
                    offsetYDelta < 0 -> {
                        // 只要面板没到最大档位，就优先拉高面板
                        if (animationHeight.value < heightLevels.first()) {
                            // Setting the flag pauses the spring effect, so it doesn't pull the
                            // panel back toward currentHeight in the middle of the gesture.
                            isNestedScroll = true
                            // 计算新的面板高度
                            val newHeight = (animationHeight.value - offsetYDelta).coerceIn(
                                heightLevels.last(),
                                heightLevels.first() // 面板最大高度上限
                            )

                            // Subtracting a negative delta grows the panel: at 1790 px, y = -30
                            // gives 1820, which is clamped to 1800.
                            coroutineScope.launch {
                                animationHeight.snapTo(newHeight)
                            }

                            // 消费全部滑动量
                            Offset(x = 0f, y = offsetYDelta)
                        } else {
                            // This is true only when the list has items and is scrolled away from
                            // its very top, either because a later item is first or because the
                            // first item is partly scrolled off.
                            val canScroll = lazyListState.layoutInfo.totalItemsCount > 0
                                    && (lazyListState.firstVisibleItemIndex > 0  // 不在顶部，可以向上滚动
                                    || lazyListState.firstVisibleItemScrollOffset > 0 // 在顶部但未完全显示
                                    )
                            // 如果列表可以滚动，切换到嵌套滚动
                            if (canScroll) {
                                // When the list is already at its top, the flag keeps its old
                                // value, so this branch doesn't restart the spring effect.
                                isNestedScroll = true
                            }
                            Offset.Zero // 交给列表滚动
                        }
                    }

                    // 向下滑动（offset > 0）：优先降低面板，面板到最小后再交给列表
                    offsetYDelta > 0 -> {
                        // 面板未到最小档位，优先降低面板
                        if (animationHeight.value > heightLevels.last()) {
                            // 计算新的面板高度
                            val newHeight = (animationHeight.value - offsetYDelta).coerceIn(
                                heightLevels.last(), // 面板最小高度下限
                                heightLevels.first()
                            )

                            // A positive y shrinks the panel: at 620 px, y = 50 gives 570, which
                            // is clamped up to 600.
                            coroutineScope.launch {
                                animationHeight.snapTo(newHeight)
                            }

                            // 消费全部滑动量
                            Offset(x = 0f, y = offsetYDelta)
                        } else {
                            // This branch is reached only once the panel sits at the smallest
                            // level (600 px in the example).
                            val isAtTop = lazyListState.firstVisibleItemIndex == 0
                                    && lazyListState.firstVisibleItemScrollOffset == 0
                            // 已在最顶部时结束嵌套滚动，否则交给列表滚动
                            isNestedScroll = !isAtTop
                            // Clearing the flag at the list top lets the spring effect run toward
                            // currentHeight again.
                            Offset.Zero
                        }
                    }

                    // 无滚动量，不处理
                    else -> Offset.Zero
                }
            }

            /**
             * 手指释放后结束嵌套滚动，由高度效果回弹到当前档位
             * @param available 释放时的速度
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                // Clearing the flag restarts the spring effect, which animates from wherever the
                // scroll left the panel back to currentHeight. That target isn't changed here, so
                // the panel returns to its previous level, not to the nearest one.
                isNestedScroll = false
                // No velocity is consumed, so the whole fling stays available to the rest of the
                // scroll chain.
                return Velocity.Zero
            }
        }
    }

    // 非嵌套滚动时，面板回弹到当前档位高度
    LaunchedEffect(
        currentHeight,
        isNestedScroll
    ) {
        // The effect restarts whenever the target or the flag changes; a restart cancels the
        // earlier animation, and a snapTo from a drag or scroll cancels this one.
        if (!isNestedScroll) {
            // A damping ratio below 1 lets the spring overshoot slightly before it settles;
            // stiffness 300 sets how fast it moves.
            animationHeight.animateTo(
                targetValue = currentHeight,
                animationSpec = spring(
                    dampingRatio = 0.7f,
                    stiffness = 300f
                )
            )
        }
    }

    // 用户请求的档位变化时，同步目标高度
    LaunchedEffect(userRequestedHeight) {
        // Only 1, 2 and 3 are mapped; any other value leaves currentHeight unchanged.
        when (userRequestedHeight) {
            1 -> currentHeight = heightLevels.last()
            2 -> currentHeight = heightLevels[1]
            3 -> currentHeight = heightLevels.first()
        }
    }

    // 目标高度变化时，同步为距离最近的档位
    LaunchedEffect(currentHeight) {
        // With three levels a nearest value is always found; mapping it back by equality gives the
        // level number, e.g. currentHeight 1000 px maps to 2 and 1800 px maps to 3.
        val nearestHeight = heightLevels.minByOrNull { abs(it - currentHeight) }
        val level = when (nearestHeight) {
            heightLevels.last() -> 1
            heightLevels[1] -> 2
            heightLevels.first() -> 3
            else -> userRequestedHeight
        }
        // Writing only on a difference keeps the two effects from ping-ponging. A new level
        // re-runs the effect above, which assigns that level's exact height, so currentHeight
        // doesn't change again.
        if (userRequestedHeight != level) {
            userRequestedHeight = level
        }
    }

    // 打开范围下载弹窗时获取可下载范围数据
    LaunchedEffect(showRangeDownloadDialog) {
        // Only the change to true sends a request; the change back to false re-runs the effect but
        // does nothing, and no request is made while no record is loaded.
        if (showRangeDownloadDialog) {
            uiState.expertDataDetail?.id?.let { id ->
                viewModel.getExpertDataRange(id.toString())
            }
        }
    }

    // 智能锚定：根据当前高度占屏幕的比例选择档位
    fun findSmartAnchor(
        screenHeight: Float,
        heightLevels: List<Float>,
        currentHeight: Float
    ): Float {
        // The thresholds 0.4 and 0.7 are the midpoints between 0.3 and 0.5 and between 0.5 and
        // 0.9, so this picks the nearest level. On a 2000 px screen, 1300 px is ratio 0.65 and
        // anchors to 1000, and 1450 px is 0.725 and anchors to 1800.
        val ratio = currentHeight / screenHeight
        return when {
            ratio < 0.4f -> heightLevels[2]
            ratio < 0.7f -> heightLevels[1]
            else -> heightLevels[0]
        }
    }

    // 拖拽结束：吸附到智能锚定的档位
    suspend fun onDragStopped(velocity: Float) {
        // Both flags are cleared first, so the spring effect is free to run for the new target.
        isDragging = false
        isNestedScroll = false
        val targetHeight = findSmartAnchor(screenHeight, heightLevels, animationHeight.value)
        // Setting currentHeight also updates userRequestedHeight through the nearest-level effect.
        // If the value changed, the spring effect restarts and its animateTo cancels the default
        // animation started on the next line. If it didn't change, that next animation brings the
        // panel to the level.
        currentHeight = targetHeight
        animationHeight.animateTo(targetHeight)
    }

    // ------------------------------------------拖拽实现--------------------------------------------

    ScreenContainer(
        backgroundColor = Color.White,
    ) {
        Box {
            // Until a record is in uiState, only the white container is drawn; neither the panel
            // nor the list exists.
            uiState.expertDataDetail?.let { expertDataDetail ->
                // 上拉面板 (drawn under the list: it is empty, so the list above takes the touches)
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(with(density) { animationHeight.value.toDp() })
                        .nestedScroll(nestedScrollConnection)
                        .draggable(
                            state = dragState,
                            orientation = Orientation.Vertical,
                            onDragStopped = { velocity -> onDragStopped(velocity) }
                        )
                )
                // The list fills the screen with an opaque white background and holds two items:
                // the header row and all remaining content as one item.
                LazyColumn(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxSize()
                        .background(Color(0xFFFFFFFF))
                ) {
                    item {
                        ExpertDataHeader(expertDataDetail)
                    }
                    item {
                        // The description comes from the dictionary lookup by type, not from the
                        // record itself.
                        ExpertDataContent(
                            expertDataDetail,
                            navActions,
                            viewModel,
                            description
                        )
                    }

                }
            }
        }
    }
}


// ------------------------------------------------------composable--------------------------------------------

/**
 * 头部内容
 * @param data: 头部数据
 * */
@Composable
fun ExpertDataHeader(
    data: GetExpertDataDetailResult
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Type 12 shows the PDF icon; every other type, including null, shows the spreadsheet
        // icon.
        when (data.type) {
            12 -> {
                Image(
                    painter = painterResource(R.drawable.icon_pdf),
                    contentDescription = "招生计划总体分析报告使用pdf",
                )
            }

            else -> {
                Image(
                    painter = painterResource(R.drawable.icon_excel),
                    contentDescription = "其他使用excel",
                )
            }
        }
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        // A null type becomes 0, which getTitle maps to its fallback title.
        Text(
            text = getTitle(data.type ?: 0),
            fontSize = 17.sp
        )
    }
}

/**
 * 详情内容
 * @param data:请求的数据
 * @param viewModel:viewModel
 * @param description:描述
 * */
@Composable
fun ExpertDataContent(
    data: GetExpertDataDetailResult,
    navActions: AppNavigationActions,
    viewModel: ExpertDataDetailViewModel?,
    description: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 60.dp)
    ) {

        ExpertDataDescription(description)

        // 下载信息
        Box(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            // A missing year or download count shows as 0. The stats block takes 70% of the padded
            // width here, against the full width inside ShowMore.
            DownMsg(data.year ?: 0, data.province, data.downNum ?: 0, 0.7f)
        }
        Spacer(
            modifier = Modifier.height(20.dp)
        )
        // The score-range notice banner appears only for records of type 6.
        if (data.type == 6)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFFBEB))
                    .padding(start = 20.dp, end = 10.dp)
            ) {
                Text(
                    text = "鉴于院校数据规模较大，为方便您精准匹配意向院校，支持按成绩区间下载数据",
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 10.dp)
                        .fillMaxWidth(0.7f)
                        .align(Alignment.CenterStart),
                    color = Color(0xFFBB4D00),
                    fontSize = 12.sp
                )
                // The image is aligned to the top end and shifted up 19 dp, so the 56 dp image
                // reaches above the banner's top edge.
                Image(
                    painter = painterResource(R.drawable.expert_data_remind),
                    contentDescription = "箭头",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .height(56.dp)
                        .offset(
                            0.dp,
                            (-19).dp
                        )
                )
            }
        // The 10 dp grey spacers act as section dividers around ShowMore.
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .background(Color(0xFFE7EAEF))
        )

        // A null viewModel may be passed through; taps in ShowMore then do nothing.
        ShowMore(data.moreMap, navActions, viewModel)
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .background(Color(0xFFE7EAEF))
        )
        Text(
            text = "使用教程",
            modifier = Modifier.padding(start = 20.dp, top = 20.dp),
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = alimamaBold,
        )
        Text(
            text = "本功能需输入考生所在省份、选科及模考成绩，系统将基于专家分析模型，从海量招录数据中智能匹配院校冲、稳、保推荐清单。您可逐层筛选地区、专业，对比历年录取位次与预测概率，结合专家策略解读，最终生成个性化的志愿填报方案参考。",
            modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 20.dp),
            color = Color(0xFF62748E),
            fontSize = 12.sp
        )

    }
}

// 更多年份
@Composable
fun ShowMore(
    moreMap: Map<String, GetExpertDataDetailMap>?,
    navActions: AppNavigationActions,
    viewModel: ExpertDataDetailViewModel?
) {

    // Keyed on moreMap: after switching to a detail with fewer years, the index starts again at its first year.
    var selectedTab by remember(moreMap) { mutableStateOf(0) }
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = "更多年份",
            modifier = Modifier.padding(start = 20.dp, top = 20.dp),
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = alimamaBold,
        )
        Spacer(
            modifier = Modifier.height(20.dp)
        )
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(start = 20.dp)
                .horizontalScroll(rememberScrollState())
        ) {
            // One tab is drawn per map entry; with a null or empty map the row stays empty.
            repeat(
                moreMap?.size ?: 0
            ) { index ->
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .border(
                            if (index == selectedTab) 2.dp else 0.5.dp,
                            color = Color(if (index == selectedTab) 0xFF155DFC else 0xFFCAD5E2),
                            shape = RoundedCornerShape(2.dp)
                        )
                        .clickable(
                            interactionSource = remember {
                                // Each tab remembers its own interaction source at its position,
                                // and the null indication removes the tap ripple.
                                MutableInteractionSource()
                            },
                            indication = null
                        ) {
                            // Only the index is stored; both sections below turn it back into a
                            // key, so which entry they show follows the map's key iteration order.
                            selectedTab = index
                        }
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The key itself is printed as the year label, so a key k reads " k年";
                    // elementAt walks the key set up to index on every call.
                    val key = moreMap?.keys?.elementAt(index)
                    Text(
                        text = " ${key}年",
                        fontSize = 13.sp
                    )

                }
            }
        }
        Spacer(
            modifier = Modifier.height(20.dp)
        )
        // 档案展示
        moreMap?.keys?.elementAtOrNull(selectedTab)?.let {
            // elementAtOrNull above returns null for an index past the end, so a shorter map can't
            // throw; a missing entry or a null info skips this whole section.
            val selectedMapEntry = moreMap[it]
            selectedMapEntry?.info?.let { info ->
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null
                        ) {
                            // Tapping passes this info record to the view model's
                            // updateExpertDataDetail; no local state changes here.
                            viewModel?.updateExpertDataDetail(info)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The picture comes from getMorePic by the info's type, so a null or unmapped
                    // type shares the type-6 picture.
                    Image(
                        painter = painterResource(getMorePic(info.type)),
                        contentDescription = "更多年份上大图",
                        modifier = Modifier.height(83.dp).width(110.dp)
                    )
                    Spacer(
                        modifier = Modifier.width(20.dp)
                    )
                    Column {
                        Text(
                            text = getTitle(info.type ?: 0),
                            fontSize = 15.sp
                        )
                        // The stats take the full width here, against 70% in the main content.
                        DownMsg(info.year ?: 0, info.province, info.downNum ?: 0, 1.0f)
                    }
                }
            }
        }
        Spacer(
            modifier = Modifier.height(20.dp)
        )
        // 更多档案
        moreMap?.keys?.elementAtOrNull(selectedTab)?.let {
            val selectedMapEntry = moreMap[it]
            // The "more data" heading appears only when the selected entry has an item list; an
            // empty list still shows the heading with no cards.
            selectedMapEntry?.item?.let { items ->
                Text(
                    text = "更多数据",
                    modifier = Modifier.padding(start = 20.dp),
                    color = Color(0xFF62748E),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = alimamaBold,
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 20.dp, bottom = 20.dp)
                        .horizontalScroll(rememberScrollState())
                ) {
                    // 生成图片
                    items.forEach { item ->
                        Column(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .width(110.dp)
                                .clickable(
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    },
                                    indication = null
                                ) {
                                    // Each card hands its own record to the view model, the same
                                    // way the large info card does.
                                    viewModel?.updateExpertDataDetail(item)
                                }
                        ) {
                            Image(
                                painter = painterResource(getMorePic(item.type)),
                                contentDescription = "更多年份下小图",
                                modifier = Modifier.height(83.dp).width(110.dp)
                            )
                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )
                            Text(
                                text = getTitle(item.type ?: 0),
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Maps a record type to its preview drawable. Types 4, 5, 6, 7 and 12 have their own picture, and
 * any other value or null falls back to the type-6 picture.
 */
fun getMorePic(type: Int?): Int {
    return when (type) {
        4 -> {
            R.drawable.expert_data_other_4
        }

        5 -> {
            R.drawable.expert_data_other_5
        }

        6 -> {
            R.drawable.expert_data_other_6
        }

        7 -> {
            R.drawable.expert_data_other_7
        }

        12 -> {
            R.drawable.expert_data_other_12
        }

        else -> {
            R.drawable.expert_data_other_6
        }
    }
}

// 获取下载信息
@Composable
fun DownMsg(year: Int, province: String?, downNum: Int, num: Float) {
    // Both rows use the same weights (0.25, 0.2, 0.55), so each label sits over its value; num is
    // the fraction of the available width the whole block takes.
    Column(
        modifier = Modifier.fillMaxWidth(num)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "年份",
                modifier = Modifier.weight(0.25f),
                color = Color(0xFF90A1B9),
                fontSize = 11.sp
            )
            Text(
                text = "省份",
                modifier = Modifier.weight(0.2f),
                color = Color(0xFF90A1B9),
                fontSize = 11.sp
            )
            Text(
                text = "下载量",
                modifier = Modifier.weight(0.55f),
                color = Color(0xFF90A1B9),
                fontSize = 11.sp
            )

        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${year}年",
                modifier = Modifier.weight(0.25f),
                fontSize = 11.sp
            )
            // The province code is looked up in provinceList for its display name. An unknown code
            // shows the raw code, and null shows an empty text.
            Text(
                text = provinceList.firstOrNull { it.code == province }?.name
                    ?: (province ?: ""),
                modifier = Modifier.weight(0.2f),
                fontSize = 11.sp
            )
            // Counts above 1000 are shown in units of ten thousand with one decimal: 12345 becomes
            // "1.2万", 1001 becomes "0.1万", and 1000 stays "1000".
            Text(
                text = "${if (downNum > 1000) String.format("%.1f", downNum / 10000.0) + "万" else downNum.toString()}家长已下载",
                modifier = Modifier.weight(0.55f),
                fontSize = 11.sp
            )

        }
    }
}

// 获取标题
fun getTitle(num: Int): String {
    // Uses the same type numbers as getMorePic. Callers pass 0 for a null type, and 0 or any other
    // unmapped value gets the fallback title.
    return when (num) {
        4 -> "招生计划"
        5 -> "普通类专业组投档分"
        6 -> "专家版志愿填报大数据"
        7 -> "院校投档线"
        12 -> "招生计划整体分析报告"
        else -> "其他"
    }

}

/**
 * 专家数据简介（第一项）
 * @param description: 描述
 * */
@Composable
fun ExpertDataDescription(description: String) {
    // 专家数据简介（第一项）
    TextExpandlebleContainer(
        text = description,
        maxLines = 3,
        modifier = Modifier.padding(20.dp),
        style = TextStyle(
            color = Color(0xFF62748E),
            fontSize = 12.sp
        ),
        expandStyle = TextStyle(
            color = Color.Black,
            fontSize = 12.sp
        )
    )
}
