package com.obvolia.gaokao.feature.volunteer.simulation.data

/**
 * 职业匹配类型
 */
enum class CareerMatchType {
    /**
     * Ordinal and compareTo follow this declaration order, CORE first.
     */
    CORE,           // 核心职业（与本专业直接对应）
    STRONG,         // 强关联职业
    MEDIUM          // 中等关联职业
}
