/*
 * Renders one entry of an editable list of chosen specials as a row that can be reordered by
 * dragging. A long press on the move icon hands the gesture to the shared
 * ReorderableLazyListState. The caller supplies isDragging, which drives spring animations of
 * scale and alpha for the whole row. The item's rate type and rate text become a coloured risk
 * label and a percentage, and the delete icon only calls back through onDelete.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.mj.data.college.model.result.RiskLevel
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

// Draggable row of one chosen special: animated scale and alpha while dragged, the drag
// handle, the risk label, the probability, the name, the remark and the delete control.
@Composable
internal fun DraggableSpecialEditItem(
    index: Int,
    item: SchoolSpecialItem,
    isDragging: Boolean,
    reorderableState: ReorderableLazyListState,
    onDelete: () -> Unit
) {
    // A damping ratio below 1 lets the spring overshoot, so a picked-up row briefly swells past
    // 1.03 before settling, and it bounces back when dropped.
    val scale by animateFloatAsState(
        targetValue = if (isDragging) 1.03f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
        label = "special scale"
    )
    val alpha by animateFloatAsState(
        targetValue = if (isDragging) 0.9f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
        label = "special alpha"
    )
    
    // Only these four exact strings map to a known level; any other value falls to UNKNOWN, and
    // that level's label and colour are shown instead.
    val riskLevel = when (item.rateType) {
        "保" -> RiskLevel.BAO
        "冲" -> RiskLevel.CHONG
        "稳" -> RiskLevel.WEN
        "难" -> RiskLevel.NAN
        else -> RiskLevel.UNKNOWN
    }
    // Strips the percent sign before parsing, so "85%" gives 85. A decimal such as "85.5%", any
    // other non-integer text, or a null rate all give 0, and the row then shows "0%".
    val probability = item.rate?.replace("%", "")?.toIntOrNull() ?: 0
    
    // Scale and alpha sit on the layout itself, so every child grows and fades together while
    // dragged.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .alpha(alpha)
    ) {
        val (moveRef, levelTagRef, probRef, nameRef, deleteRef, remarkRef) = createRefs()
        
        // The reorder gesture is attached only to this icon, so long presses on the text or delete
        // icon do not start a drag.
        Image(
            painter = painterResource(R.mipmap.ic_move_gray),
            contentDescription = "拖动",
            modifier = Modifier
                .size(18.dp)
                .detectReorderAfterLongPress(reorderableState)
                .constrainAs(moveRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom, margin = 1.dp)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                }
        )
        Text(
            text = riskLevel.label,
            modifier = Modifier.constrainAs(levelTagRef) {
                centerVerticallyTo(moveRef)
                start.linkTo(moveRef.end, margin = 12.dp)
            },
            color = Color(riskLevel.color),
            fontSize = 14.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
        )
        // Shares the risk level's colour with the label so both read as one tag.
        Text(
            text = "$probability%",
            modifier = Modifier.constrainAs(probRef) {
                start.linkTo(levelTagRef.end, margin = 8.dp)
                centerVerticallyTo(levelTagRef)
            },
            color = Color(riskLevel.color),
            fontSize = 14.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
        )
        // onDelete carries no index or item, so the caller must bind which entry to remove when
        // building this row.
        Image(
            painter = painterResource(R.mipmap.ic_close_gray),
            contentDescription = "删除",
            modifier = Modifier
                .size(16.dp)
                .noRippleClickable { onDelete() }
                .constrainAs(deleteRef) {
                    top.linkTo(parent.top, margin = 10.dp)
                    end.linkTo(parent.end)
                }
        )
        // The name spans from the row's start to the delete icon's start and is cut to one line
        // with an ellipsis; a null name shows as empty text.
        Text(
            text = item.spName.orEmpty(),
            modifier = Modifier.constrainAs(nameRef) {
                top.linkTo(probRef.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(deleteRef.start)
                width = androidx.constraintlayout.compose.Dimension.fillToConstraints
            },
            color = Color(0xFF0F172B),
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Copying the remark into a local val lets the null check smart-cast it to a non-null
        // String for Text.
        val remark = item.remark
        if (!remark.isNullOrEmpty()) {
            Text(
                text = remark,
                modifier = Modifier.constrainAs(remarkRef) {
                    // Anchored to the name's start and end so the remark lines up under it with
                    // the same width; with no remark the name is the row's lowest element.
                    top.linkTo(nameRef.bottom, margin = 4.dp)
                    start.linkTo(nameRef.start)
                    end.linkTo(nameRef.end)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                },
                color = Color(0xFF94A3B8),
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
