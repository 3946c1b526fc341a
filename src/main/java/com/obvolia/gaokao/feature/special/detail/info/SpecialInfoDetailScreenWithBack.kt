/*
 * Shows the major's info detail content with a back action. Because it reads uiState.value during
 * composition, the content recomposes whenever the screen state changes, and back presses go to
 * the navigation actions.
 */
package com.obvolia.gaokao.feature.special.detail.info

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.obvolia.gaokao.feature.special.detail.SpecialDetailUiState
import com.obvolia.gaokao.navigation.AppNavigationActions

internal class SpecialInfoDetailScreenWithBack(
    private val navActions: AppNavigationActions,
    private val context: Context,
    private val uiState: State<SpecialDetailUiState>
) {

    @Composable
    operator fun invoke() {
        SpecialInfoDetailScreenContent(uiState.value.specialDetailZy) {
            // The context must be a ComponentActivity, or this cast throws ClassCastException when
            // back is triggered.
            navActions.backToLastPage(context as ComponentActivity)
        }
    }

}
