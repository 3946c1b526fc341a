/*
 * Value holder for one tag, where every field may be absent as null.
 */
package com.mj.data.college.model.result

data class TagItem(
    val isPermanent: Boolean? = null,
    val tagType: String? = null,
    val tagName: String? = null,
    val ruleDescription: String? = null,
)
