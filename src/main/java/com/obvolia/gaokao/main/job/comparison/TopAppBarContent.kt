/*
 * Supplies the top app bar as a composable function object for a @Composable () -> Unit slot. Both
 * side slots switch on uiState.isEditing: editing shows the cancel and select-all texts, and
 * otherwise the back and edit controls show. No state changes here, and every tap goes out through
 * the constructor callbacks.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.util.noRippleClickable

/**
 * allSelected comes from the caller, not from uiState, and it drives both the select-all label and
 * the value sent to onSelectAll.
 */
class TopAppBarContent(
    private val uiState: JobComparisonUiState,
    private val onToggleEdit: () -> Unit,
    private val onBackClick: () -> Unit,
    private val allSelected: Boolean,
    private val onSelectAll: (Boolean) -> Unit
) : @Composable () -> Unit {
    /**
     * The opt-in is needed because Material 3 marks TopAppBar as experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TopAppBar(
            title = { Text("职业对比", fontSize = 18.sp, color = Color(0xFF1A1A1A)) },
            navigationIcon = {
                if (uiState.isEditing) {
                    // Leaving edit mode reuses onToggleEdit, the same callback the edit action
                    // uses to enter it.
                    Text(
                        text = "取消",
                        fontSize = 16.sp,
                        color = Color(0xFF0F172B),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .noRippleClickable { onToggleEdit() }
                    )
                } else {
                    // Outside edit mode, the back button takes the spot that cancel fills while
                    // editing.
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color(0xFF1A1A1A))
                    }
                }
            },
            actions = {
                if (uiState.isEditing) {
                    // Sends the inverse of allSelected: when it is true a tap passes false, and
                    // when it is false a tap passes true.
                    Text(
                        text = if (allSelected) "取消全选" else "全选",
                        fontSize = 16.sp,
                        color = Color(0xFF333333),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .noRippleClickable { onSelectAll(!allSelected) }
                    )
                } else {
                    // Tapping calls onToggleEdit, and the bar changes its layout only after
                    // uiState.isEditing changes.
                    Text(
                        text = "编辑",
                        fontSize = 15.sp,
                        color = Color(0xFF0F172B),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .noRippleClickable { onToggleEdit() }
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
        )
    }
}
