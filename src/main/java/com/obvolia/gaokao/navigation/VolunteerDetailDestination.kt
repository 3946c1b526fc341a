/*
 * Opens the volunteer detail screen with an id and a volunteer item. The item arrives as a
 * URL-encoded JSON string argument and is decoded and parsed once for each distinct encoded value.
 */
package com.obvolia.gaokao.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.mj.common.util.GsonUtils
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.feature.volunteer.my.detail.VolunteerDetailScreen
import java.net.URLDecoder

internal class VolunteerDetailDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val volunteerId = backStackEntry.arguments?.getString("volunteerId") ?: ""
        val volunteerInfoEncoded = backStackEntry.arguments?.getString("volunteerInfo") ?: ""

        // Keyed on the encoded string, so decoding and parsing run again only when that argument
        // changes, not on every recomposition.
        val item = remember(volunteerInfoEncoded) {
            if (volunteerInfoEncoded.isNotEmpty()) {
                // Any exception from decoding or parsing gives a null item rather than escaping,
                // and an empty argument also gives null, so the screen can receive a null item
                // alongside the id.
                try {
                    // URLDecoder turns percent-escapes and plus signs back into characters using
                    // UTF-8, which yields the JSON text that is then parsed into the item.
                    val decoded = URLDecoder.decode(volunteerInfoEncoded, "UTF-8")
                    GsonUtils.fromJson(decoded, Volunteer2026ListItem::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

        VolunteerDetailScreen(
            navActions,
            item,
            volunteerId
        )
    }
}
