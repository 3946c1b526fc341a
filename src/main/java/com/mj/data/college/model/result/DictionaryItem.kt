/*
 * Holds one optional text value read from a result payload.
 */
package com.mj.data.college.model.result

data class DictionaryItem(val value: String? = null)
