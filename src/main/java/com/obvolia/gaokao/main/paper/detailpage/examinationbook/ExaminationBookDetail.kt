/*
 * Renders the detail page of an examination-book suite with Jetpack Compose and ties its taps back
 * to ExaminationBookDetailViewModel. ExaminationBookDetailScreen collects the view model's uiState
 * and hands it to ExaminationBookDetailScreenContent. That composable draws a back bar and a
 * LoadingStateView, and the view shows ExaminationBookDetailContent once a detail result exists.
 * The content stacks Header, IMGShow and ShowMore in a vertical scroll over a fixed download bar.
 * Remembered boolean flags open the image preview, download and member dialogs. ShowMore reads two
 * more view-model flows, expanded book ids and loaded papers per book, and calls back into the
 * view model to refresh, fetch or toggle entries.
 */
package com.obvolia.gaokao.main.paper.detailpage.examinationbook

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.mj.data.college.model.result.ExaminationBookItem
import com.mj.data.college.model.result.GetExaminationBookSuitDetailResult
import com.mj.data.college.model.result.Img
import com.mj.data.college.model.result.Total
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.DownloadPaper
import com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookDetailUiState
import com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookDetailViewModel
import com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookItemCard
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * Entry point for the page. collectAsState turns the view model's uiState flow into Compose state,
 * so each new emission recomposes the content. Going back casts LocalContext to ComponentActivity,
 * so the screen must be hosted directly in one or the cast throws. Retry simply calls
 * fetchDetail() again on the same view model.
 */
@Composable
fun ExaminationBookDetailScreen(
    id: String,
    actions: AppNavigationActions? = null,
    model: ExaminationBookDetailViewModel = hiltViewModel()
) {

    val state by model.uiState.collectAsState()
    val context = LocalContext.current

    ExaminationBookDetailScreenContent(state, actions, model, backToLastPage = {
        actions?.backToLastPage(context as ComponentActivity)
    }, onRetry = {
        model.fetchDetail()
    })
}

/**
 * Lays out a status-bar spacer, a 44dp bar with the back icon, and the loading area below it. The
 * loading area takes the rest of the height. The view model and navigation actions are passed down
 * unchanged to the detail content.
 */
@Composable
fun ExaminationBookDetailScreenContent(
    uiState: ExaminationBookDetailUiState,
    navActions: AppNavigationActions?,
    viewModel: ExaminationBookDetailViewModel,
    backToLastPage: () -> Unit,
    onRetry: () -> Unit
) {

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The spacer is as tall as the system status bar, so the back icon is not drawn under it.
        Spacer(modifier = Modifier.height(getTopStatusBarHeight()))
        Box(
            modifier = Modifier.fillMaxWidth().height(44.dp)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
        ) {
            Image(painter = painterResource(R.drawable.aspiration_input_back_icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterStart).pointerInput(Unit) {
                    // detectTapGestures calls backToLastPage on a tap without the ripple that
                    // clickable would draw.
                    detectTapGestures(onTap = { backToLastPage() })
                })
        }

        Box(modifier = Modifier.fillMaxSize()) {
            LoadingStateView(
                isLoading = uiState.isLoading,
                isEmpty = uiState.detail==null&&!uiState.isLoading,
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
                onRetry = onRetry
            ) {
                // The slot composes nothing while detail is null, so the content below always gets
                // a non-null result.
                uiState.detail?.let { result ->
                    ExaminationBookDetailContent(
                        detail = result, viewModel, navActions, uiState
                    )
                }
            }
        }
    }
}

/**
 * Top block of the page: a 92x123dp cover, the suite name, label chips and three value columns.
 * Every parameter is nullable and falls back to an empty string, so a partial result still lays
 * out.
 */
