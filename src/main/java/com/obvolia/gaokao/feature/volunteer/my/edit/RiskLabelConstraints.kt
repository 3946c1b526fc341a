/*
 * Places an element 4dp after the given reference's end and links its top and bottom to the
 * parent, the same way the row places its probability text after the risk label.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class RiskLabelConstraints(private val riskLabel: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(riskLabel.end, 4.dp)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
