/*
 * Draws one selectable label chip for a lazy list. The instance holds the label list, the current
 * selection and a click callback, and invoke renders the label at a given index. The border, fill
 * and text colour depend on whether that label equals the selection, and a tap hands the label
 * back so the caller can change the selection.
 */
package com.obvolia.gaokao.main.job.enterprise

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.util.noRippleClickable

/**
 * 企业 Tab 项
 * @param items 标签列表
 * @param selectedIndustry 当前选中的标签
 * @param onIndustrySelected 标签点击回调
 */
internal class EnterpriseTabsItem(
    private val items: List<String>,
    private val selectedIndustry: String,
    private val onIndustrySelected: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; a value past the end throws IndexOutOfBoundsException.
        val item = items[index]
        // Matching is by value, so repeated equal labels all show as selected at once.
        val isSelected = item == selectedIndustry
        Box(
            modifier = Modifier
                .border(
                    width = if (isSelected) 2.dp else 0.5.dp,
                    color = if (isSelected) Color(0xFF155DFC) else Color(0xFFCAD5E2),
                    shape = RoundedCornerShape(2.dp)
                )
                .background(
                    color = if (isSelected) Color.White else Color.Transparent,
                    shape = RoundedCornerShape(2.dp)
                )
                .noRippleClickable {
                    // Nothing changes locally; the highlight moves only once a new
                    // selectedIndustry is passed in.
                    onIndustrySelected(item)
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = item,
                color = if (isSelected) Color(0xFF0F172B) else Color(0xFF62748E),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
