package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer

/**
 * Renders VolunteerEditContent with fixed sample data and inert callbacks, so the layout can be
 * viewed without real data or state.
 */
@Composable
fun VolunteerEditScreenPreview() {
    // The schoolRank values run 3, 1, 2, so the list is not in rank order; the rateType values run
    // 冲, 稳, 保, the order a rate sort gives. The first school has two specials and the others one.
    val mockVolunteer = Volunteer(
        schools = listOf(
            MatchSchoolItem(
                schoolId = "1",
                schoolName = "清华大学",
                schoolRank = "3",
                rate = "85%",
                rateType = "冲",
                enrollmentType = "普通类",
                specials = listOf(
                    SchoolSpecialItem(spName = "计算机科学与技术", rate = "85%", rateType = "冲", remark = "国家重点学科，A+评估"),
                    SchoolSpecialItem(spName = "电子信息工程", rate = "100%", rateType = "冲", remark = "国家级特色专业")
                )
            ),
            MatchSchoolItem(
                schoolId = "2",
                schoolName = "北京大学",
                schoolRank = "1",
                rate = "92%",
                rateType = "稳",
                enrollmentType = "普通类",
                specials = listOf(
                    SchoolSpecialItem(spName = "法学", rate = "92%", rateType = "稳", remark = "双一流建设学科")
                )
            ),
            MatchSchoolItem(
                schoolId = "3",
                schoolName = "复旦大学",
                schoolRank = "2",
                rate = "65%",
                rateType = "保",
                enrollmentType = "普通类",
                specials = listOf(
                    SchoolSpecialItem(spName = "临床医学", rate = "65%", rateType = "保", remark = "8年制本博连读")
                )
            )
        )
    )
    // The snackbar host gets a fresh state that nothing here posts to, so it only fills the bottom
    // bar.
    Scaffold(
        bottomBar = { SnackbarHost(hostState = SnackbarHostState()) }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues).background(color = Color(0xFFF1F5F9))) {
            // Every callback ignores its arguments, so a sort, remove, move, swap or move-across
            // call never changes mockVolunteer, and the list stays as built.
            VolunteerEditContent(
                volunteer = mockVolunteer,
                onSortChange = {},
                onRemove = {},
                onMove = { _, _ -> },
                onSwap = { _, _ -> },
                onMoveAcross = { _, _, _ -> }
            )
        }
    }
}
