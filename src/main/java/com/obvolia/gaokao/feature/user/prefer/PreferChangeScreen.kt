/*
 * Builds a Compose screen that takes the user's score and saved preferences and renders them under
 * a two-tab header, with preference rows that lead to per-item editing and a modal bottom sheet
 * for entering a score. PreferChangeScreen is the stateful entry point: it collects score state
 * from ScoreInputPopupViewModel and preference UI state from PreferChangeViewModel, starts a cloud
 * sync once, and turns clicks into navigation or view-model calls. PreferChangeContent holds only
 * the sheet's visibility flag, so previews can drive it with fixed data. Saving a score in the
 * sheet asks the preference view model for a matching batch, and a loading overlay stays up while
 * uiState reports the batch being adjusted.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.ScoreInputContent
import com.obvolia.gaokao.main.home.ScoreInputPopupViewModel
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.blueMain
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.loading.PayLoading

/**
 * Stateful entry point that wires both view models and navigation into PreferChangeContent;
 * everything below it receives plain values and callbacks.
 */
@Composable
fun PreferChangeScreen(
    navActions: AppNavigationActions,
    scoreViewModel: ScoreInputPopupViewModel = hiltViewModel(),
    preferViewModel: PreferChangeViewModel = hiltViewModel()
) {
    // 分数状态由 ScoreInputPopupViewModel 管理
    val score by scoreViewModel.score.collectAsState()
    // 偏好状态由 PreferChangeViewModel 统一管理
    val uiState by preferViewModel.uiState.collectAsState()
    // Captured so the back action can try to cast it to ComponentActivity; if the context is not
    // one, null is passed on to backToLastPage.
    val context = LocalContext.current

    // Keyed on Unit, so the sync starts once when this composable enters composition and is not
    // repeated on recomposition, only when the screen is composed again from scratch.
    LaunchedEffect(Unit) {
        preferViewModel.syncPreferenceFromCloud()
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Drawn first inside the Box so that PayLoading, declared after it, sits on top of the
        // content.
        PreferChangeContent(
            score = score,
            userPreference = uiState.userPreference,
            selectedTabIndex = uiState.selectedTabIndex,
            noAvailableBatch = uiState.isNoAvailableBatch,
            onTabSelected = { preferViewModel.updateTabIndex(it) },
            onBackClick = { navActions.backToLastPage(context as? ComponentActivity) },
            onButtonClick = { scoreViewModel.checkScoreInputContent() },
            onSetPreferenceClick = { navActions.navigateToPreferenceGuide(startStep = 1) },
            onEditPreferenceItemClick = { index ->
                if (uiState.isNoAvailableBatch) {
                    // Editing is blocked whenever uiState says the current score has no batch, so
                    // no item index reaches navigation in that state.
                    showToast("当前分数无可填报批次")
                } else {
                    // The index is the fixed 1 to 7 value reported by FilledPreferenceContent for
                    // the tapped row.
                    navActions.navigateToPreferItemChange(index)
                }
            },
            bottomSheetContent = { onDismiss ->
                ScoreInputContent(
                    viewModel = scoreViewModel,
                    onDismiss = onDismiss,
                    onSaveSuccess = {
                        val inputScore = score.myScore.toIntOrNull() ?: 0
                        if (inputScore > 0) {
                            // The saved score text is parsed here: "600" fetches with 600, while a
                            // blank or non-numeric value falls back to 0 and no fetch is made.
                            preferViewModel.fetchMatchingBatch(inputScore)
                        }
                    }
                )
            }
        )

        // Its visibility follows uiState.isAdjustingBatch, so it covers the screen during the
        // batch adjustment started by fetchMatchingBatch.
        PayLoading(
            visible = uiState.isAdjustingBatch,
            text = "正在调整偏好设置"
        )
    }
}

