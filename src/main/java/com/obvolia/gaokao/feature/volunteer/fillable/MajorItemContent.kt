/*
 * Renders one major row in a lazy list. The lazy item index selects a SchoolSpecialItem, a 10 dp
 * grey divider is drawn above it, and MajorItem shows it with a selected flag derived from
 * selectedMajorIds. Row clicks go through a remembered MajorSpecialIdClick that reports
 * volunteerSpecialID. The analysis, detail and rank-difference callbacks are passed through
 * unchanged.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.SchoolSpecialItem
import timber.log.Timber

/**
 * 专业项内容
 */
class MajorItemContent(
    val items: List<SchoolSpecialItem>,
    val selectedMajorIds: List<String>,
    val mode: Int,
    val showAddToVolunteerBtn: Boolean,
    val onMajorClick: (String) -> Unit,
    val onMajorAnalysisClick: (SchoolSpecialItem) -> Unit,
    val onMajorDetailClick: (SchoolSpecialItem) -> Unit,
    val onEquivalentRankDiffClick: () -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        lazyItemScopeIndex: Int,
        composer: Composer,
        changed: Int
    ) {
        // lazyItemScopeIndex must lie within items, or this access throws.
        val major = items[lazyItemScopeIndex]
        // 分隔线
        Divider(
            thickness = 10.dp,
            color = Color(0xFFF1F5F9)
        )
        // Both log lines run on every composition of this row, and the first one logs the whole id
        // list each time.
        Timber.i("MajorItem selectedMajorIds=$selectedMajorIds")
        Timber.i("MajorItem major.id=${major.id}")

        // 计算是否已选择该专业
        val isSelected = selectedMajorIds.any { major.id == it }
        // isSelected matches on major.id, while the remembered click handler reports
        // volunteerSpecialID. The handler is rebuilt only when onMajorClick or major changes.
        MajorItem(
            schoolMajorItem = major,
            isSelected = isSelected,
            mode = mode,
            showAddToVolunteerBtn = showAddToVolunteerBtn,
            onMajorClick = remember(onMajorClick, major) { MajorSpecialIdClick(onMajorClick, major) },
            onMajorAnalysisClick = onMajorAnalysisClick,
            onMajorDetailClick = onMajorDetailClick,
            onEquivalentRankDiffClick = onEquivalentRankDiffClick
        )
    }
}
