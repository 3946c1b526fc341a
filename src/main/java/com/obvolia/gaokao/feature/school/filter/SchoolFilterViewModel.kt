/*
 * Keeps the school filter screen's state in a single StateFlow. The user repository supplies the
 * user info and province. The aspiration repository supplies a hot-province list and four
 * dictionary-backed option lists. The state also holds the list of filters the user has chosen.
 * The init block keeps collecting cloud user info, while initData reads local user info (fetching
 * it once if it is missing) and then starts the hot-province and dictionary loads. Every change
 * goes through _uiState.update inside its own viewModelScope coroutine, so results land in
 * whatever order the flows emit.
 */
package com.obvolia.gaokao.feature.school.filter

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetDictDataReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.toScore
import com.obvolia.gaokao.model.toUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Option lists are replaced whole on each successful load, while the click and clear methods only
 * rewrite selectedList.
 */
class SchoolFilterViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    private val userRepository: UserRepository,
    private val dataStoreRepository: DataStoreRepository,
) : BaseViewModel() {

    /**
     * Only this class writes the mutable flow; screens observe the read-only uiState below.
     */
    private val _uiState = MutableStateFlow(SchoolFilterUiState())
    val uiState: StateFlow<SchoolFilterUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The login flow is only logged here; its values never reach the UI state.
            userRepository.hasLoginFlow.collect {
                Timber.i("getHasLoginFlow: $it")
            }
        }
        viewModelScope.launch {
            // Null emissions are skipped, so the previous userInfo and province stay in place.
            // This collector and initData write the same two fields, and whichever updates last
            // wins.
            userRepository.getUserInfoCloudFlow().collect { userCloud ->
                userCloud?.let {
                    _uiState.update { currentState ->
                        currentState.copy(
                            userInfo = it.toUserInfo(),
                            province = it.toScore().province
                        )
                    }
                }
            }
        }
    }

    // 初始化
    fun initData() {
        viewModelScope.launch {
            // If nothing is stored locally, the code fetches once and reads local storage again.
            // If that still yields null, the state is left unchanged, but the loads below still
            // run.
            val userInfoCloud =
                userRepository.getUserInfoFromLocal() ?: run {
                    userRepository.fetchUserInfo()
                    userRepository.getUserInfoFromLocal()
                }
            userInfoCloud?.let {
                _uiState.update { currentState ->
                    currentState.copy(
                        userInfo = it.toUserInfo(),
                        province = it.toScore().province
                    )
                }
            }
            // Both calls return at once after launching their own coroutines, so the hot-province
            // and dictionary loads run concurrently rather than one after the other.
            getHotProvinceFilterList()
            getSchoolFilterLists()
        }
    }

    // 获取热门填报省份列表
    fun getHotProvinceFilterList() {
        viewModelScope.launch {
            // Each call starts a new collector, so calling this again adds another writer for the
            // same state fields.
            aspirationRepository.getSchoolSameSelectList()
                .collect { state ->
                    _uiState.update { it.copy(getSchoolSameSelectListState = state) }
                    // The raw state is stored before branching so the UI can also react to loading
                    // and error states.
                    when (state) {
                        is LoadingState.Success -> {
                            // A null list leaves hotProvinceFilterList unchanged. An empty list clears it.
                            state.data.list?.let {
                                // 根据省份code获取对应的省份
                                val provinceFilters = mutableListOf<ProvinceFilter>()
                                // Server codes with no match in ProvinceFilter.allList() are
                                // dropped, and the server's order is kept. For example, codes [A,
                                // X, A] with X unknown give [filterA, filterA].
                                it.forEach { province ->
                                    ProvinceFilter.allList().firstOrNull { filter -> filter.code == province.province }?.let { filter ->
                                        provinceFilters.add(filter)
                                    }
                                }
                                _uiState.update { it.copy(hotProvinceFilterList = provinceFilters) }
                            }
                        }

                        is LoadingState.Error -> {
                            // On an error the old hotProvinceFilterList stays; nothing is cleared.
                            Timber.e("getHotProvinceFilterList: ${state.message}")
                        }

                        else -> {}
                    }
                }
        }
    }

    // 获取院校筛选数据
    fun getSchoolFilterLists() {
        viewModelScope.launch {
            // The four dictionary types are requested independently, and each one fills only its
            // own list in the state.
            aspirationRepository.getDictDataList(GetDictDataReq("school_type"))
                .collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            // A mutable set keeps insertion order and drops entries that compare
                            // equal, so repeated key/value pairs appear once.
                            val allSchoolTypes = mutableSetOf<SchoolTypeFilter>()
                            state.data.forEach {
                                val name = it.value
                                val code = it.key
                                // Entries missing either a key or a value are skipped rather than
                                // shown with a blank label or code.
                                if (code != null && name != null) {
                                    allSchoolTypes.add(SchoolTypeFilter(name, code))
                                }
                            }
                            _uiState.update {
                                it.copy(schoolTypeFilterList = allSchoolTypes.toList())
                            }
                        }

                        is LoadingState.Error -> {
                            // Failures are only logged; the previously loaded list stays.
                            Timber.e("getSchoolTypeFilterList: ${state.message}")
                        }

                        else -> {}
                    }
                }
        }
        viewModelScope.launch {
            // Built the same way as the school type list: non-null pairs only, with duplicates
            // removed.
            aspirationRepository.getDictDataList(GetDictDataReq("school_nature"))
                .collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            val allSchoolNatures = mutableSetOf<SchoolNatureFilter>()
                            state.data.forEach {
                                val name = it.value
                                val code = it.key
                                if (code != null && name != null) {
                                    allSchoolNatures.add(SchoolNatureFilter(name, code))
                                }
                            }
                            _uiState.update {
                                it.copy(schoolNatureFilterList = allSchoolNatures.toList())
                            }
                        }

                        is LoadingState.Error -> {
                            Timber.e("getSchoolNatureFilterList: ${state.message}")
                        }

                        else -> {}
                    }
                }
        }
        viewModelScope.launch {
            // Built the same way as the school type list, feeding schoolLabelFilterList.
            aspirationRepository.getDictDataList(GetDictDataReq("school_label"))
                .collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            val allSchoolLabels = mutableSetOf<SchoolLabelFilter>()
                            state.data.forEach {
                                val name = it.value
                                val code = it.key
                                if (code != null && name != null) {
                                    allSchoolLabels.add(SchoolLabelFilter(name, code))
                                }
                            }
                            _uiState.update {
                                it.copy(schoolLabelFilterList = allSchoolLabels.toList())
                            }
                        }

                        is LoadingState.Error -> {
                            Timber.e("getSchoolLabelFilterList: ${state.message}")
                        }

                        else -> {}
                    }
                }
        }
        viewModelScope.launch {
            // Batch options feed schoolBatchFilterList, which onFilterClick treats as
            // single-choice.
            aspirationRepository.getDictDataList(GetDictDataReq("school_batch"))
                .collect { state ->
                    when (state) {
                        is LoadingState.Success -> {
                            val allSchoolBatches = mutableSetOf<SchoolBatchFilter>()
                            state.data.forEach {
                                val name = it.value
                                val code = it.key
                                if (code != null && name != null) {
                                    allSchoolBatches.add(SchoolBatchFilter(name, code))
                                }
                            }
                            _uiState.update {
                                it.copy(schoolBatchFilterList = allSchoolBatches.toList())
                            }
                        }

                        is LoadingState.Error -> {
                            Timber.e("getSchoolBatchFilterList: ${state.message}")
                        }

                        else -> {}
                    }
                }
        }
    }

    // 切换筛选状态
    fun onFilterClick(filter: Filter) {
        viewModelScope.launch {
            _uiState.update { currentState ->
                var newList = currentState.selectedList.toMutableList()
                // A null result means the filter is not currently selected, as judged by equals.
                val isSelect = currentState.selectedList.find { it == filter }
                when (filter) {
                    is SchoolBatchFilter -> {
                        // 批次只能单选
                        newList.removeAll { it is SchoolBatchFilter }
                        // All batches were already removed above, so clicking the selected batch
                        // clears it and clicking another batch replaces it. For example, [batchA,
                        // label1] plus a click on batchB gives [label1, batchB], and clicking
                        // batchB again gives [label1].
                        if (isSelect == null) {
                            newList.add(filter)
                        }
                    }

                    else -> {
                        // Other filter kinds toggle independently, so several of them can be
                        // selected at once.
                        if (isSelect == null) {
                            newList.add(filter)
                        } else {
                            // remove drops only the first equal entry in the list.
                            newList.remove(filter)
                        }
                    }
                }
                currentState.copy(selectedList = newList.toList())
            }
        }
    }

    // 清空所有筛选条件
    fun onClearAllClick() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(selectedList = emptyList())
            }
        }
    }


    // 按分类清空筛选条件
    fun onClearByTypeClick(type: String) {
        viewModelScope.launch {
            // For "school", every province, type, nature, label and batch filter is removed and
            // any other Filter kinds are kept. For example, [province, label, otherKind] becomes
            // [otherKind]. Any other type string keeps the whole list.
            val newList = _uiState.value.selectedList.filter { filter ->
                when (type) {
                    "school" -> {
                        filter !is ProvinceFilter
                                && filter !is SchoolTypeFilter
                                && filter !is SchoolNatureFilter
                                && filter !is SchoolLabelFilter
                                && filter !is SchoolBatchFilter
                    }
                    else -> true
                }
            }
            // The filtered list was computed from _uiState.value before this update and is written
            // as computed.
            _uiState.update {
                it.copy(selectedList = newList)
            }
        }
    }

    // 单个条件的清除
    fun onSingleClearClick(filter: Filter) {
        viewModelScope.launch {
            _uiState.update {
                // Unlike onFilterClick, this removes every entry equal to the filter, not just the
                // first.
                val newList = it.selectedList.filter { it != filter }
                it.copy(selectedList = newList)
            }
        }
    }

    // 应用筛选
    fun updateSelectedFilters(filters: List<Filter>) {
        viewModelScope.launch {
            // The given list replaces the selection as is; the one-batch rule from onFilterClick
            // is not applied here.
            _uiState.update { it.copy(selectedList = filters) }
        }
    }
}
