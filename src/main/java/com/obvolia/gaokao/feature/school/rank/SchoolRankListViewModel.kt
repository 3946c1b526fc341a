/*
 * Supplies pages of school rank items to the shared list base class by querying the repository
 * with the current type. setType and initData both store the new type and then call refresh, so
 * later fetchData calls send it.
 */
package com.obvolia.gaokao.feature.school.rank

import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.GetSchoolRank2Req
import com.mj.data.college.model.result.GetSchoolRank2Item
import com.mj.data.college.repository.SchoolRepository
import com.obvolia.gaokao.util.showToast
import javax.inject.Inject

class SchoolRankListViewModel @Inject constructor(
    private val schoolRepository: SchoolRepository
) : BaseListViewModel<GetSchoolRank2Item>() {

    private var type: String = "1"//类型

    fun setType(newType: String) {
        type = newType
        refresh()
    }

    fun initData(newType: String) {
        type = newType
        refresh()
    }

    /**
     * Collects the repository flow to its end and returns the data of the last Success. An Error
     * shows a toast and leaves the list empty unless an earlier Success already filled it.
     */
    override suspend fun fetchData(page: Int): List<GetSchoolRank2Item> {
        val req: GetSchoolRank2Req = GetSchoolRank2Req(
            type = type,
            pageNo = page.toString(),
            pageSize = "10"
        )

        var list: List<GetSchoolRank2Item> = emptyList()

        schoolRepository.getSchoolRank2(req)
            .collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        list = state.data
                    }

                    is LoadingState.Error -> {
                        showToast(state.message)
                    }

                    else -> {}
                }
            }

        return list
    }

}
