/*
 * Gives a Compose disposable effect a result that, on disposal, detaches the given observer from
 * the owner's lifecycle.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Leaving composition stops further lifecycle events.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
