/*
 * Snapshots the scope's current constraints on each invoke; until both states are set, the
 * snapshot seeds start and end, and afterwards it goes to the channel.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/** 首次记录起止约束集，之后的约束变化发送到通道 */
class SpecialEditLayoutCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = set
            // End shares start's object, so both begin identical.
            end.value = start.value
        } else {
            // trySend never suspends, so a set the channel refuses is lost.
            channel.trySend(set)
        }
    }
}
