/*
 * Builds a message-list page and wires it to its view model. MessegeListScreen gets the view model
 * from Hilt and collects its two state flows in a lifecycle-aware way. It calls init once on
 * entry, wraps the refresh, paging, mark-read and navigation calls in remembered lambdas, and
 * passes everything to the stateless MessegeListScreenContent. That content draws a header with a
 * back arrow, a title and a mark-all-read button, then hands the list state to PullRefreshList.
 * Each MessageItem element becomes a card whose HTML body is reduced to plain text with Jsoup, and
 * the preview drives the content with mock records and no-op callbacks.
 */
package com.obvolia.gaokao.main.mine.messegeList

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.MessageItem
import com.mj.data.college.model.result.mockMsgListResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.loading.PullRefreshList
import org.jsoup.Jsoup

@Composable
fun MessegeListScreen(
    model: MessegeListViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    // 使用 collectAsStateWithLifecycle 收集 StateFlow
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // listUiState supplies every list field given to PullRefreshList, while uiState only supplies
    // the header title here.
    val listUiState by model.listUiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // 进入页面时初始化 ViewModel
    LaunchedEffect(Unit) {
        // Keyed on Unit, so init runs once each time this screen enters composition rather than on
        // every recomposition; leaving and coming back runs it again.
        model.init()
    }

    // The back action only fires when the context is a ComponentActivity; in any other context,
    // tapping the arrow does nothing. Keying remember on context and navActions keeps the same
    // lambda instance until one of them changes.
    val backToLastPage = remember(context, navActions) {
        {
            if (context is ComponentActivity) {
                navActions.backToLastPage(context)
            }
        }
    }
    // Each callback is remembered against the object it calls, so recompositions pass the same
    // lambda instances down instead of new ones.
    val onRefresh = remember(model) {
        {
            model.refresh()
        }
    }
    val onLoadMore = remember(model) { {
        model.loadMore()
    } }
    val onMarkAllAsRead = remember(model) { {
        model.markAllAsRead()
    } }
    // Only receives ids that are non-null, because the item click handler drops messages whose id
    // is null.
    val onViewDetail = remember(navActions) {
        { messageId: String -> navActions.navigateToMessegeDetail(messageId)}
    }

    // 调用实际的内容组件
    MessegeListScreenContent(
        uiState = uiState,
        listState = listUiState,
        backToLastPage = backToLastPage,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onMarkAllAsRead = onMarkAllAsRead,
        onViewDetail = onViewDetail
    )
}

/**
 * Takes all data as parameters and reports every user action through callbacks, which is what lets
 * the preview below render it with mock state and empty lambdas.
 */
