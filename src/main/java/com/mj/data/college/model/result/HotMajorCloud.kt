/*
 * Nullable description of one major with salary text and an Int sort, all defaulting to null.
 */
package com.mj.data.college.model.result

data class HotMajorCloud(val id: String? = null,
                         val majorName: String? = null,
                         val majorCode: String? = null,
                         val salary: String? = null,
                         val sort: Int? = null)
