package com.obvolia.gaokao.main.paper.detailpage.subjectexam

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
            // The visibility flag is cleared only after hide returns, so the sheet leaves
            // composition once it is hidden.
            coroutineScope.launch {
                copyrightSheetState.hide()
                showCopyrightSheet.value = false
            }
        },
        {
            WeChatUtils.jumpToWeChatCompanyServer(context)
            coroutineScope.launch {
                copyrightSheetState.hide()
                showCopyrightSheet.value = false
            }
        }
    )
}
