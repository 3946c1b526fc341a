/*
 * Shows the app-update prompt from VersionUpdateViewModel's uiState. On first composition it asks
 * the view model to check the given URL, then shows up to three dialogs based on state flags: the
 * main update dialog, an error dialog and an install-permission dialog. When versionInfo.force is
 * true, back press, outside taps and the cancel buttons are turned off, and errors other than the
 * permission case cannot be closed. Every user action becomes a view model call; only the click
 * guard and the progress animation live here.
 */
package com.obvolia.gaokao.feature.version

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.repository.VersionRepository
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import timber.log.Timber

@Composable
fun VersionUpdateDialog(
    updateUrl: String = "",
    viewModel: VersionUpdateViewModel = hiltViewModel()
) {
    // Each new state emitted by the view model recomposes this function, and all three dialogs
    // read this one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    Timber.i("updateUrl=$updateUrl")

    // 检查更新
    LaunchedEffect(Unit) {
        // With the default empty URL no check starts. LaunchedEffect(Unit) runs once per entry
        // into composition, so a later change to updateUrl does not start another check.
        if (updateUrl.isNotEmpty()) {
            viewModel.checkVersion(updateUrl)
        }
    }

    // 显示更新弹窗
    if (uiState.showDialog) {
        // A null versionInfo counts as not forced.
        val force = uiState.versionInfo?.force == true
        // The dismiss callback and both DialogProperties flags depend on force, so a forced update
        // has no back-press or outside-tap exit.
        Dialog(
            onDismissRequest = { if (!force) viewModel.cancelUpdate() },
            properties = DialogProperties(
                dismissOnBackPress = !force,
                dismissOnClickOutside = !force
            )
        ) {
            VersionUpdateDialogContent(
                versionInfo = uiState.versionInfo,
                downloadProgress = uiState.downloadProgress,
                forceUpdate = force,
                onUpdateClick = { viewModel.startDownload() },
                onCancelClick = { if (!force) viewModel.cancelUpdate() }
            )
        }
    }

    // 显示错误弹窗
    if (uiState.errorMessage != null && !uiState.showInstallPermissionDialog) {
        // This dialog is hidden while the permission dialog is up, so at most one of the two
        // AlertDialogs shows. Either can sit on top of the update Dialog if showDialog is still
        // true.
        val force = uiState.versionInfo?.force == true
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { if (!force) viewModel.dismissError() },
            title = { Text("更新失败") },
            text = { Text(uiState.errorMessage ?: "未知错误") },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (uiState.errorMessage?.contains("需要安装权限") == true) {
                            // Opens the system screen for allowing installs from this package.
                            // NEW_TASK means the launch does not need the context to be an
                            // Activity. requestInstallPermission is then called on the view model.
                            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                                data = Uri.parse("package:${context.packageName}")
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                            viewModel.requestInstallPermission()
                        } else {
                            // For other errors on a forced update the button does nothing, so the
                            // dialog stays open.
                            if (!force) viewModel.dismissError()
                        }
                    }
                ) {
                    // The label uses the same substring test as the click handler, so text and
                    // action stay in step. Rewording the message in the view model changes both.
                    Text(if (uiState.errorMessage?.contains("需要安装权限") == true) "去设置" else "确定")
                }
            },
            dismissButton = {
                if (!force && uiState.errorMessage?.contains("安装失败") == true) {
                    // Retry appears only for a non-forced update whose message contains the
                    // install-failed phrase.
                    TextButton(
                        onClick = { viewModel.retryUpdate() }
                    ) {
                        Text("重试")
                    }
                }
            }
        )
    }

    // 显示权限请求弹窗
    if (uiState.showInstallPermissionDialog) {
        val context = LocalContext.current
        val force = uiState.versionInfo?.force == true
        // Confirm calls dismissError and then installExistingApk, even when forced. Only the
        // cancel button is hidden for a forced update.
        AlertDialog(
            onDismissRequest = { if (!force) viewModel.dismissError() },
            title = { Text("安装权限") },
            text = { Text("授予安装权限后，点击安装完成更新") },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.dismissError()
                        viewModel.installExistingApk()
                    }
                ) {
                    Text("安装")
                }
            },
            dismissButton = {
                if (!force) {
                    TextButton(
                        onClick = { viewModel.dismissError() }
                    ) {
                        Text("取消")
                    }
                }
            }
        )
    }
}

/**
 * Shows version notes and an animated progress bar. The action buttons appear only while
 * downloadProgress is 0.
 */
@Composable
private fun VersionUpdateDialogContent(
    versionInfo: VersionRepository.VersionInfo?,
    downloadProgress: Int,
    forceUpdate: Boolean,
    onUpdateClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Guards against double taps. It disables the update button from the first tap until progress
    // goes back to 0.
    var isClicked by remember { mutableStateOf(false) }

    // The effect reruns only when downloadProgress changes, so the guard resets when progress
    // changes back to 0.
    LaunchedEffect(downloadProgress) {
        if (downloadProgress == 0) {
            isClicked = false
        }
    }

    // Counts the shown percentage smoothly over 500 ms. For example, a jump from 20 to 60 passes
    // through the values in between instead of snapping.
    val animatedProgress by animateIntAsState(
        targetValue = downloadProgress,
        animationSpec = tween(durationMillis = 500, easing = LinearEasing),
        label = "下载进度动画"
    )

    // The empty callback makes this inner dialog ignore its own dismiss requests. Dismissal is
    // left to the outer Dialog.
    AlertDialog(
        onDismissRequest = { },
        title = { Text("发现新版本") },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // With a null versionInfo the version and notes lines are skipped, and only
                // progress or buttons can show.
                versionInfo?.let { info ->
                    Text(
                        "版本: ${info.versionName}",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Text(
                        "更新内容:",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        info.modifyContent,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // The progress section shows only for values strictly between 0 and 100. At 100 it
                // hides, and the buttons stay hidden too because they need 0, so only the version
                // text remains.
                if (animatedProgress > 0 && animatedProgress < 100) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "正在下载... $animatedProgress%",
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                    // Divides by 100f to get the 0..1 fraction the indicator expects, so 45
                    // becomes 0.45. The empty drawStopIndicator removes the end marker.
                    LinearProgressIndicator(
                        progress = { animatedProgress / 100f },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp),
                        color = MaterialTheme.colorScheme.primary,
                        drawStopIndicator = {}
                    )
                }
            }
        },
        confirmButton = {
            if (downloadProgress == 0) {
                // Once downloading starts the buttons disappear, so this dialog offers no way to
                // cancel a running download.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When forced, Cancel and its spacer are left out, and the weighted update
                    // button fills the whole row.
                    if (!forceUpdate) {
                        OutlinedButton(
                            onClick = onCancelClick,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = MaterialTheme.colorScheme.primary
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),

                        ) {
                            Text("取消")
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // isClicked is checked inside onClick as well as through enabled. This catches
                    // a second tap that lands before recomposition disables the button.
                    Button(
                        onClick = {
                            if (!isClicked) {
                                isClicked = true
                                onUpdateClick()
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !isClicked,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary
                        )
                    ) {
                        Text("立即更新")
                    }
                }
            }
        }
    )
}

@Preview
@Composable
fun VersionUpdateDialogPreview() {
    CollegeFormTheme {
    }
}

@Preview
@Composable
fun VersionUpdateDialogDownloadingPreview() {
    CollegeFormTheme {
    }
}
