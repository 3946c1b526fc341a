/*
 * Fits an element between riskPercent and deleteIcon with 8dp on each side, vertically centered in
 * the parent.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于风险概率与删除按钮之间，宽度填满剩余约束空间
 */
private class RiskPercentConstraints(
    private val riskPercent: ConstrainedLayoutReference,
    private val deleteIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(riskPercent.end, margin = 8.dp)
            end.linkTo(deleteIcon.start, margin = 8.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the width to the gap between both anchors minus both
            // margins, so a 200dp gap yields 184dp.
            width = Dimension.fillToConstraints
        }
    }
}
