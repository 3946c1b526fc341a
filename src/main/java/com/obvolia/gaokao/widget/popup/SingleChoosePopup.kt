/*
 * Shows a bottom sheet where the user picks a Filter from a wrapping grid of chips, with a blue
 * border on every chip whose Filter equals an entry of the selected list. SingleChoosePopup puts
 * SingleChoosePopupContent inside a ModalBottomSheet and hands its dismiss callback to both the
 * sheet and the close icon. A chip tap goes straight to the caller's callback, and the content
 * keeps no selection state of its own. The caller must therefore update the selected list and
 * decide whether to close the sheet. The preview renders the content alone, with province filters
 * and nothing selected.
 */
package com.obvolia.gaokao.widget.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.grid.AdaptiveGridLayout

/**
 * 单项选择弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleChoosePopup(
    sheetState: SheetState, onDismissRequest: () -> Unit,
    allFilters: List<Filter>, selectedItems: List<Filter>, onConfirm: (filter: Filter) -> Unit,
    title: String = "请选择",
) {
    // The top padding of 44dp plus the status bar height keeps the sheet's top edge that far below
    // the screen top. With dragHandle set to null, no handle is drawn, so the close icon in the
    // content is the visible way to dismiss the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(10.dp, 10.dp),
        containerColor = Color(0xFFFFFFFF),
        dragHandle = null,
        ) {
        // onDismissRequest also becomes the close icon's action, so a tap on the icon and a
        // dismissal by the sheet itself reach the same callback. Nothing here hides sheetState, so
        // any hiding is left to that callback.
        SingleChoosePopupContent(
            onDismissRequest,
            allFilters,
            selectedItems,
            onConfirm,
            title,
        )
    }

}

@Composable
fun SingleChoosePopupContent(
    onDismiss: () -> Unit,
    allFilterList: List<Filter>, selectedList: List<Filter>, onFilterClick: (filter: Filter) -> Unit,
    title: String = "请选择",
) {

    Column(modifier = Modifier.fillMaxWidth().padding(top = 28.dp)) {
        Column (Modifier.padding(horizontal = 12.dp)){
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title, color = Color(0xFF333333), fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // The weighted spacer takes all the free width, which pushes the close icon to the
                // right edge whatever the title's length.
                Spacer(Modifier.weight(1f))

                Image(
                    modifier = Modifier.align(Alignment.CenterVertically)
                        .clickable(onClick = onDismiss),
                    painter = painterResource(R.drawable.score_input_close_icon),
                    contentDescription = "关闭"
                )
            }

            Spacer(Modifier.height(11.dp))


            // verticalScroll lets a long filter list scroll inside the sheet. Because the padding
            // comes after the scroll modifier, the 20dp bottom gap sits inside the scrolled
            // content and scrolls with it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 20.dp)
            ) {
                AdaptiveGridLayout(
                    Modifier.fillMaxWidth().padding(top = 12.dp),
                    verticalSpacing = 13.dp, horizontalSpacing = 13.dp
                ) {
                    // Each filter is compared with the selected list by equality. For example, if
                    // selectedList holds a Filter equal to data, temp is non-null and the chip
                    // gets the border. With an empty selectedList, no chip is bordered.
                    allFilterList.forEach { data ->
                        val temp = selectedList.firstOrNull {
                            it == data
                        }
                        // Every chip is at least 77dp wide and 37dp tall, and it grows to fit its
                        // text plus 10dp of side padding.
                        Box(
                            modifier = Modifier
                                .then(if (temp != null) {
                                    Modifier.border(1.dp,
                                        color = Color(0xFF0078FE),
                                        shape = RoundedCornerShape(6.dp)
                                    )
                                } else {
                                    Modifier
                                })
                                .background(
                                    Color(0xFFF7F8FC), shape =
                                        RoundedCornerShape(6.dp),
                                ).widthIn(min = 77.dp)
                                .heightIn(
                                    min = 37.dp
                                )
                                .pointerInput(Unit) {
                                    // A tap only reports this chip's Filter through onFilterClick.
                                    // The border changes only after the caller passes a new
                                    // selectedList and recomposes.
                                    detectTapGestures(
                                        onTap = {
                                            onFilterClick(data)
                                        }
                                    )

                                }, contentAlignment = Alignment.Center
                        ) {
                            // With maxLines set to 1, each chip stays one line high, so a long
                            // display name is cut off rather than wrapped.
                            Text(
                                modifier = Modifier.padding(horizontal = 10.dp),
                                text = data.displayName, color = Color(0xFF333333), fontSize = 12.sp,
                                maxLines = 1,
                            )
                        }
                    }

                }

            }
            // This fixed 50dp gap below the scroll area keeps the last row of chips clear of the
            // sheet's bottom edge.
            Spacer(Modifier.height(50.dp))
        }

    }
}

@Preview
@Composable
fun SingleChoosePopupPreview() {
    val list = ProvinceFilter.allList()
    // The selection is empty here, so the preview shows every province chip without a border.
    SingleChoosePopupContent({}, list, emptyList(), {}, title = "请选择省份")
}
