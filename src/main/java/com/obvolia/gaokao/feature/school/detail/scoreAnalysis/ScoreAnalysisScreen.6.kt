/*
 * Draws a rounded, light-gray filter chip with a bold label and a small downward triangle, and
 * reports taps through a callback. It also renders the score analysis screen content from mock
 * data as a preview. FilterItem keeps no state of its own, so the caller supplies the label text
 * and decides what a tap does.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.mockGetEnrollmentAnalysisDataDetailResult
import com.obvolia.gaokao.R

/**
 * The caller's modifier is applied first, so any size or weight it sets comes before the fixed
 * 35dp height, background and 14dp horizontal padding added here.
 */
@Composable
fun FilterItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(35.dp)
            .background(
                color = Color(0xFFF7F8FC),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 14.dp)
            .pointerInput(Unit) {
                // Taps are detected on the whole padded chip area, not only on the text or the
                // arrow.
                detectTapGestures(onTap = { onClick() })
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp end padding keeps a gap between the label and the arrow even when the spacer
            // gets no leftover width.
            Text(
                text = text,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333),
                modifier = Modifier.padding(end = 8.dp)
            )
            Spacer(modifier = Modifier.weight(1f)) // 占满中间空间，将箭头推到右边
            Image(
                painter = painterResource(R.drawable.shape_triangle_down_black),
                contentDescription = "下拉箭头",
                modifier = Modifier.size(8.dp)
            )
        }
    }
}

// Preview of the screen content with mock enrollment analysis data and no-op callbacks.
@Composable
fun ScoreAnalysisScreenPreview() {
    // Only the enrollment analysis detail is passed, so any other state fields keep their
    // constructor defaults.
    val uiState = ScoreAnalysisUiState(
        enrollmentAnalysisDataDetail = mockGetEnrollmentAnalysisDataDetailResult()
    )
    ScoreAnalysisScreenContent(
        uiState = uiState,
        backToLastPage = {},
        onProvinceSelected = {},
        onSubjectSelected = {},
        onBatchSelected = {}
    )
}
