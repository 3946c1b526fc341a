/*
 * Immutable screen state holding the login flag, the aspiration picked for deletion or export, and
 * a counter.
 */
package com.obvolia.gaokao.feature.aspiration.my

import com.mj.data.college.model.AspirationItemCloud

/**
 * Every field has a default, so the state can be built with no arguments.
 */
data class MyAspirationViewModelUiState(
    val hasLogin: Boolean = false,
    val currentDeleteAspiration: AspirationItemCloud? = null,
    val currentExportAspiration: AspirationItemCloud? = null,
    val deletePopupVersion: Int = 0
)
