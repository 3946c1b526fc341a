/*
 * Holds one interpretation record; every field is nullable with a null default, so callers may
 * build it with any subset of fields.
 */
package com.mj.data.college.model.result

data class AiInterpretion
    (val id: Int? = null,
     val  schoolName: String? = null,
     val   collegePositioning: String? = null,
     val   advantageFeatures: String? = null,
     val  resourceTraining: String? = null,
     val    employmentFurtherstudy: String? = null,
     val majorWhat: String? = null,
     val majorLearn: String? = null,
     val majorSuit: String? = null,
)
