/*
 * Builds the AI detail destination: reads a nullable query string and an integer type code from
 * the back-stack arguments, maps the code with AiQueryType.fromType and passes both to
 * AiDetailScreen.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.ai.detail.AiDetailScreen
import com.obvolia.gaokao.main.ai.detail.AiQueryType

@Immutable
internal class AiDetailRoute(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // 从路由参数获取用户输入的 query 和查询类型
        val query = backStackEntry.arguments?.getString("query")
        // Bundle.getInt gives 0 for a missing key, so NORMAL applies only when arguments is null.
        val queryType = backStackEntry.arguments?.getInt("queryType") 
            ?: AiQueryType.NORMAL.type
        val type = AiQueryType.fromType(queryType)
        AiDetailScreen(
            query = query,
            queryType = type,
            navActions = navActions
        )
    }
}
