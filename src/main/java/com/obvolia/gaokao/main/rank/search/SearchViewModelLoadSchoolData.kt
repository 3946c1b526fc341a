/*
 * Fetches the school ranking list in one suspending apiCollege call and writes either the schools
 * or just the end of loading into _uiState.
 */
package com.obvolia.gaokao.main.rank.search

import com.mj.data.college.model.req.GetSchoolRankListReq
import kotlinx.coroutines.flow.update

/**
 * SearchViewModel 的学校数据加载逻辑
 */

/**
 * 加载院校榜单数据
 */
internal suspend fun SearchViewModel.loadSchoolData(state: SearchUiState, year: Int?, batchType: Int?) {
    try {
        // The tab index is sent as tab position plus one, so tab 0 sends "1". Only that first tab
        // sends schoolRankType, and the other tabs send an empty type.
        val index = (state.schoolTabIndex + 1).toString()
        val type = if (state.schoolTabIndex == 0) state.schoolRankType ?: "" else ""
        val province = state.schoolProvince ?: ""
        // year and batchType must be non-null, because a null throws here and ends in the catch.
        val req = GetSchoolRankListReq(
            year!!.toString(),
            index,
            batchType!!.toString(),
            type,
            province,
            "999",
            "1"
        )
        val response = apiCollege.getSchoolRankList(req.toQueryMap())
        val result = response.result
        // Only success true with a non-null result replaces cachedSchoolList, and a null list is
        // stored as empty.
        if (response.success == true && result != null) {
            val schools = result.list ?: emptyList()
            _uiState.update { it.copy(isLoading = false, cachedSchoolList = schools) }
        } else {
            _uiState.update { it.copy(isLoading = false) }
        }
    } catch (e: Exception) {
        _uiState.update { it.copy(isLoading = false) }
    }
}
