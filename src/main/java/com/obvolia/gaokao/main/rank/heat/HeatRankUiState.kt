/*
 * Immutable screen state that the view model replaces by copying on each change.
 */
package com.obvolia.gaokao.main.rank.heat

import com.mj.data.college.model.result.HotspotItem

data class HeatRankUiState(
    val isLoading: Boolean = false,
    val hotspotList: List<HotspotItem> = emptyList(),
    val hotspotPageSize: Int = 22,
    val selectedSearchHotspot: HotspotItem? = null
)
