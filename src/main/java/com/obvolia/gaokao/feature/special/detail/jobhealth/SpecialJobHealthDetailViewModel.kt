/*
 * Loads the job detail for one special and exposes it to the screen as a StateFlow of UI state.
 * initData stores the id, then launches a coroutine in viewModelScope that collects the
 * repository's flow. Every emitted LoadingState is written into the state. Success also stores its
 * data, and Error shows a toast with its message. The id must be set first because the request is
 * built from it when the coroutine runs.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSpecialDetailJobReq
import com.mj.data.college.repository.SpecialRepository
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpecialJobHealthDetailViewModel @Inject constructor(
    private val specialRepository: SpecialRepository
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SpecialJobHealthDetailUiState())
    val uiState: StateFlow<SpecialJobHealthDetailUiState> = _uiState.asStateFlow()

    /**
     * Empty until initData assigns it, and read only when the request is built.
     */
    private var _specialId: String = ""

    /**
     * The id is stored before loading starts so that getSpecialDetailJob builds its request from
     * this value.
     */
    fun initData(specialId: String) {
        _specialId = specialId
        getSpecialDetailJob()
    }

    private fun getSpecialDetailJob() {
        viewModelScope.launch {
            val req = GetSpecialDetailJobReq(_specialId)

            // The raw state is recorded before branching, so observers see loading, error and
            // success states even when no data changes.
            specialRepository.getSpecialDetailJob(req)
                .collect { state ->
                    _uiState.update { it.copy(getSpecialDetailJobState = state) }

                    when (state) {
                        is LoadingState.Success -> {
                            val data = state.data
                            // Data lives in its own field, so an Error emission keeps whatever
                            // data an earlier Success stored.
                            _uiState.update { it.copy(specialDetailJob = data) }
                        }

                        is LoadingState.Error -> {
                            // The state already holds the error, so this only adds the message as
                            // a toast.
                            showToast(state.message)
                        }

                        else -> {}
                    }
                }

        }
    }
}
