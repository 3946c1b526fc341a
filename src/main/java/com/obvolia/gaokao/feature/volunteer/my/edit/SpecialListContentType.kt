package com.obvolia.gaokao.feature.volunteer.my.edit

import com.mj.data.college.model.result.SchoolSpecialItem

/**
 * Provides no custom content types for special edit rows.
 */
@Suppress("FunctionName")
private fun SpecialListContentType(
    items: List<SchoolSpecialItem>
): (index: Int) -> String? = { index -> items[index].let { null } }
