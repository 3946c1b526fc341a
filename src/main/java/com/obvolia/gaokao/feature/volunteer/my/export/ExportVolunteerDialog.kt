/*
 * Runs a two-stage dialog for exporting one volunteer table. The first stage asks to export and
 * calls the view model. Once exportState becomes a Success carrying a link, the same slot swaps to
 * a second dialog that copies that link to the clipboard. exportState is held by the view model,
 * not by the composable, so it is reset when the dialog hides and on every dismiss. Export errors
 * are shown as a toast.
 */
package com.obvolia.gaokao.feature.volunteer.my.export

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.dialog.ConfirmDialog

/**
 * 导出志愿表弹窗：确认导出后取得下载链接，可复制链接
 */
@Composable
fun ExportVolunteerDialog(
    visible: Boolean,
    volunteerName: String,
    volunteerId: String,
    onDismiss: () -> Unit,
    viewModel: ExportVolunteerViewModel = hiltViewModel()
) {
    val exportState by viewModel.exportState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // 每次打开弹窗都从确认导出开始
    LaunchedEffect(visible) {
        if (!visible) viewModel.reset()
    }
    // Keyed on the state value, so the toast fires once for each new Error rather than on every
    // recomposition.
    LaunchedEffect(exportState) {
        (exportState as? LoadingState.Error)?.let { showToast(it.message) }
    }
    // Used by both cancel and copy. Clearing the state before calling onDismiss keeps the next
    // opening at the confirm stage.
    val dismiss = {
        viewModel.reset()
        onDismiss()
    }
    // Only a non-null link switches to the success stage. Idle, Loading and Error all stay on the
    // confirm dialog, with Loading changing only the message.
    val link = (exportState as? LoadingState.Success<String>)?.data
    if (link == null) {
        ConfirmDialog(
            visible = visible,
            title = "导出志愿表",
            message = if (exportState is LoadingState.Loading) "正在导出「$volunteerName」…"
            else "将「$volunteerName」导出为 Excel 文件",
            confirmText = "导出",
            onConfirm = {
                if (volunteerId.isEmpty()) {
                    // An empty id is what the list screen passes when nothing is staged for
                    // export.
                    showToast("志愿表不存在")
                } else if (exportState !is LoadingState.Loading) {
                    // Taps while Loading are ignored, so a second export request cannot start on
                    // top of a running one.
                    viewModel.exportVolunteer(volunteerId)
                }
            },
            onCancel = dismiss
        )
    } else {
        // The link is both the shown message and the clip text, and the clip is labelled with the
        // table name.
        ConfirmDialog(
            visible = visible,
            title = "导出成功",
            message = link,
            confirmText = "复制链接",
            cancelText = "关闭",
            onConfirm = {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(volunteerName, link))
                showToast("链接已复制")
                dismiss()
            },
            onCancel = dismiss
        )
    }
}
