/*
 * Renders VolunteerDetailContent under fixed inputs for Compose previews, with one private
 * composable per screen state. Each preview builds its own VolunteerDetailResult fixture and
 * passes it along with null as the second argument, hard-coded flags and no-op back and refresh
 * callbacks. Each of the simple-mode, refreshing and searching flags is true in exactly one
 * preview. The fixtures otherwise differ mainly in how many schools and specialty items they
 * carry. No state is shared between the previews.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.SchoolSpecialItem
import com.mj.data.college.model.result.VolunteerDetailResult

// Previews of the volunteer detail content in its loading, data, simple-mode, empty
// and refreshing states.
@Composable
private fun VolunteerDetailScreenLoadingPreview() {
    // Passes a result built only from constructor defaults, with every flag false, so what appears
    // comes from the default field values rather than from a fixture.
    VolunteerDetailContent(
        VolunteerDetailResult(),
        null,
        isSimpleMode = false,
        isRefreshing = false,
        isSearching = false,
        onBack = {},
        onRefresh = {},
    )
}

@YhPreviewSize390x844
@Composable
private fun VolunteerDetailScreenWithDataPreview() {
    // The fullest fixture holds one school with one specialty item and sets riskLevel and
    // applicationFlag = 1. Its count1 of 2 does not match the single entry in matchSchools.
    val result = VolunteerDetailResult(
        id = "1",
        batchNumber = "志愿表20260101_1",
        minScore = 650,
        batchName = "本科批",
        provinceCode = 112,
        tuitionFee = 45,
        avgTuitionFee = 45,
        maxTuitionFee = 10,
        affordFee = 25,
        spaceCount = 10,
        count1 = 2,
        subjectRequirement = "物化生",
        riskLevel = "较高风险",
        matchSchools = listOf(
            MatchSchoolItem(id = "1", collegeId = "101", collegeName = "清华大学", schoolCode = "1001", provinceName = "北京", cityName = "北京", physicsOrHistory = "综合类", schoolNature = "公办", collegeLevel1 = "985/211", schoolType = "1", collegeCode = "101", subjectRequirement = "物理+化学", re_subject_rate = "45%", riskLevel = "稳", admissionRank = 50, selectable = "10", re_subject_rate1 = "5", tuitionFee = "30%", degreeLevel = 680, traineeCount = "100", applicationFlag = 1,
                specialItems = listOf(SchoolSpecialItem(id = "1", schoolId = "1001", specialCode = "080901", specialName = "计算机科学与技术", subjectRequirement = "物理+化学", planCount = "30", re_subject_rate1 = "45%", riskLevel = "稳", stability = "低风险", conservativeFlag = "4年", tuitionFee = "5000", studyForm = "本科"))
            ),
        ),
    )
    // This is the only preview that sets isSearching to true, so it shows the populated list under
    // the searching flag.
    VolunteerDetailContent(
        result,
        null,
        isSimpleMode = false,
        isRefreshing = false,
        isSearching = true,
        onBack = {},
        onRefresh = {},
    )
}

@YhPreviewSize390x844
@Composable
private fun VolunteerDetailScreenSimpleModePreview() {
    // This school fills fewer fields than the one in the data preview and uses applicationFlag = 0
    // instead of 1. The two previews therefore show both flag values side by side.
    val result = VolunteerDetailResult(
        id = "1",
        batchNumber = "志愿表20260101_1",
        minScore = 650,
        batchName = "本科批",
        provinceCode = 112,
        tuitionFee = 45,
        avgTuitionFee = 45,
        maxTuitionFee = 10,
        affordFee = 25,
        spaceCount = 10,
        count1 = 1,
        subjectRequirement = "物化生",
        matchSchools = listOf(
            MatchSchoolItem(
                id = "1",
                collegeId = "101",
                collegeName = "北京大学",
                schoolCode = "1002",
                provinceName = "北京",
                cityName = "北京",
                physicsOrHistory = "综合类",
                collegeLevel1 = "985/211",
                collegeCode = "102",
                subjectRequirement = "物理+化学",
                re_subject_rate = "30%",
                riskLevel = "冲",
                admissionRank = 40,
                applicationFlag = 0,
                specialItems = listOf(SchoolSpecialItem(id = "1", schoolId = "1002", specialCode = "020101", specialName = "经济学", planCount = "20", re_subject_rate1 = "30%", riskLevel = "冲", conservativeFlag = "4年", studyForm = "本科")),
            ),
        ),
    )
    // This is the only preview with isSimpleMode = true, which lets the compact layout be compared
    // against the full one fed similar data.
    VolunteerDetailContent(
        result,
        null,
        isSimpleMode = true,
        isRefreshing = false,
        isSearching = false,
        onBack = {},
        onRefresh = {},
    )
}

@YhPreviewSize390x844
@Composable
private fun VolunteerDetailScreenEmptyPreview() {
    // matchSchools is an empty list rather than null, and the average, max, afford and space
    // values are all zero. The empty-state path therefore receives real header data but no rows.
    val result = VolunteerDetailResult(
        id = "1",
        batchNumber = "志愿表20260101_1",
        minScore = 650,
        batchName = "本科批",
        provinceCode = 112,
        tuitionFee = 45,
        avgTuitionFee = 0,
        maxTuitionFee = 0,
        affordFee = 0,
        spaceCount = 0,
        count1 = 4,
        subjectRequirement = "物化生",
        matchSchools = listOf(),
    )
    // The flags match the loading preview. Any difference between the two comes only from the
    // fixture.
    VolunteerDetailContent(
        result,
        null,
        isSimpleMode = false,
        isRefreshing = false,
        isSearching = false,
        onBack = {},
        onRefresh = {},
    )
}

@YhPreviewSize390x844
@Composable
private fun VolunteerDetailScreenRefreshingPreview() {
    // Mirrors the data fixture, but the school omits specialItems, so that field takes its
    // constructor default.
    val result = VolunteerDetailResult(
        id = "1",
        batchNumber = "志愿表20260101_1",
        minScore = 650,
        batchName = "本科批",
        provinceCode = 112,
        tuitionFee = 45,
        avgTuitionFee = 45,
        maxTuitionFee = 10,
        affordFee = 25,
        spaceCount = 10,
        count1 = 2,
        subjectRequirement = "物化生",
        riskLevel = "较高风险",
        matchSchools = listOf(
            MatchSchoolItem(id = "1", collegeId = "101", collegeName = "清华大学", schoolCode = "1001", provinceName = "北京", cityName = "北京", physicsOrHistory = "综合类", collegeLevel1 = "985/211", collegeCode = "101", subjectRequirement = "物理+化学", re_subject_rate = "45%", riskLevel = "稳", admissionRank = 50, applicationFlag = 1),
        ),
    )
    // This is the only preview with isRefreshing = true. Because onRefresh does nothing, the
    // refreshing state stays fixed in the preview.
    VolunteerDetailContent(
        result,
        null,
        isSimpleMode = false,
        isRefreshing = true,
        isSearching = false,
        onBack = {},
        onRefresh = {},
    )
}
