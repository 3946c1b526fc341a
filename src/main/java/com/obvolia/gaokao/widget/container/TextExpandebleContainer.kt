/*
 * Shows a string clipped to a set number of lines, with a hand-built ellipsis and an expand label
 * laid over it, plus a second version that also highlights the first characters. In each
 * composable, the text's onTextLayout callback reads the current layout. It sets an overflow flag
 * that never resets and rewrites the shown string to a shortened copy plus "...    ". Each write
 * recomposes and lays out again, so the callback runs again until the string stops changing. The
 * expand label restores the full text and lifts the line limit, and tapping the expanded text
 * collapses it.
 */
package com.obvolia.gaokao.widget.container

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Collapsed, this shows at most maxLines lines, with an expandText label when the layout
 * overflowed. Expanded, it shows the whole text followed by a styled "收起" and no line limit.
 * isExpanded is not keyed on text, so an expanded container stays expanded when given a new
 * string.
 */
@Composable
fun TextExpandlebleContainer(
    text: String,
    maxLines: Int = 5,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle(
        color = Color(0xFF333333),
        fontSize = 14.sp,
    ),
    expandText: String = "展开",
    // 展开/收起样式
    expandStyle: TextStyle = TextStyle(
        color = Color(0xFF0078FE),
        fontSize = 14.sp
    )
) {

    // hasOverflow and displayText are keyed on text, so they reset when the text changes.
    // displayText is kept in line with text by the layout callback.
    var hasOverflow by remember(text) { mutableStateOf(false) }
    // 处理展开收起状态
    var isExpanded by remember { mutableStateOf(false) }
    // displayText is what is actually laid out. It only ever holds text itself or a prefix of text
    // followed by seven extra characters, so offsets taken from its layout can always index into
    // text.
    var displayText by remember(text) { mutableStateOf(text) }

    Box(
        modifier = modifier
    ) {
        // 原始文本内容
        val annotatedString = buildAnnotatedString {
            // The collapse label is appended to the same string as the body, so it wraps inline
            // after the last word rather than sitting in a fixed corner.
            if (isExpanded) {
                // 展开状态：显示完整文本和"收起"按钮
                append(displayText)
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = expandStyle.color,
                        fontSize = expandStyle.fontSize,
                        fontWeight = expandStyle.fontWeight
                    )
                ) {
                    append("收起")
                }
            } else {
                // 收起状态：显示原始文本
                append(displayText)
            }
        }
        // TextOverflow.Visible means no built-in ellipsis is drawn; the "..." is added to
        // displayText by hand in the layout callback.
        ClickableText(
            text = annotatedString,
            style = style,
            overflow = TextOverflow.Visible,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { result ->
                // 检测是否有溢出内容
                if (!hasOverflow && result.hasVisualOverflow) {
                    // This flag is only ever set to true. Once a layout has overflowed, it stays
                    // true for this text even after the shortened string fits, which keeps the
                    // truncation branch and the expand label active.
                    hasOverflow = true
                }
                if (!isExpanded) {

                    // 检测是否有溢出内容
                    if (hasOverflow) {

                        // 计算需要截断的位置
                        if (result.lineCount > 0) {
                            // This is the index of the last visible line: with maxLines 5 and a
                            // 9-line layout it is 4, and with a 3-line layout it is 2.
                            val lastLineIndex = kotlin.math.min(maxLines - 1, result.lineCount - 1)

                            // 获取最后一行的起始和结束位置
                            val lineStart = result.getLineStart(lastLineIndex)

                            var lineEnd = result.getLineEnd(lastLineIndex)

                            // 确保能够容纳"..."和展开按钮
                            // 预留7个字符的位置给"... 展开"
                            if (lineEnd > lineStart + 7) {
                                // Seven is the length of the "...    " suffix (three dots and four
                                // spaces). If the fifth line ends at 60, text is cut to 53
                                // characters plus the suffix, giving 60 again. If that relayout
                                // ends its last line at 60, the next pass builds the same string.
                                // Lines of seven characters or fewer are left untouched.
                                lineEnd -= 7
                                // 确保不会截断到负数位置
                                if (lineEnd > 0) {
                                    // 截取文本并添加省略号
                                    val truncatedText = text.substring(0, lineEnd) + "...    "
                                    // Writing displayText recomposes and re-enters this callback,
                                    // so skipping an identical string is what ends that loop.
                                    if (truncatedText != displayText) {
                                        displayText = truncatedText
                                    }
                                }
                            }

                        }
                    } else if (text != displayText) {
                        // 没有溢出，使用原始文本
                        displayText = text
                    }
                } else if (text != displayText) {
                    // 如果已展开，始终使用原始文本
                    displayText = text
                }

            },
            onClick = { offset ->
                // 已展开时点击收起
                if (isExpanded) {
                    isExpanded = false
                    // Restoring the full text makes the next collapsed layout work out the
                    // truncation from scratch against maxLines.
                    displayText = text
                }
            }
        )
        // 展开按钮（只在有溢出且未展开时显示）
        if (hasOverflow && !isExpanded) {
            // The label is a separate Text drawn over the bottom-right corner of the Box, on top
            // of the clipped body. The four trailing spaces in the suffix leave room beneath it.
            Text(
                text = expandText,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp)
                    .pointerInput(Unit) {
                        // The label is only composed while collapsed, so this toggle always sets
                        // isExpanded to true.
                        detectTapGestures(
                            onTap = {
                                isExpanded = !isExpanded
                                displayText = text
                            }
                        )
                    },
                style = expandStyle
            )
        }
    }
}

