/*
 * Renders the scholarship section of a lazy list by handing the page state's schoolDetail to
 * ScholarshipContent.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 校园奖助学金
 */
class ScholarshipItem(
    // 页面数据内容
    private val uiState: FullSchoolLifeUiState,
){
    
    @Composable
    fun LazyItemScope.Content() {
        val detail = uiState.schoolDetail
        ScholarshipContent(detail = detail)
    }
}
