/*
 * Draws the search field at the top of the volunteer detail screen, on a white strip. The field is
 * stateless: the caller owns the keyword, passes it in as searchKeyword and gets every edit back
 * through onSearchChange. Clearing goes through onClearSearch. One focus manager is shared by the
 * clear button and the keyboard's search key, so both close the keyboard in the same way.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Red of the clear button, the same red as the rush-risk labels of this screen.
internal val VRedGradientEnd = Color(0xFFFB2C36)

/**
 * 填报明细页搜索栏
 *
 * 白色背景中的搜索输入框；有输入时显示清除按钮，点击清除或键盘搜索键时收起焦点。
 */

@Composable
internal fun VolunteerDetailSearchBar(
    searchKeyword: String,
    onSearchChange: (String) -> Unit,
    onClearSearch: () -> Unit
) {
    // The focus manager comes from the current composition. It is captured once here, so both the
    // clear button and the search key clear focus and hide the keyboard.
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current

    // 搜索框
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        // The field only shows what searchKeyword holds. If the caller does not write the edit
        // back into its state, typing seems to do nothing. With singleLine off, a long keyword
        // wraps and the field grows to at most five lines. The search key runs no callback, so any
        // filtering has to come from onSearchChange on each edit.
        TextField(
            value = searchKeyword,
            onValueChange = onSearchChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = androidx.compose.ui.text.TextStyle(
                color = Color(0xFF0F172B),
                fontSize = 13.sp
            ),
            placeholder = {
                Text(
                    text = "搜索专业名称",
                    color = Color(0xFFBBBBBB),
                    fontSize = 13.sp
                )
            },
            leadingIcon = {
                Text(
                    text = "🔍",
                    fontSize = 13.sp
                )
            },
            trailingIcon = {
                if (searchKeyword.isNotEmpty()) {
                    // The button exists only while the keyword is non-empty. It hides again once
                    // the caller sets the keyword to empty in onClearSearch.
                    IconButton(
                        onClick = {
                            onClearSearch()
                            focusManager.clearFocus()
                        },
                        modifier = Modifier.size(20.dp)
                    ) {
                        // A red text glyph stands in for an icon, sized to fit the 20dp button.
                        Text(
                            text = "✕",
                            color = VRedGradientEnd,
                            fontSize = 14.sp
                        )
                    }
                }
            },
            singleLine = false,
            minLines = 1,
            maxLines = 5,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus()
            }),
            shape = RoundedCornerShape(4.dp),
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = Color(0xFFF8FAFC),
                focusedContainerColor = Color(0xFFF8FAFC),
                disabledContainerColor = Color(0xFFF8FAFC),
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            )
        )
    }

}
