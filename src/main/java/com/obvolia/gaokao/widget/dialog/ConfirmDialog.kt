/*
 * Builds a two-button confirm dialog plus the shared panel and button composables that AlertDialog
 * also uses. ConfirmDialog draws nothing while visible is false. Otherwise the Dialog's dismiss
 * request and the cancel button both call onCancel, and only the confirm button calls onConfirm.
 * DialogPanel stacks an optional title, the centered message and a row of buttons, and each
 * DialogButton takes an equal share of that row through weight.
 */
package com.obvolia.gaokao.widget.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 确认弹窗：标题、内容、取消和确认两个按钮
 *
 * @param visible 是否显示
 * @param onConfirm 确认回调
 * @param onCancel 取消、返回键或点击外部时的回调
 */
@Composable
fun ConfirmDialog(
    visible: Boolean,
    title: String? = null,
    message: String,
    confirmText: String = "确定",
    cancelText: String = "取消",
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    if (!visible) return

    // Dismissal goes to onCancel, so the caller sees a back press, an outside tap and the cancel
    // button the same way, and must set visible to false itself.
    Dialog(onDismissRequest = onCancel) {
        DialogPanel(title = title, message = message) {
            // This order puts cancel on the left and confirm on the right.
            DialogButton(text = cancelText, primary = false, onClick = onCancel)
            DialogButton(text = confirmText, primary = true, onClick = onConfirm)
        }
    }
}

/** 白色圆角面板：标题、内容，按钮横向等分 */
@Composable
internal fun DialogPanel(
    title: String?,
    message: String,
    buttons: @Composable RowScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or empty title drops both the title and its 12dp spacer, so the message starts
        // right at the top padding.
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                color = Color(0xFF0F172B),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        Text(
            text = message,
            color = Color(0xFF45556C),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = buttons
        )
    }
}

/**
 * Must be called in a RowScope because weight(1f) divides the row: with 12dp spacing, two buttons
 * in a 300dp row get 144dp each.
 */
@Composable
internal fun RowScope.DialogButton(text: String, primary: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .weight(1f)
            .height(44.dp)
            .then(
                if (primary) Modifier.background(Color(0xFF155DFC), RoundedCornerShape(4.dp))
                else Modifier.border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(4.dp))
            )
            .noRippleClickable(onClick = onClick)
            .padding(vertical = 12.dp),
        color = if (primary) Color.White else Color(0xFF45556C),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
}
