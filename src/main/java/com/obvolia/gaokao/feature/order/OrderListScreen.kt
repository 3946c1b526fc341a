/*
 * Shows a user's orders as status tabs above a pull-to-refresh list of order cards.
 * OrderListScreen collects the ViewModel's title state and list state with lifecycle awareness and
 * hands them, with remembered callbacks, to the stateless OrderListScreenContent. The content
 * stacks the header, OrderStatusTabs and PullRefreshList, which draws one OrderItem card per
 * entry. Tab taps send a tab code to the ViewModel, pull and scroll gestures ask it to refresh or
 * load more, and card buttons either copy the order number or open the detail page. Which tab is
 * highlighted is kept only in the tabs' own saveable state, and the ViewModel is never asked for
 * it.
 */
package com.obvolia.gaokao.feature.order

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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
import com.mj.data.college.model.OrderItemCloud
import com.mj.data.college.model.mockOrderItemCloudList
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenWidth
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * Entry point wired to navigation. It reads ViewModel state and forwards plain values and lambdas,
 * so OrderListScreenContent needs no ViewModel and can be previewed.
 */
@Composable
fun OrderListScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    viewModel: OrderListViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, so no list updates are drawn while
    // the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val listState by viewModel.listUiState.collectAsStateWithLifecycle()

    // ✅ 只调用 init()
    LaunchedEffect(Unit) { viewModel.init() }

    // Each handler is remembered under its dependencies, so recompositions pass the same lambda
    // instance and child composables can skip work. The cast requires the hosting context to be a
    // ComponentActivity and throws otherwise.
    val onBack = remember(navActions, context) { { navActions.backToLastPage(context as ComponentActivity) } }
    val onRefresh = remember(viewModel)          { { viewModel.refresh() } }
    val onLoadMore = remember(viewModel)         { { viewModel.loadMore() } }
    val onStatusChange = remember(viewModel)     { { code: Int -> viewModel.updateOrderStatus(code) } }
    // Hands the whole OrderItemCloud to navigation, not just an id.
    val onOrderClick = remember(navActions)     { { order: OrderItemCloud -> navActions.navigateToOrderDetail(order) } }

    OrderListScreenContent(
        uiState = uiState,
        listState = listState,
        backToLastPage = onBack,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onStatusChange = onStatusChange,
        onOrderDetailClick = onOrderClick
    )
}



/**
 * Stateless layout. Every change it causes goes out through the callbacks, and every list flag
 * comes from listState.
 */
@Composable
fun OrderListScreenContent(
    uiState: OrderListUiState,
    listState: ListUiState<OrderItemCloud>,
    backToLastPage: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onStatusChange: (Int) -> Unit,
    onOrderDetailClick: (OrderItemCloud) -> Unit
) {
    ScreenContainer(bgRes = R.drawable.collection_list_page_bg) {
        Column(modifier = Modifier.fillMaxSize()) {
            PageHeader(false, title = uiState.title, onBackClick = backToLastPage)
            OrderStatusTabs(onStatusChange = onStatusChange)
            // Loading, empty and error display is handled by PullRefreshList based on listState's
            // flags. The bottom padding equal to the navigation bar height keeps the last card
            // from sitting under the system bar.
            PullRefreshList<OrderItemCloud>(
                isRefreshing = listState.isRefreshing,
                isLoadingMore = listState.isLoadingMore,
                hasMore = listState.hasMore,
                errorMessage = listState.errorMessage,
                isEmpty = listState.isEmpty,
                items = listState.items,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = getBottomNavigationBarHeight())
            ) { _, orderItem ->
                OrderItem(orderItem = orderItem) { onOrderDetailClick(orderItem) }
            }
        }
    }
}

/**
 * Tab bar with a sliding underline. Tab labels and their codes are fixed here, and each tap
 * reports its code through onStatusChange.
 */
