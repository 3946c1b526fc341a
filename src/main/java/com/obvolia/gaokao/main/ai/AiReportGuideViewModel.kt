/*
 * Saves true under AppPrefs.HAS_SHOWN_AI_REPORT_GUIDE through the injected DataStoreRepository
 * whenever markGuideAsShown is called.
 */
package com.obvolia.gaokao.main.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.common.preferences.DataStoreRepository
import com.obvolia.gaokao.constants.AppPrefs
import javax.inject.Inject
import kotlinx.coroutines.launch

class AiReportGuideViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    fun markGuideAsShown() {
        // The save is launched in viewModelScope, so markGuideAsShown returns before the write
        // ends, and clearing the ViewModel first can cancel it.
        viewModelScope.launch {
            dataStoreRepository.save(AppPrefs.HAS_SHOWN_AI_REPORT_GUIDE, true)
        }
    }
}
