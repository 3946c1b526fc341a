/*
 * Renders a header and a horizontally scrolling row of volunteer-table cards from which the user
 * picks a table to diagnose. The public entry point passes its arguments straight to
 * VolunteerList. VolunteerList lays out the header link, sizes each card from the screen width,
 * and wires each card's button to the caller's callback with the message id and the item's id.
 * VolunteerCard reads evaluationStatus to choose both the button label and what a tap does, and
 * builds its subtitle and risk tags from nullable item fields. Two previews feed sample items
 * through the same composables.
 */
package com.obvolia.gaokao.main.ai.detail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.common.component.FlowTagLayout
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast

/**
 * 志愿表风险对比 - 卡片列表（子组件）
 *
 * 包含：标题行、LazyRow 横向滑动卡片
 */
@Composable
fun RiskDiagnosisVolunteerList(
    volunteerList: List<Volunteer2026ListItem>,
    messageId: Long,
    onNavigateToVolunteerList: () -> Unit,
    onStartDiagnosisClick: (messageId: Long, volunteerId: String) -> Unit,
) {
    // Public wrapper that adds nothing, so any parameter added here must also be threaded into
    // VolunteerList.
    VolunteerList(
        list = volunteerList,
        messageId = messageId,
        onNavigateToVolunteerList = onNavigateToVolunteerList,
        onStartDiagnosisClick = onStartDiagnosisClick
    )
}

@Composable
private fun VolunteerList(
    list: List<Volunteer2026ListItem>,
    messageId: Long,
    onNavigateToVolunteerList: () -> Unit,
    onStartDiagnosisClick: (messageId: Long, volunteerId: String) -> Unit,
) {
    Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // ════════════════════════════════════════════════════
        // 标题行
        // ════════════════════════════════════════════════════
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请选择需要诊断的志愿表",
                color = Color(0xFF314158),
                fontSize = 16.sp,
            )
            // The text and the arrow together form the tap target for onNavigateToVolunteerList,
            // and the click shows no ripple.
            Row(
                modifier = Modifier.noRippleClickable(onClick = onNavigateToVolunteerList),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "查看全部志愿表",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp,
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_triangle_right_middle_gray),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // ════════════════════════════════════════════════════
        // 横向滑动卡片
        // ════════════════════════════════════════════════════
        if (list.isNotEmpty()) {
            // With an empty list only the header and spacer render, and no placeholder card is
            // shown.
            val configuration = LocalConfiguration.current
            // Keyed on screenWidthDp, so the width is recomputed when the configuration changes
            // the screen width, for example on rotation. Each card takes 75% of the screen width:
            // a 400dp screen gives 300dp cards, and after the 16dp start padding and 12dp gap the
            // next card starts at 328dp, so it peeks in at the edge.
            val itemWidth by remember(configuration.screenWidthDp) {
                mutableStateOf(configuration.screenWidthDp.dp * 0.75f)
            }
            val listState = rememberLazyListState()
            // Horizontal drag changes are marked consumed, so enclosing gesture handlers that
            // check consumption do not also react to sideways swipes over the row. The end padding
            // keeps the last card off the screen edge.
            LazyRow(
                modifier = Modifier.fillMaxWidth()
                    .pointerInput(Unit) {
                        // 消费横向拖动事件
                        detectHorizontalDragGestures { change, _ ->
                            change.consume()
                        }
                    },
                state = listState,
                contentPadding = PaddingValues(end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),

            ) {
                // A card whose item has a null id ignores button taps, so onStartDiagnosisClick
                // never receives a null volunteer id.
                items(list) { item ->
                    VolunteerCard(
                        item = item,
                        modifier = Modifier.width(itemWidth)
                    ) {
                        (item.id)?.let {id->
                            onStartDiagnosisClick(messageId, id)
                        }

                    }
                }
            }
        }
    }
}

