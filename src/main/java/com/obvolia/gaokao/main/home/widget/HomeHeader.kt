/*
 * Draws the white header card at the top of the home page in one of three states: not logged in,
 * logged in without a score, and logged in with a score. The not-logged-in header reuses the
 * no-score layout with its own title and button text, so both show a title, one wide button and
 * the entrance row. The with-score header shows the score line, the matchable-school counts and
 * tappable form and risk counts. Every state is framed by HomeHeaderCard and ends with
 * HomeHeaderEntrances, so the three entrances sit in the same place whatever the state.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MatchSchool2026CountResult
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 首页头部：未登录（与未录入成绩的头部同一布局，提示语和按钮不同）
 */
@Composable
fun HomeHeaderNotLoggedIn(
    onNavigateToLogin: () -> Unit,
    goAspirationInput: () -> Unit,
    goMyAspiration: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
) = HomeHeaderLoggedInNoScore(onNavigateToLogin, goAspirationInput, goMyAspiration, onRiskDiagnosisClick, "登录后查看你的专属志愿方案", "立即登录")

/**
 * 首页头部：已登录、未录入成绩
 */
@Composable
fun HomeHeaderLoggedInNoScore(
    goScoreInput: () -> Unit,
    goAspirationInput: () -> Unit,
    goMyAspiration: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
    title: String = "录入高考成绩，匹配可报院校",
    buttonText: String = "录入成绩",
) {
    // goScoreInput backs the single wide button; when the call comes from HomeHeaderNotLoggedIn it
    // carries the login navigation instead.
    HomeHeaderCard {
        Text(text = title, color = Color(0xFF0F172B), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(12.dp))
        HomeHeaderButton(text = buttonText, onClick = goScoreInput)
        HomeHeaderEntrances(goAspirationInput, goMyAspiration, onRiskDiagnosisClick)
    }
}

/**
 * 首页头部：已登录、已录入成绩。展示成绩、可报院校数量（冲/稳/保）、志愿表数量和填报风险数量。
 * withDetail 时提示用户开始填报志愿。
 */
@Composable
fun HomeHeaderLoggedInWithScore(
    userInfo: UserInfo,
    result: MatchSchool2026CountResult?,
    batchName: String?,
    withDetail: Boolean,
    formCount: Int,
    riskCount: Int,
    goScoreInput: () -> Unit,
    goAspirationInput: () -> Unit,
    goMyAspiration: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
) {
    HomeHeaderCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The location text takes the remaining width through weight, so it is the part that
            // shrinks and the 修改成绩 link keeps its full width at the right edge.
            Text(text = "${userInfo.score}分", color = Color(0xFF0F172B), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "${userInfo.userProvince} ${userInfo.userSubject} 位次${userInfo.rankNum}",
                color = Color(0xFF62748E),
                fontSize = 13.sp,
                modifier = Modifier.weight(1f)
            )
            Text(
                text = "修改成绩",
                color = Color(0xFF0078FE),
                fontSize = 13.sp,
                modifier = Modifier.noRippleClickable(onClick = goScoreInput)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // A null batchName drops the prefix and a null result counts as 0; for example batchName
        // 本科批 with a total of 120 reads 本科批可报院校 120所, and with both null it reads 可报院校 0所.
        Text(text = "${batchName ?: ""}可报院校 ${result?.total ?: 0}所", color = Color(0xFF314158), fontSize = 14.sp)
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The three match counts keep the default no-op click, so only the form count and the
            // risk count react to a tap.
            HomeHeaderCount("冲", result?.chong ?: 0)
            HomeHeaderCount("稳", result?.wen ?: 0)
            HomeHeaderCount("保", result?.bao ?: 0)
            HomeHeaderCount("我的志愿表", formCount, goMyAspiration)
            HomeHeaderCount("填报风险", riskCount, onRiskDiagnosisClick)
        }
        if (withDetail) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(text = "成绩已录入，快去填报志愿吧", color = Color(0xFFFE5745), fontSize = 12.sp)
        }
        HomeHeaderEntrances(goAspirationInput, goMyAspiration, onRiskDiagnosisClick)
    }
}

@Composable
private fun HomeHeaderCard(content: @Composable () -> Unit) {
    // The first padding sits outside the white background and spaces the card from the screen
    // edges and the content above it, while the second, applied after background, pads the content
    // inside the card; swapping them would move the margin inside the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 16.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(16.dp)
    ) {
        content()
    }
}

@Composable
private fun HomeHeaderButton(text: String, onClick: () -> Unit) {
    // Because background comes before the click modifier and the vertical padding after it, the
    // whole blue bar, including its 12dp padding, is filled and responds to taps.
    Text(
        text = text,
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF0078FE), RoundedCornerShape(5.dp))
            .noRippleClickable(onClick = onClick)
            .padding(vertical = 12.dp),
        textAlign = TextAlign.Center
    )
}

@Composable
private fun HomeHeaderCount(label: String, count: Int, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier.noRippleClickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = count.toString(), color = Color(0xFF0F172B), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(text = label, color = Color(0xFF62748E), fontSize = 12.sp)
    }
}

/**
 * 志愿填报 / 我的志愿 / 风险诊断 入口
 */
@Composable
private fun HomeHeaderEntrances(
    goAspirationInput: () -> Unit,
    goMyAspiration: () -> Unit,
    onRiskDiagnosisClick: () -> Unit,
) {
    Spacer(modifier = Modifier.height(12.dp))
    // The order of the pairs fixes the left-to-right order of the entrances, and each label's tap
    // area includes its 4dp vertical padding.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
        listOf(
            "志愿填报" to goAspirationInput,
            "我的志愿" to goMyAspiration,
            "风险诊断" to onRiskDiagnosisClick
        ).forEach { (label, onClick) ->
            Text(
                text = label,
                color = Color(0xFF314158),
                fontSize = 14.sp,
                modifier = Modifier.noRippleClickable(onClick = onClick).padding(vertical = 4.dp)
            )
        }
    }
}
