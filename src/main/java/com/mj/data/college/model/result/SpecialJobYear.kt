/*
 * Pairs a nullable Int with a nullable year string; neither has a default, so both must be passed.
 */
package com.mj.data.college.model.result

    data class SpecialJobYear(val value1: Int?, val year: String?)
