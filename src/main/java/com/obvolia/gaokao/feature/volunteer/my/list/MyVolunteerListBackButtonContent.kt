/*
 * Draws the back arrow for the volunteer list screen as a composable holder object, and a tap asks
 * the navigation actions to return to the previous page.
 */
package com.obvolia.gaokao.feature.volunteer.my.list

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.obvolia.gaokao.navigation.AppNavigationActions

internal class MyVolunteerListBackButtonContent(
    private val navActions: AppNavigationActions,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = {
                navActions.backToLastPage(context as? ComponentActivity)
            }
        ) {
            // With a null content description, accessibility services get no label for this
            // button.
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
