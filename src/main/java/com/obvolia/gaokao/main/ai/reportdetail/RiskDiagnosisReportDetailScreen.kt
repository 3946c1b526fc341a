/*
 * Supplies two white, full-width items for the risk diagnosis report list. One has no children or
 * height, so it measures zero tall, and the other is fixed at 20 dp to space neighbouring items
 * apart.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 白底的空占位项（无内容）。 */
@Composable
internal fun LazyItemScope.RiskDiagnosisDivider() {
    Box(Modifier.fillMaxWidth().background(Color.White))
}

/** 列表项之间的细间距（白底块）。 */
@Composable
internal fun LazyItemScope.RiskDiagnosisSpacer() {
    Box(Modifier.fillMaxWidth().background(Color.White).height(20.dp))
}
