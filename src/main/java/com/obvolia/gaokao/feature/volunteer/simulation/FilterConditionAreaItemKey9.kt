/*
 * Supplies a lazy-list key function that returns null for any item.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

internal object FilterConditionAreaItemKey9 : (Any) -> Any? {
    override fun invoke(filterItem: Any): Any? = null
}
