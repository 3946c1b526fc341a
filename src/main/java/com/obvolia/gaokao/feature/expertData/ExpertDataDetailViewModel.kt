/*
 * Holds the expert data detail screen's state as one immutable snapshot in a StateFlow. Each
 * loader launches a coroutine in viewModelScope, collects a repository flow of LoadingState and
 * writes a copy of the snapshot with its own fields changed. Detail loading drives isLoading and
 * uiError. Range and interval loading store their whole LoadingState and only log failures. User
 * info is loaded once, on construction, and getDictionaryByType finds nothing until
 * loadDictionaryList has delivered a Success.
 */
package com.obvolia.gaokao.feature.expertData

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetExpertDataDetailReq
import com.mj.data.college.model.req.GetExpertDataIntervalReq
import com.mj.data.college.model.req.GetExpertDataRangeReq
import com.mj.data.college.model.result.ExperDataDictionaryResult
import com.mj.data.college.model.result.ExpertDataDetailInfo
import com.mj.data.college.model.result.ExpertDataDetailItem
import com.mj.data.college.repository.PaperRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 专家数据详情页面 ViewModel
 */
class ExpertDataDetailViewModel @Inject constructor(
    private val paperRepository: PaperRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Every write uses copy on the current value, so fields set by other loaders are kept. This
     * property must stay above the init block: initializers and init blocks run in textual order,
     * so the coroutine started there could otherwise read it before it is assigned.
     */
    private val _uiState = MutableStateFlow<ExpertDataDetailUiState>(
        ExpertDataDetailUiState()
    )

    init {
        initUserInfo()
    }

    private fun initUserInfo() {
        viewModelScope.launch {
            // 获取用户信息，本地没有时先从服务端拉取
            var uInfo = userRepository.getUserInfoFromLocal()
            // If nothing is stored locally, the server is asked once and the local store is read
            // again. If it is still null, userInfo keeps its default.
            if (uInfo == null) {
                userRepository.fetchUserInfo()
                uInfo = userRepository.getUserInfoFromLocal()
            }
            uInfo?.let { ui->
                _uiState.value = _uiState.value.copy(
                    userInfo = ui.toUserInfo()
                )
            }
        }
    }

    fun loadDictionaryList(){
        viewModelScope.launch {
            // Only Success changes the state. Loading and Error emissions are ignored, so the
            // previous list stays in place, and a null payload becomes an empty list.
            paperRepository.getExperDataDictionaryList().collect {
                if(it is LoadingState.Success){
                    _uiState.value = _uiState.value.copy(
                        dictionaryList = it.data.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Linear search on value that returns the first match. It returns null when there is no match
     * or the dictionary has not loaded yet.
     */
    fun getDictionaryByType(type: String): ExperDataDictionaryResult?{
        return uiState.value.dictionaryList.find {
            it.value == type
        }
    }

    /**
     * Read-only view for observers. Writes go through _uiState only.
     */
    val uiState: StateFlow<ExpertDataDetailUiState> = _uiState.asStateFlow()

    /**
     * Each call starts a new request without cancelling earlier ones, so the last Success to
     * arrive decides the shown detail.
     */
    fun init(id: String) {
        getExpertDataDetail(id)
    }

    /**
     * 获取专家数据详情
     */
    private fun getExpertDataDetail(id: String) {
            viewModelScope.launch {
                try {

                    val req = GetExpertDataDetailReq(id = id)

                    // Success clears uiError. Error keeps the previous expertDataDetail and only
                    // sets the message. Any other state sets isLoading to true while the old
                    // detail stays visible.
                    paperRepository.getExpertDataDetail(req).collect { loadingState ->
                        when (loadingState) {
                            is LoadingState.Success -> {
                                _uiState.value = _uiState.value.copy(
                                    isLoading = false,
                                    expertDataDetail = loadingState.data,
                                    uiError = null
                                )
                            }

                            is LoadingState.Error -> {
                                // 设置错误状态
                                _uiState.value = _uiState.value.copy(
                                    isLoading = false,
                                    uiError = loadingState.message
                                )
                                Timber.e("获取专家数据详情失败: ${loadingState.message}")
                            }

                            else -> {
                                // 加载中
                                _uiState.value = _uiState.value.copy(
                                    isLoading = true
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // 设置错误状态
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        uiError = e.message
                    )
                    // Reached when the flow or the collector throws. The exception message, which
                    // may be null, becomes uiError.
                    Timber.e("获取专家数据详情异常: ${e.message}")
                }
            }
    }

    /**
     * 清除详情数据
     */
    fun clearDetailData() {
        // Resets every field to its default, including userInfo and dictionaryList. userInfo is
        // not fetched again, because initUserInfo runs only from init.
        _uiState.value = ExpertDataDetailUiState()
    }

    /**
     * Both overloads convert the id with toString and reload through the same path as init.
     */
    fun updateExpertDataDetail(expertDataInfo: ExpertDataDetailInfo) {
        Log.d("专家数据", "点击更新了专家数据，ID: ${expertDataInfo.id}")
        // 重新获取专家数据详情
        getExpertDataDetail(expertDataInfo.id.toString())
    }

    fun updateExpertDataDetail(expertDataItem: ExpertDataDetailItem) {
        Log.d("专家数据", "点击小图更新了专家数据，ID: ${expertDataItem.id}")

        // 重新获取专家数据详情
        getExpertDataDetail(expertDataItem.id.toString())
    }

    fun getExpertDataRange(id: String){
        viewModelScope.launch {
            try {
                val req = GetExpertDataRangeReq(id = id)
                // Every emission is stored in rangeLoadingState before the branch, so observers
                // see loading and error too. expertDataRange changes only on Success and keeps its
                // old value otherwise.
                paperRepository.getExpertDataRange(req).collect { loadingState ->
                    _uiState.value = _uiState.value.copy(
                        rangeLoadingState = loadingState
                    )

                    when (loadingState) {
                        is LoadingState.Success -> {
                            _uiState.value = _uiState.value.copy(
                                expertDataRange = loadingState.data
                            )
                        }

                        is LoadingState.Error -> {
                            // 仅记录日志
                            Timber.e("获取专家数据区间失败: ${loadingState.message}")
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // 仅记录日志
                Timber.e("获取专家数据区间异常: ${e.message}")
            }
        }
    }

    fun getExpertDataInterval(id: String, range: String){
        viewModelScope.launch {
            try {
                val req = GetExpertDataIntervalReq(id = id, range = range)
                // This mirrors the range loader and passes range through to the request.
                // intervalState tracks every emission, while expertDataInterval changes only on
                // Success.
                paperRepository.getExpertDataInterval(req).collect { loadingState ->
                    _uiState.value = _uiState.value.copy(
                        intervalState = loadingState
                    )
                    when (loadingState) {
                        is LoadingState.Success -> {
                            _uiState.value = _uiState.value.copy(
                                expertDataInterval = loadingState.data
                            )
                        }
                        is LoadingState.Error ->{
                            // 仅记录日志
                            Timber.e("获取专家数据间隔失败: ${loadingState.message}")
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // 仅记录日志
                Timber.e("获取专家数据间隔异常: ${e.message}")
            }
        }
    }

    /**
     * Puts the interval back to its initial state without touching the detail or range fields.
     */
    fun clearIntervalData(){
        _uiState.value = _uiState.value.copy(
            expertDataInterval = null,
            intervalState = LoadingState.Initial,
        )
    }
}
