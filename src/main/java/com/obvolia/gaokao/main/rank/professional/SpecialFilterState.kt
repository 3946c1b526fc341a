package com.obvolia.gaokao.main.rank.professional

import com.mj.data.college.model.SpecialFilterCloud

/**
 * 专业排名筛选状态，包含各个层级的专业列表和选中状态
 */
data class SpecialFilterState(
    val level0List: List<SpecialFilterCloud> = emptyList(),
    val level1List: List<SpecialFilterCloud> = emptyList(),
    val level2List: List<SpecialFilterCloud> = emptyList(),
    val level3List: List<SpecialFilterCloud> = emptyList(),
    val selectedLevel0: SpecialFilterCloud? = null,
    val selectedLevel1: SpecialFilterCloud? = null,
    val selectedLevel2: SpecialFilterCloud? = null,
    val selectedLevel3: SpecialFilterCloud? = null
)
