/*
 * Turns a successful feedback submission into one toast, a reset of the view model's submit flag,
 * and a form-reset signal.
 */
package com.obvolia.gaokao.main.mine.advice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import com.obvolia.gaokao.util.showToast

// 处理提交成功的副作用
@Composable
fun HandleSubmitSuccess(
    uiState: AdviceInputUiState,
    viewModel: AdviceInputViewModel?,
    shouldResetForm: MutableState<Boolean>
) {
    // Keyed on submitSuccess, so it reruns only when that flag changes, not on every
    // recomposition.
    LaunchedEffect(uiState.submitSuccess) {
        if (uiState.submitSuccess) {
            // 显示成功提示
            showToast("提交成功")

            viewModel?.resetSubmitState()

            // 触发表单重置
            shouldResetForm.value = true
        }
    }
}
