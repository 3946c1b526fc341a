package com.obvolia.gaokao.feature.volunteer.my.edit

import com.mj.data.college.model.result.MatchSchoolItem

/**
 * Provides no custom content types for school edit rows.
 */
@Suppress("FunctionName")
private fun SchoolListContentType(
    items: List<MatchSchoolItem>
): (index: Int) -> String? = { index -> items[index].let { null } }
