/*
 * Renders the member card order confirmation page and hands user actions to VipPayViewModel.
 * VipPayScreen collects the view model's VipPayUiState and passes it, with the card, to
 * VipPayScreenContent. It also passes four callbacks that call the view model or navigation. The
 * card title, validity, original price, discount and amount paid all come from MemberCardCloud
 * fields, with a null card shown as empty text or 0.0. The checked pay type and both overlays come
 * only from the ui state, so a tap changes the screen only after the view model emits new state.
 */
package com.obvolia.gaokao.main.member.pay

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.PayLoading
import timber.log.Timber

/**
 * Order confirmation screen for buying a member card; wires the view model to the content.
 */
@Composable
fun VipPayScreen(
    navActions: AppNavigationActions,
    cloud: MemberCardCloud?,
    model: VipPayViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new VipPayUiState recomposes the content below.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The callbacks cast this context to ComponentActivity and to Activity, so the screen must be
    // composed directly inside an activity context. Any other context type makes the cast throw
    // when the back or confirm action runs.
    val context = LocalContext.current

    // This sits in the composable body, so it logs again on every recomposition of VipPayScreen,
    // not only once.
    Timber.i("memberCardCloud=$cloud")

    // The same possibly null cloud feeds both the displayed details and onConfirmPayClick, so the
    // view model pays for exactly the card shown. The view model also receives null if the card is
    // missing.
    VipPayScreenContent(
        cloud,
        uiState,
        onBackClick = {
            navActions.backToLastPage(context as ComponentActivity)
        },
        onChooseWeChatPay = {
            model.onChooseWeChatPay()
        },
        onChooseAlipay = {
            model.onChooseAlipay()
        },
        onConfirmPayClick = {
            model.onConfirmPayClick(cloud, context as Activity)
        }
    )
}

/**
 * Displays the order details, the pay type choice, the loading overlay and the success overlay.
 */
