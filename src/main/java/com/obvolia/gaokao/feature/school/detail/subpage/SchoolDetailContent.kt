/*
 * Lays out the body of the school detail page as one white column of sections, with a thick
 * light-gray divider before each section. Data flows one way: the two nullable results and the
 * selected specialty filters come in from the caller and are handed down unchanged, and each click
 * or selection change goes back up through a callback parameter. The composable holds no state of
 * its own, so the shown filter values change only when the caller passes new ones after an
 * onUpdate callback fires.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.GetSchoolSpecialConfigResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.widget.container.TextExpandlebleContainer

/**
 * Either result may be null, for example before it has loaded. Most child sections still receive
 * it, but the intro text falls back to an empty string and the satisfaction section is skipped
 * entirely.
 */
@Composable
fun SchoolDetailContent(
    userInfo: UserInfo,
    result: GetSchoolDetailNewResult?,
    result1: GetSchoolSpecialConfigResult?,
    onFullInfoClick: () -> Unit,
    onFullRankClick: () -> Unit,
    onClickScoreInput: () -> Unit,
    onOpenSvipClick: () -> Unit,
    onFullSpecialConfigClick: () -> Unit,
    onFullInstituteClick: () -> Unit,
    onFullSchoolLifeClick: () -> Unit,
    selectedSpecialType: String,
    selectedSpecialTab: Int,
    selectedSpecialRank: String,
    onUpdateSpecialType: (String) -> Unit,
    onUpdateSpecialTab: (Int) -> Unit,
    onUpdateSpecialRank: (String) -> Unit,
    onRefreshSpecialConfig: () -> Unit
) {
    // The outer column has no horizontal padding, so the dividers span the full width; only the
    // intro block below is indented by 14dp.
    Column(
        modifier = Modifier.fillMaxWidth().background(color = Color.White)
    ){
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp)
        ) {
            // In the header row the title sits on the left and the weighted spacer pushes the
            // "full intro" link to the right edge.
            Row(
                modifier = Modifier.padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 院校介绍
                Text(text = "院校介绍",
                    modifier = Modifier.padding(bottom = 0.dp),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // weight(1f) takes all of the width left over in the row, and that is what
                // right-aligns the link.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.pointerInput(Unit) {
                        // Because pointerInput is keyed on Unit, the tap detector starts once and
                        // keeps running across recompositions; a raw tap gesture adds no ripple or
                        // click semantics.
                        detectTapGestures(
                            onTap = {
                               onFullInfoClick.invoke()
                            }
                        )
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 完整介绍
                    Text(text = "完整介绍",
                        color = Color(0xFF999999),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painter = painterResource(id = R.drawable.shape_arrow_right_gray),
                        contentDescription = ""
                    )
                }
            }
            // 学校介绍文本
            TextExpandlebleContainer(
                text = result?.content?.content ?: "",
                maxLines = 4
            )
            // 基础信息卡片
            SchoolBasicInfoCard(result)
        }

        // These 5dp near-white dividers act as gaps between sections rather than thin rules.
        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        // 学校排名
        SchoolRankSection(result,onFullRankClick)
        // A 20dp gap follows each section before the next divider, except after the last section.
        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        // This section also receives the user info, and its score-input and SVIP callbacks are
        // passed straight through from this composable's parameters.
        SchoolRate4SchoolDetailContent(
            info = userInfo,
            result = result,
            onClickScoreInput = onClickScoreInput,
            onOpenSvipClick = onOpenSvipClick
        )
        Spacer(modifier = Modifier.height(20.dp))

        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        // 学校满意度
        result?.schoolMydList?.let { SchoolSatisfySection(it) }
        // The spacer still renders when schoolMydList is null, so the page then shows a 20dp gap
        // between two dividers.
        Spacer(modifier = Modifier.height(20.dp))

        // Only this section takes the specialty selection state: type, tab and rank, each with its
        // update callback, passed in that order, plus onRefreshSpecialConfig.
        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        // 特色专业
        SchoolSpecialConfig4Detail(
            result1,
            onFullSpecialConfigClick,
            selectedSpecialType,
            selectedSpecialTab,
            selectedSpecialRank,
            onUpdateSpecialType,
            onUpdateSpecialTab,
            onUpdateSpecialRank,
            onRefreshSpecialConfig,
        )
        Spacer(modifier = Modifier.height(20.dp))

        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        // 主要学院
        SchoolInstitutes(result?.schoolSetting, onFullInstituteClick)
        // The institutes section gets only schoolSetting, not the whole result.
        Spacer(modifier = Modifier.height(20.dp))

        // School life is the last section, so no spacer follows it.
        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        // 校园生活
        SchoolLife4Detail(result?.configDetail, onFullSchoolLifeClick)
    }
}
