/*
 * Shows a placeholder screen backed by a Hilt view model whose state flow is collected as Compose
 * state. A stateless content function draws a fixed-size box with centred text, so the preview can
 * call it with plain state.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * 事业单位考试页面 - 占位实现
 */
@Composable
fun InstitutionExamScreen(
    model: InstitutionExamViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this function each time the view model emits a new state object.
    val uiState by model.uiState.collectAsState()
    InstitutionExamScreenContent(
        uiState,
    )
}

@Composable
fun InstitutionExamScreenContent(
    uiState: InstitutionExamUiState
) {
    // The box has a fixed height of 200dp and fills the width, so the screen keeps the same size
    // whatever the state holds.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        Text("事业单位内容开发中...")
    }
}

@Preview
@Composable
fun InstitutionExamScreenPreview() {
    InstitutionExamScreenContent(
        InstitutionExamUiState(emptyList())
    )
}
