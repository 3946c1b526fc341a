/*
 * Declares a composition local that carries AppNavigationActions down the composition tree.
 */
@file:JvmName("AppNavigationActionsKt")

package com.obvolia.gaokao.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalNavigationActions: ProvidableCompositionLocal<AppNavigationActions> = compositionLocalOf<AppNavigationActions> {
    // Reading it where no provider supplies a value throws IllegalStateException with this
    // message.
    error("No navigation actions provided. Make sure to provide LocalNavigationActions in your composition tree.")
}
