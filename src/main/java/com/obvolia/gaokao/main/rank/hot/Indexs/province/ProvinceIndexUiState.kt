/*
 * Immutable screen state for the province index list; province and year record the last
 * successfully loaded filter.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs.province

import com.mj.data.college.model.result.ProvinceIndexItem

data class ProvinceIndexUiState(
    val isLoading: Boolean = false,
    val provinceList: List<ProvinceIndexItem> = emptyList(),
    val province: String? = null,
    val year: String? = null,
    val selectedSearchProvinceIndex: ProvinceIndexItem? = null
)
