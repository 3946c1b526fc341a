/*
 * Lays out the "常用工具" card as a title and one row of five icon-and-label entries, each calling the
 * callback passed in for it. The entries come from a list of (title, icon, action) triples, so
 * their order in the list is their order on screen, from left to right.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 常用工具：测评记录、意见反馈、在线客服、应用评分、设置。
 */
@Composable
fun ToolEntrance(
    goEvaluationRecord: () -> Unit,
    goFeedback: () -> Unit,
    goOnlineService: () -> Unit,
    goAppRating: () -> Unit,
    goSettings: () -> Unit
) {
    // Each entry added here becomes another column in the same row. The row does not wrap, so
    // every extra entry narrows the gaps.
    val tools = listOf(
        Triple("测评记录", R.drawable.mine_tool_1, goEvaluationRecord),
        Triple("意见反馈", R.drawable.mine_tool_2, goFeedback),
        Triple("在线客服", R.drawable.mine_tool_3, goOnlineService),
        Triple("应用评分", R.drawable.mine_tool_4, goAppRating),
        Triple("设置", R.drawable.mine_tool_5, goSettings),
    )
    // The bottom padding keeps the last row above the bottom navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp, top = 10.dp, bottom = 80.dp + getBottomNavigationBarHeight())
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(vertical = 14.dp)
    ) {
        Text(
            text = "常用工具",
            modifier = Modifier.padding(start = 14.dp, bottom = 14.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // SpaceAround splits the free width evenly between the entries, with half a gap at each
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Each triple is destructured into title, icon and click action, and the title also
            // serves as the icon's content description.
            tools.forEach { (title, icon, onClick) ->
                Column(
                    modifier = Modifier.noRippleClickable(onClick = onClick),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = title,
                        modifier = Modifier.size(28.dp)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = title, color = Color(0xFF666666), fontSize = 12.sp)
                }
            }
        }
    }
}
