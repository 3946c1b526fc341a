/*
 * Shows a full-screen list of mock-exam sprint topics read from the shared PaperViewModel state.
 * AllSprintTopicsScreen collects that state and requests the data once on entry when the list is
 * empty and not already loading. It draws a header with a back button, then wraps the list in a
 * LoadingStateView whose retry calls the same loader again. AllSprintTopicsContent shows either an
 * empty-state message or one SprintTopicItem card per topic. Each card fills in defaults for null
 * fields and, when tapped, navigates to that topic's detail page.
 */
package com.obvolia.gaokao.main.paper.mockexam

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MockExamSprintTopicItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.PaperViewModel
import com.obvolia.gaokao.main.paper.getSmartNum
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView

// 全部精选专题页面
@Composable
fun AllSprintTopicsScreen(
    actions: AppNavigationActions? = null,
    model: PaperViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so the effect check, the loading flag and the list below
    // all read the latest state and recompose when it changes.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // 页面展示时，如果列表数据为空且未在加载中，则主动执行 getMockExamData 进行加载。
    LaunchedEffect(Unit) {
        // With a Unit key this check runs only once per entry into composition, against the state
        // at that moment. Topics already held by the view model skip the request, and an in-flight
        // load is not started twice. An empty list left by a failed earlier load does trigger a
        // new request.
        if (uiState.mockExamSprintTopics.isEmpty() && uiState.getMockExamDataState !is LoadingState.Loading) {
            model.getMockExamData()
        }
    }
    // The top spacer, header, content and bottom spacer stack in that order, so the list sits
    // between the status-bar and navigation-bar insets.
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(topStatusBarHeight))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(R.drawable.aspiration_input_back_icon),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable {
                        // Back does nothing when actions is null, as with the default argument.
                        // The cast requires this screen to be hosted in a ComponentActivity,
                        // otherwise it throws.
                        actions?.backToLastPage(context as ComponentActivity)
                    }
            )
            Text(
                text = "全部精选专题",
                modifier = Modifier.align(alignment = Alignment.Center),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The view treats only the Loading state as busy. Any other state shows the content
        // lambda, and retry reruns the same load.
        LoadingStateView(
            uiState.getMockExamDataState is LoadingState.Loading,
            modifier = Modifier.Companion.align(Alignment.Companion.CenterHorizontally),
            onRetry = {
                model.getMockExamData()
            }
        ) {
            // Receives the current list on every recomposition, so new data replaces the old
            // without extra wiring.
            AllSprintTopicsContent(uiState.mockExamSprintTopics,actions )
        }
        Spacer(modifier = Modifier.height(bottomNavigationBarHeight))
    }
}

@Composable
fun AllSprintTopicsContent(
    sprintTopics: List<MockExamSprintTopicItem>,
    actions: AppNavigationActions? = null
) {
    // Uses verticalScroll with forEach instead of a lazy list, so every card is composed at once
    // however long the list is.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the non-empty branch each card navigates with its topic id, and a null id is passed
        // on as an empty string.
        if (sprintTopics.isEmpty()) {
            // 空状态
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 100.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "暂无精选专题",
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }
        } else {
            // 精选专题列表
            sprintTopics.forEach { topic ->
                SprintTopicItem(
                    topic = topic,
                    onClick = {
                        actions?.navigateToMockExamSprintTopicsDetail(topic.id ?:"")
                    }
                )
                // The 12dp gap follows every card, including the last one, so the list ends with
                // trailing space.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

@Composable
fun SprintTopicItem(
    topic: MockExamSprintTopicItem,
    onClick: () -> Unit
) {
    // Background and clickable come before padding, so the tinted area and the tap target both
    // cover the 16dp inner padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xFFF8FAFC))
            .clickable(onClick =  onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // A null name falls back to a fixed placeholder title, so the card never renders blank.
        Text(
            text = topic.name ?: "未知专题",
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // 试卷数量、关注人数与更新时间
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null paper count is shown as 0.
            Text(
                text = "试卷数量: ${topic.paperNum ?: 0}",
                color = Color(0xFF62748E),
                fontSize = 11.sp
            )
            // Thin dividers with 10dp side padding separate the three stats on one line.
            VerticalDivider(
                modifier = Modifier.padding(horizontal = 10.dp),
                thickness = 0.5.dp,
                color = Color(0xFFCAD5E2)
            )
            // attentionNum is converted with toInt() before formatting, and null becomes 0 before
            // getSmartNum is called.
            Text(
                text = "${getSmartNum(topic.attentionNum?.toInt() ?: 0)}位同学已关注",
                color = Color(0xFF62748E),
                fontSize = 11.sp
            )
            VerticalDivider(
                modifier = Modifier.padding(horizontal = 10.dp),
                thickness = 0.5.dp,
                color = Color(0xFFCAD5E2)
            )
            // The update time is shown exactly as received, with no parsing, and null shows a
            // fixed placeholder.
            Text(
                text = "最后更新: ${topic.updateTime ?: "未知"}",
                color = Color(0xFF62748E),
                fontSize = 11.sp
            )
        }
    }
}
