/*
 * Holds up to three text paragraphs, and any unset paragraph stays null.
 */
package com.mj.data.college.model.result

data class TextDescription(
    val paragraph1: String? = null,
    val paragraph2: String? = null,
    val paragraph3: String? = null,
)
