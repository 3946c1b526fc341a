package com.obvolia.gaokao.feature.school.detail.subpage

internal class SchoolRate4GroupItemType(
    private val items: List<SpecialGroupItem>,
) : (Int) -> Any? {
    /**
     * An index beyond items throws here, the same as in the key lookup.
     */
    override fun invoke(index: Int): Any? {
        // Only the index is checked; all items share the default content type
        items[index]
        return null
    }
}
