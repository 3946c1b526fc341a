package com.obvolia.gaokao.main.rank.professional

import com.mj.data.college.model.result.MajorFilter
import com.mj.data.college.model.result.MajorRankItem

/**
 * 专业排名页面的UI状态
 */
data class ProfessionalRankUiState(
    val majorFilter: MajorFilter? = null,
    val selectedYear: Int? = null,
    val availableYears: List<Int> = emptyList(),
    val specialFilterState: SpecialFilterState = SpecialFilterState(),
    val rankList: List<MajorRankItem> = emptyList(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = true,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
    val isFirstTime: Boolean = true,
    val hasSelectedLevel3: Boolean = false,
    val selectedSearchMajor: MajorRankItem? = null
)