/**
 * This behaves like TextExpandlebleContainer, except that the first highlightLength characters are
 * drawn bold in fixed blue on a light background, with a space inserted after them. Truncation and
 * the expand label also happen only when showExpand is true. highlightLength must not be negative,
 * because it feeds substring directly.
 */
@Composable
fun TextExpandlebleContainer2(
    text: String,
    maxLines: Int = 5,
    // 特殊文本颜色和大小
    highlightLength: Int = 4, // 高亮字数，默认为4
    highlightStyle: SpanStyle = SpanStyle(
        color = Color(0xFF0078FE),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        background = Color(0xFFEEF6FF)
    ),
    // 整个text容器
    modifier: Modifier = Modifier,
    // text文本样式
    textStyle: TextStyle = TextStyle(
        color = Color(0xFF333333),
        fontSize = 14.sp,
    ),
    expandText: String = "展开",
    // 展开/收起样式
    expandStyle: TextStyle = TextStyle(
        color = Color(0xFF0078FE),
        fontSize = 14.sp
    ),
    // 是否显示展开按钮
    showExpand: Boolean = false

) {
    // 检测是否有溢出内容
    var hasOverflow by remember(text) { mutableStateOf(false) }
    // 处理展开收起状态
    var isExpanded by remember { mutableStateOf(false) }
    var displayText by remember(text) { mutableStateOf(text) }

    Box(
        modifier = modifier
    ) {
        // 原始文本内容
        val prefix = displayText.substring(
            0,
            minOf(highlightLength, displayText.length)
        )
        // For a 3-character displayText and highlightLength 4, prefix is the whole string and
        // suffix is empty, so short strings stay in range.
        val suffix = displayText.substring(minOf(highlightLength, displayText.length))
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color(0xFF0078FE),
                    fontSize = textStyle.fontSize,
                    fontWeight = FontWeight.Bold,
                    background = Color(0xFFEEF6FF)
                )
            ) {
                append(prefix)
            }
            // 其余文本使用指定的样式
            withStyle(
                style = SpanStyle(
                    color = textStyle.color,
                    fontSize = textStyle.fontSize
                )
            ) {
                // The inserted space makes every offset after the prefix one greater in the
                // laid-out string than in displayText; the line-end adjustment below removes it
                // again.
                append(" $suffix")
            }
            if (isExpanded) {
                // 展开状态：显示完整文本和"收起"按钮
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = expandStyle.color,
                        fontSize = expandStyle.fontSize,
                        fontWeight = expandStyle.fontWeight
                    )
                ) {
                    append("收起")
                }
            }
        }
        ClickableText(
            text = annotatedString,
            style = textStyle,
            overflow = TextOverflow.Visible,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { result ->
                // 检测是否有溢出内容
                if (!hasOverflow && result.hasVisualOverflow) {
                    // With showExpand false, this flag can still become true but has no visible
                    // effect, since both truncation and the label also require showExpand.
                    hasOverflow = true
                }
                if (!isExpanded && showExpand) {

                    // 检测是否有溢出内容
                    if (hasOverflow) {

                        // 计算需要截断的位置
                        if (result.lineCount > 0) {
                            val lastLineIndex = kotlin.math.min(maxLines - 1, result.lineCount - 1)

                            // 获取最后一行的起始和结束位置
                            val lineStart = result.getLineStart(lastLineIndex)

                            // This maps a layout offset back to a displayText offset by dropping
                            // the inserted space. With a line ending at 60, lineEnd becomes 59,
                            // then 52 after the reservation below. Ends at or before the prefix
                            // are unchanged.
                            var lineEnd = result.getLineEnd(lastLineIndex)
                                .let { if (it > prefix.length) it - 1 else it }

                            // 确保能够容纳"..."和展开按钮
                            // 预留7个字符的位置给"... 展开"
                            if (lineEnd > lineStart + 7) {
                                // The truncated string is 52 plus 7, that is 59 characters, which
                                // lays out as 60 with the inserted space. A relayout ending at 60
                                // therefore maps back to the same cut.
                                lineEnd -= 7
                                // 确保不会截断到负数位置
                                if (lineEnd > 0) {
                                    // 截取文本并添加省略号
                                    val truncatedText = text.substring(0, lineEnd) + "...    "
                                    if (truncatedText != displayText) {
                                        // Every write here starts another layout pass that
                                        // re-enters this callback.
                                        displayText = truncatedText
                                    }
                                }
                            }

                        }
                    } else if (text != displayText) {
                        // 没有溢出，使用原始文本
                        displayText = text
                    }
                } else if (text != displayText) {
                    // 如果已展开，始终使用原始文本
                    displayText = text
                }

            },
            onClick = { offset ->
                // 已展开时点击收起
                if (isExpanded) {
                    isExpanded = false
                    // Collapsing restores the untruncated text, so the truncation is worked out
                    // again on the next layout.
                    displayText = text
                }
            }
        )
        // 展开按钮（只在有溢出且未展开时显示）
        if (hasOverflow && showExpand && !isExpanded) {
            // This is hidden whenever showExpand is false, so a default call shows a clipped,
            // highlighted body with no way to expand it.
            Text(
                text = expandText,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp)
                    .pointerInput(Unit) {
                        // Because the label only exists while collapsed, the toggle here always
                        // expands.
                        detectTapGestures(
                            onTap = {
                                isExpanded = !isExpanded
                                displayText = text
                            }
                        )
                    },
                style = expandStyle
            )
        }
    }
}


