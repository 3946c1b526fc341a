/*
 * Backs a major's detail screen by merging login status, user info, header data, "Zy" data, job
 * data, job direction and a paged school list into one observable state. initData stores the major
 * id, resets filters, tab and sort order, then starts the header load, the Zy load and the list
 * refresh. Each loader collects a repository LoadingState flow, records every emission in the
 * state, keeps the data on success and shows a toast on error. fetchData overrides the base list
 * class's page loader and reads the current filters and sort order from the state. The stored id
 * is shared by all loaders except getSpecialDetailJobFx, so initData must run before them.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSpecialDetailJobFxReq
import com.mj.data.college.model.req.GetSpecialDetailJobReq
import com.mj.data.college.model.req.GetSpecialDetailSchoolReq
import com.mj.data.college.model.req.GetSpecialDetailTopReq
import com.mj.data.college.model.req.GetSpecialDetailZyReq
import com.mj.data.college.model.result.SpecialSchoolCloud
import com.mj.data.college.repository.SpecialRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.feature.special.detail.widget.SpecialDetailOrder
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SpecialDetailViewModel @Inject constructor(
    private val specialRepository: SpecialRepository,
    val userRepository: UserRepository,
) : BaseListViewModel<SpecialSchoolCloud>() {
    /**
     * Every write goes through update with copy, which retries atomically, so the many coroutines
     * writing different fields do not overwrite each other's changes.
     */
    private val _uiState = MutableStateFlow(SpecialDetailUiState())
    val uiState: StateFlow<SpecialDetailUiState> = _uiState.asStateFlow()

    /**
     * Stays empty until initData runs, so any loader started earlier sends an empty id.
     */
    private var _specialId = ""

    init {
        // Both collectors live for the whole ViewModel scope and keep the login flag and user info
        // current without any call from the screen.
        viewModelScope.launch {
            userRepository.hasLoginFlow.collect { hasLogin -> _uiState.update { it.copy(hasLogin = hasLogin) } }
        }

        viewModelScope.launch {
            userRepository.getUserInfoCloudFlow().collect { userInfoCloud ->
                userInfoCloud?.let {
                    _uiState.update { it.copy(userInfo = userInfoCloud.toUserInfo()) }
                }
            }
        }
    }

    fun initData(
        specialId: String
    ) {
        // A repeat call with the same id returns early only if the header already loaded; if the
        // header failed and is still null, the same id reloads everything.
        if (_specialId == specialId && _uiState.value.specialDetailTop != null) {
            return
        }
        _specialId = specialId
        // Reset happens before refresh so fetchData reads empty filters and the default order for
        // the new id.
        _uiState.update {
            it.copy(selectedFilterList = emptyList(), currentTabIndex = 0, selectedOrder = SpecialDetailOrder.DEFAULT)
        }

        getSpecialDetailTop()
        getSpecialDetailZy()
        refresh()
    }

    /**
     * 获取专业详情顶部信息
     */
    private fun getSpecialDetailTop() {
        viewModelScope.launch {
            // Only Success and Error are acted on; any other state is just recorded in the state.
            specialRepository.getSpecialDetailTop(GetSpecialDetailTopReq(_specialId)).collect { state ->
                _uiState.update { it.copy(getSpecialDetailTopState = state) }
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(specialDetailTop = state.data) }
                    }
                    is LoadingState.Error -> {
                        showToast(state.message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 获取专业详情 Zy 数据
     */
    private fun getSpecialDetailZy() {
        viewModelScope.launch {
            specialRepository.getSpecialDetailZy(GetSpecialDetailZyReq(_specialId)).collect { state ->
                _uiState.update { it.copy(getSpecialDetailZyState = state) }
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(specialDetailZy = state.data) }
                    }
                    is LoadingState.Error -> {
                        showToast(state.message)
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * 查询开设该专业的院校
     * @param page 页数
     * @return 院校列表，失败时为空列表
     */
    override suspend fun fetchData(page: Int): List<SpecialSchoolCloud> {
        var provinceStr = ""
        var typeStr = ""
        var belongStr = ""
        var natureStr = ""
        var tagStr = ""
        // Codes are comma-joined per filter type; for example two province filters with codes a
        // and b give "a,b". Any other type is ignored.
        for (filter in _uiState.value.selectedFilterList) {
            when (filter.type) {
                "province" -> provinceStr = if (provinceStr.isEmpty()) filter.code else "$provinceStr,${filter.code}"
                "schoolType" -> typeStr = if (typeStr.isEmpty()) filter.code else "$typeStr,${filter.code}"
                "schoolBatch" -> tagStr = if (tagStr.isEmpty()) filter.code else "$tagStr,${filter.code}"
                "schoolLabel" -> belongStr = if (belongStr.isEmpty()) filter.code else "$belongStr,${filter.code}"
                "schoolNature" -> natureStr = if (natureStr.isEmpty()) filter.code else "$natureStr,${filter.code}"
            }
        }
        val req = GetSpecialDetailSchoolReq(
            specialId = _specialId,
            levelLabel = belongStr,
            pageSize = pageSize.toString(),
            pageNo = page.toString(),
            province = provinceStr,
            type = typeStr,
            batchNo = tagStr,
            nature = natureStr,
            sortType = _uiState.value.selectedOrder.sortType
        )
        Timber.i("getSpecialDetailSchool():req=$req")
        // Stays empty when the flow emits only Error or never succeeds; a Success with a null list
        // also yields empty. If several Successes arrive, the last one wins.
        var list: List<SpecialSchoolCloud> = emptyList<SpecialSchoolCloud>()
        // collect suspends until the repository flow completes, so the page is returned only after
        // the flow ends.
        specialRepository.getSpecialDetailSchool(req).collect { state ->
            _uiState.update { it.copy(getSpecialDetailSchoolState = state) }
            when (state) {
                is LoadingState.Success -> {
                    _uiState.update { it.copy(specialDetailSchool = state.data) }
                    list = state.data.list ?: emptyList()
                }
                is LoadingState.Error -> {
                    showToast(state.message)
                }
                else -> {}
            }
        }
        return list
    }

    /**
     * Only stores the filters; the list is not reloaded here.
     */
    fun updateSelectedFilters(filters: List<Filter>) {
        _uiState.update { it.copy(selectedFilterList = filters) }
    }

    /**
     * 获取专业对应就业方向
     */
    fun getSpecialDetailJobFx(majorCode: String) {
        viewModelScope.launch {
            // Unlike the other loaders this request uses the given majorCode, not the stored id.
            specialRepository.getSpecialDetailJobFx(GetSpecialDetailJobFxReq(majorCode)).collect { state ->
                _uiState.update { it.copy(getSpecialDetailJobFxState = state) }
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(specialDetailJobFx = state.data) }
                    }
                    is LoadingState.Error -> {
                        showToast(state.message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 获取专业就业信息
     */
    private fun getSpecialDetailJob() {
        viewModelScope.launch {
            specialRepository.getSpecialDetailJob(GetSpecialDetailJobReq(_specialId)).collect { state ->
                _uiState.update { it.copy(getSpecialDetailJobState = state) }
                when (state) {
                    is LoadingState.Success -> {
                        _uiState.update { it.copy(specialDetailJob = state.data) }
                    }
                    is LoadingState.Error -> {
                        showToast(state.message)
                    }
                    else -> {}
                }
            }
        }
    }

    fun updateCurrentTabIndex(index: Int) {
        // The state update is launched, while the job load for tab 1 is started right away; the
        // job data is fetched again on every switch to that tab.
        viewModelScope.launch {
            _uiState.update { it.copy(currentTabIndex = index) }
        }
        if (index == 1) {
            getSpecialDetailJob()
        }
    }

    fun toggleCollect() {
        Timber.i("SpecialDetailViewModel:toggleCollect()")
        viewModelScope.launch {
            // Loading is shown before the request so the screen can block repeated taps while it
            // runs.
            _uiState.update { it.copy(toggleCollectState = LoadingState.Loading) }
            try {
                specialRepository.collectSpecial(_specialId).collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            // After a successful toggle the header is loaded again as a separate
                            // coroutine, while the toggle state is set to Success at once.
                            getSpecialDetailTop()
                            _uiState.update { it.copy(toggleCollectState = LoadingState.Success(state.data)) }
                            showToast("操作成功")
                        }
                        is LoadingState.Error -> {
                            _uiState.update { it.copy(toggleCollectState = LoadingState.Error(state.message)) }
                            showToast(state.message)
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the flow end up here with a fallback message when the
                // exception has none.
                _uiState.update { it.copy(toggleCollectState = LoadingState.Error(e.message?: "收藏失败")) }
                showToast(e.message ?: "收藏失败")
            }
        }
    }

    /**
     * 更新选中的排序方式
     */
    fun updateSelectedOrder(order: SpecialDetailOrder) {
        // Only stores the order; fetchData uses its sortType on the next page load.
        _uiState.update { it.copy(selectedOrder = order) }
    }
}
