/*
 * Renders each lazy-list row as a JobRankCard from the element at that index, which is a rank type
 * paired with its jobs. Job and enterprise clicks are passed on unchanged.
 */
package com.obvolia.gaokao.main.job

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class JobHotRankItemContent(
    private val items: List<*>,
    private val onJobClick: (JobRankType, JobRankItem) -> Unit,
    private val onEnterpriseClick: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {


    @Composable
    override operator fun invoke(
        scope: LazyItemScope, index: Int
    ) {


        val jobRankWithType = items[index]

        // Type arguments are erased, so only a non-Pair fails here, and wrong inner types fail
        // later when used.
        @Suppress("UNCHECKED_CAST")
        val rank = jobRankWithType as Pair<JobRankType, List<JobRankItem>>

            JobRankCard(
                rankType = rank.first,
                jobList = rank.second,
                onJobClick = onJobClick,
                onEnterpriseClick = onEnterpriseClick
            )

    }
}
