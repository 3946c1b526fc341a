/*
 * Shows a modal bottom sheet with the user's score summary, a table of equivalent rank and score
 * for recent years, and two fixed explanation paragraphs. When a repository is passed, a coroutine
 * keyed on the aspiration id collects its score flow and writes each successful result into local
 * Compose state. That state decides whether the private table composable is shown at all. The
 * table sorts the entries by year, keeps the newest three, and lays out one header row and two
 * value rows with matching column weights.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.MyEqualScoreCloud
import com.mj.data.college.model.req.GetMyScoreReq
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.getSubjectDisplay
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 等效分差/等效位次分析 - 底部弹窗
 * @param userInfo 用户成绩信息
 * @param aspirationId 志愿 ID，用于请求等效分/位次列表
 * @param scoreRepository 传入后自动请求并展示真实数据；不传则只显示用户信息
 * @param onDismiss 关闭回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EquivalentRankDiffSheet(
    userInfo: UserInfo = UserInfo(),
    aspirationId: String? = null,
    scoreRepository: ScoreRepository? = null,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The list is remembered across recompositions but is not keyed on aspirationId. After the id
    // changes, the old rows stay on screen until the new request emits a Success.
    var myEqualScoreList by remember { mutableStateOf<List<MyEqualScoreCloud>>(emptyList()) }
    // 有仓库时请求等效分/位次列表，仅在成功时更新
    LaunchedEffect(aspirationId) {
                        // With a null repository nothing is requested, so the list stays empty and
                        // the table never appears. A null aspirationId is sent as an empty string
                        // rather than skipping the call. Loading and error states are ignored,
                        // which keeps the previous list. Changing aspirationId cancels the running
                        // collection and starts a new one.
                        scoreRepository?.let { repo ->
                            repo.getMyScore(GetMyScoreReq(aspirationId ?: ""))
                                .collect { loadingState ->
                                    if (loadingState is LoadingState.Success) {
                                        // A Success carrying null data clears the list to empty,
                                        // which hides the table again.
                                        myEqualScoreList = loadingState.data ?: emptyList()
                                    }
                                }
                        }
                    }

    // Swiping down or tapping the scrim calls onDismiss. The caller has to stop composing this
    // sheet for it to go away.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp)
        ) {
            // 标题 + 关闭
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "我的成绩",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF0F172B)
                )
                // The close icon calls the same onDismiss as the sheet's own dismiss request.
                Image(
                    painter = painterResource(R.mipmap.ic_close_gray),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .noRippleClickable { onDismiss() }
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // 用户简要信息（分数、选科、位次）
            val parts = buildString {
                // A score of zero or below is treated as missing and left out.
                if (userInfo.score > 0) append("${userInfo.score}分")
                if (userInfo.userSubject.isNotEmpty()) {
                    // The two-space separator is added only when earlier text exists, so the line
                    // never starts with a gap. For example, score 620, a non-empty subject and
                    // rank 112 give "620分  <subject>  112位". With score 0 it starts directly with
                    // the subject.
                    if (isNotEmpty()) append("  ")
                    append(userInfo.getSubjectDisplay())
                }
                // A rank of zero or below is left out, in the same way as the score.
                if (userInfo.rankNum > 0) {
                    if (isNotEmpty()) append("  ")
                    append("${userInfo.rankNum}位")
                }
            }
            // If all three parts were skipped, the placeholder text is shown instead of an empty
            // line.
            val displayInfo = parts.ifEmpty { "暂无成绩信息" }
            Text(
                text = displayInfo,
                fontSize = 14.sp,
                color = Color(0xFF0F172B)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "历年等效分/位次",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF0F172B)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // 表格（接口返回非空列表时展示）
            if (myEqualScoreList.isNotEmpty()) {
                EquivalentRankDiffTable(myEqualScoreList)
                Spacer(modifier = Modifier.height(24.dp))
            }
            // 解释说明
            Text(
                text = "什么是等效分和等效位次？",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF0F172B)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "由于每年高考难度、考生人数和招生计划不同，分数和位次不能直接和往年简单比较。等效分、等效位就是把你今年的成绩通过数学模型和算法换算成目标年份，方便和往年录取数据进行比较。",
                fontSize = 14.sp,
                color = Color(0xFF314158),
                lineHeight = 18.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "什么是等效分差/等效位差？",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF0F172B)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "你的等效成绩与院校/专业往年最低录取成绩之间的差值。等效成绩越高，录取概率越大",
                fontSize = 14.sp,
                color = Color(0xFF314158),
                lineHeight = 18.sp
            )
        }
    }
}

/**
 * The preview passes no repository, so it renders only the user summary, headings and
 * explanations, never the table.
 */
@Preview(showBackground = true)
@Composable
private fun EquivalentRankDiffSheetPreview() {
    val info = UserInfo(
        userSubject = "物/化/地",
        score = 620,
        rankNum = 112
    )
        // aspirationId is null here, but with no repository no request is made either way.
        EquivalentRankDiffSheet(
            userInfo = info,
            aspirationId = null,
            scoreRepository = null,
            onDismiss = {}
        )
}

/** 表格：表头为最近 3 年，下方为等效位次、等效分两行 */
@Composable
private fun EquivalentRankDiffTable(list: List<MyEqualScoreCloud>) {
    // Null years count as 0, so they sort after every real year. For example, years 2021, null,
    // 2023, 2022 become 2023, 2022, 2021, null, and take(3) keeps 2023, 2022 and 2021. Fewer than
    // three entries give fewer columns.
    val sorted = list.sortedByDescending { it.year ?: 0 }.take(3)
    val rows = sorted.size

    Column(modifier = Modifier.fillMaxWidth()) {
        // 表头：类型/年份
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF8FAFC))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The label cell and every year cell all use weight 1. With three years each column
            // gets a quarter of the width, and with one year each gets half. The two value rows
            // use the same weights and padding, so their cells line up under these headers.
            Text("类型/年份", modifier = Modifier.weight(1f), fontSize = 12.sp, color = Color(0xFF62748E))

            for (cloud in sorted) {
                Text(
                    "${cloud.year ?: "-"}",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    color = Color(0xFF0F172B),
                    textAlign = TextAlign.Center
                )
            }
        }
        // 等效位次行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text("等效位次", modifier = Modifier.weight(1f), fontSize = 12.sp, color = Color(0xFF314158))
            // The loop goes over the same sorted list as the header, so each rank sits under its
            // own year. A null rankNum prints "-".
            for (cloud in sorted) {
                Text(
                    "${cloud.rankNum ?: "-"}",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    color = Color(0xFF314158),
                    textAlign = TextAlign.Center
                )
            }
        }
        // 分割线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFE2E8F0))
        )
        // 等效分行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text("等效分", modifier = Modifier.weight(1f), fontSize = 12.sp, color = Color(0xFF314158))
            // As in the rank row, a null score prints "-" and columns follow the header's year
            // order.
            for (cloud in sorted) {
                Text(
                    "${cloud.score ?: "-"}",
                    modifier = Modifier.weight(1f),
                    fontSize = 12.sp,
                    color = Color(0xFF314158),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
