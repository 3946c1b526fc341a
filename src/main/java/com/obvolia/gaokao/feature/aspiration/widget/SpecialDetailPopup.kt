/*
 * Shows one major's details in a bottom sheet: a header with the school name, group number and a
 * close icon, a scrollable body, and a button pinned at the bottom that opens the full major
 * detail page. SpecialDetailPopup hosts the sheet and passes the score and rank from UserInfo
 * down, while SpecialDetailPopupContent lays out the parts and hands the result, school and score
 * data to SpecialDetailContentBody. The caller owns the loading state, the result and the
 * dismissal, and every way of closing calls onDismiss. A preview drives the content with a result
 * parsed from embedded JSON.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.gson.reflect.TypeToken
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.BaseResponse
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.result.GetSpecialDetailResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Wraps the content in a Material 3 ModalBottomSheet controlled by the caller's sheetState, so
 * opening, hiding and dismissal stay with the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialDetailPopup(
    sheetState: SheetState,
    schoolCloud: SchoolCloud,
    userInfo: UserInfo,
    getSpecialDetailState: LoadingState<GetSpecialDetailResult>,
    specialDetail: GetSpecialDetailResult?,
    onDismiss: () -> Unit,
    navActions: AppNavigationActions
) {
    // The top padding keeps the sheet 44dp below the status bar, so with a 24dp status bar the
    // sheet can rise no higher than 68dp from the top of the screen.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        // Passes score and rankNum on separately from userInfo, so the content can also be driven
        // without a UserInfo, as the preview does.
        SpecialDetailPopupContent(
            getSpecialDetailState,
            schoolCloud,
            userInfo.score,
            userInfo.rankNum,
            specialDetail,
            onDismiss,
            navActions = navActions
        )
    }
}

/**
 * Lays out the header, a body that takes the remaining height and scrolls, and a fixed action row
 * at the bottom. Because the body is weighted, the action row stays visible however long the body
 * is.
 */
@Composable
fun SpecialDetailPopupContent(
    getSpecialDetailState: LoadingState<GetSpecialDetailResult>,
    schoolCloud: SchoolCloud?,
    score: Int?,
    rankNum: Int?,
    specialDetail: GetSpecialDetailResult?,
    onDismiss: () -> Unit,
    navActions: AppNavigationActions
) {
    // One horizontal inset used by the header, the body and the bottom row, so their edges line
    // up. Changing it moves all three together.
    val sidePadding = 12.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The header gets the side inset here, while the outer column keeps the full width for the
        // body and the bottom row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = sidePadding)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    // Each value falls back on its own: a missing result or detail leaves the name
                    // empty and shows "-" as the group number.
                    val name = specialDetail?.specialDetail?.schoolName ?: ""
                    val groupNo = specialDetail?.specialDetail?.specialNum ?: "-"
                    // With the preview data this reads as the school name followed by " [101组]".
                    // With no result loaded it reads " [-组]".
                    Text(
                        text = "$name [${groupNo}组]",
                        color = color333333,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp
                    )
                }
                // The weighted spacer takes up the leftover width, so the close icon stays at the
                // right edge however short the title is.
                Spacer(modifier = Modifier.weight(1f))
                // A tap on the icon calls onDismiss directly. Hiding the sheet is left to the
                // caller, which presumably hides it when it handles the dismissal.
                Image(
                    painter = painterResource(R.drawable.score_input_close_icon),
                    contentDescription = "关闭",
                    modifier = Modifier.pointerInput(Unit) { detectTapGestures { onDismiss() } }
                )
            }

            Spacer(Modifier.height(13.dp))

        }

        // isLoading is true only while the state is LoadingState.Loading, so Success and every
        // other state pass false. The weight gives this area all the height the header and the
        // bottom row leave free, and verticalScroll lets its content grow beyond that height.
        LoadingStateView(
            isLoading = getSpecialDetailState is LoadingState.Loading,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            // The body also gets sidePadding so it can line up its own rows with the header.
            SpecialDetailContentBody(
                sidePadding = sidePadding,
                specialDetail = specialDetail,
                schoolCloud = schoolCloud,
                score = score,
                rankNum = rankNum
            )
        }

        Spacer(Modifier.height(10.dp))
        // The bottom padding equals the navigation bar height, so the button sits above the system
        // navigation bar.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .shadow(
                    elevation = 2.0.dp,
                    ambientColor = Color.LightGray,
                    spotColor = Color.LightGray
                )
                .padding(top = 18.dp, bottom = getBottomNavigationBarHeight())
                .padding(horizontal = sidePadding)
        ) {
            // Together with the 12dp inset from sidePadding, each 17dp spacer leaves 29dp on that
            // side of the button.
            Spacer(Modifier.width(17.dp))
            // The button takes all the width left between the two spacers and is centred
            // vertically in the row.
            LoginButton(
                text = "查看专业详情",
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                onClick = {
                    schoolCloud?.spId?.let {
                        // Navigation happens only when both schoolCloud and its spId are non-null.
                        // onDismiss runs afterwards in either case, so the sheet closes even when
                        // there is nowhere to navigate.
                        navActions.navigateToSpecialDetail(it)
                    }
                    onDismiss()
                },
                height = 43.dp,
                cornerRadius = 6.dp
            )
            Spacer(Modifier.width(17.dp))
        }
    }
}

