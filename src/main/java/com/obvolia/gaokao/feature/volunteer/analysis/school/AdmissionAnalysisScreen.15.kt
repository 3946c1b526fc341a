/*
 * Renders a school's AI interpretation as a white card with a fixed heading, then up to four
 * titled sections in a fixed order, one for each nullable text field of AiInterpretion.
 * SchoolInterpretationCard decides which sections appear and hands each present text to
 * InterpretationSection, which stacks a grey title over the body text.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.AiInterpretion
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.page
import androidx.compose.foundation.layout.Spacer

// Card listing the AI interpretation of a school; each section is shown only when its text is present.
@Composable
internal fun SchoolInterpretationCard(interpretion: AiInterpretion) {
    // Padding comes before background, so the 10dp top gap stays outside the white fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .background(Color.White)
            .page(vertical = 20.dp)
    ) {
        Text(
            text = "院校解读",
            fontSize = 17.sp,
            fontFamily = alimamaBold,
            color = Color(0xFF0F172B)
        )
        Spacer(Modifier.height(16.dp))
        // Each of the first three sections brings its own 16dp spacer, so a null field leaves no
        // empty gap.
        interpretion.collegePositioning?.let {
            InterpretationSection(title = "院校定位", text = it)
            Spacer(Modifier.height(16.dp))
        }
        interpretion.advantageFeatures?.let {
            InterpretationSection(title = "优势特色", text = it)
            Spacer(Modifier.height(16.dp))
        }
        interpretion.resourceTraining?.let {
            InterpretationSection(title = "资源培养", text = it)
            Spacer(Modifier.height(16.dp))
        }
        // This last section has no trailing spacer, so when it is null the card ends on the
        // previous shown section's spacer.
        interpretion.employmentFurtherstudy?.let {
            InterpretationSection(title = "就业与升学", text = it)
        }
    }
}

@Composable
private fun InterpretationSection(
    title: String,
    text: String
) {
    Column {
        Text(
            text = title,
            fontSize = 14.sp,
            fontFamily = alimamaBold,
            color = Color(0xFF62748E)
        )
        Spacer(Modifier.height(15.dp))
        // A 21sp line height on 14sp text gives 1.5 line spacing for the longer body text.
        Text(
            text = text,
            fontSize = 14.sp,
            lineHeight = 21.sp,
            color = Color(0xFF314158)
        )
    }
}
