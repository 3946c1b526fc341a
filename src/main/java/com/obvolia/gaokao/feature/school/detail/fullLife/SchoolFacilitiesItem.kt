/*
 * Renders the facilities section of a lazy list from the page state's schoolDetail. A full-width,
 * 5dp, light grey divider follows it and separates it from the next list item.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 校园设施
 */
class SchoolFacilitiesItem(
    // 页面数据内容
    private val uiState: FullSchoolLifeUiState,
){
    
    @Composable
    fun LazyItemScope.Content() {
        val detail = uiState.schoolDetail
                SchoolFacilitiesContent(detail = detail)
                // Drawn after the content, so the gap sits below this section.
                HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 5.dp,
            color = Color(0xfff9f9f9)
        )
    }
}
