/*
 * Draws a bottom-anchored input sheet with a title row and close icon, a single-line text field
 * beside a confirm button, and an optional red length hint. The caller owns the text, the shake
 * animation and the hint flag. This class only reads them, and reports edits through onValueChange
 * and taps through onDismiss and onConfirm. The field keeps its own TextFieldValue for cursor and
 * selection, seeded from value and resynced when value changes from outside. About 200 ms after
 * entering composition it requests focus and shows the keyboard.
 */
package com.obvolia.gaokao.widget.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.pageCustom
import com.obvolia.gaokao.util.noRippleClickable

import kotlinx.coroutines.delay

/**
 * 输入弹层内容编排。
 *
 * 负责标题、关闭按钮、输入框、确认按钮与超长提示的组合。
 */
internal class InputDialogContent(
    private val shakeOffset: Animatable<Float, AnimationVector1D>,
    private val maxLength: Int,
    private val title: String?,
    private val onDismiss: () -> Unit,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val confirmText: String,
    private val placeholder: String,
    private val showOverflowHint: MutableState<Boolean>,
) {
    /** 渲染输入弹层内容，整体贴在底部并随键盘抬升。 */
    @Composable
    fun Content() {
        // imePadding on the full-size box takes the keyboard height off its bottom, so the
        // bottom-aligned column below sits just above the keyboard while it is open.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .pageCustom(top = 20.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title.orEmpty(),
                        color = Color(0xFF0F172B),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The close icon has no ripple, and a tap only calls onDismiss; no text or
                    // hint state is reset here.
                    Icon(
                        painter = painterResource(R.mipmap.ic_close_gray),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .size(20.dp)
                            .noRippleClickable(onClick = onDismiss)
                    )
                }


                Spacer(modifier = Modifier.height(20.dp))

                // shakeOffset.value is read during composition, so each animation frame recomposes
                // this row and moves the field and the confirm button together; for example a
                // value of -8f shifts the whole row 8 dp to the left.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(x = shakeOffset.value.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember keeps one FocusRequester across recompositions, so the one attached
                    // to the field is the one the delayed effect asks for focus.
                    val focusRequester = remember { FocusRequester() }

                    // remember has no keys, so this initial value is built only on first
                    // composition; later changes to value reach the field only through the
                    // LaunchedEffect below.
                    var textFieldValue by remember {
                        mutableStateOf(
                            TextFieldValue(
                                text = value,
                                selection = if (value.isNotEmpty()) {
                                    // Prefilled text starts fully selected, e.g. "abc" gives
                                    // selection 0..3, so the first keystroke replaces it.
                                    TextRange(0, value.length)
                                } else {
                                    TextRange.Zero
                                }
                            )
                        )
                    }

                    // 外部 value 变化时，同步内部状态
                    LaunchedEffect(value) {
                        // When the caller passes the edited text straight back, the texts already
                        // match and the user's cursor and selection stay as they are; only a
                        // different external text resets the field.
                        if (textFieldValue.text != value) {
                            textFieldValue = TextFieldValue(
                                text = value,
                                selection = if (value.isNotEmpty()) {
                                    // An external replacement gets a collapsed cursor at the end,
                                    // e.g. "hello" puts it at 5, unlike the full selection used on
                                    // first composition.
                                    TextRange(value.length)
                                } else {
                                    TextRange.Zero
                                }
                            )
                        }
                    }

                    val keyboardController = LocalSoftwareKeyboardController.current
                    // Keyed on Unit, this runs once each time the sheet enters composition; if no
                    // keyboard controller is available, only focus is requested.
                    LaunchedEffect(Unit) {
                        delay(200)
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }

                    BasicTextField(
                        value = textFieldValue,
                        onValueChange = { newValue ->
                            if (newValue.text.length <= maxLength) {
                                // Only edits whose whole text has at most maxLength characters get
                                // here; with maxLength 10, a paste that would make 12 characters
                                // is dropped entirely, the field keeps its previous text and
                                // selection, and the caller is not told.
                                textFieldValue = newValue
                                onValueChange(newValue.text)
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp)
                            .border(
                                0.5.dp,
                                Color(0xFFCAD5E2),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 12.dp)
                            .focusRequester(focusRequester),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(modifier = Modifier.fillMaxSize()) {
                                // The placeholder follows the caller's value rather than the
                                // internal field text, so it shows only while the caller holds an
                                // empty string.
                                if (value.isEmpty()) {
                                    Text(
                                        text = placeholder,
                                        color = Color.Gray,
                                        fontSize = 14.sp
                                    )
                                }
                                // The inner field is drawn after the placeholder, so in this Box
                                // it sits on top of the grey hint text.
                                innerTextField()
                            }
                        }
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // The confirm button is a styled Text with the same 44 dp height as the field;
                    // onConfirm is called on any tap, whatever the field holds.
                    Text(
                        text = confirmText,
                        modifier = Modifier
                            .height(44.dp)
                            .background(
                                Color(0xFF155DFC),
                                RoundedCornerShape(4.dp)
                            )
                            .noRippleClickable(onClick = onConfirm)
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }

                // Reading showOverflowHint.value makes this block recompose when the flag changes;
                // nothing in this class sets the flag, so whoever holds the state decides when the
                // hint appears.
                if (showOverflowHint.value) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // The message builds in the current limit, so with maxLength 20 it reads
                    // 最多输入20个字符.
                    Text(
                        text = "最多输入${maxLength}个字符",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFFFF4D4F),
                        fontSize = 10.sp
                    )
                }
            }
        }
    }
}