@Composable
fun OrderStatusTabs(
    onStatusChange: (Int) -> Unit
) {
    // Each pair is the visible label and the code sent to onStatusChange. Tab order decides the
    // indicator position, because position comes from the list index, not the code.
    val statusTabs = listOf(
        "全部" to 1,
        "待支付" to 2,
        "已完成" to 3,
        "已退款" to 4
    )
    val statusMap = statusTabs.associateBy { it.second }
    
    // 计算每个Tab的宽度，铺满全屏
    val screenWidth = getScreenWidth()
    val tabCount = statusTabs.size
    // Equal split of the screen width. For example, 360.dp across 4 tabs gives 90.dp per tab,
    // which matches the width each weight(1f) column receives in the Row.
    val tabWidth = screenWidth / tabCount
    
    // 选中状态的索引
    var selectedIndex by rememberSaveable { mutableStateOf(2) }
    
    // 带动画效果的指示器偏移量
    val targetOffset = ((tabWidth / 2) - (24.dp  / 2)) + tabWidth * selectedIndex
    
    // Animates between old and new targets whenever selectedIndex changes. Because selectedIndex
    // is saveable, the indicator returns to the same tab after configuration changes. The start
    // value is index 2, the third tab, and no status callback fires until a tap.
    val animatedOffset by animateDpAsState(
        targetValue = targetOffset,
        label = "indicator_animation",
    )
    
    // Computes the underline's x position so it sits centred under the selected tab. With a 90.dp
    // tab width and the 24.dp indicator, index 2 gives 45 - 12 + 180 = 213.dp from the left edge.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.Transparent)
        .padding(horizontal = 0.dp)
        .padding(top = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        
        // Tab选项区域
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Every child has weight(1f), so the Row's width is divided equally and SpaceEvenly
            // has no free space left to distribute.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The loop destructures each pair, so the tap handler below captures this tab's
                // index and code.
                statusTabs.forEachIndexed { index, (text, code) ->
                    val isSelected = index == selectedIndex
                    
                    // 每个Tab占满可用空间
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                // pointerInput is keyed on Unit, so the detector is set up once
                                // and is not restarted on recomposition. A tap updates local
                                // selection first, which moves the indicator, and then notifies
                                // the caller.
                                detectTapGestures {
                                    selectedIndex = index
                                    onStatusChange(code)
                                }
                            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tab文字
                        Text(
                            text = text,
                            color = if (isSelected) color333333 else color666666,
                            fontSize = 16.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.padding(bottom = 14.dp)
                        )
                    }
                }
            }
            
            // 底部渐变指示器 - 带滑动动画
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(4.dp)
                    .align(Alignment.BottomStart)
                    .offset(x = animatedOffset, y = 0.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                color0078FE,
                                Color(0xFFD3E8FF)
                            )
                        )
                    )
            )
        }
    }
}

/**
 * One order card. The card carries a type icon, name and status label, then the order number with
 * a copy button, then the creation time and a details button.
 */
