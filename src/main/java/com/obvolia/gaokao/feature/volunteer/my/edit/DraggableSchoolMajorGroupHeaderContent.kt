/*
 * Supplies the body of a ConstraintLayout as a composable lambda object. Each composition rebuilds
 * the scope's references and constraints. It then emits a header of drag handle, risk label with
 * match rate, school name with group number, delete icon and an optional enrollment-type line. It
 * shares contentTracker and compositionSource with the layout, and feeds start, end and channel
 * with RawConstraintSet snapshots taken after composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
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
import androidx.constraintlayout.compose.RawConstraintSet
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import kotlinx.coroutines.channels.Channel
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * 可拖动院校专业组 header 的 ConstraintLayout content；所用的状态与引用均由构造参数传入。
 */
internal class DraggableSchoolMajorGroupHeaderContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val reorderableState: ReorderableLazyListState,
    private val school: MatchSchoolItem,
    private val onDeleteSchool: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the state that the measure policy reads while measuring, so measurement follows
        // each recomposition of this content.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; a value already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references and constraints from the previous pass, so createRefs below starts
        // fresh and old constraints do not pile up in containerObject.
        scope.reset()
        with(scope) {
            // Six references; enrollment stays unused when the school has no enrollment type.
            val (dragHandle, tag, rate, row, delete, enrollment) = createRefs()

            val dragHandleImage = painterResource(R.mipmap.ic_move_gray)

            // A long press on this 18dp handle starts dragging through reorderableState, and the
            // tag and rate texts are chained off its end edge.
            Image(
                modifier = Modifier
                    .size(18.dp)
                    .detectReorderAfterLongPress(reorderableState)
                    .constrainAs(dragHandle) {
                        start.linkTo(parent.start, 17.dp)
                        top.linkTo(parent.top, 14.dp)
                    },
                painter = dragHandleImage,
                alpha = 1f,
                contentDescription = "拖动",
            )
            //风险等级
            school.riskLevel.let {
                // Vertically centred on the drag handle and coloured by the risk level.
                Text(it.label,
                    modifier = Modifier.constrainAs(tag) {
                        top.linkTo(dragHandle.top)
                        bottom.linkTo(dragHandle.bottom)
                        start.linkTo(dragHandle.end, 10.dp)
                    },
                    color = Color(it.color),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // Keeps only an integer rate: "85%" becomes 85 and shows as "85%", while "85.5%",
                // non-numeric text or a null rate all show "0%".
                Text(
                    modifier = Modifier.constrainAs(rate) {
                        top.linkTo(tag.top)
                        bottom.linkTo(tag.bottom)
                        start.linkTo(tag.end, 4.dp)
                    },
                    text = "${school.rate?.replace("%", "")?.toIntOrNull()?:0}%", color = Color(it.color),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            val imageSave = painterResource(R.mipmap.ic_delete_gray)
            // A tap calls onDeleteSchool without a ripple; this icon fixes the right edge where
            // the name row stops.
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .noRippleClickable { onDeleteSchool() }
                    .constrainAs(delete) {
                        top.linkTo(parent.top, 10.dp)
                        end.linkTo(parent.end, 15.dp)
                    },
                painter = imageSave,
                alpha = 1f,
                contentDescription = "删除",
            )
            // The row spans from rate to delete with fillToConstraints, so its width is whatever
            // room those two leave.
            Row(
                modifier = Modifier.constrainAs(row) {
                    start.linkTo(rate.end, 10.dp)
                    end.linkTo(delete.start, 10.dp)
                    top.linkTo(rate.top)
                    bottom.linkTo(rate.bottom)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically,
            ){
                // A weight with fill set to false lets the name shrink so the group suffix after
                // it keeps its room; a name that still does not fit scrolls after a one-second
                // delay.
                Text(
                    modifier = Modifier
                        .weight(1f, false)
                        .basicMarquee(
                            iterations = Int.MAX_VALUE,
                            initialDelayMillis = 1000,
                            velocity = 50.dp
                        ),
                    text = school.schoolName?:"",
                    color = Color(0xFF262626),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The group suffix, for example "(12组)", appears only for a non-empty specialNum.
                if(!school.specialNum.isNullOrEmpty())
                    Text(
                        text = "(${school.specialNum}组)",
                        color = Color(0xFF262626),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
            }


            // Sits 1dp under the name row, sharing its start, end and width.
            if(!school.enrollmentType.isNullOrEmpty())Text(
                modifier = Modifier.constrainAs(enrollment) {
                    start.linkTo(row.start)
                    end.linkTo(row.end)
                    top.linkTo(row.bottom,1.dp)
                    width = Dimension.fillToConstraints
                },
                text = school.enrollmentType!!, color = Color(0xFF0F172B),
                fontSize = 12.sp,
            )
        }

        // Runs after each successful composition. The first time, start and end are null, so both
        // get the same snapshot; later snapshots go to channel through trySend, which does not
        // suspend.
        SideEffect {
            if (start.value != null && end.value != null) {
                channel.trySend(RawConstraintSet(scope.containerObject.clone()))
            } else {
                start.value = RawConstraintSet(scope.containerObject.clone())
                end.value = start.value
            }
        }

    }



}
