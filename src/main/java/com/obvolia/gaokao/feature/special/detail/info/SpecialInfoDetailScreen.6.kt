/*
 * Draws a "student composition" section: a bold heading followed by two ratio bars built with
 * RatioBarComponent, one for the male/female split and one for the arts/science split. Each bar's
 * two percentages come from `result?.specialDetail`, so a null result or null detail hands null
 * percentages to the bar. The arts/science bar also passes left and right icons, which the gender
 * bar leaves out.
 */
package com.obvolia.gaokao.feature.special.detail.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.GetSpecialDetailZyResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color333333

/**
 * Returns the list currently held by the state; reading `value` during composition makes the
 * caller recompose when the state changes.
 */
private fun readCharList(state: MutableState<List<Char>>): List<Char> {
    return state.value
}

/**
 * 学生构成
 */
@Composable
fun StudentScaleOfSpecial(
    result: GetSpecialDetailZyResult?
){

    // The two padding modifiers stack, giving 14dp at each side and 24dp below the section so the
    // next section starts clear of it.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 0.dp)
            .padding(bottom = 24.dp),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // Heading spacing is set on the text itself, 20dp above and 12dp before the first bar, so
        // the column adds no top gap.
        Text(
            text = "学生构成",
            modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
            color = color333333,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // 男女占比
        RatioBarComponent(
            title = "男女占比",

            leftName = "男生",
            leftPercent = result?.specialDetail?.sexMan,
            leftColor = Color(0xFF0BA1FF),
            leftStartColor = Color(0xFFADE8FF),

            rightName = "女生",
            rightPercent = result?.specialDetail?.sexWoman,
            rightColor = Color(0xFFFE5846),
            rightEndColor = Color(0xFFFE9183)
        )

        // 文理占比
        RatioBarComponent(
            title = "文理占比",

            leftName = "文科",
            leftPercent = result?.specialDetail?.wkRate,
            leftColor = Color(0xFFFE5846),
            leftStartColor = Color(0xFFFE9183),
            leftIcon = R.drawable.special_detail_rate_left_red,

            rightName = "理科",
            rightPercent = result?.specialDetail?.lkRate,
            rightColor = Color(0xFF0BA1FF),
            rightEndColor = Color(0xFFADE8FF),
            rightIcon = R.drawable.special_detail_rate_right_blue
        )
    }
}
