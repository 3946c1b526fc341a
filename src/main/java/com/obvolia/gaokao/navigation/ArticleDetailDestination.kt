/*
 * Turns a navigation back-stack entry into the article detail screen. It reads five string
 * arguments from the entry's bundle and passes them, with the shared navigation actions, straight
 * to ArticleDetailScreen.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.article.ArticleDetailScreen

class ArticleDetailDestination(
    private val navActions: AppNavigationActions
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each argument falls back to an empty string when the bundle is null or the key is
        // absent, so the screen always receives non-null text.
        val articleId = entry.arguments?.getString("articleId") ?: ""
        val articleTitle = entry.arguments?.getString("articleTitle") ?: ""
        val articleDate = entry.arguments?.getString("articleDate") ?: ""
        val articleReadCount = entry.arguments?.getString("articleReadCount") ?: ""
        val articleType = entry.arguments?.getString("articleType") ?: ""
        ArticleDetailScreen(
            navActions = navActions,
            articleId = articleId,
            articleTitle = articleTitle,
            articleDate = articleDate,
            articleReadCount = articleReadCount,
            articleType = articleType
        )
    }
}
