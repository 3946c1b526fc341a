/*
 * Design-time previews for the school detail screen, fed by mock results instead of loaded data.
 * The first renders the whole SchoolDetailContent with a fixed user, and every callback is a no-op
 * lambda, so taps do nothing in the preview. The second skips that screen and stacks only the
 * institutes and school-life sections in a full-size white column, so they can be checked on their
 * own.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.mockGetSchoolDetailNewResult
import com.mj.data.college.model.result.mockGetSchoolDetailNewResultNotShowRate
import com.mj.data.college.model.result.mockGetSchoolSpecialConfigResult
import com.obvolia.gaokao.model.UserInfo

@Preview(showBackground = true)
@Composable
fun SchoolDetailContentPreview() {
    // Uses the NotShowRate mock, a fixed user, and a preselected batch at index 0 plus a category,
    // so the screen draws with its filters already set.
    SchoolDetailContent(
        userInfo = UserInfo(selectedCity ="重庆", subjectComb = "物化生", rankStr = 500, score = 1110, isSchoolConcernd = false),
        schools = mockGetSchoolDetailNewResultNotShowRate(),
        specialConfig = mockGetSchoolSpecialConfigResult(),
        onBackNavigation = {},
        onAddSchoolConcernedRequest = {},
        onRemoveSchoolConcernedRequest = {},
        onGotoInquireSchoolRequest = {},
        onGotoDownloadAppDirectlyRequest = {},
        onRefresh = {},
        onGotoTYKApparentSchoolRequest = {},
        selectedEnrollBatchOption = "第四轮",
        selectedEnrollBatchIndex = 0,
        selectedOptionSpecialtyCategory = "全部",
        onSelectSchool = {},
        onEnrollBatchSelected = {},
        onOptionSpecialtyCategorySelected = {},
        showUserDetail = {},
    )
}


@Preview(showBackground = true)
@Composable
fun SchoolDetailContentPreview2() {
    // Unlike the first preview, this one uses the plain mock result.
    val schools = mockGetSchoolDetailNewResult()
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each section is preceded by a 20 dp gap and a 5 dp light grey divider band, giving two
        // separated blocks.
        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(
            thickness = 5.dp,
            color = Color(0xFFf9f9f9)
        )
        SchoolInstitutes(schools?.schoolSetting, onFullPageClick = {})
        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(
            thickness = 5.dp,
            color = Color(0xFFf9f9f9)
        )
        // The empty click lambda keeps the section's full-page action inert here.
        SchoolLife4Detail(schools?.configDetail, onFullSchoolLifeClick = {})

    }
}
