/*
 * Renders one speciality category as a tappable header with a collapsible list of its child
 * specialities beneath it. Children are taken from a flat list by matching each item's parentId to
 * the category id. The caller owns expansion state. It passes it in as the expandedStates map and
 * flips it when onToggleExpand fires with the category id. Each child is drawn by SpecialItem with
 * currentBatchIndex forwarded, and a tap reports that child's id through onSpecialClick.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SpecialItemCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333

// Collapsible category header; when expanded it lists the specialities whose parent is this category.
@Composable
fun ExpandableSpecialCategory(
    threeLevelSpecial: SpecialItemCloud,
    specialList: List<SpecialItemCloud>,
    modifier: Modifier = Modifier,
    onSpecialClick: (String) -> Unit,
    currentBatchIndex: Int,
    expandedStates: Map<String, Boolean>,
    onToggleExpand: (String) -> Unit,
) {
    val parentId = threeLevelSpecial.id.orEmpty()
    // A category with no entry in expandedStates shows as collapsed, so the caller only needs to
    // store ids that have been toggled.
    val isExpanded = expandedStates.getOrDefault(parentId, false)

    // 过滤子专业列表
    val children = remember(threeLevelSpecial.id, specialList) {
        // Memoized on the raw id and the list, so the filter reruns only when either changes. The
        // comparison uses the nullable id rather than parentId, so a null id matches children
        // whose parentId is also null.
        specialList.filter { it.parentId == threeLevelSpecial.id }
    }
//    列表箭头动画
    val arrowRotation by animateFloatAsState(targetValue = if (isExpanded) 180f else 0f, label = "arrow_rotation")
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Combined with indication = null on the clickable below, this removes the ripple, so taps
        // on the header give no press feedback.
        val interactionSource = remember { MutableInteractionSource() }
        // Remembering the lambda keeps the clickable's handler stable across recompositions until
        // the category or the callback changes.
        val onParentClick = remember(threeLevelSpecial, onToggleExpand) {
            { onToggleExpand(threeLevelSpecial.id.orEmpty()) }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onParentClick
                )
                .padding(vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = threeLevelSpecial.name.orEmpty(),
                color = color333333,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count comes from the filtered children and shows even while collapsed. For
                // example, three items with a matching parentId give "3个专业".
                Text(
                    text = "${children.size}个专业",
                    color = color0078FE,
                    fontSize = 12.sp,
                )
                // The arrow rotates by arrowRotation, animating between 0 and 180 degrees, and its
                // content description follows the expanded state.
                Image(
                    painter = painterResource(R.drawable.shape_arrow_down_blue),
                    contentDescription = if (isExpanded) "收起" else "展开",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .rotate(arrowRotation)
                )
            }
        }
//        分割线
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF9F9F9)))

        // 子专业列表——展开/收起动画
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // Children are composed only while AnimatedVisibility is showing or animating.
            // Collapsing removes them after the exit animation.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                children.forEach {
                    // Each child gets its own remembered handler, rebuilt only when that item or
                    // onSpecialClick changes. A null child id is sent as an empty string.
                    val onChildClick = remember(onSpecialClick, it) {
                        {
                            val childId = it.id.orEmpty()
                            onSpecialClick(childId)
                        }
                    }
                    // currentBatchIndex is passed through unchanged as salaryType.
                    SpecialItem(
                        special = it,
                        salaryType = currentBatchIndex,
                        onClick = onChildClick
                    )
                    // The 12dp gap follows every child, including the last one.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

