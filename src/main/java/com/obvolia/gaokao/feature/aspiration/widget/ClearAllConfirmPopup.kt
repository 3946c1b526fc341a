/*
 * Shows a bottom sheet asking the user to confirm clearing all selected content, with a title row,
 * a warning line and a cancel/confirm button pair. The caller owns sheetState and visibility: the
 * sheet never hides itself. The swipe or scrim dismissal, the close icon and the cancel button all
 * call onDismiss. Only the confirm button calls onConfirm, so the caller must both clear the data
 * and close the sheet there.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ClearAllConfirmPopup(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismissRequest fires when the user swipes the sheet down or taps outside it, routing that
    // path to the same callback as the cancel button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {
        val skipPartiallyExpanded = rememberSaveable { mutableStateOf(false) }
        val editSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
        ) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The title reads "Clear selected content".
                    Text(
                        text = "清空所选内容",
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                    )
                    // The weighted spacer takes all leftover row width, pushing the close icon to
                    // the far right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // Tapping the close icon dismisses the sheet exactly like the cancel button
                    // does.
                    Image(
                        painter = painterResource(R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = {
                                    onDismiss()
                                })
                            }
                    )
                }
                Spacer(modifier = Modifier.height(11.dp))
                // The warning says the action clears all content, cannot be undone and should be
                // confirmed again.
                Text(
                    text = "此操作将会清空全部内容且无法恢复请再次确认",
                    color = Color(0xFF999999),
                    fontSize = 13.sp,
                )
                Spacer(modifier = Modifier.height(22.dp))
            }
            Spacer(modifier = Modifier.height(1.dp))
            // The background is applied before the padding, so the white also fills the
            // navigation-bar inset below the buttons. The bottom padding lifts the buttons above
            // the system navigation bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(bottom = getBottomNavigationBarHeight())
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take weight 1f, so they split the row equally after the 10dp
                // spacer. On a 360dp-wide row with 12dp side padding, each button is (360 − 24 −
                // 10) / 2 = 163dp.
                LoginButton(
                    text = "取消",
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    backgroundColor = Color(0xFFF7F8FC),
                    borderColor = Color(0xFFEBECF0),
                    textColor = Color(0xFF333333),
                    height = 43.dp,
                    cornerRadius = 6.dp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The confirm button sets no colors and relies on LoginButton's default styling.
                LoginButton(
                    text = "确定",
                    onClick = onConfirm,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    height = 43.dp,
                    cornerRadius = 6.dp
                )
            }
        }
    }
}
