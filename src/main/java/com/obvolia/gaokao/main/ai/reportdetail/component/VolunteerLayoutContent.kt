/*
 * Shows a tag flow row whose expanded flag lives in a MutableState owned by the caller; clicking
 * the more button flips that shared flag.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.Pair

private class VolunteerLayoutContent(
    private val allTags: List<Pair<String, String>>,
    private val needMoreButton: Boolean,
    private val isExpanded: MutableState<Boolean>
) {

    @Composable
    fun invoke() {
        // While the row is expanded, the button stays visible even when needMoreButton is false,
        // so the row can be collapsed again.
        FlowRowWithMoreButton(
            tags = allTags,
            showAll = isExpanded.value,
            onMoreClick = { isExpanded.value = !isExpanded.value },
            showMoreButton = needMoreButton || isExpanded.value
        )

    }
}