@Composable
fun OrderItem(
    orderItem: OrderItemCloud,
    onDetailClick: (OrderItemCloud) -> Unit
) {
    val context = LocalContext.current
    // Modifier order matters here. The first padding acts as an outer margin, the white rounded
    // background is drawn inside that margin, and the second padding insets the content within the
    // card.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 14.dp, vertical = 8.dp)
        .background(Color.White, shape = RoundedCornerShape(15.dp))
        .padding(14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The left group takes weight(1f), so the fixed-width status text stays on the right edge
        // while long names wrap or ellipsize.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {

            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Picks the icon by orderType. Types 2 and 3 share the data icon, and any unlisted
                // type, or null, falls through to that same icon with a different description.
                when (orderItem.orderType) {
                    1 -> Image(
                        painter = painterResource(R.drawable.order_list_icon_gift),
                        contentDescription = "会员订单",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(16.dp)
                    )

                    2, 3 -> Image(
                        painter = painterResource(R.drawable.order_list_icon_data),
                        contentDescription = "数据订单",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(16.dp)
                    )

                    4 -> Image(
                        painter = painterResource(R.drawable.order_list_icon_xlsx),
                        contentDescription = "Excel订单",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(16.dp)
                    )

                    else -> Image(
                        painter = painterResource(R.drawable.order_list_icon_data),
                        contentDescription = "其他订单",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(16.dp)
                    )
                }
                // A null orderName shows the fallback "订单". Two lines at most, then the name is
                // truncated with an ellipsis.
                Text(
                    text = orderItem.orderName ?: "订单",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The status number is converted to a string so both helpers can match on string
            // codes. A null status stays null, which gives an empty label in the default blue.
            Text(
                text = getOrderStatusText(status = orderItem.status?.toString()),
                color = getOrderStatusColor(orderItem.status?.toString()),
                fontSize = 12.sp,
                modifier = Modifier.width(40.dp),
            )
        }

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "订单编号：",
                color = color999999,
                fontSize = 10.sp
            )
            Text(
                text = orderItem.orderCode ?: "",
                modifier = Modifier,
                color = color999999,
                fontSize = 10.sp
            )

            // The interaction source is remembered, so it survives recomposition. Paired with
            // indication = null, it makes the copy button show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Rebuilt only when context or orderItem changes. A tap puts orderCode on the system
            // clipboard under the label "订单号", then shows a short toast.
            val onClick = remember(context, orderItem) {
                {
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    val clip = ClipData.newPlainText("订单号", orderItem.orderCode)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
                }
            }
            // clickable comes after border and padding, so the tap target is the text area inside
            // the padding, not the whole outlined chip.
            Text(
                text = "复制",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .border(1.dp, color999999, RoundedCornerShape(10.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .clickable (
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = onClick
                    ),
                color = color999999,
                fontSize = 10.sp,
                lineHeight = 10.sp
            )
        }

        // Separates the order-number row from the time and details row. The vertical padding adds
        // 9.dp above and below the line.
        HorizontalDivider(Modifier.padding(vertical = 9.dp), thickness = 1.dp, color = Color(0xFFEFEFEF))

        // SpaceBetween pushes the time group to the left and the details button to the right.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(text = "\uD83D\uDD52", fontSize = 10.sp, modifier = Modifier.padding(end = 4.dp))
                Text(text = orderItem.createTime ?: "", color = color999999, fontSize = 10.sp)
            }

            Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                
                
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on both inputs, so a recycled card bound to a different order gets a fresh
                // lambda that reports the right item.
                val onClick = remember(onDetailClick, orderItem) { {
                    onDetailClick(orderItem)
                } }
                // The same ordering applies as on the copy button: clickable sits after background
                // and padding, so only the inner text area reacts to taps, and no ripple shows.
                Text(
                    text = "订单详情",
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .background(Color(0xFFF7F7F7), shape = RoundedCornerShape(15.dp))
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .clickable (
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = onClick
                        )
                )
            }
        }
    }
}

/**
 * Maps string status codes "1" to "7" to labels. Null or any other value returns an empty string,
 * so the status cell stays blank but keeps its 40.dp width.
 */
fun getOrderStatusText(status: String?): String {
    return when (status) {
        "1" -> "待支付"
        "2" -> "待处理"
        "3" -> "处理中"
        "4" -> "已完成"
        "5" -> "已取消"
        "6" -> "已退款"
        "7" -> "失败"
        else -> ""
    }
}

/**
 * Only code "6" is drawn in grey. Every other value, including null and unknown codes, is drawn in
 * the blue accent.
 */
@Composable
fun getOrderStatusColor(status: String?) : Color{
    return if (status == "6") color999999 else color0078FE
}

/**
 * Preview with a fixed title and mock orders. ListUiState's other flags keep their defaults, so
 * the list renders without refresh, load-more or error states.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun OrderListScreenPreview() { //for preview screen
    OrderListScreenContent(
        uiState = OrderListUiState(title = "我的订单"),
        listState = ListUiState(items = mockOrderItemCloudList()),
        backToLastPage = {},
        onRefresh = {},
        onLoadMore = {},
        onStatusChange = {},
        onOrderDetailClick = {}
    )
}
