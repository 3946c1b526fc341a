/*
 * Key function that returns null for any item it receives.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

internal object SchoolSpecialConfigNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
