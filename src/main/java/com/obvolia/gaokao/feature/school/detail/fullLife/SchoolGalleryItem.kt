/*
 * Renders the gallery section of a lazy list from schoolDetail and then draws a 5dp divider. When
 * an image is clicked, it opens the large image viewer by writing the clicked index and the
 * visibility flag into MutableState objects owned by the caller.
 */
package com.obvolia.gaokao.feature.school.detail.fullLife

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 美丽校园
 */
class SchoolGalleryItem(
    // 页面数据内容
    private val uiState: FullSchoolLifeUiState,
    
    // 选中的图片索引（用于大图查看器）
    private val selectedImageIndex: MutableState<Int>,
    
    // 是否显示大图查看器
    private val isImageViewerVisible: MutableState<Boolean>,
){
    
    @Composable
    fun LazyItemScope.Content() {
        val detail = uiState.schoolDetail
        // Remembered without keys, so the callback keeps its identity across recompositions. It
        // captures the MutableState holders rather than their current values, so each click writes
        // the latest state.
        val onImageClick = remember<(Int) -> Unit> {
            { index ->
                selectedImageIndex.value = index
                isImageViewerVisible.value = true
            }
        }
        SchoolGalleryContent(
            detail = detail,
            onImageClick = onImageClick,
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 5.dp,
            color = Color(0xfff9f9f9)
        )
    }
}
