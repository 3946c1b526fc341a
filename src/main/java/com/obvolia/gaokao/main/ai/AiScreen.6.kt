/*
 * Renders an endless two-row strip of question chips and a row of shortcut items. The chip grid
 * repeats the given questions by index, and a single grid state is shared by the list and an
 * auto-scroller that runs only while the lifecycle is at least STARTED. A tapped chip hands its
 * question text to onQuestionClick. The shortcut row builds three shortcut objects around the same
 * onAiReportClick callback and renders each by calling invoke on it.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvolia.gaokao.main.ai.detail.AiQueryType

@Composable
fun AiQuestionList(
    questions: List<String>,
    onQuestionClick: (String) -> Unit
) {
    // Remembered once, so the auto-scroller and the grid both work on the same scroll position.
    val state = rememberLazyStaggeredGridState()

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on questions and lifecycleOwner, so a new list or owner cancels the running scroller
    // and starts a new one; an empty list starts nothing because the grid then has zero items.
    LaunchedEffect(questions, lifecycleOwner) {
        if (questions.isEmpty()) {
            return@LaunchedEffect
        }
        // The block starts each time the lifecycle reaches STARTED and is cancelled when it drops
        // below, so auto-scroll pauses in the background and resumes on return.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The scroller receives this block's coroutine scope, so any work it launches ends
            // with the block.
            AiQuestionListAutoScroll(state).scroll(this)
        }
    }

    LazyHorizontalStaggeredGrid(
        rows = StaggeredGridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .pointerInput(Unit) {
                // Each horizontal drag change is consumed and its amount ignored; this handler
                // moves nothing itself.
                detectHorizontalDragGestures { change, _ ->
                    change.consume()
                }
            },
        state = state,
        contentPadding = PaddingValues(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalItemSpacing = 12.dp,
    ) {
        // 问题非空时使用极大的数量，按下标循环取问题
        items(if (questions.isEmpty()) 0 else Integer.MAX_VALUE) { index ->
            // 渲染内容
            val question = questions[index % questions.size]
            // The click sends the question chosen by the modulo index; with 3 questions, index 7
            // gives 7 % 3 = 1, the second question.
            QuestionChip(question) { onQuestionClick(question) }
        }
    }
}

// 可点击的问题 Chip
@Composable
fun QuestionChip(text: String, onClick: () -> Unit) {
    // The tap detector sits before padding, so the padded area also responds; it is keyed on
    // onClick, so a new lambda restarts the detector.
    Row(
        modifier = Modifier
            .border(0.5.dp, Color(0xFFE2E8F0), RoundedCornerShape(20.dp))
            .background(Color.White, RoundedCornerShape(20.dp))
            .pointerInput(onClick) { detectTapGestures { onClick() } }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Decorative icon with no content description, so only the text is announced.
        Icon(
            imageVector = Icons.Default.AutoAwesome,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color(0xFF8B5CF6).copy(alpha = 0.6f)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            color = Color(0xFF314158),
            fontSize = 12.sp
        )
    }
}

// 快捷功能行（可滑动的 LazyRow）
@Composable
fun AiInputShortcutRow(onAiReportClick: (AiQueryType) -> Unit) {
    // Holds exactly three items, each built with the same callback, which receives whatever
    // AiQueryType the shortcut passes.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // with makes the shortcut object the receiver, so its invoke renders it in this item.
        item { with(AiInputReportShortcut(onAiReportClick)) { invoke() } }
        item { with(AiInputVolunteerShortcut(onAiReportClick)) { invoke() } }
        item { with(AiInputRiskShortcut(onAiReportClick)) { invoke() } }
    }
}
