/*
 * Pins an element to the parent's start and centres it vertically by linking its top and bottom to
 * the parent, like the row's drag handle.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.constraintlayout.compose.ConstrainScope

private object StartTopBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
