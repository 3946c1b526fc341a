/*
 * Searches schools by keyword and hands each loading state to SearchSchoolsCollector, suspending
 * until the repository flow completes.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.req.SchoolSearchReq

import kotlinx.coroutines.CoroutineScope

/**
 * 搜索学校
 */
suspend fun CoroutineScope.searchSchoolsLoad(
    keyword: String,
    model: VolunteerSimulationViewModel,
) {
    // Index and size are passed as strings, so the request asks for a single first page of up to
    // 10000 results.
    val req = SchoolSearchReq(
            keywords = keyword,
            pageIndex = "1",
            pageSize = "10000"
    )
    model.schoolRepository.schoolSearch(req).collect(SearchSchoolsCollector(model))
}
