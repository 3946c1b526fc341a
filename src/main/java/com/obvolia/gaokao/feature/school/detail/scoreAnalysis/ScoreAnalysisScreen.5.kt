/*
 * Shows three equal-width filter chips for province, subject and batch, plus one bottom-sheet
 * picker that all three share. Tapping a chip records which filter is being edited and opens the
 * sheet. The sheet then lists that filter's options, and a confirmed choice goes to the matching
 * callback before the sheet closes. The caller holds the selected values; this composable only
 * tracks whether the sheet is open and for which filter.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.widget.popup.SingleChoosePopup

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScoreAnalysisFilterSection(
    allProvinceFilters: List<Filter>,
    selectedProvince: Filter?,
    allSubjectFilters: List<Filter>,
    selectedSubject: Filter?,
    allBatchFilters: List<Filter>,
    selectedBatch: Filter?,
    onProvinceSelected: (Filter) -> Unit,
    onSubjectSelected: (Filter) -> Unit,
    onBatchSelected: (Filter) -> Unit
) {
    // Setting skipPartiallyExpanded makes the sheet open straight to full height, with no
    // half-height stop.
    val filterSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var isFilterSheetShown by remember { mutableStateOf(false) }
    // This key links the chip clicks, the option lookup, the title and the callback routing. The
    // strings "province", "subject" and "batch" must match in all four places.
    var currentSelectedKey by remember { mutableStateOf("province") }

    // The map is rebuilt on every recomposition, so an open sheet reflects the latest lists passed
    // in.
    val filterListsByKey = mapOf(
        "province" to allProvinceFilters,
        "subject" to allSubjectFilters,
        "batch" to allBatchFilters
    )

    // A null selection shows the placeholder text instead of a name.
    val provinceDisplayText = selectedProvince?.displayName ?: "请选择"
    val subjectDisplayText = selectedSubject?.displayName ?: "请选择"
    val batchDisplayText = selectedBatch?.displayName ?: "请选择"

    fun onFilterClick(key: String) {
        currentSelectedKey = key
        isFilterSheetShown = true
    }

    // If the key is unknown, no callback runs, but the sheet still closes.
    fun onFilterConfirm(filter: Filter) {
        when (currentSelectedKey) {
            "province" -> onProvinceSelected(filter)
            "subject" -> onSubjectSelected(filter)
            "batch" -> onBatchSelected(filter)
        }
        isFilterSheetShown = false
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With weight(1f), each chip takes one third of the width left after the two 12dp gaps.
        FilterItem(provinceDisplayText, onClick = { onFilterClick("province") }, modifier = Modifier.weight(1f))
        FilterItem(subjectDisplayText, onClick = { onFilterClick("subject") }, modifier = Modifier.weight(1f))
        FilterItem(batchDisplayText, onClick = { onFilterClick("batch") }, modifier = Modifier.weight(1f))
    }

    // 弹窗容器
    if (isFilterSheetShown) {
        // An unknown key falls back to an empty option list and the generic title.
        val currentDisplayList = filterListsByKey[currentSelectedKey] ?: emptyList()
        val popupTitle = when (currentSelectedKey) {
            "province" -> "请选择省份"
            "subject" -> "请选择选科"
            "batch" -> "请选择批次"
            else -> "请选择"
        }
        SingleChoosePopup(
            filterSheetState,
            { isFilterSheetShown = false },
            currentDisplayList,
            emptyList(),
            { onFilterConfirm(it) },
            popupTitle,
        )
    }
}
