/*
 * Screen state: loading flag, setting lists grouped by string key, and optional error text.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute

import com.mj.data.college.model.result.SchoolSettingItem4DetailNew

data class FullInstituteUiState(
    val isLoading: Boolean = false,
    val schoolSetting: Map<String, List<SchoolSettingItem4DetailNew>>? = null,
    val error: String? = null
)