/**
 * Stateless apart from the sheet flag; all data and actions come in as parameters, which is what
 * lets the previews below render it without view models.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferChangeContent(
    score: Score,
    userPreference: UserPreferenceData,
    selectedTabIndex: Int,
    noAvailableBatch: Boolean = false,
    onTabSelected: (Int) -> Unit,
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
    onSetPreferenceClick: () -> Unit,
    onEditPreferenceItemClick: (Int) -> Unit,
    bottomSheetContent: @Composable (onDismiss: () -> Unit) -> Unit
) {
    // remember keeps this flag across recompositions; it is the only source deciding whether the
    // bottom sheet is composed.
    val isBottomSheetShow = remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ScreenContainer {
        // PreferChangeContentLambda returns a composable function that is invoked at once with the
        // trailing (); it receives the MutableState object itself rather than its value, the same
        // object read below to decide whether the sheet is shown.
        PreferChangeContentLambda(
            selectedTabIndex = selectedTabIndex,
            onTabSelected = onTabSelected,
            onBackClick = onBackClick,
            userPreference = userPreference,
            onSetPreferenceClick = onSetPreferenceClick,
            isNoAvailableBatch = noAvailableBatch,
            onEditPreferenceItemClick = onEditPreferenceItemClick,
            score = score,
            onButtonClick = onButtonClick,
            isBottomSheetShow = isBottomSheetShow,
        )()
    }

    // The sheet exists in composition only while the flag is true; setting it to false removes it
    // entirely.
    if (isBottomSheetShow.value) {
        // Two paths close the sheet: onDismissRequest from a swipe or outside tap, and the
        // onDismiss callback handed to the sheet body below. Both clear the same flag.
        ModalBottomSheet(
            onDismissRequest = { isBottomSheetShow.value = false },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topStatusBarHeight),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            containerColor = Color.White
        ) {
            // The lambda passed here is the onDismiss the sheet body receives, which lets content
            // such as ScoreInputContent close the sheet itself.
            bottomSheetContent { isBottomSheetShow.value = false }
        }
    }
}

/**
 * Preview of the empty state: a default Score and a default UserPreferenceData on tab 0.
 */
@Preview(showBackground = true)
@Composable
fun PreferChangeScreenEmptyPreview() {
    CollegeFormTheme {
        // noAvailableBatch is left at its default of false, and bottomSheetContent is an empty
        // lambda, so opening the sheet in preview shows nothing.
        PreferChangeContent(
            score = Score(),
            userPreference = UserPreferenceData(),
            selectedTabIndex = 0,
            onTabSelected = {},
            onBackClick = {},
            onButtonClick = {},
            onSetPreferenceClick = {},
            onEditPreferenceItemClick = {},
            bottomSheetContent = { }
        )
    }
}

/**
 * Preview with a filled score, a batch and city preferences, on tab 1.
 */
@Preview(showBackground = true)
@Composable
fun PreferChangeScreenFilledPreview() {
    CollegeFormTheme {
        // cityMore is set here, so the city row shows both the value line and the subtitle line.
        PreferChangeContent(
            score = Score(province = Province(name = "四川", code = "51"), myScore = "600"),
            userPreference = UserPreferenceData(
                selectedBatch = "本科一批",
                cityReq = "优先四川·北京·广东",
                cityMore = "接受：上海、天津"
            ),
            selectedTabIndex = 1,
            onTabSelected = {},
            onBackClick = {},
            onButtonClick = {},
            onSetPreferenceClick = {},
            onEditPreferenceItemClick = {},
            bottomSheetContent = { }
        )
    }
}

/**
 * Preview with a score filled in but empty preferences, on tab 0.
 */
@Preview(showBackground = true)
@Composable
fun PreferChangeScreenScoreTabPreview() {
    CollegeFormTheme {
        PreferChangeContent(
            score = Score(province = Province(name = "四川", code = "51"), myScore = "632"),
            userPreference = UserPreferenceData(),
            selectedTabIndex = 0,
            onTabSelected = {},
            onBackClick = {},
            onButtonClick = {},
            onSetPreferenceClick = {},
            onEditPreferenceItemClick = {},
            bottomSheetContent = { }
        )
    }
}

/**
 * Placeholder shown when no preferences exist, with a single button that calls
 * onSetPreferenceClick.
 */
@Composable
internal fun EmptyPreferenceContent(onSetPreferenceClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // The heading is an annotated string so that only the second part gets the highlight
        // colour.
        Text(
            text = buildAnnotatedString {
                append("我们需要了解你的")
                withStyle(style = SpanStyle(color = Color(0xFF155DFC))) {
                    append("偏好")
                }
            },
            color = Color(0xFF0F172B),
            fontSize = 22.sp,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "填写后，系统会优先匹配更符合你需求的院校与专业",
            color = Color(0xFF0F172B),
            fontSize = 22.sp,
            fontFamily = alimamaBold
        )
        // A weighted spacer takes all leftover height in the full-size Column, pushing the button
        // to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // Modifier order matters: the outer bottom padding clears the navigation bar, fillMaxWidth
        // then applies within it, and the inner vertical padding adds 20.dp above and below the
        // button.
        LoginButton(
            onClick = onSetPreferenceClick,
            modifier = Modifier
                .padding(bottom = bottomNavigationBarHeight)
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            text = "设置偏好",
            backgroundColor = Color(0xFF155DFC),
            fontSize = 17.sp,
            height = 44.dp,
            cornerRadius = 4.dp
        )
    }
}

