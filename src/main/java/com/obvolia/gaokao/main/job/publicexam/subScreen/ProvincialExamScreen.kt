/*
 * Shows the provincial exam tab. A stateful entry point takes ProvincialExamUiState from a
 * Hilt-provided ProvincialExamViewModel and passes it to a stateless content composable. That
 * composable draws centered text in a full-width, 200 dp high box.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
internal fun ProvincialExamScreen(model: ProvincialExamViewModel = hiltViewModel()) {
    // collectAsState makes this function recompose whenever the ViewModel emits a new state.
    val uiState = model.uiState.collectAsState().value
    ProvincialExamScreenContent(uiState)
}

@Composable
internal fun ProvincialExamScreenContent(uiState: ProvincialExamUiState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "省考内容开发中...")
    }
}

@Preview
@Composable
fun ProvincialExamScreenPreview() {
    // Previews the stateless content with an empty list, so it needs no ViewModel or Hilt graph.
    ProvincialExamScreenContent(
        ProvincialExamUiState(
            examCompareResult = emptyList()
        )
    )
}
