/*
 * Renders a featured mock-exam sprint topics section: a header with a "view all" link, then either
 * an empty-state message or a horizontally scrolling row of fixed-size topic cards. The topic list
 * comes from PaperViewModel's uiState flow, collected as Compose state, so the section recomposes
 * whenever that state emits. The optional navigation actions are passed down from the section to
 * the row and to each card, and every tap handler calls them null-safely, so with no actions the
 * taps do nothing. Cards fill in defaults for a missing name, attention count or paper count, and
 * leave out the update time when it is null.
 */
package com.obvolia.gaokao.main.paper.mockexam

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MockExamSprintTopicItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.PaperViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * 模拟试卷-精选专题列表
 */
@Composable
fun MockExamSprintTopicsList(paperViewModel: PaperViewModel, actions: AppNavigationActions? = null) {
    // collectAsState subscribes to the flow for as long as this composable is in the composition,
    // and each new uiState value triggers recomposition.
    val uiState by paperViewModel.uiState.collectAsState()
    // The list is nullable, and both null and empty lead to the empty-state text below.
    val list = uiState.mockExamSprintTopics

    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("精选专题", color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = alimamaBold)
            // The weighted spacer takes all leftover width, which pushes the "view all" link to
            // the right edge of the header.
            Spacer(Modifier.weight(1f))
            // remember keeps one interaction source across recompositions, and passing indication
            // = null removes the ripple from the link.
            val interaction = remember { MutableInteractionSource() }
            Row(modifier = Modifier.clickable(interactionSource = interaction, indication = null) { actions?.navigateToMockExamSprintTopicsAll() }, verticalAlignment = Alignment.CenterVertically) {
                Text("查看全部", color = Color(0xFF62748E), fontSize = 12.sp, modifier = Modifier.padding(end = 5.dp))
                Image(painter = painterResource(R.drawable.paper_right_line_12), contentDescription = null)
            }
        }

        // 列表内容
        if (list.isNullOrEmpty()) {
            Text("暂无精选专题", color = Color.Gray, fontSize = 14.sp, textAlign = TextAlign.Center, modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp))
        } else {
            // isNullOrEmpty carries a contract, so in this branch the list is known to be non-null
            // and non-empty.
            MockExamSprintTopicsContent(list, actions)
        }
    }
}

@Composable
fun MockExamSprintTopicsContent(list: List<MockExamSprintTopicItem>?, actions: AppNavigationActions? = null) {
    // horizontalScroll lets the cards run past the screen width, and rememberScrollState keeps the
    // scroll position across recompositions.
    Row(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.Top) {
        // Every card is followed by a 12dp spacer, including the last one, so there is always
        // trailing space after the final card.
        list?.forEach { item ->
            MockExamSprintTopicCard(item, actions)
            Spacer(Modifier.width(12.dp))
        }
    }
}

@Composable
fun MockExamSprintTopicCard(item: MockExamSprintTopicItem, actions: AppNavigationActions? = null) {
    // Each card has a fixed size of 146 by 150dp, and a tap navigates to the detail screen with
    // the item id converted by toString.
    Box(
        modifier = Modifier
            .width(146.dp)
            .height(150.dp)
            .clickable { actions?.navigateToMockExamSprintTopicsDetail(item.id.toString()) },
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图
        Image(
            painter = painterResource(id = R.drawable.paper_mockexamsprinttopiccard),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // SpaceBetween places the title block at the top and the paper stats row at the bottom of
        // the card's padded area.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(12.dp), verticalArrangement = Arrangement.SpaceBetween) {
            // The title has a fixed 40dp height with a 20sp line height, which leaves room for two
            // lines, and maxLines caps it there, so cards line up whether a title takes one line
            // or two.
            Column {
                // 标题：最多两行
                Text(
                    item.name ?: "未知专题",
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp)
                        .width(116.dp)
                        .height(40.dp),
                    lineHeight = 20.sp,
                    maxLines = 2,
                )
                // Below this spacer, the attention count falls back to "0" when null, so the label
                // reads "0人关注" instead of showing a null.
                Spacer(Modifier.height(15.dp))
                // 关注人数
                Text(((item.attentionNum) ?: "0") + "人关注", color = Color(0xFF999999), fontSize = 11.sp)
            }
            // 试卷数量与最近更新
            Row {
                Column {
                    Text(
                        "试卷数量",
                        color = Color(0xFF90A1B9),
                        fontSize = 11.sp,
                        lineHeight = 15.sp,
                    )
                    // A null paper count is shown as 0.
                    Text(
                        (item.paperNum ?: 0).toString(),
                        color = Color(0xFF314158),
                        fontSize = 11.sp,
                        lineHeight = 15.sp,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Column {
                    Text(
                        "最近更新",
                        color = Color(0xFF90A1B9),
                        fontSize = 11.sp,
                        lineHeight = 15.sp,
                    )
                    // The update time Text is left out when updateTime is null, but the "最近更新"
                    // label above it is still shown.
                    item.updateTime?.let {
                        Text(
                            it,
                            color = Color(0xFF314158),
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                        )
                    }
                }
            }
        }
    }
}
