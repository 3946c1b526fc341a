/*
 * Pairs a name with a rate, and both fields are nullable.
 */
package com.mj.data.college.model.result

data class Qy(val name: String? = null, val rate: Float? = null) {
    override fun toString(): String {
        return "Qy(name=$name, rate=$rate)"
    }
}
