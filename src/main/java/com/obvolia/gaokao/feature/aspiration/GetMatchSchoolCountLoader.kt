/*
 * Skips a match-school-count request already made under the current tab; otherwise it fetches the
 * counts and passes each loading state to a MatchSchoolCountCollector.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.model.req.MatchSchoolCountReq
import timber.log.Timber

/**
 * 获取匹配学校数量
 */
internal suspend fun AspirationInputViewModel.matchSchoolCountCoroutine(
    matchSchoolCountReq: MatchSchoolCountReq
) {
    Timber.i("getScoreFloatAndMatchCount(): start")
    // The key is the request's string form plus the current tab code, so the same request under
    // another tab still fetches.
    val matchSchoolCountReqStr =
        "$matchSchoolCountReq${_uiState.value.currentMovedTabNavItem.code}"
    if (lastMatchSchoolCountReqStr == matchSchoolCountReqStr) {
        return
    }
    // The key is stored before fetching, so the same key later returns early whatever this fetch
    // yields.
    lastMatchSchoolCountReqStr = matchSchoolCountReqStr
    lastMatchSchoolCountReq = matchSchoolCountReq
    scoreRepository.getMatchSchoolCount(
        matchSchoolCountReq, _uiState.value.currentMovedTabNavItem.code
    ).collect(MatchSchoolCountCollector(this))
}
