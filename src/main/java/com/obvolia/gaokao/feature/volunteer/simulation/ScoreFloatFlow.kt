/*
 * Adapts a flow of match-index results into a flow of score-float results by collecting the source
 * through a mapping collector.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.ScoreFloatResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScoreFloatFlow (private val source: Flow<MatchIndexResult?>) : Flow<ScoreFloatResult?> {
    override suspend fun collect(collector: FlowCollector<ScoreFloatResult?>) {
        // The source is collected again on every call to collect.
        source.collect(ScoreFloatMappingCollector(collector))
    }
}
