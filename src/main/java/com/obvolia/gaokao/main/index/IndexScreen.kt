/*
 * Shows a full-screen Scaffold, inset from the system and navigation bars, with centered text. A
 * preview wraps it in the app theme and builds the navigation actions it requires.
 */
package com.obvolia.gaokao.main.index

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.obvolia.gaokao.feature.user.login.LoginViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.CollegeFormTheme

/**
 * model defaults to a Hilt-provided LoginViewModel. navActions has no default, so every caller
 * must pass it by name.
 */
@Composable
fun IndexScreen(
    model: LoginViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
) {
    // The caller's modifier is extended in order: fill the screen, then pad for the system bars
    // and the navigation bars.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding()
            .navigationBarsPadding(),

        ) { innerPadding ->
        Text(
            text = "IndexScreen",
            modifier = Modifier.fillMaxSize(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
        )
    }

}

@Preview
@Composable
fun IndexScreenPreview() {
    val navController = rememberNavController()
    CollegeFormTheme {
        // remember keyed on the NavController builds AppNavigationActions again only when the
        // controller changes.
        val navActions = remember(navController) {
            AppNavigationActions(navController)
        }

        // Only navActions is passed, so model falls back to its hiltViewModel default.
        IndexScreen(navActions = navActions)
    }
}
