/*
 * Keeps the state of an AI planning report screen as one immutable object in a StateFlow, replaced
 * through copy on every change. The init block keeps the super-VIP flag in step with cloud user
 * info. Loading a report also loads details of its first career. Career details are cached by id,
 * with a set of ids in flight. City salary data lives in its own LoadingState slot, and only the
 * most recently requested career may write to it.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.AiRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All work runs in viewModelScope, so pending requests are cancelled when the ViewModel is
 * cleared.
 */
class PlanningReportDetailViewModel @Inject constructor(
    private val aiRepository: AiRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Every change goes through update, which swaps the value atomically, so coroutines that
     * finish at the same time don't overwrite each other's copies.
     */
    private val _uiState = MutableStateFlow(PlanningReportDetailUiState())

    /**
     * Holds the career id of the latest loadAllCitySalary call; each response is checked against
     * it.
     */
    private var citySalaryCareerId: String? = null
    val uiState: StateFlow<PlanningReportDetailUiState> = _uiState.asStateFlow()

    init {
        // 观察用户信息，检查VIP状态
        observeUserInfo()
    }

    /**
     * 观察用户信息
     */
    private fun observeUserInfo() {
        // This collector runs for the ViewModel's whole lifetime. A null at any step of the user
        // info chain gives isSuperVip false.
        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { userInfoCloud ->
                _uiState.update { currentState ->
                    val isSuper = userInfoCloud?.toUserInfo()?.isSuperVip() ?: false
                    currentState.copy(isSuperVip = isSuper)
                }
            }
        }
    }

    /**
     * 加载报告详情
     */
    fun loadReportDetail(reportId: String) {
        viewModelScope.launch {
            // Clearing error here hides an earlier failure message while a retry is loading.
            _uiState.update { it.copy(isLoading = true, error = null) }

            aiRepository.getAiReportDetail(reportId)
                .onSuccess { data ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            reportDetail = data ?: it.reportDetail,
                            error = null
                        )
                    }
                    // 加载成功后，如果有职业数据，自动加载第一个职业的详情
                    data?.careeReq?.firstOrNull()?.let { establishedData ->
                        if (establishedData.id.isNotEmpty()) {
                            // Only the first career is fetched right away. An empty id is skipped
                            // here and would also be rejected by loadCareerDetail's own guard.
                            loadCareerDetail(establishedData.id)
                        }
                    }
                }
                .onFailure { error ->
                    _uiState.update {
                        // reportDetail is left as it is on failure, so earlier data can stay on
                        // screen next to the error.
                        it.copy(
                            isLoading = false,
                            error = error.message ?: "加载报告详情失败"
                        )
                    }
                }
        }
    }

    /**
     * 加载职业详情
     */
    fun loadCareerDetail(careerId: String) {
        Timber.d("loadCareerDetail() called with careerId=$careerId")
        
        if (careerId.isEmpty()) {
            Timber.w("loadCareerDetail(): careerId is empty, returning")
            return
        }

        // Both guards read a snapshot taken on the calling thread, before the coroutine below
        // marks the id as loading.
        val currentState = _uiState.value
        Timber.d("loadCareerDetail(): currentState careerDetails keys=${currentState.careerDetails.keys}, loadingCareerIds=${currentState.loadingCareerIds}")

        // 如果缓存Map中已存在，则跳过加载
        if (currentState.careerDetails.containsKey(careerId)) {
            Timber.d("loadCareerDetail(): 职业详情已缓存，跳过加载: $careerId")
            return
        }

        // 检查是否正在加载中
        if (currentState.loadingCareerIds.contains(careerId)) {
            Timber.d("loadCareerDetail(): 职业详情正在加载中: $careerId")
            return
        }

        Timber.d("loadCareerDetail(): 开始加载职业详情: $careerId")

        viewModelScope.launch {
            // Once this runs, later calls for the same id stop at the in-flight guard, and the UI
            // can show loading for each career.
            _uiState.update { 
                it.copy(
                    loadingCareerIds = it.loadingCareerIds + careerId
                ) 
            }
            Timber.d("loadCareerDetail(): 已标记加载中状态: $careerId")

            aiRepository.getJobDetail(careerId)
                .onSuccess { jobDetail ->
                    Timber.d("loadCareerDetail(): 接口调用成功, careerId=$careerId, jobDetail=$jobDetail")
                    // The result is stored and the loading flag cleared in one update, so the id
                    // never appears both cached and still loading.
                    _uiState.update {
                        it.copy(
                            careerDetails = it.careerDetails + (careerId to jobDetail),
                            loadingCareerIds = it.loadingCareerIds - careerId
                        )
                    }
                    Timber.d("loadCareerDetail(): 职业详情加载成功并更新UI状态: $careerId")
                }
                .onFailure { error ->
                    Timber.e("loadCareerDetail(): 接口调用失败, careerId=$careerId, error=${error.message}")
                    // Nothing is cached on failure, so a later call for the same id passes both
                    // guards and retries.
                    _uiState.update {
                        it.copy(
                            loadingCareerIds = it.loadingCareerIds - careerId
                        )
                    }
                    Timber.e("加载职业详情失败: $careerId, ${error.message}")
                }
        }
    }

    /**
     * 加载全部城市薪资数据
     */
    fun loadAllCitySalary(careerId: String) {
        Timber.d("loadAllCitySalary() called with careerId=$careerId")
        
        if (careerId.isEmpty()) {
            Timber.w("loadAllCitySalary(): careerId is empty, returning")
            return
        }

        // Calls are not de-duplicated. Each one resets the state to Loading, and only results
        // for the most recently requested career are written.
        citySalaryCareerId = careerId
        viewModelScope.launch {
            _uiState.update { 
                it.copy(allCitySalary = LoadingState.Loading) 
            }

            aiRepository.getAllCitySalary(careerId)
                .onSuccess { data ->
                    Timber.d("loadAllCitySalary(): 接口调用成功, careerId=$careerId")
                    // Example: the calls for A and then B both set Loading. Whenever A's response
                    // arrives, citySalaryCareerId is already B, so A's result is dropped and only
                    // B's is written.
                    if (citySalaryCareerId == careerId) _uiState.update {
                        it.copy(allCitySalary = LoadingState.Success(data))
                    }
                }
                .onFailure { error ->
                    Timber.e("loadAllCitySalary(): 接口调用失败, careerId=$careerId, error=${error.message}")
                    if (citySalaryCareerId == careerId) _uiState.update {
                        it.copy(
                            allCitySalary = LoadingState.Error(
                                error.message ?: "加载城市列表失败"
                            )
                        )
                    }
                }
        }
    }

    /**
     * 清除城市列表数据
     */
    fun clearAllCitySalary() {
        // citySalaryCareerId is left unchanged, so a request still in flight for that id will
        // replace this Initial state when it completes.
        _uiState.update {
            it.copy(allCitySalary = LoadingState.Initial)
        }
    }
}
