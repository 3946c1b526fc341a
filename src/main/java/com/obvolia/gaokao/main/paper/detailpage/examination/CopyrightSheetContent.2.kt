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

@Composable
internal fun ColumnScope.CopyrightSheetContent(
    coroutineScope: CoroutineScope,
    copyrightSheetState: SheetState,
    context: Context,
    showCopyrightSheet: MutableState<Boolean>,
) {
    CopyrightStatement(
        modifier = Modifier.height(500.dp),
        onCloseClick = {
            coroutineScope.launch {
                // The flag is cleared only after hide() returns, so the sheet slides out before it
                // leaves composition.
                copyrightSheetState.hide()
                showCopyrightSheet.value = false
            }
        },
        onContactServiceClick = {
            WeChatUtils.jumpToWeChatCompanyServer(context)
            coroutineScope.launch {
                // The WeChat jump starts first, outside the coroutine. The sheet then closes the
                // same way as on close.
                copyrightSheetState.hide()
                showCopyrightSheet.value = false
            }
        }
    )
}
