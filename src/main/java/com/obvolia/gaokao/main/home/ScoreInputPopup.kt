/*
 * Shows a bottom-sheet form where the user edits subject choices and a score, then saves them
 * through ScoreInputPopupViewModel. ScoreInputPopup wraps ScoreInputContent in a ModalBottomSheet.
 * ScoreInputContent resets the view model's editing copy, collects editingScore and uiState, and
 * maps each user action to a view model method. ScoreInputContentBody receives plain values and
 * callbacks and keeps only local popup flags and scroll state, so a preview can drive it with
 * defaults. When saveScoreState turns to Success, the body resets that state, calls onSaveSuccess
 * and then onDismiss.
 */
package com.obvolia.gaokao.main.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.ProvinceChangeConfirmPopup
import com.obvolia.gaokao.main.home.widget.ProvinceSelectorPopup
import com.obvolia.gaokao.main.home.widget.ScoreInputWrapper
import com.obvolia.gaokao.main.home.widget.SubjectSelectWrapper
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * 成绩填写弹窗 - 可复用组件
 *
 * @param show 是否显示弹窗
 * @param onDismiss 关闭回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScoreInputPopup(
    viewModel: ScoreInputPopupViewModel,
    show: Boolean,
    bottomSheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // Returning early drops the whole sheet from composition, so the caller's show flag decides
    // visibility while the caller also owns the sheet state.
    if (!show) {
        return
    }
    val roundedRadius = 10.dp
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val bottomSheetShape = RoundedCornerShape(
        topStart = roundedRadius,
        topEnd = roundedRadius
    )
    // onDismissRequest only forwards to onDismiss, so the caller must set show to false for the
    // sheet to disappear; the top padding keeps the sheet below the status bar.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topStatusBarHeight),
        sheetState = bottomSheetState,
        shape = bottomSheetShape,
        containerColor = Color.White,
        dragHandle = null, //去掉默认的下拉关闭操作
    ) {
        ScoreInputContent(viewModel, onDismiss)
    }
}

/**
 * 成绩填写内容
 */
@Composable
fun ScoreInputContent(
    viewModel: ScoreInputPopupViewModel,
    onDismiss: () -> Unit,
    onSaveSuccess: (() -> Unit)? = null,
) {
    // 每次打开弹窗初始化
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this content enters composition, and the popup
        // leaves composition when hidden, so every opening starts from a freshly initialised
        // editing score.
        viewModel.initEditingScore()
    }
    // The stream is collected only while the lifecycle is at least STARTED, and the latest value
    // drives every field below.
    val score by viewModel.editingScore.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    ScoreInputContentBody(
        // score 和 uiState 都是编辑好了的
        score = score,
        uiState = uiState,
        onDismiss = onDismiss,
        onSelectSubjectTopType = { viewModel.onSelectSubjectTopType(it) },
        onSelectSubjectList1 = { viewModel.onSelectSubjectList1(it) },
        onSelectSubjectList2 = { viewModel.onSelectSubjectList2(it) },
        onReachMaxCount = { viewModel.onReachMaxCount(it) },
        onMyScoreInput = { viewModel.onMyScoreInput(it) },
        onConfirmScore = { viewModel.onConfirmScore() },
        onSelectProvinceConfirm = { viewModel.onSelectProvinceConfirm(it) },
        onResetSaveScoreState = {
            viewModel.resetSaveScoreState()
        },
        onSaveSuccess = onSaveSuccess,
    )
}

