package com.obvolia.gaokao.main.paper.detailpage.examination

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.main.paper.detailpage.CopyrightStatement
import com.obvolia.gaokao.util.WeChatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.CopyrightSheetContent(
    coroutineScope: CoroutineScope,
    copyrightSheetState: SheetState,
    context: Context,
    showCopyrightSheet: MutableState<Boolean>
) {
    CopyrightStatement(
        Modifier.height(500.dp),
        {
            // hide() suspends while the sheet animates, so it cannot run directly inside this
            // non-suspending click lambda.
            coroutineScope.launch {
                // 隐藏底部弹窗
                hideCopyrightSheet(
                    sheetState = copyrightSheetState,
                    showCopyrightSheet = showCopyrightSheet
                )
            }
        },
        {
            // 跳转到微信
            WeChatUtils.jumpToWeChatCompanyServer(context)
            // launch returns at once, so the sheet starts closing only after the WeChat jump has
            // been requested.
            coroutineScope.launch {
                // 隐藏底部弹窗
                hideCopyrightSheetFromWeChat(
                    sheetState = copyrightSheetState,
                    showCopyrightSheet = showCopyrightSheet
                )
            }
        }
    )
}