@Composable
fun MessegeListScreenContent(
    uiState: MessegeListUiState,
    listState: ListUiState<Any>,
    backToLastPage: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onMarkAllAsRead: () -> Unit,
    onViewDetail: (String) -> Unit
) {
    ScreenContainer(
        bgRes = R.drawable.collection_list_page_bg,
    ) {
        // The header has a fixed height, and the list below it fills the remaining space of the
        // column.
        Column(modifier = Modifier.fillMaxSize()) {
            // The header is 42dp tall (14.dp * 3) and sits below the status-bar inset. Its three
            // children are placed by alignment inside this Box, so the title stays centred
            // whatever the widths of the arrow and the button.
            Box(
                modifier = Modifier
                    .padding(top = getTopStatusBarHeight())
                    .fillMaxWidth()
                    .height(14.dp * 3)
            ) {
                // 返回图标
                Image(
                    painter = painterResource(R.drawable.shape_arrow_left_black),
                    contentDescription = "返回",
                    modifier = Modifier
                        .pointerInput(Unit) {
                            // The pointerInput key is Unit, so this gesture block starts once and
                            // taps call the lambda captured at that time; the remember above keeps
                            // that instance the same while context and navActions are unchanged.
                            detectTapGestures {
                                backToLastPage()
                            }
                        }
                        .padding(start = 13.dp)
                        .align(Alignment.CenterStart)
                )

                // 标题
                Text(
                    text = uiState.title,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // 全部已读按钮
                Box(
                    modifier = Modifier
                        .pointerInput(Unit) {
                            // Like the back arrow, this block is keyed on Unit and calls the
                            // lambda captured when it started, which remember(model) keeps the
                            // same for one model.
                            detectTapGestures {
                                onMarkAllAsRead()
                            }
                        }
                        .padding(end = 13.dp)
                        .align(Alignment.CenterEnd)
                ) {
                    Row (
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is decorative, so its empty contentDescription leaves the Text
                        // beside it to describe the button.
                        Image(painter = painterResource(R.drawable.messege_list_shuazi_icon), contentDescription = "", modifier = Modifier.padding(end = 5.dp))
                        Text(
                            text = "全部已读",
                            color = color0078FE,
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // 消息列表
            PullRefreshList<Any>(
                items = listState.items,
                isRefreshing = listState.isRefreshing,
                isLoadingMore = listState.isLoadingMore,
                hasMore = listState.hasMore,
                errorMessage = listState.errorMessage,
                isEmpty = listState.isEmpty,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = getBottomNavigationBarHeight()),
                itemContent = { _, item ->
                    if (item is MessageItem) {
                        // Items are typed as Any, so only elements that are MessageItem draw a
                        // card and any other element renders nothing. A click forwards the id only
                        // when it is non-null.
                        MessageItem(
                            message = item,
                            onClick = {
                                item.id?.let { onViewDetail(it) }
                            }
                        )
                    }
                }
            )
        }
    }
}

// 消息项组件
@Composable
fun MessageItem(
    message: MessageItem,
    onClick: () -> Unit
) {
    // Each entry is a centred timestamp above a white rounded card. A null createTime, title or
    // content is shown as empty text rather than skipping the element.
    Column(
        modifier = Modifier.padding(top = 22.dp)
    ) {
        // 时间文本
        Text(
            text = message.createTime ?: "",
            modifier = Modifier
                .padding(bottom = 10.dp)
                .align(Alignment.CenterHorizontally),
            color = color999999,
            fontSize = 12.sp
        )

        // 消息内容卡片
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 7.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(14.dp)
        ) {
            // 标题行（包含未读标签）
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = message.title ?: "",
                        modifier = Modifier.padding(end = 8.dp),
                        color = color333333,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // 未读标签（如果消息未读）
                    if (message.isRead == 0) {
                        // The red dot appears only when isRead is exactly 0; any other value, null
                        // included, shows no dot. A 6dp square with 3dp corner radius draws as a
                        // circle.
                        Box(
                            modifier = Modifier
                                .width(6.dp)
                                .height(6.dp)
                                .background(
                                    color = Color(0xFFFF443D),
                                    shape = RoundedCornerShape(3.dp)
                                )
                        )
                    }
                }
            }

            // 内容预览（清洗HTML标签）
            Text(
                text = message.content?.let { parseHtmlContent(it) } ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                color = color999999,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // 分割线
            HorizontalDivider(
                thickness = 1.dp,
                color = Color(0xFFEFEFEF),
            )

            // 查看详情按钮（底部）
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .pointerInput(onClick) {
                        // Keyed on onClick, so a new lambda passed for the same slot restarts
                        // this block and taps call the current one.
                        detectTapGestures {
                            onClick()
                        }
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tap detector sits on the whole row, so tapping either this label or the
                // arrow image triggers onClick.
                Text(
                    text = "查看详情",
                    color = color0078FE,
                    fontSize = 12.sp
                )
                Image(
                    painter = painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = "查看详情",
                    modifier = Modifier
                        .width(11.dp)
                        .height(11.dp)
                )
            }
        }
    }
}

// HTML内容清洗函数
private fun parseHtmlContent(htmlContent: String): String {
    // Jsoup parses the string as an HTML document, and text() returns its visible text with
    // whitespace collapsed. For example, "<p>Hi <b>all</b></p>" becomes "Hi all". The caller then
    // caps the result at two lines with an ellipsis.
    return Jsoup.parse(htmlContent).text()
}

// 预览函数
@Preview(showBackground = true)
@Composable
fun MessegeListScreenPreview() {
    // If mockMsgListResult() or its records is null, the preview shows an empty list. The default
    // MessegeListUiState supplies the title.
    MessegeListScreenContent(
        uiState = MessegeListUiState(),
        listState = ListUiState(items = mockMsgListResult()?.records ?: emptyList()),
        backToLastPage = {},
        onRefresh = {},
        onLoadMore = {},
        onMarkAllAsRead = {},
        onViewDetail = {}
    )
}
