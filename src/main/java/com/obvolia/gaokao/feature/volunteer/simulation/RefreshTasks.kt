/*
 * Refreshes user info and the match index in parallel. Each job is guarded by its own loaded flag,
 * so only the data still missing is fetched. The logic is the same as in loadUserInfoIfNeeded and
 * MatchIndexCollector, but written inline. awaitAll suspends until both jobs finish and rethrows
 * the first failure.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.MatchIndexReq
import com.mj.data.college.model.result.MatchIndexResult
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.model.toUserInfo
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * 刷新数据（用户信息和匹配指数）
 * 支持局部刷新，当数据已加载时不会重复加载
 */
suspend fun VolunteerSimulationViewModel.refreshTasks(scope: CoroutineScope) {
    // Both async jobs start before the wait, so the two requests overlap instead of running one
    // after the other.
    awaitAll(
        scope.async {
            if (!isUserInfoLoadedForRefresh) {
                // Only the first cloud emission is read. A null profile leaves
                // isUserInfoLoadedForRefresh false, so a later refresh retries.
                userRepository.getUserInfoCloudFlow().first()?.let {
                    val newUserInfo = it.toUserInfo()
                    _userInfo.value = newUserInfo
                    // 只在 VIP 状态变化时更新 FilterState
                    if (_filterState.value.isVip != newUserInfo.isVip) {
                        silentUpdateFilterState {
                            copy(
                                isSuperVip = newUserInfo.isSuperVip()
                            )
                        }
                    }
                    isUserInfoLoadedForRefresh = true
                }
            }
        },
        scope.async {
            // 仅在未加载过匹配指数时才调用
            if (!isMatchIndexLoaded) {
                // In edit mode the request carries the edited volunteer's id. Otherwise the id is
                // null and only the batch identifies the request.
                val req = MatchIndexReq(
                    id = if (isEditMode) editVolunteerId else null,
                    batch = _volunteer.value.batch
                )
                aspirationRepository.getMatchIndex2026(req).collect(object : FlowCollector<LoadingState<MatchIndexResult>> {
                    override suspend fun emit(state: LoadingState<MatchIndexResult>) {
                        when (state) {
                            is LoadingState.Success -> {
                                state.data?.let { matchIndexResult ->
                                    _matchIndexResult.value = matchIndexResult
                                    _batchList.value = matchIndexResult.batchList ?: emptyList()
                                    _volunteer.value.updateCount(matchIndexResult.getMaxCountAndUnitCount())
                                    // This is set only when a success carries data, so an error or
                                    // empty success is fetched again on the next refresh.
                                    isMatchIndexLoaded = true
                                }
                            }
                            is LoadingState.Error -> {
                                showToast(state.message)
                            }
                            else -> {}
                        }
                    }
                })
            }
        }
    )
}
