/*
 * Shows a bottom sheet for renaming an aspiration table. It keeps a local draft name seeded from
 * currentName and limits it to 20 characters while typing. The Save button hands a non-blank draft
 * to onSave and then calls onDismiss. The close icon and the sheet's own dismiss request only call
 * onDismiss, so the draft is dropped and nothing is saved.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.showToast

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAspirationNamePopup(
    sheetState: SheetState,
    currentName: String,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit
) {
    val context = LocalContext.current
    // remember has no key, so the draft is seeded from currentName only on first composition; a
    // new currentName arriving while the popup stays composed does not reset what the user is
    // editing.
    var newName by remember { mutableStateOf(currentName) }
    // One constant drives both the input filter and the hint text, so changing it keeps the two in
    // step.
    val maxLength = 20

    // The top padding of 44dp plus the status bar height keeps the sheet's top edge below the
    // status bar. With dragHandle set to null there is no handle; swiping down or tapping the
    // scrim still reaches onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        dragHandle = null
    ) {

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                // 标题栏
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "修改志愿表名称",
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted spacer takes up the leftover width, pushing the close icon to
                    // the far end of the title row.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .pointerInput(Unit) {
                                // A raw tap detector is used instead of clickable, so tapping the
                                // icon shows no ripple or indication and simply calls onDismiss.
                                detectTapGestures {
                                    onDismiss()
                                }
                            }
                    )
                }
                Spacer(modifier = Modifier.height(23.dp))

            }

            // 输入框
            Column(Modifier.padding(bottom = 20.dp)) {
                // The rounded light background wraps both the label and the field, so they read as
                // one input box.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFF7F8FC), shape = RoundedCornerShape(6.dp))
                        .padding(horizontal = 14.dp, vertical = 2.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "名称", modifier = Modifier.padding(end = 0.dp),
                            color = color333333,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold)
                        // The field's own container and indicator colours are made transparent, so
                        // only the surrounding Box background is visible.
                        TextField(
                            value = newName,
                            onValueChange = {
                                if (it.length <= maxLength) newName = it
                            },
                            modifier = Modifier.Companion.weight(1f),
                            singleLine = true,
                            maxLines = 1,
                            textStyle = TextStyle(
                                color = Color(0xFF333333),
                                fontSize = 16.sp
                            ),
                            placeholder =
                                { Text("请输入名称",
                                    color = Color(0xFF999999),
                                    fontSize = 16.sp) },
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                focusedLabelColor = Color.Transparent,
                                unfocusedLabelColor = Color.Transparent
                            )
                        )

                    }
                }
                // 提示文字
                Text(
                    text = "最多输入${maxLength}个字符",
                    style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.padding(top = 8.dp),
                )
            }

            // 保存按钮
            Button(
                onClick = {
                    if(!newName.isBlank()){
                        // isBlank rejects empty or whitespace-only text such as "   ", but the
                        // text is passed on untrimmed, so " A " is saved with its spaces. onSave
                        // runs before onDismiss, so the caller has the new name before the sheet
                        // is asked to close.
                        onSave(newName)
                        onDismiss()
                    } else {
                        // On a blank name the sheet stays open and the draft is kept, so the user
                        // can keep typing.
                        showToast("请输入志愿表名称")
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF0078FE)
                )
            ) {
                    // The button label is fixed; the button stays enabled even when the draft is
                    // blank, and the click handler above does the check.
                    Text(
                        color = Color.White,
                        fontSize = 16.sp,
                        text = "保存"
                    )
            }
        }
    }
}
