/*
 * Converts each incoming match-index result into a score-float result that carries the same four
 * range bounds, then forwards it downstream.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.ScoreFloatResult

import kotlinx.coroutines.flow.FlowCollector

class ScoreFloatMappingCollector (private val collector: FlowCollector<ScoreFloatResult?>) : FlowCollector<MatchIndexResult?> {
    override suspend fun emit(value: MatchIndexResult?) {
        // A null input is forwarded as null rather than dropped, so each input still produces one
        // emission.
        val mapped = value?.let { ScoreFloatResult(
            minStart = it.minStart,
            minEnd = it.minEnd,
            maxStart = it.maxStart,
            maxEnd = it.maxEnd,
        )}
        collector.emit(mapped)
    }
}
