/*
 * Draws a chat input bar for the AI screen: a pill-shaped text field with a round send button and
 * an optional small label beneath it. The composable holds no state of its own, so the caller owns
 * inputText, gets every edit through onInputChange and must pass the new text back in. The caller
 * also controls isSending. While it is true, neither the keyboard's send action nor a tap on the
 * button calls onSendClick, and the button shows a different icon.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

// AI chat input area: a text field with a send button and an optional label beneath it.
@Composable
fun AiInputArea(
    inputText: String,
    onInputChange: (String) -> Unit,
    onSendClick: () -> Unit,
    isSending: Boolean = false,
    showLabel: Boolean = true
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 24dp padding comes before the border, so the border sits inside the side margins,
        // while the 16dp padding after it insets the content within the border. A 27dp corner
        // radius is half the 54dp height, which makes the ends fully round.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .height(54.dp)
                .border(
                    width = 1.5.dp,
                    brush = Brush.horizontalGradient(listOf(Color(0xFF8B5CF6), Color(0xFF3B82F6))),
                    shape = RoundedCornerShape(27.dp)
                )
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text area all of the row's width left after the 34dp
                // button.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // 灰色 placeholder 文字
                    if (inputText.isEmpty()) {
                        // Box draws its children in order, so this hint sits under the text field
                        // and is only composed while the text is empty. It disappears as soon as
                        // onInputChange returns a non-empty value.
                        Text(
                            text = "有什么问题尽管问我...",
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = Color(0xFF90A1B9),
                            fontSize = 14.sp
                        )
                    }
                    // The Send IME action lets the keyboard's send key trigger the same guarded
                    // onSendClick as the button.
                    BasicTextField(
                        value = inputText,
                        onValueChange = onInputChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart)
                            .padding(vertical = 0.dp),
                        textStyle = TextStyle(
                            color = Color(0xFF333333),
                            fontSize = 14.sp
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(
                            onSend = { if (!isSending) onSendClick() }
                        ),
                        cursorBrush = SolidColor(Color(0xFF8B5CF6))
                    )
                }
                val isEmpty = inputText.isEmpty()
                // The button fades to 30% opacity only when the text is empty and nothing is
                // sending. This change is visual only: the click handler below checks isSending
                // alone.
                val alpha = if (isEmpty && !isSending) 0.3f else 1f
                // An end offset of infinity makes Compose stretch the gradient to the box's
                // bounds, so it runs diagonally from the top-left to the bottom-right corner at
                // any size.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFF4F39F6).copy(alpha = alpha),
                                    Color(0xFF00BCFF).copy(alpha = alpha)
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                            ),
                            shape = CircleShape
                        )
                        .noRippleClickable {
                            // This guard matches the one on the keyboard's onSend, so a request in
                            // flight cannot be sent again from either path.
                            if (!isSending) onSendClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon depends only on isSending, with a separate drawable and content
                    // description for the sending and idle states.
                    if (isSending) {
                        Image(
                            painter = painterResource(R.drawable.ai_send_fangkuang),
                            contentDescription = "发送中",
                            modifier = Modifier.size(24.dp)
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ai_send_jiantou),
                            contentDescription = "发送",
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        }
        // 右下角小字"AI生成"，仅 showLabel=true 时显示
        if (showLabel) {
            Spacer(Modifier.height(4.dp))
            // Alignment.End overrides the column's centre alignment for this label alone. The 24dp
            // end padding matches the field's side margin, so the label lines up with the field's
            // right edge.
            Text(
                text = "AI生成",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 24.dp)
            )
        }
    }
}
