/*
 * Holds one named entry with an integer ratio; both default to null.
 */
package com.mj.data.college.model.result

data class EnterpriseDistRateItem(val name: String? = null, val ratio: Int? = null)
