package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places an element below the special name text, aligned to its start.
 */
@Suppress("FunctionName")
private fun SpecialNameConstraints(
    spNameText: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(spNameText.start)
    top.linkTo(spNameText.bottom, margin = 4.dp)
}
