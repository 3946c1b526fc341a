/*
 * Stacks an element under the school row, start-aligned with it, with its top 4dp below the row's
 * bottom.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 与学校行左对齐，位于其下方 4dp
 */
private class BelowSchoolRowConstraints(
    private val schoolRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // No end or bottom link is set, so only these two edges pin it.
            start.linkTo(schoolRow.start)
            top.linkTo(schoolRow.bottom, margin = 4.dp)
        }
    }
}
