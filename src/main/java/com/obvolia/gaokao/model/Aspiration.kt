/*
 * Holds a named aspiration, its batch, and its special groups.
 */
package com.obvolia.gaokao.model

data class Aspiration(
    val name: String? = null,
    val batchName: String? = null,
    val specialGroupList: List<SpecialGroupItem> = emptyList(),
)
