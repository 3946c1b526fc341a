/*
 * Holds subject and type dictionary lists, both empty unless supplied.
 */
package com.mj.data.college.model.result

data class GetExaminationBookDictionaryResult(
    val bdSubject: List<DictionaryItem>? = emptyList(),
    val bdType: List<DictionaryItem>? = emptyList(),
)
