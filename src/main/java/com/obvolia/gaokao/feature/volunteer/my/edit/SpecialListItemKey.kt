package com.obvolia.gaokao.feature.volunteer.my.edit

import com.mj.data.college.model.result.SchoolSpecialItem

/**
 * Provides stable keys for special edit rows.
 */
@Suppress("FunctionName")
private fun SpecialListItemKey(
    key: (index: Int, item: SchoolSpecialItem) -> Any,
    items: List<SchoolSpecialItem>
): (index: Int) -> Any = { index -> key(index, items[index]) }
