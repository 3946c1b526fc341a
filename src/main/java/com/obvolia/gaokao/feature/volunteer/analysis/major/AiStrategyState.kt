/*
 * Defines the four states of a strategy run as a sealed type; only Error carries data, a message
 * string.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major

sealed class AiStrategyState {
    data object Idle : AiStrategyState()
    data object Generating : AiStrategyState()
    data class Error(val message: String) : AiStrategyState()
    data object Completed : AiStrategyState()
}
