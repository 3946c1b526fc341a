/*
 * Starts five loads in parallel on the given scope and suspends until all of them finish; each
 * result is handed to its own collector, which writes into the view model. Four loads are guarded
 * by a loaded flag that the matching collector sets only on success. After a success they are
 * skipped, and after a failure they run again on the next call. awaitAll fails as soon as any
 * deferred fails.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.model.req.GetSpecialListReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 并发获取所需基础数据；已加载过的接口不会重复请求。
 */
internal suspend fun VolunteerSimulationViewModel.loadPrecondition(scope: CoroutineScope) = awaitAll(
    scope.async {
        // Unlike the other four, this load has no loaded-flag check before collectMajorDeferred is
        // called.
        collectMajorDeferred(this@loadPrecondition)
    },
    scope.async {
        if (!isJobListLoadedForRefresh) {
            jobRepository.getJobList().collect(JobListCollector(this@loadPrecondition))
        }
    },
    scope.async {
        if (!isAllSpecialFilterListLoaded) {
            aspirationRepository.getSpecialFilterList(GetSpecialListReq("1"))
                .collect(SpecialFilterCollector(this@loadPrecondition))
        }
    },
    scope.async {
        if (!isMemberCardListLoadedForRefresh) {
            userRepository.getMemberCardList().collect(MemberCardCollector(this@loadPrecondition))
        }
    },
    scope.async {
        if (!isFilterParamLoaded) {
            scoreRepository.getMatchSchoolFilterParam()
                .collect(FilterParamCollector(this@loadPrecondition))
        }
    },
)
