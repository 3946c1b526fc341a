/*
 * Shows a modal bottom sheet where the user picks one sort order from the OrderFilter.ALL list.
 * Selection is not held here: a row tap only reports the filter through onFilterClick, and the
 * check mark follows the selectedOrder the caller passes back in. Every way out of the sheet calls
 * onDismiss: the close icon, the cancel and confirm buttons, and the sheet's own dismiss request.
 * The caller's sheetState drives showing and hiding.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.OrderFilter
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * The caller must feed the chosen filter back as selectedOrder to move the check mark, because the
 * sheet keeps no selection of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderFilterPopup(
    sheetState: SheetState,
    selectedOrder: OrderFilter,
    onFilterClick: (Filter) -> Unit,
    onDismiss: () -> Unit
) {
    // The top padding of 44dp plus the status bar height keeps the open sheet from reaching the
    // status bar and leaves a 44dp band of scrim above it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + topStatusBarHeight),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        var shouldProtectOnHide by rememberSaveable {
            mutableStateOf(false)
        }
        val modalBottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 12.dp)
            ) {
                Row {
                    // The title asks the user to choose a sort order, and the grey suffix marks it
                    // as single choice.
                    Text(text = "请选择排序方式", color = Color(0xFF333333), fontSize = 16.sp)
                    Text(text = "（单选）", color = Color(0xFF999999), fontSize = 13.sp)
                    Spacer(modifier = Modifier.weight(1f))
                    // Tapping the close icon dismisses the sheet through the same onDismiss as
                    // swiping it away or tapping the scrim.
                    Image(
                        painter = painterResource(id = R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .pointerInput(Unit) {
                                detectTapGestures {
                                    onDismiss()
                                }
                            }
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
            // One row is built per entry in OrderFilter.ALL, in list order.
            OrderFilter.ALL.forEachIndexed { index, filter ->
                val isSelect = (selectedOrder.code == filter.code)
                // Keying pointerInput on filter restarts the tap detector if a different filter
                // lands in this slot, so a tap never reports a stale filter.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .pointerInput(filter) {
                            detectTapGestures {
                                onFilterClick(filter)
                            }
                        }
                        .padding(horizontal = 20.dp, vertical = 22.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val textColor = Color(0xFF333333)
                    // A filter with a null displayName shows an empty label, but its row can still
                    // be tapped.
                    Text(text = filter.displayName ?: "", color = textColor, fontSize = 14.sp, fontWeight = FontWeight.W700)
                    // The check appears only where the codes match, so two filters that share a
                    // code would both show as selected.
                    if (isSelect) {
                        Image(
                            painter = painterResource(id = R.drawable.shape_round_check),
                            contentDescription = "选中",
                        )
                    }
                }

                // Dividers go only between rows; with three filters, indices 0 and 1 get one and
                // the last row does not.
                if (index != OrderFilter.ALL.size - 1) {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp)
                            .height(1.dp)
                            .background(Color(0xFFF9F9F9))
                    )
                }
            }
            Spacer(modifier = Modifier.height(1.dp))
            // Padding by the navigation bar height keeps the buttons above the system navigation
            // area.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(bottom = bottomNavigationBarHeight)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons share height and corner radius; only cancel overrides the default
                // colours with the light fill and border.
                val buttonHeight = 43.dp
                val cornerRadius = 6.dp
                val backgroundColor = Color(0xFFF7F8FC)
                val disablePressedColor = Color(0xFFEBECF0)
                val fontColor = Color(0xFF333333)
                LoginButton(
                    text = "取消",
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1F)
                        .align(Alignment.CenterVertically),
                    backgroundColor = backgroundColor,
                    borderColor = disablePressedColor,
                    textColor = fontColor,
                    height = buttonHeight,
                    cornerRadius = cornerRadius
                )

                Spacer(modifier = Modifier.width(10.dp))
                // Confirm only closes the sheet, because the choice was already sent through
                // onFilterClick when its row was tapped.
                LoginButton(
                    text = "确定",
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1F)
                        .align(Alignment.CenterVertically),
                    height = buttonHeight,
                    cornerRadius = cornerRadius
                )
            }
        }
    }
}
