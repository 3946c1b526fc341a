/*
 * Pins an element to the parent's end and centres it vertically by linking its top and bottom to
 * the parent.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.constraintlayout.compose.ConstrainScope

private object EndTopBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
