/*
 * Defines composable lambdas for the filter search field: a small close icon for clearing, and a
 * preview column that renders FilterSearchInputField once empty and once filled.
 */
package com.obvolia.gaokao.widget.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Internal, so other files in the module can pass it as an icon slot; the size and tint are fixed,
 * so it does not follow theme colors.
 */
internal val clearIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "清除",
        modifier = Modifier.size(16.dp),
        tint = Color(0xFF62748E)
    )
}

/**
 * Private to this file; the column spaces the two fields 16 dp apart.
 */
private val searchFieldPreviewLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Empty value with showClearButton false shows the placeholder state; onSearch is a no-op.
        FilterSearchInputField(
            value = "",
            onValueChange = {},
            placeholder = "请输入院校名称...",
            showClearButton = false,
            onSearch = {}
        )
        // Filled value with showClearButton true; onValueChange ignores input, so the text stays
        // fixed.
        FilterSearchInputField(
            value = "清华大学",
            onValueChange = {},
            placeholder = "请输入院校名称...",
            showClearButton = true,
            onClear = {}
        )
    }
}
