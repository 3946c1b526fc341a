/*
 * Constrains an element to sit 8dp after the drag icon's end; each instance serves as a
 * constrainAs block.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 位于拖拽手柄右侧 8dp，垂直居中
 */
private class AfterDragIconConstraints(
    private val dragIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(dragIcon.end, margin = 8.dp)
            // Top and bottom both tied to the parent center it vertically.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
