/*
 * Holds one shared composable lambda that draws the admission back icon.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.runtime.Composable

internal object AdmissionAnalysisSingletons {
    val lambda1: @Composable () -> Unit = @Composable { AdmissionBackIcon() }
}
