package com.obvolia.gaokao.feature.user.prefer

import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.provinceList

/**
 * Defaults start at step 1 with no province chosen. myScore and myRank hold raw text input, and
 * provinces comes from provinceList unless a list is passed.
 */
data class ScoreInputUiState(
    val currentStep: Int = 1,
    val selectedProvince: Province? = null,
    val provinces: List<Province> = provinceList,

    val subjectMode: Int = 1,
    val selectedTopType: String? = null,
    val selectedPickSet1: Set<String> = emptySet(),
    val selectedPickSet2: Set<String> = emptySet(),

    val myScore: String = "",
    val myRank: String = "",
    val maxScore: Int = 750,
    val isLoading: Boolean = false,
    val isRankLoading: Boolean = false,

    // UI State for dialogs
    val showProvinceConfirmDialog: Boolean = false,
)
