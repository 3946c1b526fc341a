/*
 * On each tap, looks up the MajorFilter in allMajorFilterList whose code equals the search
 * result's code and passes it to onFilterClick.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.mj.data.college.model.result.MajorSearchResult
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.MajorFilter

internal class MajorFilterPopupSelectHandler(
    private val allMajorFilterList: List<MajorFilter>,
    private val majorSearchResult: MajorSearchResult,
    private val onFilterClick: (Filter) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                allMajorFilterList.filterIsInstance<MajorFilter>().firstOrNull {
                    it.code == majorSearchResult.code
                }?.let { onFilterClick(it) }
            }
        )
    }
}
