/*
 * Builds a Compose section that advertises membership benefits: a header with a tappable "details"
 * link, a horizontally scrolling row of benefit cards, and a swipe hint underneath. The cards come
 * from a fixed local list that is rebuilt on each recomposition. Each card stacks a stretched
 * background image, a title image, a divider and one bullet row per description string. The only
 * state kept between recompositions is the scroll position and the click interaction source; taps
 * on the link are forwarded to the caller through onClick.
 */
package com.obvolia.gaokao.main.member

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R

/**
 * Membership rights section: a title row with a details link and a
 * horizontally scrolling list of rights cards.
 */
@Composable
fun MemberRightsIntro(
    onClick: () -> Unit = {}
) {
    // Card model: titleResId is the drawable shown as the card heading, and each desc string
    // becomes its own bullet row.
    data class Interest(
        val title: String,
        @DrawableRes val titleResId: Int,
        val desc: List<String>,
    )
    // List order sets the card order on screen, and the position in this list also picks each
    // card's width.
    val item = listOf<Interest>(
        Interest(
            title = "模拟填报志愿",
            titleResId = R.drawable.member_rights_item_title1,
            desc = listOf("冲稳保院校推荐", "志愿表导出")
        ), Interest(
            title = "志愿风险评估",
            titleResId = R.drawable.member_rights_item_title2,
            desc = listOf("志愿风险评估与规划报告")
        ), Interest(
            title = "院校录取概率分析",
            titleResId = R.drawable.member_rights_item_title3,
            desc = listOf("录取概率", "填报建议", "专业策略")
        ), Interest(
            title = "就业分析",
            titleResId = R.drawable.member_rights_item_title4,
            desc = listOf("专业就业健康度", "职业薪酬分析", "职业招聘趋势")
        ), Interest(
            title = "专家版高考数据",
            titleResId = R.drawable.member_rights_item_title5,
            desc = listOf("历年录取数据", "院校/专业投档分", "招生分析报告")
        ), Interest(
            title = "试题库",
            titleResId = R.drawable.member_rights_item_title6,
            desc = listOf("历年高考真题", "模拟试题")
        ), Interest(
            title = "考生测评报告",
            titleResId = R.drawable.member_rights_item_title7,
            desc = listOf("选科综合测评", "厌学情绪评估", "MBTI测试", "职业兴趣测试")
        )
    )
    // The 14dp horizontal padding applies to the header, the card row and the swipe hint alike.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("会员权益", color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A null indication removes the press ripple from the link. The remembered interaction
            // source stays the same object across recompositions instead of being recreated each
            // time.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick.invoke()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("查看详情", color = Color(0xFF999999), fontSize = 14.sp)
                Image(
                    painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = "",
                    modifier = Modifier.size(11.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        /**
         * rememberScrollState keeps the scroll offset across recompositions. The row scrolls
         * whenever the cards together are wider than the column.
         */
        Row(
            modifier = Modifier.fillMaxSize().horizontalScroll(state = rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The card at index 2 is 147dp wide and every other card is 132dp, each with 10dp end
            // padding. With the seven items above, the scrollable width is 6 × 142 + 157 = 1009dp.
            // Every card is a fixed 167dp tall, whatever the length of its desc list.
            item.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier.padding(end = 10.dp).width(if (index == 2) 147.dp else 132.dp).height(167.dp)
                ) {
                    // FillBounds stretches the single background drawable to the box's exact size,
                    // so the same image fits both the 132dp and 147dp widths.
                    Image(
                        painter = painterResource(R.drawable.member_rights_item_bg),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // The 14dp padding insets the card content from the edges of the background
                    // image drawn beneath it.
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(Color.Transparent, RoundedCornerShape(6.dp)).padding(14.dp)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            Image(
                                painter = painterResource(item.titleResId),
                                contentDescription = ""
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 14.dp), thickness = 1.dp, color = Color(
                                    0xFFD5E8FF
                                )
                            )
                            // One row per description string, each spaced by 8dp below it. A card
                            // with four entries therefore needs more vertical room than one with a
                            // single entry.
                            item.desc.forEach {
                                Row(
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The row is top-aligned, so the 7dp top padding pushes the
                                    // 3dp dot down to sit level with the first line of the 12sp
                                    // text, whose line height is 15sp. The 5dp end padding
                                    // separates the dot from the text.
                                    Box(
                                        modifier = Modifier.padding(start=0.dp,end=5.dp,top=7.dp).size(3.dp)
                                            .background(color = Color(0xFF005098), CircleShape)
                                    )
                                    Text(it, color = Color(0xFF005098), fontSize = 12.sp, lineHeight = 15.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * The hint sits below the scroller and is always shown, whatever the current scroll
         * position.
         */
        Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.shape_arrow_double_left),
                contentDescription = ""
            )
            Text("可向左滑动", modifier = Modifier.padding(start = 4.dp), color = Color(0xFF999999), fontSize = 12.sp)
        }

    }
}
