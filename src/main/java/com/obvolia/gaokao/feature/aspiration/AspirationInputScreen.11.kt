/*
 * Lays out a labeled vertical list: a small grey title, then each entry of list in darker text. A
 * non-empty scores list turns on both the hint icon beside the title and a
 * LowerScoreWithMyHistoryScore widget on every row, so that one argument controls both.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.LowerScoreWithMyHistoryScore

// Enrollment history column: a title row with an optional hint icon,
// followed by one row per list entry, each with its score when scores are given.
@Composable
fun EnrollmentHisColumn(title: String, list: List<String>, scores: List<String> = emptyList()) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The title and the icon each center themselves vertically in the row, overriding the
            // row's Top alignment.
            Text(
                text = title, modifier = Modifier.align(Alignment.CenterVertically),
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            if (scores.isNotEmpty()) {
                Spacer(modifier = Modifier.width(5.dp))
                Image(
                    painter = painterResource(id = R.drawable.aspiration_input_question_icon),
                    contentDescription = "提示",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }

        // The same 15 dp gap follows the title and every entry, including the last, so the column
        // ends with trailing space.
        Spacer(modifier = Modifier.height(15.dp))

        // An empty list leaves only the title row and its gap.
        list.forEachIndexed { index, item ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = item, modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFF333333),
                    fontSize = 12.sp
                )

                // Scores are read by row index, so a non-empty scores list needs at least
                // list.size items; any extra scores are ignored.
                if (scores.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(6.dp))
                    LowerScoreWithMyHistoryScore(scores[index], item, Modifier.align(Alignment.CenterVertically))
                }
            }

            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
