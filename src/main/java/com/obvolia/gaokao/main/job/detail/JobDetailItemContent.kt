/*
 * Renders the header block of a job detail list item: the job name, the job classification and,
 * when present, a description, stacked over a vertical gradient background. The name and
 * classification always come from the UI state, while the description comes from the optional
 * detail result. Content is an extension on LazyItemScope, so it can only be called from inside a
 * lazy list item.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.GetJobDetailResult

/**
 * jobDetail may be null, in which case only the name and classification are shown.
 */
internal class JobDetailItemContent(
    private val uiState: JobDetailUiState,
    private val jobDetail: GetJobDetailResult?
) {
    @Composable
    fun LazyItemScope.Content() {
        // White is listed twice, so the gradient stops sit at top, middle and bottom; the top half
        // stays pure white and only the lower half blends toward blue at 5% alpha.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.White,
                            Color.White,
                            Color(0xFF155DFC).copy(alpha = 0.05f)
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = uiState.jobName,
                    color = Color(0xFF0F172B),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                )
                Text(
                    text = uiState.jobClassification,
                    color = Color(0xFF62748E),
                    fontSize = 10.sp
                )
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )
                // A null detail or a null description both become the empty string, so the single
                // check below covers every missing case.
                val description = jobDetail?.description ?: ""
                // Empty text and the literal "#N/A" both count as no description, so nothing is
                // drawn and the column ends after the 12dp spacer.
                if (description.isNotEmpty() && description != "#N/A") {
                    Text(
                        text = description,
                        color = Color(0xFF62748E),
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                    )
                }
            }

        }
    }
}
