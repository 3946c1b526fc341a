/*
 * Back arrow button for the search page that pops the navigation back stack when tapped.
 */
package com.obvolia.gaokao.main.rank.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.obvolia.gaokao.navigation.AppNavigationActions

class SearchPageNavigationIcon(private val navActions: AppNavigationActions) {
    @Composable
    fun Content() {
        // If navController is null, the safe call skips popBackStack and the tap does nothing.
        IconButton(
            onClick = { navActions.navController?.popBackStack() },
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
        }
    }
}
