/*
 * Builds the filter header row for the school ranking screen from a shared UI state and four
 * expanded flags owned by the caller. Each header shows the current selection or a placeholder
 * label, and tapping it toggles its own flag. Opening one header closes the other three. The rank
 * type and province headers appear only when selectedTab is 0. Batch, rank type and province
 * ignore taps while their available list is empty, while year always toggles.
 */
package com.obvolia.gaokao.main.rank.school

import android.util.Log

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class SchoolRankFilterContent(
    private val uiState: State<SchoolRankUiState>,
    private val yearExpanded: MutableState<Boolean>,
    private val batchExpanded: MutableState<Boolean>,
    private val rankTypeExpanded: MutableState<Boolean>,
    private val provinceExpanded: MutableState<Boolean>,
) {
    @Composable
    fun FlowRowScope.Content() {
        val state = uiState.value
        val yearText = state.selectedYear?.toString() ?: "年份"
        val isYearSelected = yearExpanded.value
        // Remembered without keys because it only touches the MutableState holders. Reading .value
        // inside the lambda gets the flag values at click time, not the values seen during
        // composition.
        val onYearClick = remember {
            {
                // The other headers are closed only when year is being opened, so closing year
                // leaves the other flags as they are.
                if (!yearExpanded.value) {
                    batchExpanded.value = false
                    rankTypeExpanded.value = false
                    provinceExpanded.value = false
                }
                yearExpanded.value = !yearExpanded.value
            }
        }
        FilterBox(text = yearText, expanded = isYearSelected, onClick = onYearClick)

        val batchText = state.selectedBatchType?.let { getBatchTypeDisplayName(it) } ?: "批次"
        val isBatchSelected = batchExpanded.value
        // Keyed on the uiState holder, not its value, so the lambda survives state updates and
        // still reads the latest availableBatchTypes through uiState.value when tapped.
        val onBatchClick = remember(uiState) {
            {
                if (uiState.value.availableBatchTypes.isNotEmpty()) {
                    if (!batchExpanded.value) {
                        yearExpanded.value = false
                        rankTypeExpanded.value = false
                        provinceExpanded.value = false
                    }
                    batchExpanded.value = !batchExpanded.value
                }
            }
        }
        FilterBox(
            text = batchText,
            expanded = isBatchSelected,
            onClick = onBatchClick,
        )

        // With selectedTab 1, for example, only the year and batch headers are emitted, and the
        // rank type and province flags are left unchanged even if they are true.
        if (state.selectedTab == 0) {
            // A null, empty or whitespace-only rank type falls back to the placeholder, so a value
            // of "  " shows the placeholder instead of blank text.
            val rankTypeText = if (!state.selectedRankType.isNullOrBlank())
                state.selectedRankType!!
            else
                "榜单类型"
            val isRankTypeSelected = rankTypeExpanded.value
            val onRankTypeClick = remember(uiState) {
                {
                    if (uiState.value.availableRankTypes.isNotEmpty()) {
                        if (!rankTypeExpanded.value) {
                            yearExpanded.value = false
                            batchExpanded.value = false
                            provinceExpanded.value = false
                        }
                        rankTypeExpanded.value = !rankTypeExpanded.value
                    }
                }
            }
            FilterBox(
                text = rankTypeText,
                expanded = isRankTypeSelected,
                onClick = onRankTypeClick,
            )

            val provinceText = if (!state.selectedProvince.isNullOrBlank())
                state.selectedProvince ?: ""
            else
                "地区"
            val isProvinceSelected = provinceExpanded.value
            val onProvinceClick = remember(uiState) {
                {
                    Log.d("SchoolRankPage调试","availableProvinces："+uiState.value.availableProvinces.toString())
                    // When availableProvinces is empty, a tap only writes the log line and leaves
                    // every expanded flag unchanged.
                    if (uiState.value.availableProvinces.isNotEmpty()) {
                        if (!provinceExpanded.value) {
                            yearExpanded.value = false
                            batchExpanded.value = false
                            rankTypeExpanded.value = false
                        }
                        provinceExpanded.value = !provinceExpanded.value
                    }
                }
            }
            FilterBox(
                text = provinceText,
                expanded = isProvinceSelected,
                onClick = onProvinceClick,
            )
        }
    }
}
