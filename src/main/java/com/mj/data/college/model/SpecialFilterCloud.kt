/*
 * Immutable record of six nullable fields that all default to null, so callers can pass any subset
 * by name.
 */
package com.mj.data.college.model

data class SpecialFilterCloud(
    val batchNo: String? = null,
    val code: String? = null,
    val grade: Int? = null,
    val id: String? = null,
    val name: String? = null,
    val parentId: String? = null
)
