/*
 * Draws a row of membership price cards, a summary line for the highlighted card, a pay button and
 * an agreement checkbox. The card whose position equals index is highlighted. Tapping a card only
 * reports its position through onspecificPriceClick, so the highlight moves only when the caller
 * passes a new index. The pay button goes by the caller's isselected flag: when it is false,
 * ifselected runs; when it is true, calclick receives the card at index. The checkbox reads and
 * writes only the local selected state.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import kotlin.text.take

/**
 * The summary line and the button label read list[index] directly, so index must be a valid
 * position in a non-empty list. The position parameter is shadowed inside the card loop and is not
 * read in this body.
 */
@Composable
fun VipPayEntrance(
    /**底部tab选中的时间类型 */
    index: Int = 0,
    /**集合 */
    list: List<MemberCardCloud> = emptyList(),
    /**列表点击*/
    onspecificPriceClick: (index: Int) -> Unit = {},
    /**点击支付 */
    calclick:(bean: MemberCardCloud)-> Unit = {},
    /**内部tab选中的时间类型*/
    position: Int = 1,
    isselected: Boolean = false,
    ifselected: () -> Unit = {},
    /**用户协议点击 */
    userclick:() -> Unit ={}
){
    val BROWN = Color(0xFF6E2F1D)
    val lightBg = Color(0xFFFFF5E6)
    val darkText = Color(0xFF333333)
    val white = Color.White
    // Local checkbox state. It starts checked and lives only as long as this composable stays in
    // the composition. The pay button does not read it.
    val selected = remember { mutableStateOf(true) }
    Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 0.dp)) {
        // 横向排列，让每个 Item 占据适合的空间并自动排列
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,verticalAlignment= Alignment.Top) {
            // Inside this loop, position is the card's index in list, not the position parameter.
            // Each card gets an equal share of the row width through weight(1f) and a fixed height
            // of 130dp.
            list.forEachIndexed {  position, bean ->
                Box (modifier = Modifier.weight(1f).height(130.dp),contentAlignment=Alignment.TopStart){



                    // Only the highlighted card draws the background image, stretched to fill the
                    // whole card box beneath the column.
                    if(position == index){
                        Image(
                            painter = painterResource(id = R.drawable.member_vip_pay_item_bg),
                            contentDescription="",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }



                    // The highlighted card gets a transparent background and border so the image
                    // behind it shows through. Other cards get a pale fill and a yellow rounded
                    // border. Clicks use indication = null, so tapping shows no ripple.
                    Column(modifier = Modifier.background(if(position==index) Color.Transparent else Color(0xFFFEFDFB))
                        .border(1.dp,if(position==index) Color.Transparent else Color(0xFFFEE9AB),RoundedCornerShape(6.dp))
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Passes the loop index, for example 1 for the second card, so the
                            // caller can update index.
                            onspecificPriceClick(position)
                        }
                    , horizontalAlignment=Alignment.CenterHorizontally) {

                            // This spacer and the one before the footer band share the free height
                            // equally, which centres the name and price block vertically.
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                bean.name ?: "",
                                color = if(position==index) BROWN else Color(0xFF333333),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 13.sp,
                                modifier = Modifier.padding(top = 0.dp)
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Row(verticalAlignment =Alignment.Bottom)  {
                                Text(
                                    "¥" ,
                                    fontSize = 14.sp,
                                    color = if(position==index) BROWN else Color(0xFF333333),
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 14.sp,
                                    modifier = Modifier.padding(bottom = 4.dp)
                                )
                                // The price is passed through toInt() before display. The "¥" sign
                                // beside it is aligned to the bottom of the row with a 4dp lift.
                                Text(
                                    bean.price?.toInt().toString() ,
                                    color = if(position==index) BROWN else Color(0xFF333333),


                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 30.sp
                                )
                            }
                            // The struck-through original price appears only when resPrice is
                            // non-null. It is faded brown on the highlighted card and grey on the
                            // others.
                            bean.resPrice?.let {
                                Text(
                                    text = "¥${it}",
                                    color = if(position==index) BROWN.copy(0.6f) else Color(0xFF999999),
                                    fontSize = 12.sp,
                                    style = TextStyle(
                                        textDecoration = TextDecoration.LineThrough
                                    ),
                                    modifier = Modifier.padding(bottom = 4.dp)
                                )
                            }
                            Spacer(modifier = Modifier.weight(1f))
                            // A footer band fixed at 22dp, with only its bottom corners rounded to
                            // match the card border. It shows gaokaoName and is tinted stronger on
                            // the highlighted card.
                            Box(   modifier = Modifier
                                .fillMaxWidth()
                                .height(22.dp)
                                .background(Color(if(position==index) 0xFFFED595 else 0xFFFAEACA),RoundedCornerShape(bottomEnd = 6.dp, bottomStart = 6.dp)),contentAlignment=Alignment.Center){
                                Text(bean.gaokaoName ?: "",
                                    fontSize = 12.sp,
                                    color = if(position==index) BROWN else Color(0xFFBF803B),
                                    lineHeight = 12.sp,
                                    modifier = Modifier.padding(bottom = 0.dp)
                                    )
                            }



                    }
                }

                // A 10dp gap is added after every card except the last, so three cards get two
                // gaps.
                if(position < list.size -1){
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }
        // take(2) keeps only the first two characters of gaokaoName. It yields null text when
        // gaokaoName is null.
        Text("超级会员${list[index].name}适用于${list[index].gaokaoName?.take(2)}年高考的考生，有效期至${list[index].endDate}",color= Color(0xFF666666),
            fontSize = 12.sp,
            modifier=Modifier.padding(top=12.dp)
        )

        Box(modifier=Modifier.padding(top = 20.dp).fillMaxWidth().height(44.dp).background(
            Brush.horizontalGradient(
                colors = listOf(Color(0xFF53565E), Color(0xFF202838)) // 渐变色，可调整
            ),
            shape = RoundedCornerShape(24.dp)

        ).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            // When the caller reports the agreement as not accepted, ifselected runs and the click
            // ends without any payment callback.
            if (!isselected){
                ifselected()
                return@clickable
            }
            // Re-checks the local checkbox so that it agrees with the accepted state before
            // paying.
            selected.value = true
            // These two guards skip calclick for an empty list or an index past the end.
            if(list.isNotEmpty())
            if(index < list.size) calclick(list[index])

        },contentAlignment= Alignment.Center
            ){
            // The label repeats the integer price of the card at index.
            Text("同意协议并支付 ${list[index].price?.toInt().toString()} 元",color= Color(0xFFF8DEBA),fontSize=16.sp,fontWeight=FontWeight.Bold)
        }

        Row(modifier =Modifier.padding(top=10.dp).align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Toggling here changes only the local selected state. isselected, which controls the
            // pay button, is not updated by this call.
            CustomCheckbox(checked = selected.value,
                onCheckedChange = {   selected.value = it },
                size = 18.dp)

            Text("我已阅读并同意《用户协议》", color= Color(0xFF666666),
                fontSize = 12.sp,
                modifier = Modifier.padding(start=5.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Opens nothing itself. It hands the tap on the agreement text to the caller.
                    userclick()
                }
            )
        }




    }



}
