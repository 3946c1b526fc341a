package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.getTopStatusBarHeight

/**
 * 已选内容选择弹框
 *
 * 使用示例:
 * ```kotlin
 * ChosenContentPopup4Prefer(
 *     sheetState = sheetState,
 *     selectedList = selectedItems,
 *     onRemoveItem = { code -> selectedItems.remove(code) },
 *     onClearAll = { selectedItems.clear() },
 *     onConfirm = { /* 确认选择 */ },
 *     onDismiss = { showDialog = false }
 * )
 * ```
 *
 * @param sheetState 弹框状态
 * @param title 弹框标题
 * @param selectedList 已选项列表 (code, name)
 * @param onRemoveItem 移除单个项回调
 * @param onClearAll 清空所有回调
 * @param onConfirm 确认选择回调
 * @param onDismiss 关闭弹框回调
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ChosenContentPopup4Prefer(
    sheetState: SheetState,
    title: String? = "已选内容",
    selectedList: List<Pair<String, String>>,
    onRemoveItem: (String) -> Unit,
    onClearAll: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {

    // The 44dp plus the status bar height caps how high the sheet can rise. However long the list
    // grows, its top edge stays that far below the top of the screen.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(
            top = 44.dp + getTopStatusBarHeight()
        ),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null title still keeps the row, with empty text next to the close icon.
                Text(
                    text = title ?: "",
                    color = color666666,
                    fontSize = 16.sp
                )
                // The weighted spacer pushes the close icon to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping here only calls onDismiss. The sheet state is not hidden in this
                // function, so the caller's onDismiss decides whether the sheet closes.
                Icon(
                    painter = painterResource(R.drawable.shape_close_gray),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { onDismiss() },
                    tint = color999999
                )
            }
            // 每个已选项显示为可移除的标签
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The tag shows the second element, and removing it passes the first back as the
                // code. Two pairs with the same code both remove with that same code. An empty
                // list leaves only the 16dp vertical padding, and the buttons still show.
                selectedList.forEach { pair ->
                    ChosenTag(
                        name = pair.second,
                        onRemove = { onRemoveItem(pair.first) }
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Neither clearing nor confirming closes the sheet. That is left to the caller's
                // callbacks.
                TextButton(onClick = onClearAll) {
                    Text(text = "清空")
                }
                Spacer(modifier = Modifier.weight(1f))
                Button(onClick = onConfirm) {
                    Text(text = "确定")
                }
            }
        }
    }
}

@Composable
fun ChosenTag(
    name: String,
    onRemove: () -> Unit
) {
    // The padding comes after the border and background, so the 10dp/8dp gap lies inside the
    // outline and the white fill.
    Row(
        modifier = Modifier
            .border(
                width = 0.5.dp,
                color = Color(0xFFE2E8F0),
                shape = RoundedCornerShape(2.dp)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            color = color666666,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Only this 12dp icon removes the item. Tapping the name does nothing.
        Icon(
            painter = painterResource(R.drawable.shape_close_gray),
            contentDescription = "Remove",
            modifier = Modifier
                .size(12.dp)
                .clickable { onRemove() },
            tint = color999999
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun ChosenContentPopup4PreferPreview() {
    ChosenContentPopup4Prefer(
        sheetState = rememberModalBottomSheetState(),
        selectedList = listOf(
            "1" to "计算机科学与技术",
            "2" to "软件工程",
            "3" to "人工智能",
            "4" to "电子信息工程",
            "5" to "自动化"
        ),
        onRemoveItem = {},
        onClearAll = {},
        onConfirm = {},
        onDismiss = {}
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun ChosenContentPopup4PreferEmptyPreview() {
    // This preview shows the empty-list layout: header and buttons with no tags.
    ChosenContentPopup4Prefer(
        sheetState = rememberModalBottomSheetState(),
        selectedList = emptyList(),
        onRemoveItem = {},
        onClearAll = {},
        onConfirm = {},
        onDismiss = {}
    )
}
