/*
 * Hides the given bottom sheet, suspending until its hide animation ends.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Opting in is required because SheetState is an experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideCareerSelectSheet(sheetState: SheetState) = sheetState.hide()
