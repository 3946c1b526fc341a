/*
 * Gives constraints for a 3dp-wide bar at the parent's start whose height follows a reference
 * passed in at construction.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 选择项指示条的约束：与文本上下对齐，宽3dp
 */
internal class SelectionItemTextConstraints(
    private val textRef: ConstrainedLayoutReference,
    ) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(parent.start)
        top.linkTo(textRef.top)
        bottom.linkTo(textRef.bottom)
        width = Dimension.value(3.dp)
        // With top and bottom linked to textRef, the height matches textRef, so 40dp-high text
        // gives a 40dp bar.
        height = Dimension.fillToConstraints
    }
}
