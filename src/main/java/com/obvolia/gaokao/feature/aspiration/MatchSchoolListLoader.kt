/*
 * Starts a paged school-list fetch unless the same request was already made under the current tab,
 * and passes results to a MatchSchoolListCollector with the load-more flag. A repeated key returns
 * early without collecting anything.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.model.req.MatchSchoolListReq

/**
 * 获取匹配学校列表
 */
internal suspend fun AspirationInputViewModel.matchSchoolListCoroutine(
    matchSchoolListReq: MatchSchoolListReq,
    isLoadingMore: Boolean,
) {
    val matchSchoolListReqStr =
        "$matchSchoolListReq${_uiState.value.currentMovedTabNavItem.code}"
    if (lastMatchSchoolListReqStr == matchSchoolListReqStr) {
        return
    }
    lastMatchSchoolListReqStr = matchSchoolListReqStr
    aspirationRepository.getMatchSchoolList(
        matchSchoolListReq, _uiState.value.currentMovedTabNavItem.code
    ).collect(MatchSchoolListCollector(this, isLoadingMore))
}
