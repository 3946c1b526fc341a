/*
 * Clears the feedback form's description, type, type key, phone number and chosen images when the
 * reset flag becomes true, then lowers the flag.
 */
package com.obvolia.gaokao.main.mine.advice

import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

// 重置表单字段
@Composable
fun ResetFormFields(
    shouldResetForm: MutableState<Boolean>,
    feedbackDescription: MutableState<String>,
    selectedType: MutableState<String>,
    selectedTypeKey: MutableState<String>,
    phoneNumber: MutableState<String>,
    selectedImages: MutableState<List<Uri>>
) {
    LaunchedEffect(shouldResetForm.value) {
        if (shouldResetForm.value) {
            feedbackDescription.value = ""
            selectedType.value = ""
            selectedTypeKey.value = ""
            phoneNumber.value = ""
            selectedImages.value = emptyList()
            // If the flag stayed true, a later reset request would not change the effect key, so
            // the effect would not run again.
            shouldResetForm.value = false
        }
    }
}
