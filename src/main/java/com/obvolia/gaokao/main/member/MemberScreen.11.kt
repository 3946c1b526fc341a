/*
 * Renders an order-notice panel: a bold heading, a fixed list of three title and description tips,
 * and a full-width rounded button that forwards taps to onServiceClick. activeTab only picks the
 * colour scheme: the value 2 selects one set of accent and gradient colours, and any other value
 * selects the other set. The only state kept here is a remembered interaction source for the
 * button, and the caller decides what a click does.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The order notice: a title, three tip sections and the customer service button.
 */
@Composable
fun PayIntroduce(
    activeTab: Int,
    onServiceClick: () -> Unit
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Only the exact value 2 switches the scheme, so activeTab 0, 1 or 3 all give the same
    // colours.
    val isSol = activeTab == 2
    // The accent is used for each tip's title text and is keyed on the same isSol flag as the
    // label gradients below, so the title and band colours always change together.
    val sGreen = Color(if (isSol) 0xFF155FA1 else 0xFFA14A08)
    val sGreenSoft = Color(if (isSol) 0xFFE8F4FA else 0xFFFFF7E6)

    Column(modifier = androidx.compose.ui.Modifier.padding(horizontal = 14.dp, vertical = 0.dp)) {
        // 标题
        Text(
            text = "下单须知",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = androidx.compose.ui.Modifier.padding(bottom = 15.dp)
        )

        // This local class pairs a tip heading with its body and is scoped to this function, so
        // nothing outside can build items.
        data class IntroItem(val title: String, val desc: String)
        // The list is rebuilt on every recomposition, and its order is the display order.
        val introList = listOf(
            IntroItem("费用提示", "购买志愿卡会员，有效期内无需支付任何其他费用；支付完成后，服务将在5分钟内生效。"),
            IntroItem("温馨提示", "本系统仅提供志愿填报参考服务，招生计划与录取数据请以学校官方或考试院公布为准。正式填报请前往考试院官网，并根据官方信息，做好志愿核对。"),
            IntroItem("适用对象", "适用于30省市普通类考生（西藏、港澳台除外），其中特殊批次（专项计划、公费生等）、提前批次（警校、军校等）以及艺术生和体育生不适用。")
        )

        // With three items the indices are 0, 1 and 2, and lastIndex is 2. The first two items get
        // 12.dp of bottom padding and the third gets 16.dp. A single-item list would give that one
        // item 16.dp.
        introList.forEachIndexed { index, item ->
            // 最后一项下方留白稍大
            Box(modifier = androidx.compose.ui.Modifier.padding(bottom = if (index == introList.lastIndex) 16.dp else 12.dp)) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 标签区域
                    Box(
                        androidx.compose.ui.Modifier
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = if (isSol) listOf(
                                        Color(0xFFE8F4FA),
                                        Color(0xFFE8F4FA).copy(alpha = 0.15f)
                                    ) else listOf(
                                        Color(0xFFFEFBF2),
                                        Color(0xFFFEFBF2).copy(alpha = 0.15f)
                                    )
                                )
                            )
                            .fillMaxWidth()
                    ) {
                        // The 14.dp horizontal padding sits inside the gradient band, which fills
                        // the width and fades left to right from the full colour to the same
                        // colour at 0.15 alpha.
                        Text(
                            text = item.title,
                            color = sGreen,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            modifier = androidx.compose.ui.Modifier
                                .padding(horizontal = 14.dp, vertical = 8.dp)
                        )
                    }
                    // 内容区域
                    Text(
                        text = item.desc,
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        modifier = androidx.compose.ui.Modifier.padding(top = 11.dp, bottom = 20.dp, start = 0.dp, end = 10.dp)
                    )
                }
            }
        }

        // 客服咨询按钮
        val scInter = androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
        // The 90.dp bottom padding is applied before the 40.dp height, so it adds space below the
        // button without shrinking it. Setting indication to null removes the ripple, and remember
        // keeps one interaction source across recompositions.
        Box(
            androidx.compose.ui.Modifier
                .padding(bottom = 90.dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(color = Color(0xFFF7F8FC), shape = RoundedCornerShape(20.dp))
                .clickable(indication = null, interactionSource = scInter) { onServiceClick() },
            contentAlignment = Alignment.Center
        ) {
            // The Box's contentAlignment centres this label, and its colour stays the same in both
            // schemes.
            Text(
                text = "客服咨询",
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
