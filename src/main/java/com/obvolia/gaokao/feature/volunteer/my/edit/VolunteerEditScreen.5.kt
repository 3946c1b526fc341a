/*
 * Renders one entry of a reorderable school list as an animated card. The card shows its order
 * number, then a header picked by whether the item is a major group. For major groups with
 * selected specials, a nested list of those specials follows. The caller supplies the drag status
 * through isDragging and the shared ReorderableLazyListState, which is handed down to the header
 * composables. Delete, remove and move events pass straight through to the caller's callbacks.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.page
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * 可拖拽的学校填报项
 */
@Composable
internal fun DraggableSchoolEditItem(
    index: Int,
    item: MatchSchoolItem,
    isDragging: Boolean,
    state: ReorderableLazyListState,
    onHeaderClick: () -> Unit,
    onSpecialClick: (Int) -> Unit,
    onSpecialMove: (Int, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Scale eases to 1.05 while dragging and back to 1 on release; the medium-bouncy spring
    // overshoots a little, so the card wobbles before settling.
    val scale by animateFloatAsState(
        targetValue = if (isDragging) 1.05f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "item scale"
    )
    // Alpha uses the same spring settings as scale, so fade and growth stay in step; 0.9 keeps the
    // dragged card mostly opaque.
    val alpha by animateFloatAsState(
        targetValue = if (isDragging) 0.9f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "item alpha"
    )

    // Scale and alpha come before background in the chain, so the white backdrop shrinks, grows
    // and fades together with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .scale(scale)
            .alpha(alpha)
            .background(Color.White)
            .page(vertical = 10.dp)
    ) {
        // 序号
        Box(
            modifier = Modifier.width(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_number_flag),
                contentDescription = "\u5e8f\u53f7",
                modifier = Modifier.size(24.dp)
            )
            // The index is zero-based, so index 0 shows "01" and index 9 shows "10"; %02d only
            // pads and never cuts, so index 99 shows "100".
            Text(
                text = String.format("%02d", index + 1),
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The weight makes this column fill the row's remaining width.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // 头部信息
                if (item.isMajorGroup) {
                    // 院校专业组信息
                    DraggableSchoolMajorGroupHeader(
                        item = item,
                        reorderableState = state,
                        onDeleteClick = onHeaderClick,
                    )
                } else {
                    // 非专业组信息
                    DraggableSchoolSpecialHeader(
                        item = item,
                        state = state,
                        onDelete = onHeaderClick
                    )
                }

                // 所选专业列表
                val specials = item.selectedSpecials ?: emptyList()
                // A null selection falls back to an empty list and hides the block; items that are
                // not major groups never show it, even if they carry specials.
                if (item.isMajorGroup && specials.any()) {
                    Spacer(Modifier.height(8.dp))
                    // The removal and move callbacks are forwarded unchanged, so the caller
                    // handles every change to the specials list.
                    SpecialListInSchool(
                        list = specials,
                        onRemoveClick = onSpecialClick,
                        onItemMove = onSpecialMove
                    )
                }
            }
        }
    }
}
