/*
 * KeyVolunteerItemContentType gives every item the null content type. It still indexes items, so
 * an out-of-range index throws.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import com.mj.data.college.model.result.ProfessionalAnalysisItem

internal class KeyVolunteerItemContentType(
    private val items: List<ProfessionalAnalysisItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { items[index]; return null }
}
