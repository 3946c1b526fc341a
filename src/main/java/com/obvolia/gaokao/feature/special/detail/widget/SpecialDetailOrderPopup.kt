/*
 * Shows a bottom-sheet picker for the sort order of a special detail list and reports every user
 * action to the caller through callbacks. The sheet holds no selection state: it highlights
 * whichever `selectedOrder` it is given, and tapping a row only calls `onOrderChange`, so the
 * caller must pass the new value back in for the highlight to move. The close icon and a dismiss
 * request both call `onDismiss`, while "清除全部" and "确定" call `onClearAll` and `onConfirm`. The
 * preview at the end renders the sheet fully expanded with no-op callbacks.
 */
package com.obvolia.gaokao.feature.special.detail.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialDetailOrderPopup(
    sheetState: SheetState,
    selectedOrder: SpecialDetailOrder,
    onOrderChange: (SpecialDetailOrder) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onClearAll: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("排序", color = Color(0xFF333333), fontSize = 16.sp)
                // The weighted spacer takes all the free width, which pushes the close icon to the
                // right edge of the header.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.score_input_close_icon),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable { onDismiss() },
                )
            }

            Spacer(modifier = Modifier.height(28.dp))

            // One row is drawn per entry of `SpecialDetailOrder.ALL`, in list order; the row whose
            // item equals `selectedOrder` is drawn as selected.
            SpecialDetailOrder.ALL.forEachIndexed { position, item ->
                val selected = selectedOrder == item
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOrderChange(item) }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = item.displayName,
                        color = if (selected) Color(0xFF0078FE) else Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The check mark is drawn only on the selected row, and `SpaceBetween` places
                    // it at the row's right end.
                    if (selected) {
                        Image(
                            painter = painterResource(R.drawable.shape_round_check),
                            contentDescription = "选中",
                        )
                    }
                }
                // Dividers go between rows only, so n options get n−1 dividers; for example, three
                // options get dividers after positions 0 and 1 but not after 2.
                if (position != SpecialDetailOrder.ALL.size - 1) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp)
                            .height(1.dp)
                            .background(Color(0xFFF9F9F9)),
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(bottom = getBottomNavigationBarHeight())
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                LoginButton(
                    text = "清除全部",
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    onClick = onClearAll,
                    backgroundColor = Color(0xFFF7F8FC),
                    textColor = Color(0xFF333333),
                    height = 43.dp,
                    cornerRadius = 6.dp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                LoginButton(
                    text = "确定",
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    onClick = onConfirm,
                    height = 43.dp,
                    cornerRadius = 6.dp,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
fun SpecialDetailOrderPopupPreview() {
    // `skipPartiallyExpanded = true` makes the preview sheet open straight to full height instead
    // of stopping at a half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // With no-op callbacks, taps in the preview change nothing, and the highlight stays on
    // `DEFAULT`.
    SpecialDetailOrderPopup(
        sheetState = sheetState,
        selectedOrder = SpecialDetailOrder.DEFAULT,
        onOrderChange = {},
        onDismiss = {},
        onConfirm = {},
        onClearAll = {},
    )
}