@Composable
private fun Header(
    imgUrl: String? = null, // 预览图标 URL
    name: String? = null,// 试卷名称
    label: String? = null,
    allSubjects: String? = null,
    bdType: String? = null,
    updateTime: String? = null,
) {
    // 顶部布局：图标 + 文本信息
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 预览图标
        AsyncImage(
            model = imgUrl?.trim()?: "",
            contentDescription = imgUrl ?: "",
            modifier = Modifier
                .width(92.dp)
                .height(123.dp)
                .background(Color(0xFFF8FAFC), RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop // 图片裁剪
        )
        Column(modifier = Modifier.padding(start = 20.dp)) {
            // 标题
            Text(text = name?:"", fontSize = 18.sp)

            // 标签
            label?.let{
                // A null label is skipped by let and an empty one by this check. Otherwise it is
                // split on commas, blank pieces are dropped and each chip is trimmed. For example,
                // "A, ,B " gives two chips, "A" and "B".
                if(!it.isNullOrEmpty()){
                    Row( modifier = Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top,) {
                        it.split(",").forEach {
                            if (!it.isNullOrBlank()) {
                                Box(
                                    modifier = Modifier
                                        .background(
                                            Color(0xFFEFF6FF),
                                            shape = RoundedCornerShape(2.dp)
                                        )
                                        .padding(horizontal = 5.dp, vertical = 2.dp)
                                ) {
                                    Text(
                                        text = it.trim(),
                                        color = Color(0xFF62748E),
                                        fontSize = 12.sp
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Each of the three columns puts a grey caption Text over a black value Text. The
            // values are subjects, bdType and updateTime, in that order, and a null shows as
            // empty.
            Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.Top) {
                Column() {
                    Text(text = "", color = Color(0xFF90A1B9), fontSize = 12.sp)
                    Text(text = allSubjects ?: "", color = Color.Black, fontSize = 12.sp)
                }
                Column(modifier = Modifier.padding(start = 20.dp)) {
                    Text(text = "", color = Color(0xFF90A1B9), fontSize = 12.sp)
                    Text(text = bdType ?: "", color = Color.Black, fontSize = 12.sp)
                }
                Column(modifier = Modifier.padding(start = 20.dp)) {
                    Text(text = "", color = Color(0xFF90A1B9), fontSize = 12.sp)
                    Text(text = updateTime ?: "", color = Color.Black, fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * Chooses how pages are shown based on chapterCount, where null counts as 0. When it is above 1, a
 * summary row of chapter and page counts is followed by one collapsible ChapterItem per Total.
 * Otherwise a divider is drawn and then every image of the first Total at full width. For example,
 * chapterCount 3 gives the chapter list, while 1 or null gives the flat page list.
 */
@Composable
private fun IMGShow(
    chapterCount: Int? = null,
    pageCount: Int? = null,
    totalList: List<Total>? = listOf(),
) {

    // The comparison is strict, so a single-chapter suite also takes the flat branch.
    if ((chapterCount ?: 0) > 1) {
        Column(
            modifier = Modifier.padding(
                start = 20.dp, top = 15.dp, end = 20.dp, bottom = 20.dp
            )
        ) {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Text("", color = Color(0xFF62748E), fontSize = 12.sp)
                Text(
                    text = "${chapterCount ?: 0}",
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )

                Text("", color = Color(0xFF62748E), fontSize = 12.sp)
                Text(
                    text = "${pageCount ?: 0}",
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Text("", color = Color(0xFF62748E), fontSize = 12.sp)
            }
            // Passing the position lets ChapterItem number titles from 1 and expand only the first
            // chapter at first.
            totalList?.forEachIndexed { index, it ->
                ChapterItem(it, index)
            }
        }
    } else {
        HorizontalDivider(
            thickness = 10.dp, color = Color(0xFFF1F5F9),

            )
        // Only the first Total is read in this branch, and any further Total entries are not
        // shown.
        totalList?.firstOrNull()?.let {
            it.imgs?.forEachIndexed { index, it ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    AsyncImage(
                        model = it.imgUrl?.trim()?: "",
                        contentDescription = it.imgUrl ?: "",
                        modifier = Modifier.fillMaxWidth()
                    )
                    // Each page's counter is 1-based over the first Total's image count. With 4
                    // images, the third page reads "3/4".
                    Text(
                        "${index + 1}/${totalList.firstOrNull()?.imgs?.size?:0}", modifier = Modifier.align(
                            Alignment.BottomStart).padding(8.dp), color = Color(0xFF62748E), fontSize = 12.sp
                    )
                }

            }
        }
    }
}

/**
 * One chapter row with its title, image count and a toggle arrow, plus up to five thumbnails when
 * expanded. Three remembered values drive it: expanded, isShowDown (preview open) and indexHandle
 * (the thumbnail that was tapped). A tap on a thumbnail opens ImagePreviewDialog at that image.
 */
@Composable
fun ChapterItem(
    detail: Total, index: Int
) {
    // The initial value is computed only when the state is first remembered, so only the chapter
    // at index 0 starts open.
    var expanded  by remember { mutableStateOf(index==0) }
    var isShowDown by remember { mutableStateOf(false) }
    var indexHandle by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier.padding(
            start = 20.dp, top = 15.dp, end = 20.dp, bottom = 15.dp
        )
    ) {
        // 第一行：标题和折叠箭头
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the title 80% of the row's leftover width, and the count group
            // takes its natural size.
            Text(
                text = "${index + 1}.${detail.name ?: ""}",
                color = Color.Black,
                fontSize = 15.sp,
                modifier = Modifier.weight(0.8f)
            )
            // The whole count-and-arrow group is the toggle target, so tapping the count also
            // expands or collapses the chapter. The icon shown follows the current expanded value.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null // 移除点击涟漪效果
                ) { expanded = !expanded }, verticalAlignment = Alignment.CenterVertically
            ) {
                Text("", color = Color(0xFF62748E), fontSize = 12.sp)
                Text(
                    text = "${detail.imgs?.size ?: 0}",
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Text("", color = Color(0xFF62748E), fontSize = 12.sp)
                if (expanded) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFF62748E)
                    )
                } else {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFF62748E)
                    )
                }
            }
        }
        // The thumbnail row scrolls sideways and is empty while the chapter is collapsed.
        Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
            if (expanded) {
                // 最多显示 5 张缩略图
                var total_size = detail.imgs?.size ?: 0
                // For example, 8 images give thumbnails 0 to 4 and 3 images give 3. The preview
                // dialog still gets the full list, so pages past the fifth can be reached by
                // swiping.
                val size =
                    if (total_size > 5) 5 else total_size
                for (index in 0 until size) {
                    // getOrNull and the empty-URL fallback keep a null list or missing item from
                    // throwing inside the loop.
                    val item = detail.imgs?.getOrNull(index)
                    val url = item?.imgUrl ?: ""              // 当前元素的 imgUrl 用于显示
                    // 图片项
                    AsyncImage(
                        model = url,  // 使用当前元素的 imgUrl 进行显示
                        contentDescription = null,
                        modifier = Modifier
                            .width(80.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFF8FAFC))
                            .padding(5.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null // 移除点击涟漪效果
                            ) {
                                // The loop's own index, not the chapter index, is stored. It
                                // becomes the pager's initial page.
                                indexHandle = index // 点击时记录索引
                                isShowDown = true
                            },
                        contentScale = ContentScale.Crop
                    )
                    // 仅在非最后一项添加间距
                    if (index != size - 1) {
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                }
            }
        }

    }

    // The dialog is composed outside the Column and only while isShowDown is set. The non-empty
    // check makes sure the pager has at least one page. Dismissing clears only isShowDown, and
    // indexHandle is overwritten on the next tap.
    if (isShowDown) {
        if (!detail.imgs.isNullOrEmpty()) {
            ImagePreviewDialog(
                images = detail.imgs ?: emptyList(), initialPage = indexHandle, onDismiss = {
                    isShowDown = false
                })
        }
    }

}

/**
 * Full-screen pager over a dimmed backdrop that starts at initialPage. Its page count is read from
 * images.size. The previous arrow shows only after the first page and the next arrow only before
 * the last. The indicator is 1-based. With 4 images on page 0, only the next arrow shows with
 * "1/4"; on page 3, only the previous arrow shows with "4/4".
 */
@Composable
fun ImagePreviewDialog(
    images: List<Img>, initialPage: Int, onDismiss: () -> Unit

) {

    // initialPage is used only when this state is first created, so later changes to the argument
    // do not move the pager.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { images.size })
    // The arrow clicks run their scroll helpers in coroutines launched from this scope, which is
    // tied to the dialog's composition.
    val scope = rememberCoroutineScope()
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xE0000000)) // 背景加深
        ) {
            // Each page is drawn by ImagePreviewPageContent from its index, the whole list and the
            // dismiss callback.
            HorizontalPager(
                state = pagerState, modifier = Modifier.fillMaxSize()
            ) { page ->
                ImagePreviewPageContent(page, images, onDismiss)
            }

            // 滑动按钮
            if (pagerState.currentPage > 0) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            scope.launch {
                                // 平滑滚动到指定位置
                                scrollToPreviousPage(pagerState)
                            }
                        },
                    tint = Color.White
                )
            }
            // On a single-image list this is 0 < 0, so neither arrow appears.
            if (pagerState.currentPage < images.size - 1) {


                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(16.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            scope.launch {
                                // 平滑滚动到指定位置
                                scrollToNextPage(pagerState)
                            }
                        },
                    tint = Color.White
                )
            }

            // 页码指示器
            Text(
                text = "${pagerState.currentPage + 1}/${images.size}",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * "More" section listing related suites as ExaminationBookItemCard entries. It reads two flows:
 * expandedBookIds, checked with contains for each card, and examinationBookPapers, keyed by book
 * id. A card tap refreshes the page for that suite. Expanding toggles when that book's papers are
 * already in the map, and fetches and expands otherwise. Items whose id is null ignore both taps.
 */
@Composable
fun ShowMore(detail: List<ExaminationBookItem>, viewModel: ExaminationBookDetailViewModel) {

    val bookId by viewModel.expandedBookIds.collectAsState()

    val paperList by viewModel.examinationBookPapers.collectAsState()
    Column(modifier = Modifier.padding(20.dp)) {
        Text(
            text = "",
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontFamily = alimamaBold, // 应用自定义字体
        )
        detail.forEach { li ->
            val isExpanded = bookId.contains(li.id)
            // A book with no map entry yet gets an empty list, so the card can render before its
            // fetch completes.
            val papers = paperList[li.id] ?: emptyList()
            ExaminationBookItemCard(item = li, onItemClick = {
                Log.d("ExaminationBookDetail", "ShowMore: ${li.id}")
                li.id?.let { viewModel.refreshExaminationBookDetail(it) }
            }, onExpandClick = {
                li.id?.let { bookId ->
                    if (paperList.containsKey(bookId))
                        // Only the expanded set changes here, and the papers already loaded are
                        // reused without a new request.
                        viewModel.toggleBookExpansion(bookId)
                    else viewModel.fetchExaminationBookPaperListDataAndExpand(bookId)
                }
            }, expanded = isExpanded, papers = papers, actions = null)
        }

    }
}

/**
 * Main body once the detail is loaded: a scrollable column with the header, images and related
 * suites over a fixed 60dp download bar. A tap on the bar sends a user with an empty userId to
 * login. Otherwise it opens DownloadPaper when isVip is true and the member popup when it is
 * false. The dialogs sit outside the Box and appear while their flags are set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExaminationBookDetailContent(
    detail: GetExaminationBookSuitDetailResult,
    viewModel: ExaminationBookDetailViewModel,
    actions: AppNavigationActions?,
    uiState: ExaminationBookDetailUiState
) {
    var isShowDown by remember { mutableStateOf(false) }
    var isShowVIP by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // isVip is true only when vipLevel equals 2. It also picks the bar's colour and label.
    val isVip = uiState.userInfo.vipLevel == 2

    // The bottom padding equals the navigation bar height, so the fixed bar sits above the system
    // navigation area.
    Box(modifier = Modifier.padding(bottom = getBottomNavigationBarHeight()).fillMaxSize()) {
        // The 60dp bottom padding matches the bar's height, so the last related suite can scroll
        // into view above it.
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 60.dp).verticalScroll(rememberScrollState())
        ) {

            Header(
                imgUrl = detail.imgUrl,
                name = detail.name,
                label = detail.label,
                allSubjects = detail.allSubjects,
                bdType = detail.bdType,
                updateTime = detail.updateTime
            )

            IMGShow(chapterCount = detail.chapterCount, pageCount = detail.pageCount, totalList = detail.totalList)

            HorizontalDivider(
                thickness = 10.dp, color = Color(0xFFF1F5F9),

                )
            // The section is skipped entirely when relatedPaperSuites is null.
            detail.relatedPaperSuites?.let {
                ShowMore(it, viewModel)
            }
        }

        // 底部下载按钮：会员直接下载，非会员弹出开通会员
        Box(Modifier.fillMaxWidth().height(60.dp).align(Alignment.BottomCenter).background(Color.White).padding(10.dp)) {

            Box(
                modifier = Modifier.fillMaxSize()
                    .clickable {
                        // The login check runs before the member check, so a signed-out user never
                        // sees either dialog.
                        if (uiState.userInfo.userId.isEmpty())
                            actions?.navigateToLogin()
                        else {
                            if (isVip) isShowDown = true
                            else isShowVIP = true
                        }
                    }.background(if (isVip) Color(0xFF155DFC) else Color(0xFFFEE685), RoundedCornerShape(4.dp)), contentAlignment = Alignment.Center
            ) {
                Row {
                    if (isVip) Text(
                        text = "下载整套宝典", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium

                    )
                    else {
                        Image(
                            painter = painterResource(R.drawable.icon_vip), contentDescription = null, modifier = Modifier.padding(end = 10.dp)
                        )
                        Text(
                            text = "开通会员下载整套宝典", color = Color(0xFF973C00), fontSize = 14.sp, fontWeight = FontWeight.Medium
                        )
                    }
                }

            }
        }

    }

    // The download dialog gets the suite's name, url and id, with empty strings for a null name or
    // id. Its dismiss callback clears the flag.
    if (isShowDown) {

        DownloadPaper(
            title = detail.name ?: "",
            url = detail.url,
            type = "",
            id = detail.id ?: "",
            onDismiss = { isShowDown = false }
        )

    }

    // The close callback launches hideSheetThenClose with the sheet state and the current flag. It
    // clears isShowVIP in the completion lambda, so the popup leaves composition after that call.
    if (isShowVIP) {
        MemberOpenPopup(sheetState, {
            coroutineScope.launch {
                hideSheetThenClose(sheetState, isShowVIP) {
                    isShowVIP = false
                }
            }
        }, navIndex = 2, navActions = actions!!)
    }
}
