/*
 * Renders a modal loading indicator inside a Compose Dialog whose window dim is removed: a white
 * spinner with optional white text on a dark rounded box. LoadingDialogContainer connects it to a
 * LoadingDialogState, which comes from LocalLoadingDialogState unless one is passed in. It draws
 * the dialog only while isVisible is true and sends dismiss requests to the state's dismiss. The
 * container leaves cancelable false, so neither back press nor outside taps close its dialog.
 */
package com.obvolia.gaokao.widget.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Readers with no provider above them get the instance built by this factory rather than an
 * injected singleton, so callers that must share one state need the same instance provided.
 */
val LocalLoadingDialogState: ProvidableCompositionLocal<LoadingDialogState> = compositionLocalOf { LoadingDialogState() }

@Composable
fun LoadingDialog(message: String? = null, cancelable: Boolean = false, onDismissRequest: () -> Unit = {}) {
    // Back press dismisses only when cancelable is true, and outside taps never do; turning off
    // the platform default width lets the dialog shrink to the wrapped box.
    Dialog(
        onDismissRequest = { onDismissRequest.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Remove the dimmed background behind the dialog window
        val view = LocalView.current
        // The safe cast yields null when the parent is not a dialog window provider, and the dim
        // flag is then left unchanged; this runs on every recomposition of the dialog content.
        val parent = view.parent as? DialogWindowProvider
        parent?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = Color(0xE60F172B),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 24.dp, vertical = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            androidx.compose.foundation.layout.Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = Color.White,
                    strokeWidth = 3.dp
                )
                // With a null message only the 32dp spinner shows, without the 12dp gap below it.
                if (message != null) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = message,
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

@Composable
fun LoadingDialogContainer(state: LoadingDialogState = LocalLoadingDialogState.current) {
    // Reading these mutableStateOf fields subscribes this composable to them, so show or dismiss
    // recomposes it and adds or removes the dialog.
    if (state.isVisible) {
        LoadingDialog(
            message = state.message,
            onDismissRequest = state::dismiss
        )
    }
}

@Preview
@Composable
private fun LoadingDialogPreview() {
    LoadingDialog(message = "保存中...")
}

@Preview
@Composable
private fun LoadingDialogNoMessagePreview() {
    LoadingDialog()
}
