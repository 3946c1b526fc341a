/*
 * Holds only a required, non-null schoolId for a special plan selection request.
 */
package com.mj.data.college.model.req

data class SpecialPlanSelectionRedReq(
    val schoolId: String,
)
