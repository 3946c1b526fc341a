/*
 * Draws a rounded button whose background follows its enabled and pressed state, and whose label
 * is wrapped in LoadingStateView with a white loading color. One remembered interaction source
 * feeds both the clickable and the pressed-state tracking, so the container color recomposes as a
 * press starts and ends. While loading or disabled, taps are still received but the callback is
 * skipped. A preview renders one button with default styling.
 */
package com.obvolia.gaokao.widget.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Composable
fun LoginButton(
    isLoading: Boolean = false,
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = color0078FE,
    disabledBackgroundColor: Color = backgroundColor.copy(alpha = 0.2f),
    pressedBackgroundColor: Color = backgroundColor.copy(alpha = 0.5f),
    textColor: Color = Color.White,
    disabledTextColor: Color = textColor,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    height: Dp = 50.dp,
    horizontalPadding: Dp = 20.dp,
    cornerRadius: Dp = 25.dp,
    borderColor: Color = Color.Transparent
) {
    // Remembered so the same source survives recomposition; a fresh one each pass would lose the
    // press being tracked.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Disabled outranks pressed: with enabled false and a finger down, disabledBackgroundColor
    // (base at alpha 0.2 by default) is shown, not the 0.5 pressed tint.
    val containerColor = when {
        !enabled -> disabledBackgroundColor
        isPressed -> pressedBackgroundColor
        else -> backgroundColor
    }

    // Because clickable precedes clip, the touch target is the full rectangle of the given height,
    // not only the rounded area.
    Box(
        modifier = modifier
            // 先 clickable，再 clip 和背景
            .clickable(
                interactionSource = interactionSource,
                indication = null, // 禁用点击水波纹效果 (如果你想要水波纹，可以传 LocalIndication.current)
                onClick = {
                    // 加载中或不可用时忽略点击
                    if (!isLoading && enabled) {
                        // Only reached when not loading and enabled; the clickable itself is never
                        // disabled, so isPressed can still change during those states.
                        onClick()
                    }
                }
            )
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(color = containerColor)
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .semantics(mergeDescendants = false) {
                // Exposes the Box to accessibility services as a button.
                role = Role.Button
            }
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        LoadingStateView(
            isLoading = isLoading,
            loadingColor = Color.White
        ) {
            // The label color switches on enabled alone, independent of loading.
            Text(
                text = text,
                color = if (enabled) textColor else disabledTextColor,
                fontSize = fontSize,
            )
        }
    }
}
@Composable
@Preview
fun LoginButtonPreview() {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // Only text and onClick are given, so every style parameter takes its default.
        LoginButton(
            text = "按钮",
            onClick = {

            }
        )
    }
}
