package com.obvolia.gaokao.main.rank.professional

/**
 * 缓存的专业选择（各级专业 id 与第三级专业名称）。
 */
data class CachedSpecialSelection(
    val level0Id: String? = null,
    val level1Id: String? = null,
    val level2Id: String? = null,
    val level3Id: String? = null,
    val level3Name: String? = null,
)
