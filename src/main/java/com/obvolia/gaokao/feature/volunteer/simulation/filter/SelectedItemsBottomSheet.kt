/*
 * Shows a modal bottom sheet that lists the currently selected items as removable chips, with a
 * header, a placeholder for an empty list and a shared bottom action area.
 * SelectedItemsBottomSheet holds no selection state of its own. It reads selectedItems and reports
 * removals and clear-all through callbacks, so the chips change only when the caller recomposes
 * with a new list. SelectedItemsFlowList lays the chips out in a wrapping FlowRow that scrolls
 * vertically, with a height cap derived from the screen height. The previews render
 * SelectedItemsBottomSheetContent, a copy of the sheet body without a ModalBottomSheet host.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getSheetTopPadding
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.bottomsheet.FilterBottomActionArea

/**
 * 底部 ModalBottomSheet 的通用组件，用于展示和管理已选项列表。
 *
 * @param sheetState ModalBottomSheet 的状态，用于控制打开/关闭。
 *                   这是一个必需参数，因为它直接作用于 ModalBottomSheet 组件。
 * @param title 弹窗的标题。默认为“已选内容”。
 * @param selectedItems 已经选择的项目列表。
 * @param emptyTip 当列表为空时，要显示的提示文本。默认为“暂无已选内容~”。
 * @param onItemRemove 当用户移除某个项目时触发的回调，参数为被移除的 [SelectedItem]。
 * @param onClearAll 当用户点击“全部清除”按钮时触发的回调。
 * @param onDismiss 当 ModalBottomSheet 被关闭时触发的回调。
 *                  包括点击关闭图标、点击底部确认按钮以及 ModalBottomSheet 请求关闭时。
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SelectedItemsBottomSheet(
    sheetState: SheetState,
    title: String = "已选内容",
    selectedItems: List<SelectedItem>,
    emptyTip: String = "暂无已选内容~",
    onItemRemove: (SelectedItem) -> Unit,
    onClearAll: () -> Unit,
    onDismiss: () -> Unit
) {
    val horizontalPadding = 20.dp
    // Screen height is read from the current Configuration in dp, and the SuppressLint on this
    // function covers that read; it is the configuration's value, not the space the sheet is
    // measured with.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val calculatedAppSpecificTopPadding = getSheetTopPadding()
    val sheetContentPaddingTop = screenHeight - calculatedAppSpecificTopPadding
    val appTopBarHeight = 56.dp
    val safeTopInset = 8.dp
    val sheetStandardTopPadding = appTopBarHeight + safeTopInset // 64dp
    // Upper bound for the chip list: the space left below getSheetTopPadding(), minus the 64dp
    // standard top padding, a further fixed 64dp and the bottom navigation bar height. For
    // example, an 800dp screen, a 100dp sheet top padding and a 48dp bar give 800 - 100 - 64 - 64
    // - 48 = 524dp.
    val maxListHeightForItems =
        sheetContentPaddingTop - sheetStandardTopPadding - 64.dp - getBottomNavigationBarHeight()

    // A swipe or scrim tap here, the close icon and the confirm button all just call onDismiss;
    // this function never hides sheetState itself, so closing depends entirely on what onDismiss
    // does.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.wrapContentHeight(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = horizontalPadding)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = Color(0xFF0F172B),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable { onDismiss() },
                    tint = Color(0xFF62748E)
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The placeholder gets a fixed 163dp height, equal to the list's minimum below, so the
            // body is at least that tall whether or not anything is selected.
            if (selectedItems.isEmpty()) {
                EmptySelectedItemsState(
                    text = emptyTip,
                    modifier = Modifier.height(163.dp)
                )
            } else {
                // heightIn keeps the list between 163dp and the computed cap; past the cap, chips
                // scroll inside the list's own verticalScroll instead of making the sheet taller.
                SelectedItemsFlowList(
                    items = selectedItems,
                    onItemRemove = onItemRemove,
                    modifier = Modifier
                        .wrapContentHeight()
                        .heightIn(min = 163.dp, max = maxListHeightForItems)
                )
            }

            // selectedCount is the list size, so it drops after a removal only once the caller
            // passes the shorter list; confirm is wired to onDismiss, so confirming just closes
            // the sheet.
            FilterBottomActionArea(
                selectedCount = selectedItems.size,
                onClearAll = onClearAll,
                onConfirm = onDismiss,
                null,
                false
            )
        }
    }
}

@Composable
private fun EmptySelectedItemsState(
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_filter_content_empty),
            contentDescription = null, // 装饰性图片，无需内容描述
            modifier = Modifier.size(120.dp) // 根据实际图片大小调整
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = text,
            color = Color(0xFF62748E),
            fontSize = 14.sp
        )
    }
}

/**
 * Chips are placed left to right and wrap onto new rows, with 10dp gaps both ways. verticalScroll
 * comes after the caller's modifier, so the caller's heightIn bounds the visible area and anything
 * taller scrolls.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SelectedItemsFlowList(
    items: List<SelectedItem>,
    onItemRemove: (SelectedItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each remove lambda captures its own item, so onItemRemove receives the exact chip
        // tapped; no key is given, so chips are matched by position across recompositions.
        items.forEach { item ->
            SelectedItemChip(
                item = item,
                onRemove = { onItemRemove(item) }
            )
        }
    }
}

/**
 * One selected entry is drawn as a white rounded box with a thin border; only the close icon
 * reacts to taps, not the whole chip.
 */
