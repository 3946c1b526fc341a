/*
 * Identifies one user's simulation cache entry and turns it into an underscore-joined string key
 * and back again.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.data

data class VolunteerCacheKey(
    val userId: String,
    val provinceCode: String,
    val batchName: String,
    val subjectPick: String,
    val score: String
) {
    fun toCacheKey(): String = "${userId}_${provinceCode}_${batchName}_${subjectPick}_${score}"

    companion object {
        fun fromCacheKey(key: String): VolunteerCacheKey? {
            val parts = key.split("_")
            // Splitting on underscores must yield at least five parts; any parts beyond the fifth
            // are ignored.
            if (parts.size >= 5) {
                return VolunteerCacheKey(parts[0], parts[1], parts[2], parts[3], parts[4])
            }
            return null
        }
    }
}
