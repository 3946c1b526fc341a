/*
 * Loads either a full article or a remark text through SchoolRepository and publishes the result
 * as ArticleDetailUiState on a read-only StateFlow. init picks the source by articleType: only
 * "gk_kepu" fetches the detail map, and any other value, including the default empty string,
 * fetches remark content by id. Each LoadingState the chosen flow emits is mapped onto a copy of
 * the current state, so fields a branch does not set keep their earlier values. In the detail
 * branch each map value is cast with as? String, so a missing key or a non-string value becomes an
 * empty string.
 */
package com.obvolia.gaokao.feature.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.model.req.GetSchoolPlanRemarkDetailReq
import com.mj.data.college.repository.SchoolRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 文章详情页ViewModel
 * 支持正常文章和省市选择备注两种模式
 */
class ArticleDetailViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository,
) : ViewModel() {

    /**
     * The single writable source of screen state. Every update replaces it with a copy, so
     * collectors see a new value for each change.
     */
    private val _uiState = MutableStateFlow(ArticleDetailUiState())
    /**
     * Read-only view for the UI, so only this class can write state.
     */
    val uiState: StateFlow<ArticleDetailUiState> = _uiState.asStateFlow()

    /**
     * 初始化文章数据
     * @param articleId 文章ID
     * @param articleType 文章类型
     */
    fun init(articleId: String, articleType: String = "") {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared. Each call to
        // init launches another collection and does not cancel an earlier one.
        viewModelScope.launch {
            // Sets loading and resets errorMessage to the default null before the request, so an
            // error from an earlier load is not shown during this one.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                errorMessage = ArticleDetailUiState().errorMessage,
            )
            
            // 判断是否为科普文章模式
            if (articleType == "gk_kepu") {
                // 正常文章模式
                schoolRepository.getInformationInfoDetail(articleId, "", "").collectLatest { state ->
                    when (state) {
                        is com.mj.data.college.common.LoadingState.Loading -> {
                            // Repeated Loading emissions only keep the flag set, and the other
                            // fields stay as they were.
                            _uiState.value = _uiState.value.copy(isLoading = true)
                        }
                        is com.mj.data.college.common.LoadingState.Success -> {
                            // 含文章内容、阅读数、发布日期、来源
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                articleContent = state.data["content"] as? String ?: "",
                                articleTitle = state.data["title"] as? String ?: "",
                                articleDate = state.data["createTime"] as? String ?: "",
                                readCount = state.data["num"] as? String ?: "",
                                comeFrom = state.data["comeFrom"] as? String ?: ""
                            )

                        }
                        is com.mj.data.college.common.LoadingState.Error -> {
                            // Only isLoading and errorMessage change here, so content that is
                            // already shown stays on screen.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = state.message,
                            )
                        }
                        else -> {
                            // Any other LoadingState subtype only clears the loading flag.
                            _uiState.value = _uiState.value.copy(isLoading = false)
                        }
                    }
                }
            } else {
                // 省市选择备注模式
                val request = GetSchoolPlanRemarkDetailReq(articleId)
                // The launch body stays suspended here until the repository flow completes.
                // collectLatest cancels the handling of an emission when a newer one arrives.
                schoolRepository.getSchoolPlanRemarkDetail(request).collectLatest { state ->
                    when (state) {
                        is com.mj.data.college.common.LoadingState.Loading -> {
                            _uiState.value = _uiState.value.copy(isLoading = true)
                        }
                        is com.mj.data.college.common.LoadingState.Success -> {
                            // 备注模式仅显示内容
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                articleContent = state.data ?: "",
                            )
                        }
                        is com.mj.data.college.common.LoadingState.Error -> {
                            // This branch handles errors the same way as the detail branch. Title,
                            // date, read count and source keep their earlier values.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                errorMessage = state.message,
                            )
                        }
                        else -> {
                            // A null Success payload above becomes empty content. Unknown states
                            // only stop the loading flag.
                            _uiState.value = _uiState.value.copy(isLoading = false)
                        }
                    }
                }
            }
        }
    }
}
