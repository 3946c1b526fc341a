/*
 * Marks a favorite career by id; Parcelize makes it Parcelable, and name defaults to empty.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteCareer(
    val careerId: String,
    val name: String = ""
): Parcelable