// ════════════════════════════════════════════════════════════
// 志愿表卡片（可滑动）
// ════════════════════════════════════════════════════════════
@Composable
private fun VolunteerCard(
    item: Volunteer2026ListItem,
    modifier: Modifier,
    onStartDiagnosisClick: () -> Unit
) {
    // One volunteer table shows its name and an optional status tag, a subtitle of profile fields,
    // and a 90dp area with either risk tags or an undiagnosed hint. Below that is an action button
    // whose label and tap behaviour both depend on evaluationStatus.
    Card(
        modifier = modifier.border(
            width = 0.5.dp,
            color = Color(0xFFCAD5E2),
            shape = RoundedCornerShape(16.dp)
        ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp)
        ) {
            // ── 标题行 + 标签 ────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the name the remaining width and ellipsizes it on one line,
                // leaving room for the status tag.
                Text(
                    text = item.name ?: "",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF0F172B),
                    fontSize = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The status tag appears only when valid is true. The 15dp gap sits inside the
                // condition, so no stray spacing is left when there is no tag.
                if (item.valid){
                    Spacer(modifier = Modifier.width(15.dp))
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFF1F5F9), RoundedCornerShape(2.dp))
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = item.statusStr,
                            color = Color(0xFF90A1B9),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(5.dp))

            // ── 副标题 ───────────
            val subText = buildString {
                // Each field is appended with a trailing slash only when it is non-null. The count
                // is appended only when both totalAccount and maxAccount are present. For example,
                // province 四川, no subject, score 510, batch 本科批B段 and 4 of 45 gives
                // 四川/510分/本科批B段/(4/45); without both counts the text ends in a slash.
                item.localProvince?.let { append("$it/") }
                item.selectedSubject?.let { append("$it/") }
                item.score?.let { append("${it}分/") }
                item.batchNo?.let { append("$it/") }
                item.totalAccount?.let { total ->
                    item.maxAccount?.let { max ->
                        append("($total/$max)")
                    }
                }
            }
            Text(
                text = subText,
                color = Color(0xFF62748E),
                fontSize = 12.sp,
            )

            // The fixed 90dp height keeps every card the same height whichever branch renders, so
            // the cards in the row line up.
            Box(
                modifier = Modifier.height(90.dp),
                contentAlignment = Alignment.CenterStart
            ){
                // Risk tags show only for status 2; every other status, including 5, which shares
                // the re-diagnose label, shows the undiagnosed hint.
                if (item.evaluationStatus == 2) {
                    // The string is split on ASCII commas only, then each piece is trimmed and
                    // empty pieces are dropped. For example, "总数不足, 冲偏多,," yields two tags, and a
                    // null structureRisk yields no tags.
                    val risks = item.structureRisk?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
                    // The tags are capped at two lines and cannot expand, so they stay within the
                    // fixed-height box.
                    FlowTagLayout(tags = risks, maxLines = 2, expandable = false)

                    Spacer(modifier = Modifier.height(15.dp))
                } else {
                    Text(
                        text = "志愿表未诊断，点击下方按钮，志愿表风险一键诊断",
                        color = Color(0xFF62748E),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                }
       
            }

            // ── 底部开始诊断 / 重新诊断 / 已失效 ───────────
            val buttonModifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color(0xFF155DFC), RoundedCornerShape(8.dp))
                .noRippleClickable(onClick =  {
                    when (item.evaluationStatus) {
                        // Statuses 3 and 4 only show a toast and never reach
                        // onStartDiagnosisClick. Every other status, including 2 and 5, calls it.
                        3 -> showToast("诊断失败，已失效")
                        4 -> showToast("该志愿表正在诊断中")
                        else -> onStartDiagnosisClick()
                    }
                })
            Box(
                modifier = buttonModifier,
                contentAlignment = Alignment.Center
            ) {
                // The labels follow the click handling: 3 reads expired, 4 reads diagnosing, 2 and
                // 5 read re-diagnose, and any other value reads start diagnosis.
                val buttonText = when (item.evaluationStatus) {
                    2 -> "重新诊断"
                    3 -> "已失效"
                    4 -> "诊断中"
                    5 -> "重新诊断"
                    else -> "开始诊断"
                }
                Text(
                    text = buttonText,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

// ════════════════════════════════════════════════════════════
// 有数据预览
// ════════════════════════════════════════════════════════════
@Preview(showBackground = true)
@Composable
fun RiskDiagnosisVolunteerListWithDataPreview() {
    // The sample items cover statuses 2, 1 and 4, so the preview shows the re-diagnose, start and
    // diagnosing labels, with risk tags only on the first card.
    val mockList = listOf(
        Volunteer2026ListItem(
            id = "1",
            name = "我的志愿-202606032",
            score = 510,
            localProvince = "四川",
            subjectType = "物生地",
            batchNo = "本科批B段",
            rankNum = 113767,
            createTime = "2026-06-03 16:32",
            evaluationStatus = 2,
            structureRisk = "总数不足,冲偏多,没有稳层,没有保层",
            maxAccount = 45,
            totalAccount = 4
        ),
        Volunteer2026ListItem(
            id = "2",
            name = "冲刺方案",
            score = 580,
            localProvince = "四川",
            subjectType = "物化生",
            batchNo = "本科一批",
            rankNum = 25000,
            createTime = "2024-06-02",
            evaluationStatus = 1,
            maxAccount = 45,
            totalAccount = 10
        ),
        Volunteer2026ListItem(
            id = "3",
            name = "保底方案",
            score = 520,
            localProvince = "四川",
            subjectType = "历政地",
            batchNo = "本科二批",
            rankNum = 55000,
            createTime = "2024-06-03",
            evaluationStatus = 4,
            maxAccount = 45,
            totalAccount = 8
        ),
    )
    // Calls the private VolunteerList directly with no-op callbacks.
    VolunteerList(
        list = mockList,
        messageId = 1L,
        onNavigateToVolunteerList = { },
        onStartDiagnosisClick = { _, _ -> }
    )
}

// ════════════════════════════════════════════════════════════
// 单卡片预览
// ════════════════════════════════════════════════════════════
@Preview(showBackground = false)
@Composable
private fun VolunteerCardPreview() {
    // The empty lambda means tapping the button does nothing for this status-2 item.
    // wrapContentWidth replaces the 75% screen width that cards get inside the row.
    VolunteerCard(
        item = Volunteer2026ListItem(
            id = "1",
            name = "我的志愿表-202606032",
            score = 510,
            localProvince = "四川",
            subjectType = "物生地",
            batchNo = "本科批B段",
            rankNum = 113767,
            createTime = "2026-06-03 16:32",
            evaluationStatus = 2,
            structureRisk = "总数不足,冲偏多,没有稳层,没有保层",
            maxAccount = 45,
            totalAccount = 4
        ),
        modifier = Modifier.wrapContentWidth()
    ){

    }
}
