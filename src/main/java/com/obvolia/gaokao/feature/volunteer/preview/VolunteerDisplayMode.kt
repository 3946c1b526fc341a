/*
 * Two display choices for volunteer entries: by group or by major.
 */
package com.obvolia.gaokao.feature.volunteer.preview

enum class VolunteerDisplayMode { GROUP, MAJOR }
