/*
 * Keeps loading-dialog visibility and text as Compose state in a singleton, using a
 * main-dispatcher coroutine scope to set visibility after a delay. Each show call cancels the
 * previous pending job. dismiss cancels the job and clears both fields, so a dismiss before the
 * delay ends keeps the dialog hidden.
 */
package com.obvolia.gaokao.widget.loading

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class LoadingDialogState @Inject constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var showJob: Job? = null

    var isVisible by mutableStateOf(false)
        private set
    var message by mutableStateOf<String?>(null)
        private set

    /**
     * 延迟 200ms 后显示，短时间内 dismiss 则不显示。
     */
    fun show(msg: String? = null) {
        message = msg
        showJob?.cancel()
        // For example, calling show at 0ms and again at 100ms cancels the first job, so the dialog
        // appears at about 300ms.
        showJob = scope.launch {
            delay(200)
            isVisible = true
        }
    }

    /**
     * 立即显示，不经过 200ms 延迟。
     */
    fun showImmediately(msg: String? = null) {
        message = msg
        showJob?.cancel()
        isVisible = true
    }

    fun dismiss() {
        showJob?.cancel()
        showJob = null
        isVisible = false
        message = null
    }
}