/**
 * Stateless body for the form that gets values and callbacks only, so the view model wrapper and
 * the preview can share it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScoreInputContentBody(
    score: Score,
    uiState: ScoreInputPopupUiState,
    onDismiss: () -> Unit,
    onSelectSubjectTopType: (String?) -> Unit,
    onSelectSubjectList1: (Set<String>) -> Unit,
    onSelectSubjectList2: (Set<String>) -> Unit,
    onReachMaxCount: (Int) -> Unit,
    onMyScoreInput: (String) -> Unit,
    onConfirmScore: () -> Unit,
    onSelectProvinceConfirm: (Province) -> Unit,
    onResetSaveScoreState: () -> Unit,
    onSaveSuccess: (() -> Unit)? = null,
) {
    val scrollState = rememberScrollState()
    // 键盘适配
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    // The bottom IME inset is in pixels, and any value above zero counts as the keyboard being
    // shown.
    val imeHeight = ime.getBottom(density)
    val isKeyboardVisible = imeHeight > 0
    // Keying on the boolean reruns the effect only when the keyboard shows or hides, not on every
    // frame of inset change. The 300 ms delay lets imePadding shrink the viewport first, so
    // maxValue is current when the form scrolls down to the score field.
    LaunchedEffect(key1 = isKeyboardVisible) {
        if (isKeyboardVisible) {
            delay(300)
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }

    // 省份选择弹窗状态
    var showProvinceSelector by rememberSaveable { mutableStateOf(false) }
    // skipPartiallyExpanded opens the province sheet straight to full height instead of stopping
    // halfway.
    val provinceBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // 省份变更二次确认弹窗状态
    var showProvinceChangeConfirm by rememberSaveable { mutableStateOf(false) }
    val confirmBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val saveScoreState = uiState.saveScoreState
    // The effect is keyed on the save state, so it fires once per change to Success. The state is
    // reset before dismissing; if Success stayed in the view model, the next opening would match
    // Success at once and close the form.
    LaunchedEffect(saveScoreState) {
        if (saveScoreState is LoadingState.Success) {
            onResetSaveScoreState()
            onSaveSuccess?.invoke()
            onDismiss()
        }
    }

    // imePadding lifts the whole form, save button included, above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .imePadding()
            .padding(horizontal = 24.dp, vertical = 24.dp)
    ) {
        // weight(1f, fill = false) lets this scrolling part shrink so the save button stays on
        // screen, without stretching it when the content is short.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(scrollState)
        ) {
            Row() {
                Text(
                    text = "更改我的成绩",
                    color = Color(0xFF0F172B),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.score_input_close_icon),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    onDismiss()
                                }
                            )
                        }
                )
            }
            Spacer(modifier = Modifier.height(22.dp))

            //1) 选科信息
            val subjectMode = score.province?.subjectMode ?: 1
            SubjectSelectWrapper(
                subjectType = subjectMode,
                selectedTopType = score.subjectTopType,
                selectedSubjects1 = score.subjectPickSet1,
                selectedSubjects2 = score.subjectPickSet2,
                onSubjectTopTypeChange = {
                    Timber.i("onSubjectTopTypeChange(): ${it}")
                    onSelectSubjectTopType(it)
                },
                onSubjectsPickList1Change = {
                    Timber.i("onSubjectsPickList1Change(): ${it}")
                    onSelectSubjectList1(it)
                },
                onSubjectsPickList2Change = {
                    Timber.i("onSubjectsPickList2Change(): ${it}")
                    onSelectSubjectList2(it)
                },
                onReachMaxCount = { maxCount ->
                    Timber.i("onReachMaxCount()")
                    onReachMaxCount(maxCount)
                }
            )
            Spacer(modifier = Modifier.height(20.dp))

            //2) 成绩输入
            val rankLoading = uiState.getRankState is LoadingState.Loading
            ScoreInputWrapper(
                loading = rankLoading,
                myScore = score.myScore,
                myRank = score.myRank,
                onScoreInput = {
                    Timber.i("onScoreInput: ${it}")
                    onMyScoreInput(it)
                }
            )
            Spacer(modifier = Modifier.height(30.dp))
        }

        //3) 保存按钮
        if (uiState.canConfirm) {
            LoginButton(
                isLoading = uiState.saveScoreState is LoadingState.Loading,
                text = "保存",
                onClick = {
                    // 剩余次数为1且省份已变更时, 弹出二次确认弹窗
                    if (score.provinceRemainChangeTimes == 1 && uiState.isProvinceChanged) {
                        // Setting this flag composes ProvinceChangeConfirmPopup below, and the
                        // save waits for the user to confirm there. For example, with
                        // provinceRemainChangeTimes 1 and a changed province the popup opens, but
                        // with 2 remaining the save runs at once.
                        showProvinceChangeConfirm = true
                    } else {
                        onConfirmScore()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                cornerRadius = 5.dp,
            )
        } else {
            LoginButton(
                isLoading = uiState.saveScoreState is LoadingState.Loading,
                text = "保存",
                onClick = {
                    // 剩余次数为1且省份已变更时, 弹出二次确认弹窗
                    if (score.provinceRemainChangeTimes == 1 && uiState.isProvinceChanged) {
                        showProvinceChangeConfirm = true
                    } else {
                        onConfirmScore()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                textColor = Color(0xFFCCE4FF),
                backgroundColor = Color(0xFFCCE4FF),
                cornerRadius = 5.dp,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
    }

    // 省份选择弹窗
    if (showProvinceSelector) {
        // The current province code is passed so the list can mark it. On confirm the chosen
        // province goes to the view model and the selector closes.
        ProvinceSelectorPopup(
            provinceCode = score.province?.code,
            provinceList = provinceList,
            sheetState = provinceBottomSheetState,
            onDismiss = {
                showProvinceSelector = false
            },
            onConfirm = {
                Timber.i("选中的省份: $it")
                onSelectProvinceConfirm(it)
                showProvinceSelector = false
            }
        )
    }

    // 省份变更二次确认弹窗
    if (showProvinceChangeConfirm) {
        val province = score.province
        // The confirm popup needs a province, so when score.province is null a true flag shows
        // nothing.
        if (province != null) {
            ProvinceChangeConfirmPopup(
                province = province,
                sheetState = confirmBottomSheetState,
                onDismiss = {
                    showProvinceChangeConfirm = false
                },
                onConfirm = {
                    onConfirmScore()
                },
            )
        }
    }
}

/**
 * The preview uses a default Score and UiState with no-op callbacks, and onSaveSuccess keeps its
 * null default.
 */
@Preview
@Composable
fun ScoreInputPreview() {
    ScoreInputContentBody(
        score = Score(),
        uiState = ScoreInputPopupUiState(),
        onDismiss = {},
        onSelectSubjectTopType = {},
        onSelectSubjectList1 = {},
        onSelectSubjectList2 = {},
        onReachMaxCount = {},
        onMyScoreInput = {},
        onConfirmScore = {},
        onSelectProvinceConfirm = {},
        onResetSaveScoreState = {}
    )
}
