/*
 * Shows one unwrapped line of text that, when it is wider than its box, scrolls horizontally back
 * and forth forever: a linear slide to the end, a pause, a slide back to the start, another pause.
 * One remembered scroll state is shared by the text's horizontalScroll modifier, which sets its
 * scroll range, and by a coroutine effect that drives it.
 */
package com.obvolia.gaokao.widget.container

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

//支持设置文本和滚动间隔的文字轮播
@Composable
fun MarqueeText(
    text: String,
    fontSize: TextUnit = 12.sp,
    color: Color = Color(0xFF333333),
    fontWeight: FontWeight = FontWeight.Bold,
    scrollDuration: Int = 1500,   // 滚动时间（毫秒）
    stayDuration: Long = 800,     // 停留时间（毫秒）
    horizontalPadding: Dp = 0.dp,
    textAlign: TextAlign = TextAlign.Left
) {
    // The box asks for its content's maximum intrinsic width, so the text only overflows, and
    // scrolling only starts, when the parent's constraints are narrower than that.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max),
        contentAlignment = Alignment.TopStart
    ) {
        val scrollState = rememberScrollState()

        // A change to text, scrollDuration or stayDuration cancels the running loop and starts a
        // new one; changes to other parameters leave it running.
        LaunchedEffect(text, scrollDuration, stayDuration) {
            // maxValue is read once here, and zero means the text fits, so the effect ends and
            // does not check again until a key changes.
            if (scrollState.maxValue <= 0) return@LaunchedEffect

            // One cycle takes two scrolls plus two pauses, so the defaults give 1500 + 800 + 1500
            // + 800 = 4600 ms.
            while (true) {
                // 平滑滚动到末尾
                scrollState.animateScrollTo(
                    scrollState.maxValue,
                    animationSpec = tween(durationMillis = scrollDuration, easing = LinearEasing)
                )
                // 停留一会
                delay(stayDuration)
                // 平滑滚回开头
                scrollState.animateScrollTo(
                    0,
                    animationSpec = tween(durationMillis = scrollDuration, easing = LinearEasing)
                )
                // 开头停留一会
                delay(stayDuration)
            }
        }

        // The text is kept to one line, so any extra width becomes scroll range, and the padding
        // sits inside the scroll so it moves with the text.
        Text(
            text = text,
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(horizontal = horizontalPadding),
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1
        )
    }
}

@Preview(showBackground = true)
@Composable
fun YourOriginalUsagePreview() {
    MarqueeText(
        text = "123123123212132313"
    )
}
