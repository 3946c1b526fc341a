/*
 * Stateless singleton constrainAs block that pins an element to the parent's end edge, vertically
 * centered between parent top and bottom.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.constraintlayout.compose.ConstrainScope

/** 贴父布局右侧，垂直居中 */
private object EndToParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
