/*
 * Passes a placement scope to measurer.performLayout, together with the measurables and the
 * measurable-to-placeable map captured at construction, so placement runs inside that scope.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class MeasurePlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: Map<Measurable, Placeable?>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