/**
 * Lists the seven preference rows; each row reports a fixed index from 1 to 7 through onItemClick,
 * and that index is what the screen forwards to navigateToPreferItemChange.
 */
@Composable
internal fun FilledPreferenceContent(
    userPreference: UserPreferenceData,
    noAvailableBatch: Boolean = false,
    onItemClick: (Int) -> Unit
) {
    // verticalScroll lets the rows scroll when they exceed the screen height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "你的偏好设置",
            color = Color(0xFF0F172B),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = alimamaBold
        )
        Spacer(modifier = Modifier.height(20.dp))

        // Build list
        val batchValue = if (noAvailableBatch) "当前分数无可填报批次" else userPreference.selectedBatch.ifEmpty { "未设置" }
        // When noAvailableBatch is true, the warning text and the red colour replace the stored
        // batch; otherwise an empty batch shows the "unset" text in the normal grey.
        PreferenceListItem(
            "批次选择", batchValue,
            valueColor = if (noAvailableBatch) Color(0xFFE53E3E) else Color(0xFF62748E)
        ) { onItemClick(1) }
        // The "any region" text appears only when both city fields are empty. If only cityMore is
        // set, cityReq is empty, so the row shows just the subtitle line.
        val cityValue =
            if (userPreference.cityReq.isEmpty() && userPreference.cityMore.isEmpty()) "不限地域"
            else userPreference.cityReq
        PreferenceListItem("地域偏好", cityValue, subtitle = userPreference.cityMore) { onItemClick(2) }
        // Same rule as the city row: the "any school" text only when both school fields are empty.
        val schoolValue =
            if (userPreference.selectedSchoolReq.isEmpty() && userPreference.schoolMore.isEmpty()) "不限院校"
            else userPreference.selectedSchoolReq
        PreferenceListItem("院校偏好", schoolValue, subtitle = userPreference.schoolMore) { onItemClick(3) }
        // Major names are joined with ", "; for names A and B the value is "A, B", and an empty
        // list falls back to the "any major" text.
        val majorValue = userPreference.selectedMajors.joinToString(", ") { it.name }
            .ifEmpty { "不限专业" }
        PreferenceListItem("专业偏好", majorValue) { onItemClick(4) }
        // Career names are joined the same way; an empty list gives the "any career" text.
        val careerValue = userPreference.selectedCareers.joinToString(", ") { it.name }
            .ifEmpty { "不限职业" }
        PreferenceListItem("职业偏好", careerValue) { onItemClick(5) }
        // An empty priority string falls back to the "unset" text; the tuition row below follows
        // the same rule.
        PreferenceListItem(
            "优先策略",
            userPreference.selectedPriority.ifEmpty { "未设置" }) { onItemClick(6) }
        PreferenceListItem(
            "学费偏好",
            userPreference.selectedTuitionSensitivity.ifEmpty { "未设置" }) { onItemClick(7) }

        Spacer(modifier = Modifier.height(20.dp))
    }
}

