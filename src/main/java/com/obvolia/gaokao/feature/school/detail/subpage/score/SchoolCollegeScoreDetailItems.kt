package com.obvolia.gaokao.feature.school.detail.subpage.score

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** 院校历年分数表格，整表放在一个 lazy item 里 */
@Composable
internal fun LazyItemScope.SchoolCollegeScoreDetailItems(data: List<CollegeAdmissionScoreItem>) {
    with(CollegeAdmissionTable(data)) { invoke() }
}

/** 加载更多时列表底部的转圈 */
@Composable
internal fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color(0xFF0078FE),
            strokeWidth = 1.5.dp
        )
    }
}
