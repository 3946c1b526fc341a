/*
 * Draws one row of a reorderable, editable list: a drag handle, a risk label and probability in
 * the risk colour, the specialty name, an optional remark under it, and a delete icon. Each time
 * it runs as composable content, it writes the tracker, tags the composition source, clears the
 * ConstraintLayout scope and rebuilds six references with their constraints. A long press on the
 * handle starts reordering through the list state, and tapping the close icon calls onDelete. A
 * remembered ConstraintLayoutSideEffect is then run after each successful composition.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.mj.data.college.model.result.RiskLevel
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import kotlinx.coroutines.channels.Channel
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

private class ConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<Any>, private val start: MutableState<Any?>, private val end: MutableState<Any?>, private val reorderableState: ReorderableLazyListState, private val riskLevel: RiskLevel, private val probability: Int, private val onDelete: () -> Unit, private val special: SchoolSpecialItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigns the tracker on every run; the value is always Unit, so only the write itself
        // shows that the content ran.
        contentTracker.value = Unit
        // Only a run that finds the source still Unknown switches it to Content; any other value
        // is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints from the previous run, so createRefs below starts
        // from a fresh scope.
        scope.reset()
        with(scope) {
            // The remark reference is created even when no remark is drawn.
            val (dragIcon, riskLabel, riskPercent, deleteIcon, spName, remark) = createRefs()

            Image(
                painter = painterResource(id = R.mipmap.ic_move_gray),
                contentDescription = "拖动",
                modifier = Modifier
                .size(18.dp)
                .detectReorderAfterLongPress(reorderableState)
                .constrainAs(dragIcon) {
                    // Inside constrainAs, start, end, top and bottom are the ConstrainScope
                    // anchors, not this class's start and end states. The handle sits at the
                    // parent's start and is centred vertically.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )

            Text(
                text = riskLevel.label,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(riskLevel.color),
                modifier = Modifier.constrainAs(riskLabel) {
                    start.linkTo(dragIcon.end, margin = 8.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )

            Text(
                text = "${probability}%",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(riskLevel.color),
                modifier = Modifier.constrainAs(riskPercent) {
                    start.linkTo(riskLabel.end, margin = 4.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )

            Image(
                painter = painterResource(id = R.mipmap.ic_close_gray),
                contentDescription = "删除",
                modifier = Modifier
                .size(16.dp)
                .noRippleClickable {
                    onDelete()
                }
                .constrainAs(deleteIcon) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )

            Text(
                text = special.spName ?: "",
                fontSize = 14.sp,
                color = Color(0xFF0F172B),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                .constrainAs(spName) {
                    // The name is pinned between the probability and the delete icon with
                    // fillToConstraints, so a long name is cut to one line with an ellipsis
                    // instead of overlapping the icon. A null name shows as empty text.
                    start.linkTo(riskPercent.end, margin = 8.dp)
                    end.linkTo(deleteIcon.start, margin = 8.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
            )

            val remarkText = special.remark
            // A null remark and an empty remark both skip this Text, which leaves the remark
            // reference unused.
            if (!remarkText.isNullOrEmpty()) {
                Text(
                    text = remarkText,
                    fontSize = 11.sp,
                    color = Color(0xFF94A3B8),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                    .constrainAs(remark) {
                        // The remark uses the name's horizontal bounds and sits 2dp below it.
                        top.linkTo(spName.bottom, margin = 2.dp)
                        start.linkTo(spName.start)
                        end.linkTo(spName.end)
                        width = Dimension.fillToConstraints
                    }
                )
            }
        }

        // Keyed only on scope and channel: a new start or end state object that comes with the
        // same keys keeps the earlier side-effect instance.
        val sideEffect = remember(scope, channel) {
            ConstraintLayoutSideEffect(scope, start, end, channel)
        }
        // Runs the side effect after every successful composition of this content.
        SideEffect(sideEffect)
    }

}
