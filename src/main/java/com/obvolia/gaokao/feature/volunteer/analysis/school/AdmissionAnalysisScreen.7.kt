/*
 * Renders the optional paragraphs of a TextDescription as small gray text in one column, skipping
 * any paragraph that is null.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.TextDescription

// TextDescriptionSection lays out up to three paragraphs of description text
// in a padded column, with a small gap after the first two.

@Composable
internal fun TextDescriptionSection(description: TextDescription) {
    // Padding covers start, end and bottom only, so the section sits flush against whatever is
    // placed above it.
    Column(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each present paragraph brings its own trailing spacer, so when paragraph1 is shown but
        // later ones are null, a 10dp gap still ends the column before the bottom padding.
        description.paragraph1?.let {
            Text(text = it, color = Color(0xFF62748E), fontSize = 12.sp, lineHeight = 20.sp)
            Spacer(Modifier.height(10.dp))
        }
        description.paragraph2?.let {
            Text(text = it, color = Color(0xFF62748E), fontSize = 12.sp, lineHeight = 20.sp)
            Spacer(Modifier.height(10.dp))
        }
        // The last paragraph has no spacer, leaving the 15dp bottom padding as the only space
        // below it.
        description.paragraph3?.let {
            Text(text = it, color = Color(0xFF62748E), fontSize = 12.sp, lineHeight = 20.sp)
        }
    }
}
