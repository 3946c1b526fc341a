/*
 * Helpers for the aspirations screen: one reloads the list through the view model's refresh path,
 * and the other navigates to aspiration input on every tap, wherever it lands.
 */
package com.obvolia.gaokao.feature.aspiration.my

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import com.obvolia.gaokao.navigation.AppNavigationActions

suspend fun loadAspirations(viewModel: MyAspirationViewModel) {
  viewModel.getAspirationList()
}

suspend fun PointerInputScope.detectAspirationTaps(navActions: AppNavigationActions) {
  detectTapGestures {
    navActions.navigateToAspirationInput("my_volunteer")
  }
}
