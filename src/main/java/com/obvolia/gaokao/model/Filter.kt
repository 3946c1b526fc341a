/*
 * Defines the sealed filter base with equality over display name, code and type, a validity check,
 * and conversions from cloud models.
 */
package com.obvolia.gaokao.model

import com.mj.data.college.model.MajorCloud
import com.mj.data.college.model.SpecialFilterCloud

sealed class Filter(
    open val displayName: String,
    open val code: String,
    val type: String
) {

    /**
     * Filters are equal only when display name, code and type all match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Filter && displayName == other.displayName && code == other.code && type == other.type
    }

    override fun toString(): String {
        return "Filter(type='$type', displayName='$displayName', code='$code')"
    }

    /**
     * Combines the same three fields that equals compares, so equal filters hash alike.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}

/**
 * The converters below turn null names and codes into empty strings, and such results then count
 * as invalid here.
 */
val Filter.isValid: Boolean
    get() = displayName.isNotEmpty() && code.isNotEmpty()

/**
 * Extension function to convert SpecialFilterCloud to SpecialFilter
 */
fun SpecialFilterCloud.toSpecialFilter(): SpecialFilter {
    return SpecialFilter(
        displayName = this.name.orEmpty(),
        code = this.code.orEmpty(),
        id = this.id.orEmpty(),
        parentId = this.parentId.orEmpty()
    )
}


/**
 * A null parentCode becomes an empty string.
 */
fun MajorCloud.toMajorFilter(): MajorFilter {
    return MajorFilter(
        displayName = this.name.orEmpty(),
        code = this.code.orEmpty(),
        parentCode = this.parentCode.orEmpty()
    )
}
