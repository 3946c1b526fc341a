/*
 * Stateless singleton constrainAs block: pins an element to the parent's start edge and centers it
 * between parent top and bottom.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.constraintlayout.compose.ConstrainScope

/** 拖拽手柄贴父布局左侧，垂直居中 */
private object DragIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
