/*
 * Holds one immutable snapshot of the job screen: the loading flag, index config, tab and
 * enterprise selections, the selected enterprise's jobs, sort and industry filters, and the
 * visibility of the two sheets.
 */
package com.obvolia.gaokao.main.job

import com.mj.data.college.model.result.EnterpriseJobPageItem
import com.mj.data.college.model.result.GetEmploymentIndexConfigResult

data class JobUiState(
    val isLoading: Boolean = false,
    val indexConfig: GetEmploymentIndexConfigResult? = null,
    val selectedIndustryTabIndex: Int = 0,
    val selectedEnterpriseIndex: Int = 0,
    val currentEnterpriseJobs: List<EnterpriseJobPageItem> = emptyList(),
    val currentEnterpriseJobCount: Int = 0,
    val moreJobSort: String = "salary",
    val selectedIndustry: String = "全部行业",
    val isSortSheetVisible: Boolean = false,
    val isIndustrySheetVisible: Boolean = false,
    val industryCategories: List<String> = emptyList()
)
