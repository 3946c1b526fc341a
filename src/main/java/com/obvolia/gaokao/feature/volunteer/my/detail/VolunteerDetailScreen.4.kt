/*
 * Renders the top summary block of a volunteer detail screen from one VolunteerDetailResult and
 * holds no state of its own, so what it shows changes only when a new result or callback is passed
 * in. Every count that arrives as null is shown as 0 rather than hidden. A tinted panel holds the
 * filled-versus-maximum figure on the left and three tier counts on the right. The evaluation
 * entry sits below the panel and receives the evaluation status, risk level and unlock callback
 * unchanged.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.VolunteerDetailResult
import com.obvolia.gaokao.feature.volunteer.my.detail.components.VolunteerEvaluationEntry
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * Header for a volunteer detail: filled versus maximum entry counts, the per-tier counts, then the
 * evaluation entry. With the defaults, callers that pass no unlock callback get a no-op click.
 */
@Composable
internal fun VolunteerDetailCollapsibleHeader(
    detailData: VolunteerDetailResult,
    isUnlocked: Boolean = false,
    onUnlock: () -> Unit = {},
) {
    // Padding is horizontal only, so the outer column adds side gutters, while vertical spacing
    // comes from the 16dp spacer below and the panel's own 15dp padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The tinted panel has 15dp padding on every side and no width modifier of its own, so its
        // layout is driven by the weighted left column and the unweighted tier row beside it.
        Row(
            modifier = Modifier
                .background(Color(0xFFF8FAFC))
                .padding(15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets this column take the width left over after the unweighted tier row is
            // measured, which keeps the tier counts at the panel's right side.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement=Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Bottom alignment sets the 24sp filled count and the 16sp "/max" text on a
                    // shared bottom edge, so they read as one figure. For example, totalAccount 12
                    // and maxAccount 80 show "12/80", and totalAccount 12 with a null maxAccount
                    // shows "12/0".
                    Row(
                        horizontalArrangement=Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = "${detailData.totalAccount ?: 0}",
                            color = Color(0xFF0F172B),
                            fontSize = 24.sp,
                            fontFamily = alimamaBold,
                        )

                        // The elvis expression is parenthesised, so it is resolved before
                        // concatenation and a null maximum yields "/0", never "/null".
                        Text(
                            text = "/" + (detailData.maxAccount ?: 0),
                            color = Color(0xFF62748E),
                            fontSize = 16.sp,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))
                // Fixed caption under the figure, separated from it by the 4dp spacer above.
                Text(
                    text = "已填写/可填志愿数",
                    color = Color(0xFF62748E),
                    fontSize = 10.sp,
                )
            }
            // 右侧 冲稳保
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each tier follows the same pattern: an 8dp swatch with 2dp rounded corners, a
                // 4dp gap, then the tier label and its count. A null count shows as 0, so a null
                // chongAccount gives "冲 0".
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = Color(0xFFFB2C36),
                                shape = RoundedCornerShape(2.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "冲 ${detailData.chongAccount ?: 0}",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                }
                // Same layout as the first tier, differing only in swatch colour and in reading
                // wenAccount.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(Color(0xFF155DFC), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "稳 ${detailData.wenAccount ?: 0}",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                }
                // Same layout again, with its own swatch colour and the baoAccount field.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(Color(0xFF00BC7D), RoundedCornerShape(2.dp))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "保 ${detailData.baoAccount ?: 0}",
                        color = Color(0xFF0F172B),
                        fontSize = 12.sp
                    )
                }
            }
        }

        // A 16dp gap separates the panel from the evaluation entry. evaluationStatus and riskLevel
        // are forwarded exactly as received, and this header applies no mapping of its own to
        // them.
        Spacer(modifier = Modifier.height(16.dp))
        // The unlock callback passes through unchanged as the entry's click.
        VolunteerEvaluationEntry(
            evaluationStatusCode = detailData.evaluationStatus,
            riskLevel = detailData.riskLevel,
            onClick = onUnlock,
        )
    }
}
