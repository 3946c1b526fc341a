/*
 * Builds the "我的" page by reading MineViewModel's uiState and passing it to MineContentColumn,
 * along with one callback for each entry. Up to three bottom-sheet popups can show on top of it.
 * Entries tied to the user's own records go through loginFirst, which sends a logged-out user to
 * the login page instead. The member popup is driven by local state (memberNavIndex), while the
 * delete and export popups follow fields in uiState that the view model sets and clears. A
 * lifecycle observer asks the view model to reload each time the screen resumes.
 */
package com.obvolia.gaokao.main.mine

import android.content.Intent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.feature.aspiration.my.widget.MyAspirationDeletePopup
import com.obvolia.gaokao.feature.aspiration.my.widget.MyAspirationExportPopup
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.WeChatUtils
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

// 我的
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MineScreen(
    model: MineViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reloads on every resume, so the unread count and the aspiration follow what was done on
    // the pages opened from here.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) model.refresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect must end with the value it runs when lifecycleOwner changes or the
        // screen leaves composition, and the observer added above is handed over here together
        // with its owner.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    val scope = rememberCoroutineScope()
    // Each popup has its own sheet state, so hiding one does not move the others, and
    // skipPartiallyExpanded opens each one fully at once.
    val memberSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val deleteSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val exportSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The member popup's tab; null while the popup is closed.
    var memberNavIndex by remember { mutableStateOf<Int?>(null) }
    // Entries with the user's own records go to login first when logged out.
    val loginFirst = { action: () -> Unit -> if (uiState.hasLogin) action() else navActions.navigateToLogin() }

    ScreenContainer {
        // The volunteer simulation, member popup, online service and app rating work without
        // login. The simulation is given userInfo and hasLogin as they are at the time of the tap.
        MineContentColumn(
            state = uiState,
            onHeadClick = { loginFirst(navActions::navigateToSetting) },
            goVolunteerSimulation = { navActions.navigateToVolunteerSimulation(uiState.userInfo, uiState.hasLogin) },
            onVipOpenClick = { memberNavIndex = it },
            goMyAspiration = { loginFirst(navActions::navigateToMyAspiration) },
            goMyMaterials = { loginFirst(navActions::navigateToMyMaterials) },
            goOrderList = { loginFirst(navActions::navigateToOrderList) },
            goCollectionList = { loginFirst(navActions::navigateToCollectionList) },
            goMessageList = { loginFirst(navActions::navigateToMessegeList) },
            onDeleteAspirationClick = { model.showDeletePopup(it) },
            onExportAspirationClick = { model.showExportPopup(it) },
            goEvaluationRecord = { loginFirst(navActions::navigateToMyVolunteerList) },
            goFeedback = { loginFirst(navActions::navigateToAdviceInput) },
            goOnlineService = { WeChatUtils.jumpToWeChatCompanyServer(context) },
            goAppRating = {
                // Opens this app's page in the installed app market.
                val intent = Intent(Intent.ACTION_VIEW, "market://details?id=${context.packageName}".toUri())
                if (intent.resolveActivity(context.packageManager) != null) {
                    // resolveActivity checks that an installed app handles the market link before
                    // starting it, so a device with no app market gets a toast instead of an
                    // ActivityNotFoundException.
                    context.startActivity(intent)
                } else {
                    showToast("未找到应用市场")
                }
            },
            goSettings = { loginFirst(navActions::navigateToSetting) },
        )
    }

    // onVipOpenClick stores the index it receives, for example the VipLevel.SUPER_VIP that
    // MineVipView passes. Any non-null value puts the popup in composition, and it leaves only
    // after onDismiss has hidden the sheet and reset the index.
    memberNavIndex?.let { navIndex ->
        MemberOpenPopup(
            sheetState = memberSheetState,
            onDismiss = {
                // The sheet is hidden first so it animates out before leaving composition.
                scope.launch { hideSheet(memberSheetState) }.invokeOnCompletion { memberNavIndex = null }
            },
            navIndex = navIndex,
            navActions = navActions
        )
    }

    // Confirm starts the delete only when the item has an aspirationId, but it closes the popup at
    // once either way. The list reload and the toast come later from deleteAspiration.
    uiState.currentDeleteAspiration?.let { aspiration ->
        MyAspirationDeletePopup(
            sheetState = deleteSheetState,
            aspirationItemCloud = aspiration,
            onDismiss = { model.hideDeletePopup() },
            onConfirm = {
                aspiration.aspirationId?.let { model.deleteAspiration(it) }
                model.hideDeletePopup()
            }
        )
    }

    // Only onCancel clears currentExportAspiration, so onConfirm opens the export link and leaves
    // the popup in place. onSend turns null numbers and texts into empty strings (score null gives
    // score = "") and does nothing for an aspiration without an id.
    uiState.currentExportAspiration?.let { aspiration ->
        MyAspirationExportPopup(
            sheetState = exportSheetState,
            aspiration = aspiration,
            onCancel = { model.hideExportPopup() },
            onConfirm = { aspiration.aspirationId?.let { model.exportAspiration(context, it) } },
            onSend = {
                aspiration.aspirationId?.let { id ->
                    navActions.navigateToSendEmail(
                        aspirationId = id,
                        aspName = aspiration.aspName.orEmpty(),
                        alreadyCount = aspiration.alreadyCount?.toString().orEmpty(),
                        allCount = aspiration.allCount?.toString().orEmpty(),
                        batchNo = aspiration.batchNo.orEmpty(),
                        score = aspiration.score?.toString().orEmpty(),
                        createTime = aspiration.createTime.orEmpty(),
                        simpleSub = aspiration.simpleSub.orEmpty()
                    )
                }
            }
        )
    }
}
