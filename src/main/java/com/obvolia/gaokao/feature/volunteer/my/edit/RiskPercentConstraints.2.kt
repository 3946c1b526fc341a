package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Fills the gap between riskPercent and deleteIcon, with 8dp on each side, and centres vertically.
 */
private class RiskPercentConstraints(private val riskPercent: ConstrainedLayoutReference, private val deleteIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(riskPercent.end, 8.dp)
        constrainScope.end.linkTo(deleteIcon.start, 8.dp)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // The width is the gap, e.g. anchors at 80dp and 284dp give 284 − 8 − 88 = 188dp.
        constrainScope.width = Dimension.fillToConstraints
    }
}
