package com.obvolia.gaokao.main.paper.detailpage.mockexam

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
                hideCopyrightSheet(
                    copyrightSheetState = copyrightSheetState,
                    showCopyrightSheet = showCopyrightSheet,
                )
            }
        },
        onSubmitComplaintClick = {
            WeChatUtils.jumpToWeChatCompanyServer(context)
            coroutineScope.launch {
                // The complaint path calls WeChatUtils.jumpToWeChatCompanyServer before launching
                // the hide, so that call runs without waiting for the sheet animation.
                hideCopyrightSheet(
                    copyrightSheetState = copyrightSheetState,
                    showCopyrightSheet = showCopyrightSheet,
                )
            }
        },
    )
}
