/*
 * Shows a text greeting built from the given name, plus a preview that renders it inside the app
 * theme.
 */
package com.obvolia.gaokao

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * 一个简单的可组合函数，显示个性化的问候语。
 *
 * @param name 要包含在问候语中的名称。
 * @param modifier 应用于此可组合函数的修饰符。
 */
@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    // The caller's modifier is passed straight through, so size and placement stay with the parent
    // layout.
    Text(
        text = "你好 $name!",
        modifier = modifier
    )
}

/**
 * Greeting可组合函数的预览。
 *
 * 这允许你在不运行应用程序的情况下，在Android Studio中查看和迭代UI的外观。
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    com.obvolia.gaokao.ui.theme.CollegeFormTheme {
        Greeting("Android")
    }
}
