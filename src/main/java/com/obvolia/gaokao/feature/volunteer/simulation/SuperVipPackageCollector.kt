/*
 * Keeps only member cards labelled "svip" in _superVipPackages. Loading and Error results leave
 * the current value unchanged.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.MemberCardCloud
import kotlinx.coroutines.flow.FlowCollector

internal class SuperVipPackageCollector(
    private val model: VolunteerSimulationViewModel
) : FlowCollector<LoadingState<MutableList<MemberCardCloud>?>> {

    override suspend fun emit(value: LoadingState<MutableList<MemberCardCloud>?>) {
        when (value) {
            is LoadingState.Loading -> {
            }

            is LoadingState.Success -> {
                // Null data yields an empty list, which clears any earlier packages.
                val list = (value.data ?: mutableListOf())
                val filtered = list.filter { it.label == "svip" }.toMutableList()
                model._superVipPackages.value = filtered
            }

            is LoadingState.Error -> {
            }
        }
    }
}
