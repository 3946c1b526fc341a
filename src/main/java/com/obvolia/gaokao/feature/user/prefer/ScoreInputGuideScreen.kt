/*
 * Renders a step-based score entry flow from the view model's uiState. The step number chooses
 * both the scrolling body and the bottom buttons, and every input goes to the view model rather
 * than being kept locally. Advancing always goes through nextStep. Going back is split between the
 * header arrow and the system back gesture, so only step 3 steps backward. A province confirmation
 * sheet is drawn over the page whenever the state asks for it.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.main.home.widget.ProvinceChangeConfirmPopup
import com.obvolia.gaokao.main.home.widget.ScoreInputWrapper
import com.obvolia.gaokao.main.home.widget.SubjectSelectWrapper
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.head.PageHeader

/**
 * 成绩录入引导页：1 选择高考地区，2 选择科目，3 填写成绩与位次，4 保存完成后进入志愿填报。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScoreInputGuideScreen(
    navActions: AppNavigationActions,
    viewModel: ScoreInputGuideViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so updates pause while the page is below the started
    // state, and every branch below reads the latest value on recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Used only on the exit path, where the safe cast passes null to backToLastPage if the context
    // is not a ComponentActivity.
    val context = LocalContext.current
    // Header back mirrors the system handler below, so step 2 does not return to step 1 and the
    // saved summary leaves the page instead of reopening the score.
    val onBack = {
        // 第 3 步返回第 2 步，其余步骤退出页面
        if (uiState.currentStep == 3) {
            viewModel.previousStep()
        } else {
            navActions.backToLastPage(context as? ComponentActivity)
        }
    }
    // Enabled only on step 3, so on every other step system back falls through to default
    // navigation.
    BackHandler(enabled = uiState.currentStep == 3) { viewModel.previousStep() }

    ScreenContainer {
        Column(modifier = Modifier.fillMaxSize()) {
            PageHeader(title = "录入成绩", onBackClick = onBack)
            // weight(1f) gives the scrolling body all the height left after the header and the
            // button column, which keeps the buttons pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 20.dp)
            ) {
                // Any step other than 1, 2 or 3 shows the saved summary, so every value past 3
                // lands there.
                when (uiState.currentStep) {
                    1 -> {
                        StepTitle("选择高考地区")
                        // Only provinces with isVisible set are offered, taps go to
                        // selectProvince, and the grid highlights whatever selectedProvince holds.
                        ProvinceGrid(
                            provinces = uiState.provinces.filter { it.isVisible },
                            selected = uiState.selectedProvince,
                            onSelect = { viewModel.selectProvince(it) }
                        )
                    }

                    2 -> {
                        // With no province selected, the name falls back to an empty string and
                        // the title shows empty brackets.
                        StepTitle("选择选考科目（${uiState.selectedProvince?.name ?: ""}）")
                        // The subject mode and both pick sets come from state, while every change
                        // and the max-count signal go back to the view model.
                        SubjectSelectWrapper(
                            subjectType = uiState.subjectMode,
                            selectedTopType = uiState.selectedTopType,
                            selectedSubjects1 = uiState.selectedPickSet1,
                            selectedSubjects2 = uiState.selectedPickSet2,
                            onSubjectTopTypeChange = { viewModel.onSelectSubjectTopType(it) },
                            onSubjectsPickList1Change = { viewModel.onSelectSubjectList1(it) },
                            onSubjectsPickList2Change = { viewModel.onSelectSubjectList2(it) },
                            onReachMaxCount = { viewModel.onReachMaxCount(it) }
                        )
                    }

                    3 -> {
                        StepTitle("填写高考成绩（满分${uiState.maxScore}分）")
                        ScoreInputWrapper(
                            loading = uiState.isRankLoading,
                            myScore = uiState.myScore,
                            myRank = uiState.myRank,
                            onScoreInput = { viewModel.onMyScoreInput(it) }
                        )
                    }

                    else -> {
                        StepTitle("成绩已保存")
                        // For example, a score of 620 with a rank of 1500 gives the province name,
                        // then "620分 位次1500". With an empty rank the suffix is dropped, because
                        // the if is the right operand of + and only chooses the suffix.
                        Text(
                            text = "${uiState.selectedProvince?.name ?: ""} ${uiState.myScore}分" +
                                if (uiState.myRank.isNotEmpty()) " 位次${uiState.myRank}" else "",
                            color = Color(0xFF666666),
                            fontSize = 14.sp
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                // Steps 1 to 3 share one button that always calls nextStep. Only its label
                // changes, to 保存 on step 3, and isLoading is shown only on this button.
                if (uiState.currentStep <= 3) {
                    LoginButton(
                        isLoading = uiState.isLoading,
                        text = if (uiState.currentStep == 3) "保存" else "下一步",
                        onClick = { viewModel.nextStep() },
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    // After saving, the page offers the aspiration flow, tagged with from
                    // "scoreInput", or a return to the main screen.
                    LoginButton(
                        text = "开始填报志愿",
                        onClick = { navActions.navigateToAspirationInput(from = "scoreInput") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    LoginButton(
                        text = "返回首页",
                        onClick = { navActions.navigateToMain() },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = Color(0xFFF7F8FC),
                        textColor = Color(0xFF333333)
                    )
                }
            }
        }
    }

    // 省份确认弹窗
    val province = uiState.selectedProvince
    // Copying selectedProvince into a local val lets the null check smart-cast it, which a read
    // through the delegated uiState cannot. The sheet shows only when the flag is set and a
    // province exists.
    if (uiState.showProvinceConfirmDialog && province != null) {
        // The sheet state is remembered inside this if, so it is recreated each time the sheet
        // reappears, and skipPartiallyExpanded opens it fully. Dismiss only hides the sheet, while
        // confirm calls confirmProvinceAndNext.
        ProvinceChangeConfirmPopup(
            province = province,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismiss = { viewModel.hideProvinceConfirmDialog() },
            onConfirm = { viewModel.confirmProvinceAndNext() }
        )
    }
}

/**
 * Every step heading is followed by the same 16 dp gap, so all step bodies start at the same
 * offset.
 */
@Composable
private fun StepTitle(text: String) {
    Text(
        text = text,
        color = Color(0xFF333333),
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Wraps fixed 72 dp tiles into rows with 10 dp gaps in both directions, so the number of rows
 * depends on the available width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ProvinceGrid(
    provinces: List<Province>,
    selected: Province?,
    onSelect: (Province) -> Unit
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Selection is matched by code rather than by instance, so a selected province that comes
        // from another list still highlights.
        provinces.forEach { province ->
            val isSelected = province.code == selected?.code
            // clip comes before background so the fill is rounded, and the click handler sits
            // before padding so the padded area is also tappable.
            Box(
                modifier = Modifier
                    .width(72.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (isSelected) Color(0xFFE6F1FF) else Color.White)
                    .border(
                        1.dp,
                        if (isSelected) Color(0xFF0078FE) else Color(0xFFEBECF0),
                        RoundedCornerShape(6.dp)
                    )
                    .noRippleClickable { onSelect(province) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = province.name,
                    color = if (isSelected) Color(0xFF0078FE) else Color(0xFF333333),
                    fontSize = 14.sp
                )
            }
        }
    }
}
