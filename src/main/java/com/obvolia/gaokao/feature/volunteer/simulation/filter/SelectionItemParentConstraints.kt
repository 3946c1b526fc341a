/*
 * Gives ConstraintLayout constraints as a reusable function object that links a child to all four
 * parent edges.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 选择项文本的约束：相对父布局定位，宽度填满约束
 */
internal object SelectionItemParentConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(parent.start, 15.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end, 8.dp)
        // The width fills the space between the two margins, so a 200dp parent gives 200 - 15 - 8
        // = 177dp.
        width = Dimension.fillToConstraints
    }
}
