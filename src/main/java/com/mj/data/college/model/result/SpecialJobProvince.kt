/*
 * Pairs a nullable area label with a nullable Float rate, both defaulting to null.
 */
package com.mj.data.college.model.result

    data class SpecialJobProvince(val area: String? = null, val rate: Float? = null)
