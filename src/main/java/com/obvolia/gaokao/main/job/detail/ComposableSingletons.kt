/*
 * Holds one reusable composable lambda that draws a share icon, sized 20 dp, with "Share" as its
 * accessibility description.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an object, the lambda is built once and the same instance is handed to every caller.
 */
object `ComposableSingletons$JobDetailScreenKt` {
    // Share icon shown in the job detail screen
    internal val shareIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Share,
            "Share",
            Modifier.size(20.dp)
        )
    }
}
