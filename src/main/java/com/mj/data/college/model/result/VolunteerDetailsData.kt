/*
 * Pairs the volunteer list with the Long keys of expanded items.
 */
package com.mj.data.college.model.result

data class VolunteerDetailsData(
    val volunteers: List<ProfessionalGroupVolunteerItem> = emptyList(),
    val expandedItems: Set<Long> = emptySet()
)
