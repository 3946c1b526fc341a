/*
 * Shows a design-time preview of the volunteer edit screen in school mode, using a hard-coded
 * Volunteer with four MatchSchoolItem entries, each holding one SchoolSpecialItem. A Scaffold
 * carries VolunteerEditBottomBar in its bottom slot and hands its inner padding to a full-size
 * Box, which hosts VolunteerEditContent. Every callback is a no-op lambda, so taps in the preview
 * change nothing.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer

/**
 * showBackground makes the IDE draw a background behind the preview; this function takes no
 * parameters, so the tooling can call it directly.
 */
@Preview(showBackground = true)
@Composable
fun VolunteerEditSchoolModePreview() {
    // The sample spans recruitJhs from 26% to 100% and three distinct recruitRecord values. It
    // also mixes entries with and without classTypeSubTag, plus one with an empty classTypeTag, so
    // the edge cases of the row layout show up together.
    val volunteer = Volunteer(
        school = listOf(
            MatchSchoolItem(
                schoolId = "1",
                schoolName = "清华大学",
                logo = "",
                recruitJhs = "26%",
                recruitRecord = "冲",
                enrollType = "国家专项计划",
                schoolSpecial = listOf(
                    SchoolSpecialItem(
                        classType = "文科试验班类（经济、金融与管理）",
                        classRecruitJhs = "26%",
                        classRecruitRecord = "冲",
                        classTypeTag = "定向",
                        classTypeSubTag = "专项计划"
                    )
                )
            ),
            MatchSchoolItem(
                schoolId = "2",
                schoolName = "北京大学",
                logo = "",
                recruitJhs = "35%",
                recruitRecord = "冲",
                enrollType = "普通类",
                schoolSpecial = listOf(
                    SchoolSpecialItem(
                        classType = "理科试验班类（物理方向）",
                        classRecruitJhs = "35%",
                        classRecruitRecord = "冲",
                        classTypeTag = "双一流建设学科",
                        classTypeSubTag = "少数民族"
                    )
                )
            ),
            MatchSchoolItem(
                schoolId = "3",
                schoolName = "浙江大学",
                logo = "",
                recruitJhs = "52%",
                recruitRecord = "稳",
                enrollType = "普通类",
                schoolSpecial = listOf(
                    SchoolSpecialItem(
                        classType = "工科试验班（信息）",
                        classRecruitJhs = "52%",
                        classRecruitRecord = "稳",
                        classTypeTag = "国家重点学科"
                    )
                )
            ),
            MatchSchoolItem(
                schoolId = "4",
                schoolName = "南京大学",
                logo = "",
                recruitJhs = "100%",
                recruitRecord = "保",
                enrollType = "普通类",
                schoolSpecial = listOf(
                    SchoolSpecialItem(
                        classType = "计算机科学与技术",
                        classRecruitJhs = "100%",
                        classRecruitRecord = "保",
                        classTypeTag = ""
                    )
                )
            )
        )
    )
    // VolunteerEditBottomBar gets two empty lambdas. The Scaffold passes the bar's height back as
    // padding, which keeps the content from drawing under it.
    Scaffold(
        bottomBar = { VolunteerEditBottomBar({}, {}) }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(Color(0xFFF1F5F9)),
            contentAlignment = Alignment.TopStart
        ) {
            // The lambdas are positional, so their order and arity must match
            // VolunteerEditContent's parameters: two with no arguments, two with two, one with
            // three. Reordering that signature would silently rebind these.
            VolunteerEditContent(
                volunteer,
                {},
                {},
                { _, _ -> },
                { _, _ -> },
                { _, _, _ -> }
            )
        }
    }
}
