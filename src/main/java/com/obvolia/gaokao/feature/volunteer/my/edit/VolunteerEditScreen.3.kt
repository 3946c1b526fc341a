/*
 * Builds the volunteer edit screen: a sort filter row, a one-line hint row, then a drag-to-reorder
 * list of the volunteer's schools. Drag moves go out through onMove as plain list indices.
 * Removal, swap and cross-list moves are passed down to VolunteerEditItemsIndexed, which renders
 * each row. Every list key must be unique, so school IDs that appear more than once get their
 * index appended. Going back with onBackClick first clears VolunteerEditDataHolder.needRefresh and
 * only then navigates.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.navigation.AppNavigationActions
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

// 返回上一页，并取消刷新标记
private fun onBackClick(actions: AppNavigationActions, context: Context){
    // The flag is reset before navigating, so it is already false by the time the previous page is
    // shown again.
    VolunteerEditDataHolder.needRefresh = false
    // A context that is not a ComponentActivity turns into null through the safe cast, and that
    // null is passed on as is.
    actions.backToLastPage(context as? ComponentActivity)
}

/**
 * 志愿编辑页面内容
 * 布局结构：
 * - Column（筛选 Row + 列表头部 Row + LazyColumn）
 * 拖拽：使用 org.burnoutcrew.reorderable 库的 reorderable()
 */
@Composable
internal fun VolunteerEditContent(
    volunteer: Volunteer,
    onSortChange: (SortType) -> Unit,
    onRemove: (Int) -> Unit,
    onSwap: (Int, Int) -> Unit,
    onMove: (Int, Int) -> Unit,
    onMoveAcross: (Int, Int, Int) -> Unit,
) {

    // This snapshot is the key for the duplicate scan below, so that scan reruns only when a
    // different schools list arrives.
    val schools = volunteer.schools
    // 列表状态（供拖拽库使用）
    val state = rememberReorderableLazyListState(
        onMove = { from, to ->
            // 拖拽移动时回调，由外部调整列表顺序
            onMove(from.index, to.index)
        }
    )

    // 预先统计每个志愿学校 ID 的出现次数，找出重复的 ID（用于生成唯一的列表 key）
    // key = 志愿学校 ID，value = 该 ID 在列表中出现的次数
    val duplicateIds = remember(schools) {
        // Example: IDs [A, B, A] count to {A=2, B=1}; filtering keeps {A=2}, and keys yields the
        // set {A}.
        schools.groupingBy { it.getVolunteerSchoolID() }
            .eachCount()
            .filter { it.value > 1 }
            .keys
    }

    // The filter and hint rows are measured first, so the LazyColumn's fillMaxSize only takes the
    // height that is left.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        /* ── ① 筛选 Row ── */
        FilterSection(onSortChange)

        /* ── ③ 列表头部（操作提示） ── */

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            /* ── 操作提示：删除 / 移动 ── */
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // Only this first hint text has padding, so its 8dp vertical padding sets the
                // height of the whole hint row.
                Text(
                    text = "点击 × 可删除志愿",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color(0xFF90A1B9),
                    fontSize = 12.sp
                )
                Text(
                    text = "长按",
                    modifier = Modifier.wrapContentSize(),
                    color = Color(0xFF90A1B9),
                    fontSize = 12.sp
                )
                // The icon sits between "长按" and "可移动志愿", so the hint reads as one sentence. The
                // empty description keeps it out of accessibility announcements.
                Image(
                    painter = painterResource(R.mipmap.ic_move_gray),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp)
                )
                Text(
                    text = "可移动志愿",
                    modifier = Modifier.wrapContentSize(),
                    color = Color(0xFF90A1B9),
                    fontSize = 12.sp
                )
            }

        }

        /* ── ④ 列表（可拖拽） ── */
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp)
                .reorderable(state),
            state = state.listState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // LazyColumn needs a unique key for each item. For IDs [A, B, A] the keys are "A-0", B
            // and "A-2". An index-suffixed key changes whenever its item moves to another index.
            itemsIndexed(
                volunteer.schools,
                key = { index, school ->
                    val originalId = school.getVolunteerSchoolID()
                    if (duplicateIds.contains(originalId)) {
                        "$originalId-$index"
                    } else {
                        // A school whose ID is unique keeps the same key when its index changes
                        // during a drag.
                        originalId
                    }
                }
            ) { index, school ->


                VolunteerEditItemsIndexed(
                    volunteer.schools,
                    state,
                    duplicateIds,
                    onRemove,
                    onSwap,
                    onMoveAcross
                )(this, index)
            }

        }
    }
}
