/*
 * Rebuilds SearchPage's state from a back-stack entry, turning route arguments into typed filters
 * for the school, major, compensation, rating and hotspot sections. Tab indexes come straight from
 * the bundle, with 0 as the fallback. Year and batch filters arrive as strings where "-1", null or
 * non-numeric text becomes null, so "12" gives 12 and "abc" gives null. Text filters are
 * URL-decoded as UTF-8, turning "+" and "%20" into spaces; empty school and major strings become
 * null, while compensation and rating labels use fixed Chinese defaults only when absent, and
 * hotspot strings default to empty.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.main.rank.search.SearchPage

class SearchComposable(private val navActions: AppNavigationActions) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * A malformed percent escape in any text argument makes URLDecoder.decode throw
     * IllegalArgumentException during composition.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // "-1" marks an unset numeric filter
        SearchPage(
            navActions = navActions,
            currentTab = entry.arguments?.getInt("rankSearchTab") ?: 0,
            schoolTabIndex = entry.arguments?.getInt("schoolTabIndex") ?: 0,
            schoolYear = entry.arguments?.getString("schoolYear").let { if (it == "-1") null else it?.toIntOrNull() },
            schoolBatchType = entry.arguments?.getString("schoolBatchType").let { if (it == "-1") null else it?.toIntOrNull() },
            schoolRankType = entry.arguments?.getString("schoolRankType")?.takeIf { it.isNotEmpty() }?.let { java.net.URLDecoder.decode(it, "UTF-8") },
            schoolProvince = entry.arguments?.getString("schoolProvince")?.takeIf { it.isNotEmpty() }?.let { java.net.URLDecoder.decode(it, "UTF-8") },
            majorYear = entry.arguments?.getString("majorYear").let { if (it == "-1") null else it?.toIntOrNull() },
            majorId = entry.arguments?.getString("majorId")?.takeIf { it.isNotEmpty() }?.let { java.net.URLDecoder.decode(it, "UTF-8") },
            compensationIndustry = entry.arguments?.getString("compIndustry")?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "全部行业",
            compensationCity = entry.arguments?.getString("compCity")?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "全国",
            ratingIndustry = entry.arguments?.getString("ratingIndustry")?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "全部行业",
            hotspotTab = entry.arguments?.getInt("hotspotTab") ?: 0,
            hotspotType = entry.arguments?.getString("hotspotType")?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "",
            hotspotDate = entry.arguments?.getString("hotspotDate")?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "",
        )
    }
}
