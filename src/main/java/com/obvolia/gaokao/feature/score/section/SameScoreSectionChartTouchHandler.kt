/*
 * Tracks a finger or mouse over a score chart and keeps the caller's tooltip state in step with
 * it. On press or move, the first pointer's position is passed to calculateTouchPoint, along with
 * the chart geometry, score range, curve points, chart items and four MutableState holders. On
 * release or exit, the touch point is cleared and the tooltip is hidden. The states are owned by
 * the caller, so every write here is seen by whatever reads them.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.mj.data.college.model.result.ScoreRankChartItem

/**
 * All inputs are private vals, so a new instance is needed when the chart size or data changes.
 */
internal class SameScoreSectionChartTouchHandler(
    private val paddingPx: Float,
    private val chartWidthPx: Float,
    private val chartHeightPx: Float,
    private val actualMinScore: Int,
    private val actualMaxScore: Int,
    private val curvePoints: List<Offset>,
    private val scoreRankChartList: List<ScoreRankChartItem>,
    private val currentScoreState: MutableState<Int?>,
    private val touchPointState: MutableState<Offset?>,
    private val currentRankNumState: MutableState<Int?>,
    private val showTooltipState: MutableState<Boolean>,
) : PointerInputEventHandler {
    /**
     * This loop never breaks, so it ends only when the pointer-input coroutine is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent()
                when (event.type) {
                    PointerEventType.Press -> {
                        // Only the first change is read, so with several pointers just one drives
                        // the tooltip. No change is consumed.
                        val position = event.changes.first().position
                        calculateTouchPoint(
                            paddingPx,
                            chartWidthPx,
                            chartHeightPx,
                            actualMinScore,
                            actualMaxScore,
                            curvePoints,
                            scoreRankChartList,
                            currentScoreState,
                            touchPointState,
                            currentRankNumState,
                            showTooltipState,
                            position,
                        )
                    }

                    PointerEventType.Move -> {
                        // This is the same call as for Press, so dragging keeps updating the touch
                        // point.
                        val position = event.changes.first().position
                        calculateTouchPoint(
                            paddingPx,
                            chartWidthPx,
                            chartHeightPx,
                            actualMinScore,
                            actualMaxScore,
                            curvePoints,
                            scoreRankChartList,
                            currentScoreState,
                            touchPointState,
                            currentRankNumState,
                            showTooltipState,
                            position,
                        )
                    }

                    PointerEventType.Release -> {
                        // Only the touch point and tooltip flag are reset. The score and rank
                        // states keep their last values.
                        touchPointState.value = null
                        showTooltipState.value = false
                    }

                    // Other event types, such as Scroll or Enter, match no branch and are ignored.
                    PointerEventType.Exit -> {
                        touchPointState.value = null
                        showTooltipState.value = false
                    }
                }
            }
        }
    }
}