/**
 * The preview passes a Success state, so the body is shown rather than the loading view. Because
 * schoolCloud is null, the button in the preview only dismisses.
 */
@Preview
@Composable
fun PreviewSpecialDetailPopupContent() {
    val fakeGetSpecialDetailResult = getFakeGetSpecialDetailResult()
    // The preview builds its navigation actions with a null argument. The button cannot reach them
    // here, because schoolCloud is null.
    val navActions = AppNavigationActions(null)

    SpecialDetailPopupContent(
        getSpecialDetailState = LoadingState.Success(fakeGetSpecialDetailResult),
        schoolCloud = null,
        score = 500,
        rankNum = 10000,
        specialDetail = fakeGetSpecialDetailResult,
        onDismiss = {},
        navActions = navActions
    )
}

/**
 * Builds a GetSpecialDetailResult by parsing a fixed BaseResponse JSON envelope and returning its
 * result field.
 */
fun getFakeGetSpecialDetailResult(): GetSpecialDetailResult {
    // trimIndent removes the common leading indentation. The hisJson field is itself JSON stored
    // as an escaped string, so it stays a string after this parse.
    val jsonString = """
        {
            "success": true,
            "message": "专业详情",
            "code": 200,
            "result": {
                "enrollmentNum": 1,
                "year": 2025,
                "enrollmentNum1": 1,
                "year1": 2024,
                "enrollmentValue": 0,
                "memberScore": "550",
                "memberProvince": "湖南",
                "memberSubject": "物化地",
                "rankNum": "44942",
                "specialDetail": {
                    "id": "1937438512813326340",
                    "code": null,
                    "schoolId": "572",
                    "schoolName": "北京建筑大学",
                    "schoolCode": "1164",
                    "schoolArea": "大兴区",
                    "spName": "建筑学",
                    "spCode": "082801",
                    "subjectType": "物理类",
                    "score": 565,
                    "tuitionFee": "4600",
                    "enrollmentNum": 1,
                    "enrollmentNumNew": null,
                    "lowerScore": null,
                    "rankNum": 34308,
                    "year": 2025,
                    "localProvince": "43",
                    "firstSubject": null,
                    "secondSubject": null,
                    "batchNo": "本科批",
                    "batchId": null,
                    "specialNum": "101",
                    "specialType": "建筑类",
                    "hisJson": "[{\"year\":2024,\"lowerScore\":562,\"lowerRank\":33350,\"lowerScore2\":565,\"lowerRank2\":34308,\"avgScore\":562,\"maxScore\":562,\"enrollmentNum\":1},{\"year\":2023,\"enrollmentNum\":1,\"lowerScore\":576,\"lowerRank\":26178,\"lowerScore2\":575,\"lowerRank2\":28265,\"avgScore\":576,\"maxScore\":576},{\"year\":2022,\"enrollmentNum\":1,\"lowerScore\":594,\"lowerRank\":10276,\"lowerScore2\":612,\"lowerRank2\":11147,\"avgScore\":594,\"maxScore\":594}]",
                    "spLowerScore": 478,
                    "spLowerRank": 115818,
                    "xkInfo": "不限",
                    "bxSubject": null,
                    "category": "工学",
                    "kxSubject": null,
                    "xkSimple": "不限",
                    "xkSimpleNew": null,
                    "limitYear": "五年",
                    "sort": 0,
                    "remark": "(色盲色弱限报)",
                    "createBy": null,
                    "createTime": "2025-06-25T01:27:26.000+08:00",
                    "updateBy": null,
                    "updateTime": "2025-06-25T01:27:26.000+08:00",
                    "spRank": 17,
                    "spLevel": "B",
                    "enrollmentType": null,
                    "score2": 470,
                    "rankNum2": 126604,
                    "spId": "1241",
                    "levelName": "1",
                    "spEnrollmentCode": "001"
                },
                "specialHistory": [
                    {
                        "lowerScore": 562,
                        "lowerRank": 33350,
                        "enrollmentNum": 1,
                        "year": 2024,
                        "maxScore": 562,
                        "avgScore": 562,
                        "score": 551
                    },
                    {
                        "lowerScore": 576,
                        "lowerRank": 26178,
                        "enrollmentNum": 1,
                        "year": 2023,
                        "maxScore": 576,
                        "avgScore": 576,
                        "score": 558
                    },
                    {
                        "lowerScore": 594,
                        "lowerRank": 10276,
                        "enrollmentNum": 1,
                        "year": 2022,
                        "maxScore": 594,
                        "avgScore": 594,
                        "score": 545
                    }
                ],
                "salaryavg": "6272.0",
                "salaryavgRate": "46",
                "specialJobYear": [
                    {
                        "value1": 86,
                        "year": "2021"
                    },
                    {
                        "value1": 87,
                        "year": "2022"
                    },
                    {
                        "value1": 91,
                        "year": "2023"
                    },
                    {
                        "value1": 95,
                        "year": "2024"
                    }
                ],
                "provinceMax": "上海市",
                "provinceMaxValue": 13,
                "jobMax": "销售人员",
                "jobMaxValue": 13,
                "jobFbMax": "计算机/互联网/通信/电子",
                "jobFbMaxValue": 22,
                "qyMax": "民营企业",
                "qyMaxValue": 57.57,
                "jobFx": [
                    {
                        "jobName": "销售人员",
                        "ratioStr": "13%",
                        "jobCode": "Z0202",
                        "ratio": 13
                    },
                    {
                        "jobName": "电子商务",
                        "ratioStr": "9%",
                        "jobCode": "Z0112",
                        "ratio": 9
                    },
                    {
                        "jobName": "建筑工程与装潢",
                        "ratioStr": "9%",
                        "jobCode": "Z0502",
                        "ratio": 9
                    },
                    {
                        "jobName": "电子/电器/仪器仪表",
                        "ratioStr": "9%",
                        "jobCode": "Z0114",
                        "ratio": 9
                    },
                    {
                        "jobName": "工程/机械/能源",
                        "ratioStr": "9%",
                        "jobCode": "Z0403",
                        "ratio": 9
                    },
                    {
                        "jobName": "建筑规划与设计",
                        "ratioStr": "9%",
                        "jobCode": "Z0501",
                        "ratio": 9
                    },
                    {
                        "jobName": "行政/后勤",
                        "ratioStr": "7%",
                        "jobCode": "Z0702",
                        "ratio": 7
                    },
                    {
                        "jobName": "其他",
                        "ratioStr": "10%",
                        "ratio": 10
                    }
                ],
                "dateTime": "2025-12-17 10:55:43"
            }
        }
    """.trimIndent()

    // The anonymous TypeToken subclass keeps the generic argument, so Gson can build
    // BaseResponse<GetSpecialDetailResult> rather than a raw BaseResponse with an untyped result.
    val type = object : TypeToken<BaseResponse<GetSpecialDetailResult>>() {}
    val baseResponse: BaseResponse<GetSpecialDetailResult>? = GsonUtils.fromJsonToGeneric(jsonString, type)
    // The !! throws a NullPointerException if parsing yields null or the envelope has no result,
    // so any change to the JSON must keep the result object.
    return baseResponse?.result!!
}
