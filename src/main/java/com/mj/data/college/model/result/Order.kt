/*
 * Holds a sort column and whether it sorts ascending; both may be null.
 */
package com.mj.data.college.model.result

data class Order(
    val column: String?,
    val asc: Boolean?
)