// Preview组件
@Preview(
    showBackground = true
)
/**
 * Previews the first version with a short string and one long enough to exercise the truncation
 * path in a 200dp column.
 */
@Composable
fun TextExpandlebleContainerPreview() {
    Column(
        modifier = Modifier
            .width(200.dp)
            .padding(16.dp)
    ) {
        TextExpandlebleContainer(
            text = "这是一段短文本，不会被截断"
        )
        Spacer(modifier = Modifier.height(24.dp))

        // This string relies on the default maxLines of 5 and the default styles.
        TextExpandlebleContainer(
            text = "这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。当文本超过5行时，应该显示省略号并在省略号后面显示详情按钮。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。当文本超过5行时，应该显示省略号并在省略号后面显示详情按钮。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。",
        )
    }
}

@Preview(
    showBackground = true
)
/**
 * Previews the second version. The long case enables showExpand and widens the highlight to five
 * characters, while the short case keeps the defaults, so it shows a four-character highlight with
 * no label.
 */
@Composable
fun TextExpandlebleContainerPreview2() {
    Column(
        modifier = Modifier
            .width(200.dp)
            .padding(16.dp)
    ) {
        TextExpandlebleContainer2(
            text = "这是一段短文本，不会被截断"
        )

        Spacer(modifier = Modifier.height(24.dp))

        TextExpandlebleContainer2(
            text = "这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。当文本超过5行时，应该显示省略号并在省略号后面显示详情按钮。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。当文本超过5行时，应该显示省略号并在省略号后面显示详情按钮。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。",
            highlightLength = 5,
            showExpand = true
        )
    }
}
