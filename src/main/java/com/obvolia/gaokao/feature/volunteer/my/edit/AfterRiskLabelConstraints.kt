/*
 * Constrains an element to start 4dp after the risk label's end, applied as a constrainAs block
 * for one layout reference.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 位于风险标签右侧 4dp，垂直居中
 */
private class AfterRiskLabelConstraints(
    private val riskLabel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(riskLabel.end, margin = 4.dp)
            // Equal pull from parent top and bottom keeps it centered.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
