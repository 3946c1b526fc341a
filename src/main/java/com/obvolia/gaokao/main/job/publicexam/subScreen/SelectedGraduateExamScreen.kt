/*
 * Shows a placeholder for the 选调生 tab: a full-width box of fixed 200 dp height with one line of
 * static text centered in it. The model parameter defaults to a Hilt view model scoped to the
 * current navigation entry or activity.
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * 选调生考试页面 - 占位实现
 */
@Composable
fun SelectedGraduateExamScreen(
    model: SelectedGraduateExamViewModel = hiltViewModel(),
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        Text("选调生内容开发中...")
    }
}