@Composable
fun VipPayScreenContent(
    memberCardCloud: MemberCardCloud?,
    uiState: VipPayUiState,
    onBackClick: (() -> Unit) = {},
    onChooseWeChatPay: (() -> Unit) = {},
    onChooseAlipay: (() -> Unit) = {},
    onConfirmPayClick: (() -> Unit) = {}
) {
    // The content keeps no selection or loading state of its own; the pay type and both overlays
    // follow these uiState fields.
    val payType = uiState.payType
    val isLoading = uiState.isLoading

    // The content Box is padded by bottomNavigationBarHeight, while the success overlay further
    // down is emitted as a sibling after that Box and lies outside this padding.
    ScreenContainer(backgroundColor = Color.White) {
        // Box children are stacked in order, so PayLoading, emitted after the Column, is drawn
        // over the whole form when visible.
        Box(
            modifier = Modifier
                .padding(
                    top = 0.dp,
                    bottom = bottomNavigationBarHeight,
                )
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            // The outer Column fills the Box so that the weighted Spacer further down can push the
            // buy button to the bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //顶栏
                PageHeader(
                    false,
                    title = "确认订单",
                    onBackClick = onBackClick
                )

                //表格区域
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(20.dp))

                    // This block shows the card title row and the validity line, indented 14dp on
                    // both sides.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp, vertical = 0.dp)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.member_pay_title_icon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                )

                                // Inserts "年" before "高考", e.g. gaokaoName "26高考" becomes "26年高考".
                                // A null card or null name gives an empty string.
                                val memberCardName = memberCardCloud?.gaokaoName?.replace("高考", "年高考") ?: ""
                                // Only the exact label "vip" gives 普通会员; any other label,
                                // including null, gives 超级会员.
                                val cardTypeStr = if (memberCardCloud?.label == "vip") "普通会员" else "超级会员"
                                // With the first preview card (label "svip", gaokaoName "26高考")
                                // the title reads "购买套餐26年高考-超级会员".
                                val memberCardNameStr = "购买套餐$memberCardName" + "-" + cardTypeStr

                                Text(
                                    text = memberCardNameStr,
                                    color = Color(0xFF333333),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            Spacer(modifier = Modifier.height(12.dp))
                            // A missing endDate leaves a blank gap, giving "有效期至: 到期".
                            val endDate = memberCardCloud?.endDate ?: ""
                            val validDateStr = "有效期至: $endDate" + "到期"

                            Text(
                                text = validDateStr,
                                color = Color(0xFF666666),
                                fontSize = 14.sp,
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    // A 5dp light-grey band separates the sections; the same divider and spacer
                    // pattern is repeated before the pay method section.
                    HorizontalDivider(
                        thickness = 5.dp,
                        color = Color(0xFFF9F9F9)
                    )
                    Spacer(modifier = Modifier.height(20.dp))

                    //计费单元
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .padding(horizontal = 14.dp, vertical = 0.dp)
                    ) {
                        // Fee breakdown: original total, discount line and amount paid, all
                        // derived from resPrice and price.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = "费用明细",
                                modifier = Modifier
                                    .padding(
                                        bottom = 16.dp
                                    ),
                                color = Color(0xFF333333),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )

                            //原价总额
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "原价总额",
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp
                                )
                                // The Double is concatenated with its default toString, so 199.0
                                // shows as "¥199.0" and a null card shows "¥0.0".
                                Text(
                                    text = "¥" + (memberCardCloud?.resPrice ?: 0.0),
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp
                                )
                            }

                            Spacer(modifier = Modifier.height(16.dp))

                            //限时折扣
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = "限时折扣",
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp
                                )

                                // Both prices fall back to 0.0, so with a null card the comparison
                                // below is 0.0 > 0.0 and the "暂无优惠" branch is taken.
                                val resPrice = memberCardCloud?.resPrice ?: 0.0
                                val price = memberCardCloud?.price ?: 0.0

                                // A discount shows only when the original price is strictly
                                // higher. For example, resPrice 399.0 and price 199.0 show "已减
                                // ¥200.0". Equal prices, or a price above resPrice as in the
                                // previews (199.0 vs 399.0), show "暂无优惠".
                                if(resPrice > price){
                                    Text(
                                        text = "已减 ¥" + (resPrice - price),
                                        color = Color(0xFFFF443D),
                                        fontSize = 14.sp
                                    )
                                }else{
                                    Text(
                                        text = "暂无优惠",
                                        color = Color(0xFF999999),
                                        fontSize = 14.sp
                                    )
                                }

                            }

                            Spacer(modifier = Modifier.height(22.dp))

                            //合计实付
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The weighted Spacer takes all free width, pushing the label and
                                // amount to the right edge of the row.
                                Spacer(modifier = Modifier.weight(1.0F))
                                Text(
                                    text = "合计实付: ",
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp
                                )
                                // Bottom alignment lines up the 18sp "¥" with the base of the 24sp
                                // amount; the 2dp bottom padding on the symbol nudges it up to
                                // match.
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Bottom
                                ) {

                                    Text(
                                        text = " ¥",
                                        modifier = Modifier.padding(bottom = 2.dp),
                                        color = Color(0xFF333333),
                                        lineHeight = 18.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 18.sp
                                    )

                                    // The amount paid is price, not resPrice, shown with Double
                                    // toString; a null card shows "0.0".
                                    Text(
                                        text = (memberCardCloud?.price ?: 0.0).toString(),
                                        color = Color(0xFF333333),
                                        lineHeight = 24.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 24.sp
                                    )
                                }
                            }

                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    HorizontalDivider(
                        thickness = 5.dp,
                        color = Color(0xFFF9F9F9)
                    )
                    Spacer(modifier = Modifier.height(20.dp))

                    //支付方式
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp)
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "支付方式",
                                modifier = Modifier
                                    .padding(
                                        bottom = 15.dp
                                    ),
                                color = Color(0xFF333333),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // Each clickable gets its own remembered interaction source, and
                                // indication = null turns off the press ripple. The modifier order
                                // also matters: clickable comes after the padding, so the padded
                                // area is not part of the tap target.
                                val interactionSource1 = remember { MutableInteractionSource() }

                                // 微信支付
                                Row(
                                    modifier = Modifier
                                        .weight(1.0f)
                                        .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                                        .padding(horizontal = 10.dp, vertical = 15.dp)
                                        .clickable(
                                            interactionSource = interactionSource1,
                                            indication = null,
                                            onClick = {
                                                onChooseWeChatPay.let { it() }
                                            }),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.member_paytype_icon_wechat),
                                            contentDescription = "微信支付",
                                            modifier = Modifier
                                                .size(24.dp)
                                        )
                                        Spacer(modifier = Modifier.width(12.dp))

                                        Text(
                                            text = "微信支付",
                                            color = Color(0xFF222222),
                                            lineHeight = 14.sp,
                                            fontSize = 14.sp
                                        )
                                    }

                                    // The check mark follows uiState.payType, not the tap itself.
                                    // onChooseWeChatPay only reaches the view model, and the icon
                                    // changes when the new state comes back.
                                    CheckIcon4VipPay(payType == PayType.WECHAT)
                                }

                                // The 10dp gap sits between the two equally weighted options, so
                                // each takes half of the remaining width.
                                Spacer(modifier = Modifier.width(10.dp))

                                val interactionSource2 = remember { MutableInteractionSource() }

                                // 支付宝支付
                                Row(
                                    modifier = Modifier
                                        .weight(1.0f)
                                        .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                                        .padding(horizontal = 10.dp, vertical = 15.dp)
                                        .clickable(
                                            interactionSource = interactionSource2,
                                            indication = null,
                                            onClick = {
                                                onChooseAlipay.let { it() }
                                            }),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.member_paytype_icon_alipay),
                                            contentDescription = "支付宝支付",
                                            modifier = Modifier
                                                .size(24.dp)
                                        )
                                        Spacer(modifier = Modifier.width(12.dp))

                                        Text(
                                            text = "支付宝支付",
                                            color = Color(0xFF222222),
                                            lineHeight = 14.sp,
                                            fontSize = 14.sp
                                        )
                                    }

                                    // As with WeChat, the Alipay check follows payType ==
                                    // PayType.ALIPAY from the ui state. Only one of the two icons
                                    // can be checked at a time.
                                    CheckIcon4VipPay(payType == PayType.ALIPAY)

                                }

                            }
                        }
                    }

                    // The inner Column fills the height, so this weighted Spacer takes the
                    // leftover space. The buy button therefore sits at the bottom, 20dp above the
                    // padded edge.
                    Spacer(modifier = Modifier.weight(1.0F))

                    //购买按钮
                    val brush: Brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF53565E),
                            Color(0xFF202838)
                        )
                    )

                    // The button is a Box with a gradient background and a 22dp corner radius on a
                    // 44dp height, which makes the ends fully rounded. The remembered source with
                    // indication = null means there is no press feedback.
                    val buySub = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 14.dp)
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(brush, RoundedCornerShape(22.dp))
                            .clickable(
                                interactionSource = buySub, indication = null
                            ) {
                                // The tap goes straight to onConfirmPayClick. In VipPayScreen this
                                // calls model.onConfirmPayClick with the card and the activity.
                                onConfirmPayClick.let { it() }
                            }, contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "立即开通",
                            color = Color(0xFFF8DEBA),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

            //加载窗口
            PayLoading(
                visible = isLoading,
                text = uiState.loadingMsg,
                modifier = Modifier.fillMaxSize()
            )
        }

        // The success layer appears only while uiState.isPaySuccess is true. It fills its
        // container with a 90% black backdrop.
        if(uiState.isPaySuccess){
            // 支付成功窗口
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.9f))
                    .pointerInput(Unit) {
                        // 拦截点击事件
                        detectTapGestures{}
                    },
                contentAlignment = Alignment.Center
            ){
                // The success image sits above a 216x50dp button that layers a text label on a
                // background image.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.member_pay_success),
                        contentDescription = ""
                    )

                    // Keying pointerInput on onBackClick restarts the gesture detector when a
                    // different callback is passed. Without the key, the detector would keep the
                    // first lambda it captured.
                    Box(modifier = Modifier
                        .padding(
                            top = 24.dp
                        )
                        .width(216.dp)
                        .height(50.dp)
                        .pointerInput(onBackClick) {
                            // The "开始使用" button calls the same onBackClick as the header. In
                            // VipPayScreen this is navActions.backToLastPage, so success leaves
                            // the page.
                            detectTapGestures {
                                onBackClick.let { it() }
                            }
                        },
                        contentAlignment = Alignment.Center
                    ){
                        Image(
                            painter = painterResource(id = R.drawable.member_pay_success_btn),
                            contentDescription = ""
                        )
                        Text(
                            text = "开始使用",
                            color = Color(0xFFFFFFFF),
                            fontSize = 16.sp,
                            modifier = Modifier
                        )
                    }

                }
            }

        }
    }


}


