/*
 * Adds one lazy-list entry per major: a 10dp light divider, then a MajorItem whose added state
 * comes from selectedMajorIds.
 */
package com.obvolia.gaokao.feature.volunteer.fillable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.data.college.model.result.SchoolSpecialItem

/**
 * 专业列表项内容渲染器
 * 每个专业项前绘制一条分隔线，再渲染专业条目
 */
fun LazyListScope.majorListItemContent(
    items: List<SchoolSpecialItem>,
    selectedMajorIds: List<String>,
    mode: Int,
    showAddToVolunteerBtn: Boolean,
    onMajorClick: (SchoolSpecialItem) -> Unit,
    onMajorAnalysisClick: (SchoolSpecialItem) -> Unit,
    onMajorDetailClick: (SchoolSpecialItem) -> Unit,
    onEquivalentRankDiffClick: () -> Unit
) {
    // No key lambda is given, so entries are tracked by position.
    items(items) { item ->
        Divider(
            color = Color(0xFFF1F5F9),
            thickness = 10.dp,
            startIndent = 0.dp
        )

        // An item counts as added only when its id is in selectedMajorIds; with selection ["101"],
        // id "101" is added.
        val isAdded = item.id in selectedMajorIds
        // Wraps the shared click handler so the add callback still reports which major was tapped.
        val onAddVolunteerClick = { onMajorClick(item) }

        // The analysis and detail callbacks pass through unwrapped, so MajorItem decides which
        // major they receive.
        MajorItem(
            major = item,
            isAdded = isAdded,
            mode = mode,
            showButton = showAddToVolunteerBtn,
            onAddVolunteerClick = onAddVolunteerClick,
            onMajorAnalysisClick = onMajorAnalysisClick,
            onMajorDetailClick = onMajorDetailClick,
            onEquivalentRankDiffClick = onEquivalentRankDiffClick
        )
    }
}
