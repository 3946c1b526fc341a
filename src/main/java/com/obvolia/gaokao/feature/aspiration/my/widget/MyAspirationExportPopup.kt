/*
 * Shows an export-choice sheet for one aspiration table and reports the user's pick through
 * callbacks. The sheet holds no state of its own, so the caller, who owns sheetState, controls
 * showing and hiding it. Taps are handled with pointerInput and handler objects instead of
 * clickable, so no ripple appears, and each handler receives the callbacks it may run.
 */
package com.obvolia.gaokao.feature.aspiration.my.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.AspirationItemCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight

/**
 * Bottom sheet offering the two ways to export one aspiration table: download it in the browser
 * (onConfirm) or send it to an e-mail address (onSend). Each choice closes the sheet through
 * onCancel after its callback, as do the close icon and sheet dismissal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyAspirationExportPopup(
    sheetState: SheetState, aspiration: AspirationItemCloud,
    onCancel: () -> Unit, onConfirm: () -> Unit, onSend: () -> Unit
) {
    // The top padding, 44dp plus the status bar height, limits how high the sheet can reach; any
    // dismissal, such as a swipe down or a tap on the scrim, calls onCancel.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        dragHandle = null,
        containerColor = Color.White
    ) {
        // The bottom padding adds the navigation bar height, so 20dp plus a 48dp bar gives 68dp,
        // which keeps the second option above the system bar.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 28.dp).padding(horizontal = 12.dp)
                .padding(bottom = 20.dp + getBottomNavigationBarHeight()),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The weighted Spacer pushes the close icon to the row's right edge.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text("导出志愿表", color = Color(0xFF333333), fontSize = 16.sp)
                Spacer(modifier = Modifier.weight(1f))
                // Keyed on Unit, this pointer handler is not restarted on recomposition, so it
                // keeps the callbacks from its first composition; the same holds for both option
                // rows.
                Image(
                    painter = painterResource(R.drawable.score_input_close_icon),
                    contentDescription = "关闭",
                    modifier = Modifier.align(Alignment.CenterVertically)
                        .pointerInput(Unit, DismissOnTapHandler(onCancel))
                )
            }
            Spacer(modifier = Modifier.height(11.dp))
            // A null aspName shows as an empty line.
            Text(aspiration.aspName.orEmpty(), color = Color(0xFF999999), fontSize = 13.sp)
            Spacer(modifier = Modifier.height(22.dp))
            // Browser download; its handler receives both onConfirm and onCancel.
            ExportWayItem("浏览器下载", Modifier.pointerInput(Unit, BrowserDownloadDismissTapHandler(onConfirm, onCancel)))
            Spacer(modifier = Modifier.height(10.dp))
            // E-mail sending; its handler receives both onSend and onCancel.
            ExportWayItem("发送至邮箱", Modifier.pointerInput(Unit, EmailSendDismissTapHandler(onSend, onCancel)))
        }
    }
}

/**
 * One full-width option row with centred text. The caller's modifier comes first, so its tap area
 * covers the background and the padding too.
 */
@Composable
private fun ExportWayItem(text: String, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth()
            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
            .padding(horizontal = 14.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = Color(0xFF333333), fontSize = 14.sp)
    }
}
