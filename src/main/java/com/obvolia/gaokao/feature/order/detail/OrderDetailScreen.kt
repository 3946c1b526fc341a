/*
 * Shows the details of one order. OrderDetailScreen reads an order string from the previous
 * back-stack entry's saved state under the key "orderJson", passes it to the view model's init,
 * and draws the view model's orderItem. OrderDetailScreenContent takes only the item and a back
 * callback, so the preview can draw it with mock data and no view model. Each field is drawn as an
 * OrderDetailItem row, and the order-code row adds a CopyButton that puts the code on the
 * clipboard and shows a toast.
 */
package com.obvolia.gaokao.feature.order.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.OrderItemCloud
import com.mj.data.college.model.mockOrderItemCloudList
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.showCustomToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader

@Composable
fun OrderDetailScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    viewModel: OrderDetailViewModel = hiltViewModel(),
) {
    // The back callback casts this context to ComponentActivity, so the screen must be hosted
    // directly in one or the cast throws ClassCastException.
    val mContext = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is null if there is no nav controller, no previous entry, or no value under the key;
    // init then receives null.
    val orderJson =
        navActions.navController
            ?.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("orderJson")

    // Keyed on orderJson, so init runs once for each distinct string rather than on every
    // recomposition.
    LaunchedEffect(orderJson) {
        viewModel.init(orderJson)
    }

    OrderDetailScreenContent(
        orderItem = uiState.orderItem,
        backToLastPage = { navActions.backToLastPage(mContext as ComponentActivity) },
    )
}

/**
 * The label is on the left and the value is right-aligned, with the optional showCopy slot drawn
 * after the value. A value longer than one line is cut to a single line.
 */
@Composable
fun OrderDetailItem(
    label: String,
    value: String,
    valueColor: Color = color333333,
    showDivider: Boolean = true,
    showCopy: (@Composable () -> Unit)? = null,
) {
    // 单个订单条目：左侧标题，右侧内容
    Column {
        Row(
            modifier =
                Modifier
                    .padding(start = 14.dp, end = 14.dp, bottom = 14.dp)
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp),
                    ).padding(horizontal = 10.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = color333333,
                fontSize = 14.sp,
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = value,
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                    color = valueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )

                // 复制按钮
                showCopy?.invoke()
            }
        }

        // The divider is drawn below the white card, outside the card's bottom padding of 14.dp.
        if (showDivider) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Color(0xFFF0F0F0))
                        .padding(start = 16.dp),
            )
        }
    }
}

@Composable
fun CopyButton(onClick: () -> Unit) {
    // pointerInput(Unit) never restarts its gesture block, so reading through rememberUpdatedState
    // makes a tap call the latest onClick instead of the one captured on first composition.
    val currentOnClick by rememberUpdatedState(onClick)
    Text(
        text = "复制",
        modifier =
            Modifier
                .border(1.dp, color999999, RoundedCornerShape(10.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .semantics { role = Role.Button }
                .pointerInput(Unit) {
                    detectTapGestures {
                        currentOnClick.invoke() // 点击时触发传入的 onClick 函数
                    }
                },
        color = color999999,
        lineHeight = 10.sp,
        fontSize = 10.sp,
    )
}

@Composable
fun OrderDetailScreenContent(
    orderItem: OrderItemCloud?,
    backToLastPage: () -> Unit,
) {
    // When orderItem is null, every text row shows an empty string and the amount shows "¥0".
    ScreenContainer {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            PageHeader(
                showBackground = false,
                title = "订单",
                onBackClick = backToLastPage,
            )
            Spacer(modifier = Modifier.height(10.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // 订单名称
                OrderDetailItem("订单名称", orderItem?.orderName ?: "")

                // 订单编号
                OrderDetailItem(
                    "订单编号",
                    orderItem?.orderCode ?: "",
                ) {
                    // The context is read here in the composable slot, because the click lambda
                    // below is not composable and cannot read LocalContext.
                    val mContext = LocalContext.current
                    // A tap copies the order code, using the same empty-string fallback as the
                    // row, and then confirms with a toast.
                    CopyButton {
                        // 获取剪贴板管理器
                        val clipboardManager =
                            mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                        // 创建 ClipData 对象
                        val clip = ClipData.newPlainText("订单编号", orderItem?.orderCode ?: "")

                        // 将内容放入剪贴板
                        clipboardManager.setPrimaryClip(clip)

                        showCustomToast(mContext, "复制成功")
                    }
                }

                // 订单时间
                OrderDetailItem(
                    "订单时间",
                    orderItem?.createTime ?: "",
                )

                // 支付金额
                OrderDetailItem("支付金额", "¥${orderItem?.payAmount ?: "0"}", color0078FE)

                // Only orderType 1 adds the three membership rows, which show fixed text. A null
                // item fails this test. The last of these rows turns off its divider.
                if (orderItem?.orderType == 1) {
                    // 会员期限
                    OrderDetailItem("会员期限", "一年")

                    // 会员开通日期
                    OrderDetailItem("会员开通日期", "2025-09-01")

                    // 会员结束日期
                    OrderDetailItem("会员结束日期", "2026-09-01", showDivider = false)
                }
            }
        }
    }
}

/**
 * Maps a status code string to its label; for example, "4" gives the completed label. Codes "1" to
 * "7" are mapped, and null or any other value gives an empty string.
 */
fun getOrderStatusText(status: String?) =
    when (status) {
        "1" -> "待支付"
        "2" -> "待处理"
        "3" -> "处理中"
        "4" -> "已完成"
        "5" -> "已取消"
        "6" -> "已退款"
        "7" -> "失败"
        else -> ""
    }

/**
 * Only "wx" and "alipay" have their own labels; null and every other value fall to the shared "其他"
 * label.
 */
fun getPayTypeText(payType: String?) =
    when (payType) {
        "wx" -> "微信支付"
        "alipay" -> "支付宝"
        else -> "其他"
    }

@Preview
@Composable
fun OrderDetailScreenPreview() {
    // firstOrNull yields null for an empty mock list, in which case the preview shows the
    // empty-field layout.
    OrderDetailScreenContent(
        orderItem = mockOrderItemCloudList().firstOrNull(),
        backToLastPage = {},
    )
}