/**
 * Preview with label "svip" and gaokaoName "26高考": the title reads "购买套餐26年高考-超级会员". Since
 * resPrice 199.0 is below price 399.0, the discount row shows "暂无优惠" and the total reads "¥399.0".
 */
@Preview()
@Composable
fun VipPayScreenPreview() {
    VipPayScreenContent(
        memberCardCloud = MemberCardCloud(
            id = 1,
            thirdId = "gaokao_svip_2409",
            name = "高三版",
            label = "svip",
            gaokaoName = "26高考",
            resPrice = 199.0,
            price = 399.0,
            endDate = "2026-08-31"
        ),
        uiState = VipPayUiState())
}

/**
 * isLoading = true makes PayLoading visible over the form, using the default loadingMsg of
 * VipPayUiState.
 */
@Preview()
@Composable
fun VipPayScreenLoadingPreview() {
    VipPayScreenContent(
        memberCardCloud = MemberCardCloud(
            id = 1,
            name = "一年会员",
            label = "vip",
            gaokaoName = "2025年高考",
            resPrice = 199.0,
            price = 399.0,
            endDate = "2025年09月01日"
        ),
        uiState = VipPayUiState(
        isLoading = true
    ))
}

/**
 * Both flags are set, so the loading overlay and the success overlay are composed together. The
 * label "vip" makes the title end in 普通会员.
 */
@Preview()
@Composable
fun VipPayScreenSuccessPreview() {
    VipPayScreenContent(
        memberCardCloud = MemberCardCloud(
            id = 1,
            name = "一年会员",
            label = "vip",
            gaokaoName = "2025年高考",
            resPrice = 199.0,
            price = 399.0,
            endDate = "2025年09月01日"
        ),
        uiState = VipPayUiState(
            isLoading = true,
            isPaySuccess = true
        ))
}

/**
 * Picks the checked or unchecked drawable from the flag, with an empty content description. The
 * selection is therefore shown only by the icon image.
 */
@Composable
fun CheckIcon4VipPay(isChecked: Boolean) {
    Image(
        painter = painterResource(
            id = if (isChecked) R.drawable.member_paytype_icon_checked else R.drawable.member_paytype_icon_uncheck
        ),
        contentDescription = "",
    )
}
