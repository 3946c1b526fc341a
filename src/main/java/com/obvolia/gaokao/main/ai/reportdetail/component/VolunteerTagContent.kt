/*
 * Draws one tag by passing only the pair's second value to TagItem.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.runtime.Composable
import kotlin.Pair

private class VolunteerTagContent(
    private val tag: Pair<String, String>
) {

    @Composable
    fun invoke() {
        TagItem(tag.second)
    }
}
