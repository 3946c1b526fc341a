/*
 * Shows a Material 3 modal bottom sheet with a title row and close icon, a grey message, and two
 * equal-width buttons. The sheet is padded from the top by getSheetTopPadding, and its button row
 * is padded by the navigation-bar inset so the system bar does not cover the buttons. The caller
 * owns visibility through sheetState and decides what each of the three callbacks does; the sheet
 * only forwards taps.
 */
package com.obvolia.gaokao.widget.popup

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getSheetTopPadding
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * 底部确认弹层：标题、说明、取消与确认两个按钮。
 * The sheet's dismiss request and the close icon call onDismissRequest, the cancel button calls
 * onCancel and only the confirm button calls onConfirm. None of them hides the sheet; the caller
 * does that through sheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleConfirmPopup(
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    title: String = "温馨提示",
    content: String = "确定要删除吗？",
    cancelText: String = "取消",
    confirmText: String = "确定"
) {
    // The sheet's modifier is padded at the top by getSheetTopPadding, which reserves the
    // status-bar height plus 44dp above the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = getSheetTopPadding()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 28.dp)) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                // The row aligns the title to the top, while the close icon overrides this with
                // CenterVertically so it is centered against the title line.
                Row(verticalAlignment = Alignment.Top) {
                    Text(text = title, color = Color(0xFF333333), fontSize = 16.sp)
                    Spacer(modifier = Modifier.weight(1f))
                    // The close icon calls onDismissRequest, the same callback the sheet's own
                    // dismiss request uses, so the caller handles both as a dismissal.
                    Image(
                        painter = painterResource(R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .noRippleClickable(onClick = onDismissRequest)
                    )
                }
                Spacer(modifier = Modifier.height(11.dp))
                Text(text = content, color = Color(0xFF999999), fontSize = 13.sp)
                Spacer(modifier = Modifier.height(22.dp))
            }
            // The navigation-bar inset is applied first as bottom padding, then 12dp on each side;
            // a 48dp inset keeps the buttons 48dp above the sheet's bottom edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = getBottomNavigationBarHeight())
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both buttons use weight(1f) with a 10dp spacer between them: in a 360dp sheet,
                // 360 − 24 − 10 leaves 326dp, or 163dp per button.
                LoginButton(
                    text = cancelText,
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    backgroundColor = Color(0xFFF7F8FC),
                    textColor = Color(0xFF333333),
                    height = 43.dp,
                    cornerRadius = 6.dp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                LoginButton(
                    text = confirmText,
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    height = 43.dp,
                    cornerRadius = 6.dp
                )
            }
        }
    }
}
