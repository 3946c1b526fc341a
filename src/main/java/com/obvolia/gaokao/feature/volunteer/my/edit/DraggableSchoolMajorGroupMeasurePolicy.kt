/*
 * Measures the header's children against the shared inline-DSL constraint set through Measurer2,
 * then places them with the same measurer. One placeables map carries the results between the two
 * steps. Reading contentTracker and remeasureRequesterState inside measure ties re-measurement to
 * writes of those states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

/**
 * 可拖动院校专业组 header 的 ConstraintLayout measure policy：按 [constraintSet] 测量子项，
 * 再由 [measurer] 完成摆放。
 */
internal class DraggableSchoolMajorGroupMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and read back by performLayout, so both calls must get the same
        // map and measurables.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // 读取状态，使内容变化时重新测量
        contentTracker.value
        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel
        )

        // Read only to subscribe measure to this state; its value is unused.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            measurer.performLayout(this, measurables, placeables)
        }
    }
}
