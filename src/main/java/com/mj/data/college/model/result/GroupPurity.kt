/*
 * Holds a purity value, its type and name, and two lists of remark strings.
 */
package com.mj.data.college.model.result

data class GroupPurity(
        val purity : String? = null,
        val purityType : String? = null,
        val typeName : String? = null,
        val remark1 : List<String>? = null,
        val remark2 : List<String>? = null
)
