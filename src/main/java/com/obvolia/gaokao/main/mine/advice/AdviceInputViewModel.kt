/*
 * Runs a feedback form: it loads the advice type options, checks the input, copies picked images
 * into cache files, uploads them one at a time, and then submits the form with the image URLs it
 * collected. All progress and results go through one AdviceInputUiState flow. Each step updates
 * that flow with copy, so fields a step doesn't touch keep their values. submitWithImages finishes
 * every upload before it calls saveAdvice. resetSubmitState and resetFormState clear the result
 * flags afterwards.
 */
package com.obvolia.gaokao.main.mine.advice

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveAdviceReq
import com.mj.data.college.repository.AdviceRepository
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AdviceInputViewModel @Inject constructor(private val adviceRepository: AdviceRepository) :
    BaseViewModel() {

    /**
     * Only this class writes the state; the UI reads the read-only view exposed below.
     */
    private val _uiState = MutableStateFlow(AdviceInputUiState())
    val uiState = _uiState.asStateFlow()

    fun getAdviceTypeList() {
        viewModelScope.launch {
            // Set before collecting, so loading shows even before the repository flow emits
            // anything.
            _uiState.value = _uiState.value.copy(isLoading = true)
            adviceRepository.getAdviceTypeList()
                .collectLatest { state ->
                    when (state) {
                        is LoadingState.Loading -> {
                            _uiState.value = _uiState.value.copy(isLoading = true)
                        }

                        is LoadingState.Success -> {
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                adviceTypes = state.data
                            )
                        }

                        is LoadingState.Error -> {
                            // Only isLoading and errorMessage change here, so any adviceTypes
                            // loaded earlier stay visible.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = state.message
                            )
                        }

                        is LoadingState.Initial -> {

                        }
                    }
                }
        }
    }

    /**
     * submitWithImages treats a null result as a failed upload and skips that image.
     */
    suspend fun uploadImage(file: File) = adviceRepository.uploadImage(file)

    /**
     * imgUrl is the comma-joined URL string built by submitWithImages, or an empty string when no
     * image was uploaded.
     */
    fun saveAdvice(remark: String, type: String, phone: String, imgUrl: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isSubmitting = true)

            val saveAdviceReq = SaveAdviceReq(
                remark,
                type,
                phone,
                imgUrl
            )

            // collectLatest cancels handling of an earlier emission when a newer one arrives.
            adviceRepository.saveAdvice(saveAdviceReq)
                .collectLatest { state ->
                    when (state) {
                        is LoadingState.Loading -> {
                            _uiState.value = _uiState.value.copy(isSubmitting = true)
                        }

                        is LoadingState.Success -> {
                            // submitSuccess stays true until resetSubmitState or resetFormState
                            // clears it.
                            _uiState.value = _uiState.value.copy(isSubmitting = false, submitSuccess = true)
                        }

                        is LoadingState.Error -> {
                            _uiState.value = _uiState.value.copy(isSubmitting = false, errorMessage = state.message)
                        }

                        is LoadingState.Initial -> {

                        }
                    }
                }
        }
    }

    fun submitWithImages(
        remark: String,
        type: String,
        phone: String,
        imageUris: List<Uri>,
        context: Context
    ) {
        viewModelScope.launch {
            // Clears any old error so that a new failure is the only message shown.
            _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null, isUploading = true)

            try {
                // 上传所有图片
                val uploadedImages = mutableListOf<String>()
                // Images upload one after another. A uri that can't be copied, or whose upload
                // returns null, is dropped: three picks with one failure submit two URLs. An
                // exception from uploadImage skips the submission and goes to the catch below.
                for (uri in imageUris) {
                    val file = uriToFile(uri, context)
                    if (file != null) {
                        val imageUrl = uploadImage(file)
                        if (imageUrl != null) {
                            uploadedImages.add(imageUrl)

                        }
                    }
                }

                // 将图片地址拼接为逗号分隔的字符串
                val imagesString = uploadedImages.joinToString(",")

                // saveAdvice starts its own coroutine and this one ends at once. isSubmitting
                // stays true until that save flow reports, and save failures come through its
                // Error state, not this catch.
                _uiState.value = _uiState.value.copy(isUploading = false)
                // 调用保存建议
                saveAdvice(remark, type, phone, imagesString)

            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isSubmitting = false,
                    isUploading = false,
                    errorMessage = "图片上传失败: ${e.message}"
                )
            }
        }
    }

    private fun uriToFile(uri: Uri, context: Context): File? {
        return try {
            val contentResolver: ContentResolver = context.contentResolver
            // The copy goes into the cache directory with a .jpg name whatever the source type,
            // and nothing here deletes it.
            val file = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")
            // If the resolver returns null, copyTo is skipped and the empty file is still
            // returned.
            val inputStream: InputStream? = contentResolver.openInputStream(uri)


            val outputStream = FileOutputStream(file)
            inputStream?.copyTo(outputStream)

            inputStream?.close()
            outputStream.close()

            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Checks run in order and the first failure wins: a blank remark, then a remark shorter than
     * 10 characters (9 fails, 10 passes), then a blank type. It returns null when all pass.
     */
    fun validateForm(remark: String, type: String): String? {
        return when {
            remark.isBlank() -> "请输入反馈描述"
            remark.length < 10 -> "反馈描述至少10个字符"
            type.isBlank() -> "请选择建议类型"
            else -> null
        }
    }

    fun resetSubmitState() {
        _uiState.value = _uiState.value.copy(
            submitSuccess = false,
            errorMessage = null
        )
    }

    // 重置表单状态
    fun resetFormState() {
        // Unlike resetSubmitState, this also clears the in-progress flags isSubmitting and
        // isUploading.
        _uiState.value = _uiState.value.copy(
            isSubmitting = false,
            submitSuccess = false,
            errorMessage = null,
            isUploading = false
        )
    }
}