// 偏好设置列表项
@Composable
private fun PreferenceListItem(
    title: String,
    value: String = "",
    subtitle: String = "",
    valueColor: Color = Color(0xFF62748E),
    onClick: () -> Unit
) {
    // Modifier order sets the hit area: the 5.dp vertical gap lies outside both the border and the
    // click target, while the 20.dp inner padding lies inside them, so taps anywhere within the
    // bordered box trigger onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp))
            .noRippleClickable(onClick = { onClick() })
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Title on the left and arrow on the right, pushed apart by SpaceBetween.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = title, fontSize = 17.sp, color = Color(0xFF0F172B))
                Image(
                    painter = painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF0F172B))
                )
            }

            // 主值与副标题各占一行
            if (value.isNotEmpty() || subtitle.isNotEmpty()) {
                // The 16.dp gap under the title appears only when at least one text line follows;
                // with both strings empty the row is just the title line.
                Spacer(modifier = Modifier.height(16.dp))

                // Each text line is capped at one line with an ellipsis, so long joined lists
                // never grow the row's height.
                if (value.isNotEmpty()) {
                    Text(
                        text = value,
                        fontSize = 15.sp,
                        color = valueColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                if (subtitle.isNotEmpty()) {
                    // The 4.dp gap appears only when both lines are present; a subtitle on its own
                    // sits directly under the 16.dp gap.
                    if (value.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = subtitle,
                        fontSize = 15.sp,
                        color = Color(0xFF62748E),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * Header with a back arrow on the left and two centred tabs; tapping a tab reports 0 or 1 through
 * onTabSelected, and selectedTab decides which one is styled as active.
 */
@Composable
internal fun PreferChangeHeader(selectedTab: Int, onTabSelected: (Int) -> Unit, onBackClick: () -> Unit) {
    // Top padding by the status bar height keeps the 44.dp bar below the system status bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topStatusBarHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow is aligned to the start and the tab row to the centre of the same Box, so
        // the tabs stay centred on screen whatever the arrow's width.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)) {
            // 左侧返回按钮
            Image(
                painter = painterResource(R.drawable.shape_arrow_left_black),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterStart)
                    .noRippleClickable(onClick = onBackClick)
            )

            // 中间的Tab区域
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 成绩设置Tab
                Column(
                    modifier = Modifier.noRippleClickable(onClick = { onTabSelected(0) }),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Every style property switches on selectedTab == 0, so only an exact match
                    // marks this tab as active; any value other than 0 or 1 leaves both tabs
                    // unstyled.
                    Text(
                        text = "成绩设置",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = if (selectedTab == 0) Color(0xFF0F172B) else Color(0xFF999999),
                        fontSize = if (selectedTab == 0) 17.sp else 16.sp,
                        fontWeight = if (selectedTab == 0) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = if (selectedTab == 0) alimamaBold else null
                    )
                    // 选中状态的下划线
                    Spacer(modifier = Modifier.height(4.dp))
                    // The underline is always laid out and only turns transparent when the tab is
                    // inactive, so switching tabs does not change the header's height.
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .height(3.dp)
                            .background(
                                color = if (selectedTab == 0) blueMain else Color.Transparent,
                                shape = RoundedCornerShape(1.5.dp)
                            )
                    )
                }

                // The 16.dp gap sits between the two tab columns, which each add 12.dp of
                // horizontal text padding on top.
                Spacer(modifier = Modifier.width(16.dp))

                // 偏好设置Tab
                Column(
                    modifier = Modifier.noRippleClickable(onClick = { onTabSelected(1) }),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Mirrors the first tab, checking selectedTab == 1.
                    Text(
                        text = "偏好设置",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = if (selectedTab == 1) Color(0xFF0F172B) else Color(0xFF999999),
                        fontSize = if (selectedTab == 1) 17.sp else 16.sp,
                        fontWeight = if (selectedTab == 1) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = if (selectedTab == 1) alimamaBold else null
                    )
                    // 选中状态的下划线
                    Spacer(modifier = Modifier.height(4.dp))
                    // Same always-present underline as the first tab, coloured only when this tab
                    // is active.
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .height(3.dp)
                            .background(
                                color = if (selectedTab == 1) blueMain else Color.Transparent,
                                shape = RoundedCornerShape(1.5.dp)
                            )
                    )
                }
            }
        }
    }
}


/**
 * Bordered title and value row; onClick is optional.
 */
@Composable
internal fun InfoItem(title: String, value: String, showArrow: Boolean, onClick: (() -> Unit)? = null) {
    // The clickable modifier is attached even when onClick is null, and the safe call makes a tap
    // do nothing in that case.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp))
            .noRippleClickable(onClick = { onClick?.invoke() })
            .padding(horizontal = 20.dp, vertical = 20.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title uses the muted grey and the value the dark colour, the reverse of
            // PreferenceListItem, whose title is dark.
            Text(text = title, fontSize = 17.sp, color = Color(0xFF62748E))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = value, fontSize = 17.sp, color = Color(0xFF0F172B))
                // With showArrow false, the value ends flush at the right edge, with neither the
                // 8.dp gap nor the icon.
                if (showArrow) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.shape_arrow_right_gray),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(Color(0xFF0F172B))
                    )
                }
            }
        }
    }


}
