/*
 * Holds one immutable snapshot of screen state; since every property is a val, a change means a
 * new instance, for example through copy.
 */
package com.obvolia.gaokao.feature.user.prefer

import com.mj.data.college.model.result.BatchListItem
import com.obvolia.gaokao.model.UserPreferenceData

/**
 * The defaults form the starting state: first tab, not loading, no matching batches, and both
 * batch flags false.
 */
data class PreferChangeUiState(
    val userPreference: UserPreferenceData = UserPreferenceData(),
    val isLoading: Boolean = false,
    val selectedTabIndex: Int = 0,
    val matchingBatchList: List<BatchListItem> = emptyList(),
    val isNoAvailableBatch: Boolean = false,
    val isAdjustingBatch: Boolean = false,
)
