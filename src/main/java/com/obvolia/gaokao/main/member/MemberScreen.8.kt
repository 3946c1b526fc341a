/*
 * Renders a purchase panel for membership plans: one card per entry in list across the width, then
 * a summary sentence and a pay button for the entry at selectedIndex, then an agreement row. The
 * caller owns the selection. A tap on a card only reports its index through onIndexSelected, and
 * the caller must pass the new selectedIndex back before the highlight, summary and button price
 * change. The pay button branches on the agreementChecked parameter, while the checkbox shows and
 * toggles a separate local flag that is never reported out. The panel assumes list is non-empty
 * and selectedIndex is a valid index into it.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.R

// Super VIP payment entrance: a row of plan cards, the selected plan's summary, a
// price button and an agreement checkbox.
@Composable
fun SuperVipPayEntrance(
    selectedIndex: Int = 0,
    list: List<MemberCardCloud> = emptyList(),
    onIndexSelected: (Int) -> Unit = {},
    onCardPay: (data: MemberCardCloud) -> Unit = { },
    visibleCount: Int = 2,
    agreementChecked: Boolean = false,
    onPayClick: () -> Unit = {},
    onAgreementClick: () -> Unit = {},
) {
    // Used for the selected card's name, currency sign, price and bottom label text, and at 60%
    // alpha for its struck-through price.
    val themeColor = Color(0xFF005098)
    val normalBgColor = Color(0xFFF6FDFF)
    val selectedBgColor = Color(0xFF005098)
    val selectedBorderColor = Color.White
    // Local checkbox state that starts checked and survives recomposition through remember. It is
    // separate from agreementChecked, so toggling it does not change which branch the pay button
    // takes.
    var tempAgreementChecked by remember { mutableStateOf(true) }

    Column(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each card takes weight 1f of the width left after the 10dp gaps. With three plans, two
        // gaps are added and each card gets (row width − 20dp) / 3. The weights then fill the row,
        // so SpaceBetween has no spare space to distribute.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            list.forEachIndexed { index, item ->
                val isSelected = index == selectedIndex
                // The box is 140dp tall, but the card and its background image both start 9dp
                // down, which leaves a 131dp card. The free strip at the top lets the 20dp
                // discount badge, drawn last at TopStart, stick out above the card edge.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(130.dp + 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (isSelected) {
                        // Only the selected card draws this image, stretched with FillBounds over
                        // the card area. Its column then uses a transparent background and border
                        // so the image shows through.
                        Image(
                            painter = painterResource(R.drawable.member_svip_pay_item_bg),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 9.dp)
                                .fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // clickable comes after fillMaxSize, so the whole card is the tap target.
                    // indication is null, so taps show no ripple. The tap only reports the index
                    // and selects nothing by itself.
                    Column(
                        modifier = Modifier
                            .padding(top = 9.dp)
                            .background(if (isSelected) Color.Transparent else normalBgColor)
                            .border(
                                width = 1.dp,
                                color = if (isSelected) Color.Transparent else Color(0xFFD3EFFA),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 0.dp, vertical = 0.dp)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onIndexSelected(index) },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(18.dp))
                        Text(
                            text = item.name ?: "",
                            modifier = Modifier.padding(top = 0.dp),
                            color = if (isSelected) themeColor else Color(0xFF333333),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 13.sp
                        )
                        Spacer(modifier = Modifier.height(10.dp))

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                Text(
                                    text = "¥",
                                    modifier = Modifier.padding(bottom = 4.dp),
                                    color = if (isSelected) themeColor else Color(0xFF333333),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 14.sp
                                )
                                // A null price makes the safe call yield null, and calling
                                // toString on that null gives the text "null" rather than an empty
                                // string.
                                Text(
                                    text = item.price?.toInt().toString(),
                                    color = if (isSelected) themeColor else Color(0xFF333333),
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 30.sp,
                                )
                            }
                        }
                        // Takes the card's leftover height, which pushes the optional
                        // struck-through price and the bottom label bar to the bottom of the card.
                        Spacer(modifier = Modifier.weight(1f))
                        // 划线价
                        if (item.resPrice != null) {
                            // Shown only when resPrice is non-null. Otherwise the bottom bar sits
                            // directly under the spacer.
                            Text(
                                text = "¥${item.resPrice}",
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = if (isSelected) themeColor.copy(alpha = 0.6f) else Color(
                                    0xFF87A9BB
                                ),
                                fontSize = 12.sp,
                                style = TextStyle(textDecoration = TextDecoration.LineThrough),
                            )
                        }
                        // Its bottom corners use the same 6dp radius as the card border, so the
                        // bar fills the card's rounded bottom.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(22.dp)
                                .background(
                                    color = Color(if (isSelected) 0xFFB4E6FF else 0xFFD3EFFA),
                                    shape = RoundedCornerShape(
                                        bottomStart = 6.dp,
                                        bottomEnd = 6.dp
                                    )
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = item.gaokaoName ?: "",
                                modifier = Modifier.padding(bottom = 0.dp),
                                color = if (isSelected) themeColor else Color(0xFF005098),
                                fontSize = 12.sp,
                                lineHeight = 12.sp,
                            )
                        }
                    }
                    // 折扣角标
                    if (isSelected) {
                        // The badge text is a fixed string, shown only on the selected card and
                        // not computed from price and resPrice.
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .background(
                                    color = Color(0xFFFF4216),
                                    shape = RoundedCornerShape(
                                        topStart = 5.dp,
                                        topEnd = 5.dp,
                                        bottomEnd = 5.dp,
                                    )
                                )
                                .padding(horizontal = 5.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = "限时享 5 折",
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 12.sp
                            )
                        }
                    }
                }
                // 空间间隙
                if (index < list.size - 1)
                // Added after every card but the last, so n cards get n − 1 gaps of 10dp.
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
        // 权益说明
        val serviceDes = list[selectedIndex].name + "适用于" +list[selectedIndex].gaokaoName?.take(2) +"年高考的考生，有效期至" + list[selectedIndex].endDate
        Text(
            text = "超级会员${serviceDes}",
            modifier = Modifier.padding(top = 12.dp),
            color = Color(0xFF666666),
            fontSize = 12.sp
        )
        // 支付
        val payButtonBg= Brush.horizontalGradient(listOf(Color(0xFF53565E) , Color(0xFF202838)))
        // When agreementChecked is true, the click first sets the local checkbox flag to true and
        // then calls onCardPay with the selected entry, but only if the index is within the list.
        // When agreementChecked is false, it calls onPayClick instead and leaves the checkbox
        // untouched.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(payButtonBg,
                    shape = RoundedCornerShape(24.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (agreementChecked) {
                            tempAgreementChecked = true
                            if (list.isNotEmpty() && selectedIndex < list.size) {
                                onCardPay(list[selectedIndex])
                            }
                        } else {
                            onPayClick()
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Shows the selected entry's price with the same conversion as the card prices, so a
            // null price reads "null" here too.
            Text(
                text = "同意协议并支付 ${list[selectedIndex].price?.toInt().toString()} 元",
                modifier = Modifier,
                color = Color(0xFFF8DEBA),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // 用户协议
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bound to the local flag, not to agreementChecked. Each change only updates that
            // flag, and no callback reports it to the caller.
            CustomCheckbox(
                checked = tempAgreementChecked,
                onCheckedChange = { tempAgreementChecked = it },
                size = 18.dp
            )
            Text(
                text = "我已阅读并同意",
                modifier = Modifier.padding(start = 5.dp),
                color = Color(0xFF666666),
                fontSize = 12.sp,
                lineHeight = 12.sp,
            )
            // Tapping the agreement title only calls onAgreementClick. It does not touch the
            // checkbox or either agreement flag.
            Text(
                text = "《会员服务协议》",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onAgreementClick() }
                    ),
                color = Color(0xFF666666),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 12.sp,
            )
        }
    }
}
