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
    // The sc values run 3, 1, 2 and each school has a different luqu, so the list is not ordered
    // by either field. The first school has two specialData entries and the others one.
    val mockVolunteer = Volunteer(
        items = listOf(
            MatchSchoolItem(
                uuid = "1",
                schoolName = "清华大学",
                sc = "3",
                chance = "85%",
                luqu = "冲",
                type = "普通类",
                specialData = listOf(
                    SchoolSpecialItem(spn = "计算机科学与技术", chance = "85%", luqu = "冲", note = "国家重点学科，A+评估"),
                    SchoolSpecialItem(spn = "电子信息工程", chance = "100%", luqu = "冲", note = "国家级特色专业")
                )
            ),
            MatchSchoolItem(
                uuid = "2",
                schoolName = "北京大学",
                sc = "1",
                chance = "92%",
                luqu = "稳",
                type = "普通类",
                specialData = listOf(
                    SchoolSpecialItem(spn = "法学", chance = "92%", luqu = "稳", note = "双一流建设学科")
                )
            ),
            MatchSchoolItem(
                uuid = "3",
                schoolName = "复旦大学",
                sc = "2",
                chance = "65%",
                luqu = "保",
                type = "普通类",
                specialData = listOf(
                    SchoolSpecialItem(spn = "临床医学", chance = "65%", luqu = "保", note = "8年制本博连读")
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
