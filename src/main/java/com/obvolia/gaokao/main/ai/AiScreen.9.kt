/*
 * Shows AiScreenContent in the Compose preview pane with a logged-in AiUiState.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun AiScreenPreview() {
    AiScreenContent(
        uiState = AiUiState(isLoggedIn = true)
    )
}
