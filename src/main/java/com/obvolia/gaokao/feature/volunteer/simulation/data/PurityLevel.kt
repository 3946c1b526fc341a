/*
 * Four purity grades for a major, declared from highest to lowest.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.data

/**
 * 专业纯度等级
 */
enum class PurityLevel {
    /**
     * Ordinals follow this order, so reordering changes enum comparisons.
     */
    HIGH, HIGH_MEDIUM, MEDIUM, LOW
}
