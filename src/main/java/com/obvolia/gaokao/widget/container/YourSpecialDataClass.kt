/*
 * Holds one optional degree string, null unless given.
 */
package com.obvolia.gaokao.widget.container

data class YourSpecialDataClass(
    val degree: String? = null
)
