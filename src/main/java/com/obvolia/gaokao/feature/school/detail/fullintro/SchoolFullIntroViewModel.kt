/*
 * Keeps the full-introduction screen state in a StateFlow and fills it from a JSON string the
 * caller passes in, parsing it on the IO dispatcher. init only stores the school id and starts no
 * fetch. The loading flag is cleared after the parse step, even when the string is null or empty.
 * A repository path collects a flow of loading states, copying the school detail on success and
 * showing a toast on error.
 */
package com.obvolia.gaokao.feature.school.detail.fullintro

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.SchoolDetail4DetailNew
import com.mj.data.college.repository.SchoolRepository
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SchoolFullIntroViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository
) : BaseViewModel() {
    
    /**
     * Starts with isLoading true and no content, so observers see a loading state until
     * setSchoolContentFromJson finishes.
     */
    private val _uiState = MutableStateFlow(SchoolFullIntroUiState())
    val uiState: StateFlow<SchoolFullIntroUiState> = _uiState.asStateFlow()
    
    /**
     * Stays empty until init is called; loadSchoolDetail passes it to the repository unchanged.
     */
    private var schoolId: String = ""
    
    fun init(schoolId: String) {
        this.schoolId = schoolId
        // 不自动加载数据，等待外部传入
    }
    
    /**
     * 直接设置学校内容数据
     */
    fun setSchoolContentFromJson(schoolContentJson: String?) {
        viewModelScope.launch {
            // 在后台线程进行JSON解析和数据处理
            withContext(Dispatchers.IO) {
                // Null or empty JSON leaves schoolContent as it was, but isLoading is still set
                // false below.
                if (!schoolContentJson.isNullOrEmpty()) {
                    val schoolDetail = GsonUtils.fromJson(
                        schoolContentJson,
                        SchoolDetail4DetailNew::class.java
                    )
                    _uiState.update {
                        it.copy(
                            schoolContent = schoolDetail
                        )
                    }
                }

                // 结束加载状态
                _uiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    private fun loadSchoolDetail() {
        Timber.i("loadSchoolDetail(): schoolId="+schoolId)
        viewModelScope.launch {
            // Success replaces schoolContent with the data's schoolDetail, which may be null;
            // Error only shows a toast; other states are ignored, and isLoading is not touched
            // here.
            schoolRepository.getSchoolDetail(schoolId).collect { loadingState ->
                when (loadingState) {
                    is LoadingState.Success -> {
                        _uiState.update {
                            it.copy(
                                schoolContent = loadingState.data?.schoolDetail
                            )
                        }
                    }
                    is LoadingState.Error -> {
                        showToast(loadingState.message)
                    }

                    else -> {}
                }
            }
        }
    }
}
