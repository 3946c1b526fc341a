/*
 * Draws the function card on the profile page: a row of four icon shortcuts, then a divider, then
 * a message row with an unread badge. Each shortcut is a triple of title, drawable and callback,
 * destructured in that order when the row is built. The only state read is unreadNum, and every
 * tap goes straight to the caller's callback.
 */
package com.obvolia.gaokao.main.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 我的志愿表、我的资料、我的订单、我的收藏四个入口，以及带未读数的我的消息。
 */
@Composable
fun FunctionEntrance(
    goMyAspiration: () -> Unit,
    goMyMaterials: () -> Unit,
    goOrderList: () -> Unit,
    goCollectionList: () -> Unit,
    goMessageList: () -> Unit,
    unreadNum: Int
) {
    // The order here is the left-to-right order on screen; SpaceAround spreads however many
    // entries there are evenly across the row.
    val entries = listOf(
        Triple("我的志愿表", R.drawable.mine_function_1, goMyAspiration),
        Triple("我的资料", R.drawable.mine_function_2, goMyMaterials),
        Triple("我的订单", R.drawable.mine_function_3, goOrderList),
        Triple("我的收藏", R.drawable.mine_function_4, goCollectionList),
    )
    // Padding comes before background, so the white rounded card is inset 14 dp from the sides
    // instead of filling the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Only each icon-and-title column is clickable, not the space between shortcuts.
            entries.forEach { (title, icon, onClick) ->
                Column(
                    modifier = Modifier.noRippleClickable(onClick = onClick),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = title,
                        modifier = Modifier.size(32.dp)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = title, color = Color(0xFF333333), fontSize = 12.sp)
                }
            }
        }
        // The divider is inset by 14 dp on both sides so it lines up with the text of the message
        // row.
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFEFEFEF), modifier = Modifier.padding(horizontal = 14.dp))
        // 我的消息：未读数大于0时显示红色角标
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(onClick = goMessageList)
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label take the remaining width, which pushes the badge and arrow
            // to the right end.
            Text(text = "我的消息", color = Color(0xFF333333), fontSize = 14.sp, modifier = Modifier.weight(1f))
            // A count of zero or below hides both the badge and its spacer, leaving the arrow
            // alone at the edge.
            if (unreadNum > 0) {
                Text(
                    // More than 99 unread shows as 99+.
                    text = if (unreadNum > 99) "99+" else unreadNum.toString(),
                    modifier = Modifier
                        .background(Color(0xFFFF443D), RoundedCornerShape(8.dp))
                        .padding(horizontal = 6.dp, vertical = 1.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Image(
                painter = painterResource(R.drawable.shape_arrow_right_gray),
                contentDescription = "",
                modifier = Modifier.size(11.dp)
            )
        }
    }
}
