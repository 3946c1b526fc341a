/*
 * Renders the risk block of a school admission analysis as one vertical stack tinted by a single
 * risk level: a header band, then an optional wrap of tag chips, then an optional text
 * description. The level is resolved once from the given label, and every shade in the block comes
 * from it through gradeColor.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.AdmissionAnalysis
import com.mj.data.college.model.result.RiskLevel
import com.obvolia.gaokao.feature.volunteer.analysis.widget.TagChip
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.gradeColor

// 风险等级与文字描述区块：彩色风险条带、录取率、标签与文字描述
@Composable
internal fun RiskLevelAndDescriptionSection(
    analysis: AdmissionAnalysis,
    riskLabel: String,
) {
    // 颜色与等级名取自传入的等级标签，右侧文字显示分析数据自带的风险等级
    val riskLevel = RiskLevel.fromLabel(riskLabel)
    val color = Color(riskLevel.color)

    // The column, the band and the chips all take their shade from gradeColor on the same level,
    // with 3, 10 and 5 as the second argument.
    Column(modifier = Modifier.background(Color(gradeColor(riskLevel, 3)))) {
        // 风险等级条带
        Box(modifier = Modifier.fillMaxWidth().background(Color(gradeColor(riskLevel, 10))).padding(horizontal = 16.dp, vertical = 10.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null admissionRate still prints the percent sign, so the text reads as the
                // level name followed by "-%".
                Text("${riskLevel.label} ${analysis.admissionRate ?: "-"}%", color = color, fontSize = 14.sp, fontFamily = alimamaBold)
                // A null riskLevel gives an empty text, and SpaceBetween still keeps the rate text
                // on the left.
                Text(analysis.riskLevel.orEmpty(), color = color, fontSize = 14.sp, fontFamily = alimamaBold)
            }
        }

        // 标签
        val tags = analysis.tags
        // A null or empty tag list skips both the spacer and the row, so no gap is left.
        if (tags != null && tags.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Tags with null or empty names are dropped; if every tag is dropped, the spacer
                // and an empty row still take space.
                tags.filter { !it.tagName.isNullOrEmpty() }
                    .forEach { tag -> TagChip(tag.tagName.orEmpty(), gradeColor(riskLevel, 5)) }
            }
        }

        // 文字描述（仅有数据时显示）
        val desc = analysis.textDescription
        // The description and its spacer appear together, whenever the description is non-null.
        if (desc != null) {
            Spacer(Modifier.height(10.dp))
            TextDescriptionSection(desc)
        }
    }
}
