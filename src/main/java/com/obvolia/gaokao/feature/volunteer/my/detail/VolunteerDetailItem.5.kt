/*
 * Four Compose previews render VolunteerDetailItem from hard-coded sample data, so that the
 * composable can be inspected in the IDE without any data source. Each preview builds one
 * MatchSchoolItem and passes it with an index and an isSimple flag. Together they cover two
 * choices. The first is whether the school carries a majorList or a single specialItem. The second
 * is whether isSimple is false or true. The previews share no state, do not depend on each other,
 * and are private, so only the preview tooling reaches them.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem

// Previews: each builds sample data and renders a VolunteerDetailItem inside a column.
@Preview(showBackground = true)
@Composable
private fun VolunteerDetailItemPreview() {
    // Column is the parent that the shared comment above mentions; it gives the item a layout
    // scope the same way each later preview does.
    Column {
        // This is the fullest sample. It sets college-level historyData with two years, and a
        // majorList whose single SchoolSpecialItem carries its own historyList. With isSimple
        // false, every optional section has data to show.
        VolunteerDetailItem(
            item = MatchSchoolItem(
                schoolId = "101",
                collegeId = "101",
                collegeName = "清华大学",
                schoolCode = "1001",
                province = "北京",
                city = "北京",
                collegeFeature = "综合类",
                planType = "985/211",
                batchType = "1",
                year = 2025,
                collegeTypeCode = "101",
                subjectRequirement = "物理+化学",
                enrollRatio = "45%",
                risk = "稳",
                chance = 50,
                avgScore2025 = "20",
                avgScore2024 = "10",
                postgraduateRate = "30%",
                state = 1,
                historyData = listOf(
                    HistoryItem(
                        year = 2024,
                        score = "680",
                        rank = "100",
                        planCount = "50",
                        subjectRank = "5",
                        applyTypeCode = "48"
                    ),
                    HistoryItem(
                        year = 2023,
                        score = "678",
                        rank = "120",
                        planCount = "60",
                        subjectRank = "8",
                        applyTypeCode = "50"
                    )
                ),
                majorList = listOf(
                    SchoolSpecialItem(
                        schoolId = "1001",
                        specialCode = "080901",
                        specialName = "计算机科学与技术",
                        planNum = "30",
                        risk = "中风险",
                        duration = "4年",
                        tuition = "5000",
                        enrollRatio = "50%",
                        hotLabel = "热门专业",
                        year = 2025,
                        subjectRequirement = "物理+化学",
                        historyList = listOf(
                            HistoryItem(
                                year = 2024,
                                score = "685",
                                rank = "80",
                                planCount = "30",
                                subjectRank = "3",
                                applyTypeCode = "28"
                            )
                        )
                    )
                )
            ),
            index = 0,
            isSimple = false
        )
    }
}

/**
 * This sample is sparse. Most fields are left out, which is only valid because MatchSchoolItem and
 * SchoolSpecialItem declare defaults for them. The one major sets just a name, enrollRatio and
 * risk, so it tests the item against mostly-default values.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerDetailItemSimplePreview() {
    // The same single-child Column wrapper keeps this preview's frame consistent with the first
    // preview.
    Column {
        // index is 1 here rather than 0, so an item in a position other than the first is also
        // previewed, combined with isSimple true.
        VolunteerDetailItem(
            item = MatchSchoolItem(
                schoolId = "101",
                collegeId = "101",
                collegeName = "北京大学",
                schoolCode = "1002",
                province = "北京",
                city = "北京",
                collegeFeature = "综合类",
                planType = "985/211",
                collegeTypeCode = "102",
                subjectRequirement = "物理",
                enrollRatio = "30%",
                risk = "冲",
                chance = 30,
                state = 0,
                majorList = listOf(
                    SchoolSpecialItem(
                        schoolId = "2001",
                        specialName = "软件工程",
                        enrollRatio = "35%",
                        risk = "高风险"
                    )
                )
            ),
            index = 1,
            isSimple = true
        )
    }
}

/**
 * This sample sets specialItem instead of majorList and historyData. It also adds collegeNature,
 * and writes planType as a comma-separated list where the first preview used a slash. Any parsing
 * of planType therefore sees both forms.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerDetailItemSchoolModePreview() {
    // The Column wrapper is kept even for a single child, matching the other previews.
    Column {
        // The specialItem history has two kinds of awkward values. Its first row holds "-" in
        // every numeric field, and its second row puts non-numeric text into planCount and
        // subjectRank. Both show how the item copes with values that are not plain numbers.
        VolunteerDetailItem(
            item = MatchSchoolItem(
                schoolId = "101",
                collegeId = "101",
                collegeName = "北京大学",
                schoolCode = "1101",
                province = "北京市",
                city = "海淀区",
                collegeFeature = "综合",
                collegeNature = "公办",
                planType = "985,211,双一流",
                batchType = "2",
                postgraduateRate = "88.8%",
                avgScore2025 = "69",
                avgScore2024 = "70",
                enrollRatio = "22%",
                risk = "冲",
                chance = 26,
                state = 1,
                specialItem = SchoolSpecialItem(
                    schoolId = "3001",
                    specialCode = "036",
                    specialName = "文科试验班类",
                    subjectRequirement = "历史",
                    planNum = "2",
                    enrollRatio = "22%",
                    chanceLevel = "冲",
                    risk = "较高风险",
                    duration = "4年",
                    tuition = "5000",
                    hotLabel = "(国关)(含：社会学类。)",
                    historyList = listOf(
                        HistoryItem(year = 2025, score = "-", rank = "-", planCount = "-", subjectRank = "-", applyTypeCode = "2"),
                        HistoryItem(year = 2024, score = "654", rank = "53", planCount = "差59位", subjectRank = "差4分", applyTypeCode = "2")
                    )
                )
            ),
            index = 0,
            isSimple = false
        )
    }
}

/**
 * This is the same school and specialItem as the previous sample, minus batchType, the score
 * averages, postgraduateRate, hotLabel and historyList, rendered with isSimple true. It pairs the
 * single-major data with the reduced flag.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerDetailItemSchoolModeSimplePreview() {
    Column {
        // index 0 and isSimple true, together with the missing history list, make this the minimal
        // single-major case among the four previews.
        VolunteerDetailItem(
            item = MatchSchoolItem(
                schoolId = "101",
                collegeId = "101",
                collegeName = "北京大学",
                schoolCode = "1101",
                province = "北京市",
                city = "海淀区",
                collegeFeature = "综合",
                collegeNature = "公办",
                planType = "985,211,双一流",
                enrollRatio = "22%",
                risk = "冲",
                chance = 26,
                state = 1,
                specialItem = SchoolSpecialItem(
                    schoolId = "3001",
                    specialCode = "036",
                    specialName = "文科试验班类",
                    subjectRequirement = "历史",
                    planNum = "2",
                    enrollRatio = "22%",
                    chanceLevel = "冲",
                    risk = "较高风险",
                    duration = "4年",
                    tuition = "5000"
                )
            ),
            index = 0,
            isSimple = true
        )
    }
}
