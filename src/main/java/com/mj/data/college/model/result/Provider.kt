/*
 * Contract for types that expose an optional rate string and its type.
 */
package com.mj.data.college.model.result

interface Provider {
    val rate: String?
    val rateType: String?
}
