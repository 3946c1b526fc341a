/*
 * Emits an empty lazy-list item that draws nothing and only takes up spacerHeight of vertical
 * space, a height fixed when the class is built.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * 顶部空白占位项
 */
internal class LeadingSpacer(
    private val spacerHeight: Dp,
) {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(spacerHeight))
    }
}
