/*
 * Wraps a list of school recommendations as a pager page: calling the object with a page index
 * shows that entry in a CollegeCard and passes the same entry to onCollegeClick on click.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.runtime.Composable

import com.google.accompanist.pager.PagerScope
import com.mj.data.college.model.result.SchoolRecommendResult

/**
 * 院校推荐页面组件
 */
internal class CollegeRecommendationPage(
    private val schoolRecommend: List<SchoolRecommendResult>,
    private val onCollegeClick: (SchoolRecommendResult) -> Unit
) {
    
    /**
     * pageIndex must be a valid index into schoolRecommend, or the list access throws. pagerScope
     * is not used.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, pageIndex: Int) {
        val college = schoolRecommend[pageIndex]
        
        CollegeCard(
            result = college,
            onClick = {
                onCollegeClick(schoolRecommend[pageIndex])
            }
        )
    }
}
