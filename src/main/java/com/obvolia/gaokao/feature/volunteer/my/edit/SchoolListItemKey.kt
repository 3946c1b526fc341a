package com.obvolia.gaokao.feature.volunteer.my.edit

import com.mj.data.college.model.result.MatchSchoolItem

/**
 * Provides stable keys for school edit rows.
 */
@Suppress("FunctionName")
private fun SchoolListItemKey(
    key: (index: Int, item: MatchSchoolItem) -> Any,
    items: List<MatchSchoolItem>
): (index: Int) -> Any = { index -> key(index, items[index]) }
