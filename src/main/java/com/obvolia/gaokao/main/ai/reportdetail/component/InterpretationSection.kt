/*
 * Lays out a report section with a numbered title and up to four labelled text cards, one for each
 * analysis string. Any empty string skips its card. InterpretationCard draws each card as a grey
 * bold heading above darker body text. The preview fills all four strings with long sample text
 * and uses index 3.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.ui.theme.alimamaBold

/**
 * The index is passed straight to SectionTitle. If all four strings are empty, only the title and
 * its 16dp gap are drawn.
 */
@Composable
fun InterpretationSection(
    overallAnalysis: String,
    collegeAnalysis: String,
    regionAnalysis: String,
    majorAnalysis: String,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        SectionTitle(
            index = index,
            title = "志愿表解读"
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Every card except the last adds a 12dp gap after it. So when majorAnalysis is empty, the
        // gap after the last card shown stays at the bottom.
        if (overallAnalysis.isNotEmpty()) {
            InterpretationCard("整体解读", overallAnalysis)
            Spacer(modifier = Modifier.height(12.dp))
        }

        if (collegeAnalysis.isNotEmpty()) {
            InterpretationCard("院校情况", collegeAnalysis)
            Spacer(modifier = Modifier.height(12.dp))
        }

        if (regionAnalysis.isNotEmpty()) {
            InterpretationCard("地域情况", regionAnalysis)
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Nothing follows this card. The Column's 20dp vertical padding closes the section.
        if (majorAnalysis.isNotEmpty()) {
            InterpretationCard("专业情况", majorAnalysis)
        }
    }
}

@Composable
private fun InterpretationCard(title: String, body: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(15.dp))
        // A lineHeight of 21sp is 1.5 times the 14sp font size, which spaces out wrapped body
        // lines.
        Text(
            text = body,
            color = Color(0xFF314158),
            fontSize = 14.sp,
            lineHeight = 21.sp
        )
    }
}

/**
 * All four strings are non-empty here, so every card and gap renders, and the long text shows how
 * lines wrap.
 */
@Preview
@Composable
private fun InterpretationSectionPreview() {
    InterpretationSection(
        overallAnalysis = "这张志愿表整体是\"前冲中稳、后保\"结构，投档保底的更好的院校和专业机会，冲的4个志愿集中在38%~65%，是整体表最值得重点关注的志愿，最后的3个志愿在80%~99%，主要是为保录取和兜底用。这样的排序更适合正式填报时使用，不是简单按录取难度排列。",
        collegeAnalysis = "这张表里的院校整体偏向公办，工科特色较强、电子信息方向明显的学校。像南京邮电大学、杭州电子科技大学、深圳大学等，都是近年来录取位次上涨明显的专业，兴趣有比较强的对应关系。中前段部分的学校，更多是在院校实力、专业匹配度和录取把握之间做平衡。",
        regionAnalysis = "从地域上看，这张表明显优先考虑了新一线、省会和产业发展较好的城市。北京、上海、南京、武汉、成都等地密集出现，说明系统优先满足了你城市发展机会的偏好，为了保录取和兜底，地域选择会适度放宽，主要是为了在保证录取安全的同时，尽量不偏离你的整体方向。",
        majorAnalysis = "所有志愿均命中偏好专业，表明专业组选择高度匹配后端开发、电子/电器/仪器仪表等方向，职业方向也均命中，专业覆盖到位。在专业优先策略下，无论录取到哪所院校，专业方向均与考生兴趣一致，有效避免了调剂风险。部分语言、政法类院校也提供了相关专业组，拓宽了选择面，整体专业满意度极高。",
        index = 3
    )
}