@Composable
private fun SelectedItemChip(
    item: SelectedItem,
    onRemove: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(
                width = 0.5.dp,
                color = Color(0xFFCAD5E2),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // maxLines = 1 keeps every chip one line high, and a name wider than the space available
        // is clipped, not wrapped.
        Text(
            text = item.name,
            color = Color(0xFF0F172B),
            fontSize = 14.sp,
            maxLines = 1
        )

        // padding is applied before noRippleClickable, so the tap area is the inner 16dp of the
        // 24dp box.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "删除",
            modifier = Modifier
                .size(24.dp)
                .padding(4.dp)
                .noRippleClickable { onRemove() },
            tint = Color(0xFF62748E)
        )
    }
}

/**
 * Sample items include long names so the preview shows chips wrapping across rows.
 */
@Preview(showBackground = true, name = "有选中项")
@Composable
fun SelectedItemsBottomSheetPreview() {
    val sampleItems = listOf(
        SelectedItem("1", "北京"),
        SelectedItem("2", "天津"),
        SelectedItem("3", "国家供销总社技术监督局"),
        SelectedItem("4", "北京师范大学珠海分校")
    )

    // 为了在Preview中检查ModalBottomSheet的内容，
    // 通常会将其内容提取到另一个Composable中进行预览。
    // 下面的SelectedItemsBottomSheetContent就模拟了SelectedItemsBottomSheet内部的内容。
    Box {
        SelectedItemsBottomSheetContent(
            list = sampleItems,
            onItemRemove = {},
            onClearAll = {},
            onDismiss = {}
        )
    }
}

@Preview(showBackground = true, name = "空状态")
@Composable
fun SelectedItemsBottomSheetEmptyPreview() {
    Box {
        SelectedItemsBottomSheetContent(
            list = emptyList(),
            onItemRemove = {},
            onClearAll = {},
            onDismiss = {}
        )
    }
}

/**
 * 不带 ModalBottomSheet 宿主的已选内容布局，供预览使用。
 */
@Composable
private fun SelectedItemsBottomSheetContent(
    list: List<SelectedItem>,
    onItemRemove: (SelectedItem) -> Unit,
    onClearAll: () -> Unit,
    onDismiss: () -> Unit
) {
    // Mirrors the sheet body, but draws its own white background and uses a fixed title and empty
    // tip in place of parameters.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp),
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
            Text(
                text = "已选内容",
                color = Color(0xFF0F172B),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "关闭",
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { onDismiss() },
                tint = Color(0xFF62748E)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        if (list.isEmpty()) {
            EmptySelectedItemsState(
                text = "暂无已选内容~",
                modifier = Modifier.height(163.dp)
            )
        } else {
            // Unlike the sheet, this list has a fixed 400dp cap and no 163dp minimum, with no
            // height derived from the screen.
            SelectedItemsFlowList(
                items = list,
                onItemRemove = onItemRemove,
                modifier = Modifier
                    .wrapContentHeight()
                    .heightIn(max = 400.dp)
            )
        }

        FilterBottomActionArea(
            selectedCount = list.size,
            onClearAll = onClearAll,
            onConfirm = onDismiss,
            null,
            false
        )
    }
}
