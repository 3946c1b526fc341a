/*
 * Builds the aspiration input screen by wiring AspirationInputViewModel state into
 * AspirationInputScreenContent. On entry it initialises the view model from the from and
 * aspirationId arguments, then collects four view model flows as lifecycle-aware Compose state. It
 * also keeps eleven bottom-sheet visibility flags, each paired with a sheet state, plus a tab
 * index and a list scroll state, and hands all of them to the content. Two effects react to view
 * model state: one scrolls the list back to the top when the nav tab code changes, and the other
 * closes the preview popup on request.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.common.base.ListUiState
import com.mj.data.college.model.SchoolCloud
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AspirationInputScreen(
    viewModel: AspirationInputViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    from:String ="home",
    aspirationId: String = "",
) {
    // Keyed on both arguments, so initData runs when the screen enters composition and again only
    // when from or aspirationId changes, not on every recomposition.
    LaunchedEffect(from,aspirationId) {
        viewModel.initData(from,aspirationId)
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val uiStateFlow = viewModel.uiState.collectAsStateWithLifecycle()
    val listUiStateFlow: State<ListUiState<SchoolCloud>> = viewModel.listUiState.collectAsStateWithLifecycle()
    val matchSchoolCount: State<MatchSchoolCountState> = viewModel.matchSchoolCountState.collectAsStateWithLifecycle()
    val rangeDragBarState: State<RangeDragBarState> = viewModel.rangeDragBarState.collectAsStateWithLifecycle()

    // Each visibility flag is held with rememberSaveable, so a sheet that was open before a
    // configuration change is shown again afterwards.
    val sheet1Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet1State = rememberModalBottomSheetState(
        // isSkipPartiallyExpanded 设置为true，意味着跳过中间展开度，直接完全展开。
        // 默认为false，会有两个卡点，展开度为半拉出的状态，
        // 所以如果要求底部弹窗 要么半拉出，要么全屏的话，可以设置为true
        skipPartiallyExpanded = true
    )
    val sheet2Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet2State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val sheet3Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet3State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val sheet4Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet4State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val sheet5Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet5State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // 预览志愿表的弹窗
    val showPreviewAspirationPopup: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    // The sixth sheet is paired with showPreviewAspirationPopup instead of a sheet6Visible flag,
    // and the close-preview effect below can also hide it.
    val modalBottomSheet6State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val sheet7Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet7State = rememberModalBottomSheetState(
        // isSkipPartiallyExpanded 设置为true，意味着跳过中间展开度，直接完全展开。
        // 默认为false，会有两个卡点，展开度为半拉出的状态，
        // 所以如果要求底部弹窗 要么半拉出，要么全屏的话，可以设置为true
        skipPartiallyExpanded = true
    )
    val sheet8Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet8State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val sheet9Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet9State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val sheet10Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet10State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val sheet11Visible: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) }
    val modalBottomSheet11State = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // tab栏的索引
    val aspirationInputTabIndex = rememberSaveable { mutableStateOf(2) }

    // The list starts at the top and is the scroll target of the tab-change effect below.
    val aspirationInputListState = rememberLazyListState(
        initialFirstVisibleItemIndex = 0,
        initialFirstVisibleItemScrollOffset = 0
    )
    // When currentAntiNavTabCode changes, this effect is cancelled and restarted. If the code
    // changes twice within the 50 ms delay, only the last change reaches scrollToItem(0).
    LaunchedEffect(
        uiStateFlow.value.currentAntiNavTabCode
    ) {
        // 延迟 50 毫秒
        delay(50)
        aspirationInputListState.scrollToItem(0)
    }
    // The key is a boolean, so the effect restarts on both true and false; the if skips the false
    // case. Resetting the flag after closing lets a later true value restart the effect, because a
    // request that arrives while the flag is still true would not change the key and would be
    // ignored.
    LaunchedEffect(
        // key，key可以是任何值，变化时会重新协程
        uiStateFlow.value.closePreviewPopup
    ) {
        if (uiStateFlow.value.closePreviewPopup) {
            // 先关闭预览表的弹窗，然后重置状态
            showPreviewAspirationPopup.value = false
            viewModel.resetClosePreviewPopupState()
        }
    }

    // AspirationInputScreenContent takes all arguments by position, so this order must match its
    // parameter list exactly. Its return value is invoked at once with (), and all eleven
    // sheet-state and visibility pairs are passed.
    ScreenContainer(modifier = Modifier.background(Color.White)) {
        AspirationInputScreenContent(
            modalBottomSheet1State,
            viewModel,
            sheet1Visible,
            modalBottomSheet2State,
            sheet2Visible,
            modalBottomSheet3State,
            sheet3Visible,
            modalBottomSheet4State,
            sheet4Visible,
            modalBottomSheet6State,
            showPreviewAspirationPopup,
            from,
            navActions,
            modalBottomSheet7State,
            sheet7Visible,
            modalBottomSheet8State,
            sheet8Visible,
            modalBottomSheet11State,
            sheet11Visible,
            uiStateFlow,
            matchSchoolCount,
            aspirationInputListState,
            rangeDragBarState,
            listUiStateFlow,
            sheet5Visible,
            sheet9Visible,
            sheet10Visible,
            aspirationInputTabIndex,
            modalBottomSheet5State,
            modalBottomSheet9State,
            modalBottomSheet10State
        )()

    }
}
