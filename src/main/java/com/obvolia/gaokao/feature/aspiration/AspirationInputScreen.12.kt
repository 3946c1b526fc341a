/*
 * Renders the bottom bar of the aspiration input screen. It holds no state of its own: it only
 * reads the batch, aspiration and user data passed in and reports taps through the three
 * callbacks. A left column stacks a tappable batch label above a tappable score line, and the
 * right side holds a preview button whose label shows a count taken from the aspiration. Spacers
 * above and below the row are emitted beside it, so the caller's layout decides how the three
 * stack.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.getSubjectDisplay
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * Part of the aspiration input screen: the bottom bar that shows the current
 * batch switcher, the user's score summary and the preview button.
 */
@Composable
fun AspirationScreenBottomWrapper(
    currentBatch: MatchingBatch,
    aspiration: Aspiration,
    userInfo: UserInfo,
    onClickBatchSwitch: () -> Unit,
    onClickMyScore: () -> Unit,
    onClickPreviewAspiration: () -> Unit,
    showDropdownIcon: Boolean = true,
    mode: Int,
) {
    Spacer(modifier = Modifier.height(5.dp))
    // The white background is set before both paddings, so it also fills the top inset and the
    // bottomNavigationBarHeight inset, while the content sits inside them with a further 12 dp on
    // each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .shadow(
                elevation = 2.dp,
                ambientColor = Color.LightGray,
                spotColor = Color.LightGray,
            )
            .padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = bottomNavigationBarHeight)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .pointerInput(currentBatch) {
                        // The tap detector restarts only when currentBatch changes, so it keeps
                        // calling the onClickBatchSwitch it captured when that batch was first
                        // shown.
                        detectTapGestures {
                            onClickBatchSwitch.invoke()
                        }
                    }
                    .background(color = Color(0xFFF7F8FC), shape = RoundedCornerShape(2.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(text = currentBatch.name, color = Color(0xFF333333), fontSize = 12.sp)
                // When showDropdownIcon is false, only the batch name is drawn, but tapping the
                // label still calls onClickBatchSwitch.
                if (showDropdownIcon) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Image(
                        painterResource(R.drawable.shape_triangle_down_black),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            }
            Spacer(modifier = Modifier.height(7.dp))
            Row(
                modifier = Modifier
                    .pointerInput(currentBatch) {
                        detectTapGestures {
                            onClickMyScore.invoke()
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Joins the fields with spaces. For example, a score of 600 and a rank of 1234
                // give "<province> <subject> 600分 1234名", with the score suffixed by 分 and the
                // rank by 名.
                Text(
                    text = "${userInfo.userProvince} ${userInfo.getSubjectDisplay()} ${userInfo.score}分 ${userInfo.rankNum}名",
                    Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painterResource(R.drawable.shape_arrow_right_black),
                    contentDescription = "",
                    Modifier.align(Alignment.CenterVertically),
                )
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Mode 1 counts the groups, any other mode counts the items inside all groups
        val totalNumberCount = if (mode == 1) {
            aspiration.specialGroupList.size
        } else {
            aspiration.specialGroupList.sumOf { it.specialItemList.size }
        }
        // Worked example: with two groups holding 3 and 4 items, mode 1 shows "预览志愿表 (2)" and any
        // other mode shows "预览志愿表 (7)".
        LoginButton(
            text = "预览志愿表 ($totalNumberCount)",
            onClick = {
                onClickPreviewAspiration.invoke()
            },
            fontSize = 14.sp,
            height = 25.dp,
            cornerRadius = 6.dp,
            modifier = Modifier.align(Alignment.CenterVertically).widthIn(min = 43.dp),
        )
    }
    Spacer(modifier = Modifier.height(14.dp))
}
