/*
 * Two stateless composables for the AI screen: a pill-shaped login prompt and a right-aligned top
 * bar with two tappable icon-and-label actions. Neither holds state. Each click is forwarded to a
 * callback supplied by the caller, which decides what happens next.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.topStatusBarHeight

// Gradient button prompting the user to log in to unlock the AI features.
@Composable
fun AiLoginButton(onClick: () -> Unit) {
    // The padding comes before the background and the click handler, so the gradient and the tap
    // area are both inset 15dp from each side. The 20dp corner radius is half of the 40dp height,
    // which makes the ends fully round.
    Box(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .height(40.dp)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(Color(0xFF00BCFF), Color(0xFF4F39F6), Color(0xFFED6AFF))
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The label stays centered inside the gradient because of the Box's contentAlignment,
        // whatever the available width.
        Text(
            text = "登录后解锁AI能力",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold,
        )
    }
}

/**
 * Top bar that sits below the system status bar and places its two actions at the right edge.
 */
@Composable
fun AiTopBar(
    onRecordClick: () -> Unit,
    onPreferencesClick: () -> Unit
) {
    // The status bar height is used as top padding, and height(44.dp) follows that padding, so the
    // bar's total height is the status bar height plus 44dp.
    val statusBarHeight = topStatusBarHeight
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = statusBarHeight, end = 16.dp)
            .height(44.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each action is its own clickable Row, so a tap on either the icon or the label fires
        // only that action's callback.
        Row(
            modifier = Modifier.noRippleClickable { onRecordClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_ai_record),
                contentDescription = "记录",
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "记录",
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // Fixed 24dp gap between the two actions.
        Spacer(modifier = Modifier.width(24.dp))
        // Same layout as the record action; it differs only in its icon, its text and the callback
        // it fires.
        Row(
            modifier = Modifier.noRippleClickable { onPreferencesClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_ai_preferences),
                contentDescription = "成绩与偏好",
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "成绩与偏好",
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
