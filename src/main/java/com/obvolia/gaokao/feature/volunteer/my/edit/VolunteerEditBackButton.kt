/*
 * Wraps a back-navigation callback in an object that is itself a composable lambda, so it fits any
 * `@Composable () -> Unit` slot and draws an auto-mirrored arrow icon button.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class VolunteerEditBackButton(private val handleBack: () -> Unit): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = handleBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回"
            )
        }
    }
}
