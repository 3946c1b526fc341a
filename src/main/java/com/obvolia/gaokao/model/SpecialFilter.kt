/*
 * A Filter tagged "special" that also carries an id and a parentId, so entries can be linked as
 * parent and child. TEST_LIST holds one entry with no parent and three entries whose parentId is
 * that entry's id.
 */
package com.obvolia.gaokao.model

data class SpecialFilter(
    override val displayName: String,
    override val code: String,
    val id: String,
    val parentId: String
) : Filter(displayName, code, TYPE) {
    companion object {
        const val TYPE = "special"
        val TEST_LIST = listOf(
            SpecialFilter(displayName = "计算机类", code = "1", id = "1", parentId = ""),
            SpecialFilter(displayName = "计算机科学与技术", code = "2", id = "2", parentId = "1"),
            SpecialFilter(displayName = "软件工程", code = "3", id = "3", parentId = "1"),
            SpecialFilter(displayName = "网络工程", code = "4", id = "4", parentId = "1")
        )
    }
}
