/*
 * Builds the related-papers section of the subject exam detail screen, a full-width white column
 * holding one heading and then a card for each paper in the given list, with the same view model
 * and nullable navigation actions handed to every card.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MockExamPaperItem
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold

// Related-exam section: a white column with a heading followed by one card per
// related paper.
@Composable
fun RelatedExam(
    data: List<MockExamPaperItem>,
    viewModel: SubjectExamDetailViewModel,
    actions: AppNavigationActions?
) {
    // The zero padding leaves the column without inset, so only the heading's own 20dp start and
    // top offset spaces it from the edges.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(0.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Text(
            "相关试卷",
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp),
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            fontFamily = alimamaBold
        )

        // Cards follow list order; an empty list still shows the heading alone.
        data.forEach {
            RelatedExamItemCard(it, viewModel, actions)
        }
    }

}
