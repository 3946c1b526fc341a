/*
 * Shows the volunteer list screen; the route carries no arguments, so the back-stack entry is not
 * read and only the shared navigation actions are forwarded.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.volunteer.my.list.MyVolunteerListScreen

class MyVolunteerListDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MyVolunteerListScreen(navActions = navActions)
    }
}
