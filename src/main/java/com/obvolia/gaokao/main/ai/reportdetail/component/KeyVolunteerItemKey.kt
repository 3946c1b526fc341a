/*
 * KeyVolunteerItemKey builds each lazy-list key by passing the index and its item to key. A bad
 * index throws before key runs.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import com.mj.data.college.model.result.ProfessionalAnalysisItem

internal class KeyVolunteerItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<ProfessionalAnalysisItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
