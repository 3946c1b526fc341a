/*
 * Shows a modal bottom sheet for choosing one sort order for a school list and reports the choice
 * back to the caller. The sort options come from the filter result's sortList when it yields any
 * named entries, and otherwise from a built-in list. Each option is drawn as a row that is marked
 * when its value equals the caller's selectedSortType. Tapping a row calls onSortTypeSelected and
 * then onDismiss. The caller owns both the selection and whether the sheet is visible.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.MatchSchoolFilterParamResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

/**
 * Stateless sheet: the highlighted row follows selectedSortType only, so the caller must update it
 * from onSortTypeSelected for a new choice to show as selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortTypeBottomSheet(
    sheetState: SheetState,
    result: MatchSchoolFilterParamResult? = null,
    selectedSortType: String,
    onSortTypeSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // 根据 API 返回的 result 动态构建排序选项列表；若 result 或 sortList 为空则使用默认选项
    val sortTypes = remember(result) {
        // The first default uses the empty string as its value, so a selectedSortType of ""
        // highlights it.
        val defaultSortTypes = listOf(
            SortTypeItem("", "按录取概率从低到高"),
            SortTypeItem("1", "按录取概率从高到底"),
            SortTypeItem("2", "按招生人数从低到高"),
            SortTypeItem("3", "按招生人数从高到底"),
            SortTypeItem("4", "按大学排名从高到底")
        )
        // The list is rebuilt only when result changes, because remember is keyed on result.
        val sortList = result?.sortList
        if (sortList.isNullOrEmpty()) {
            defaultSortTypes
        } else {
            // Options with a null name are dropped, and a null value becomes "". For example,
            // options (value "1", name "A") and (value null, name null) give one row, "A" with
            // value "1". If every option lacks a name, the defaults are used instead.
            sortList.mapNotNull { option ->
                option.name?.let { name ->
                    SortTypeItem(option.value ?: "", name)
                }
            }.ifEmpty { defaultSortTypes }
        }
    }

    // Dismiss gestures and the close icon both go through onDismiss; the sheet never hides itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.wrapContentHeight(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        // 标题栏与排序类型选项列表
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 标题
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "请选择排序方式",
                        color = Color(0xFF0F172B),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = "（单选）",
                        color = Color(0xFF62748E),
                        fontSize = 14.sp
                    )
                }
                // 关闭按钮
                Image(
                    painter = painterResource(R.mipmap.ic_close_gray),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable { onDismiss() }
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // If selectedSortType matches no value, no row is marked. If two options share a
            // value, both are marked.
            sortTypes.forEach { item ->
                val isSelected = item.value == selectedSortType
                // The selection is reported before onDismiss, so the caller has the new value by
                // the time it handles the close.
                SortTypeItemRow(item.name, isSelected) {
                    onSortTypeSelected(item.value)
                    onDismiss()
                }
            }
        }
    }
}

/**
 * Draws one option as a label, with a trailing check icon when it is selected.
 */
@Composable
private fun SortTypeItemRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // The click modifier comes before the padding, so the 14dp vertical padding is part of the tap
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onClick() }
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = if (selected) Color(0xFF155DFC) else Color(0xFF0F172B),
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
        // An unselected row has no trailing element, and SpaceBetween keeps the label at the
        // start.
        if (selected) {
            Image(
                painter = painterResource(R.mipmap.ic_circle_blue_sel),
                contentDescription = "已选中",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
