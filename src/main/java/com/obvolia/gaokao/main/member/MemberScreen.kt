/*
 * Builds the membership purchase screen. MemberScreen reads MemberUiState from MemberViewModel and
 * binds its callbacks to view-model methods or navigation actions. MemberScreenContent turns that
 * state into a background, a tab number, the selected package and a scroll-driven flag, and
 * MemberScreenBody hands these to MemberScreenContent9. The nav index in the state decides which
 * package list and which selection index are read. Selecting a package or nav item only calls back
 * upward, so the shown selection changes once the view model emits new state.
 */
package com.obvolia.gaokao.main.member

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.ScreenContainer
import timber.log.Timber

@Composable
fun MemberScreen(modifier: Modifier = Modifier, navActions: AppNavigationActions,model: MemberViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state is gathered while the screen is in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Pay clicks are logged with the chosen card before navigating to the pay route with it; the
    // other callbacks pass straight through.
    MemberScreenContent(
        uiState = uiState,
        onNavClick = model::onNavClick,
        onVipPackageSelect = model::onVipPackageSelect,
        onSuperVipPackageSelect = model::onSuperVipPackageSelect,
        onRightsDetailClick = navActions::navigateToRightsDetail,
        onLoginClick = navActions::navigateToLogin,
        onPayClick = {
            Timber.i("onPayClick: data=$it")
            navActions.navigateToVipPay(it)
        },
        onUserAgreementClick = navActions::navigateToUserAgreement
    )
}

@Composable
fun MemberScreenContent(isRegisteredPopup: Boolean = false,
    uiState: MemberUiState,
    onNavClick: (Int) -> Unit = {},
    onVipPackageSelect: (Int) -> Unit = {},
    onSuperVipPackageSelect: (Int) -> Unit = {},
    onRightsDetailClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onPayClick: (MemberCardCloud) -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
) {
    val navIndex = uiState.navIndex

    // Re-evaluated whenever the user info changes
    LaunchedEffect(uiState.userInfo) {
        // A user for whom isVip holds but isSuperVip does not is moved to nav index 1, the plain
        // VIP tab; this also runs once when the screen first composes.
        if(uiState.userInfo.isVip() && !uiState.userInfo.isSuperVip()){
            onNavClick(1)
        }
    }

    // Only nav index 0 gets the blue background; 1, 2 or any other value gets the yellow one.
    val backgroundRes = when(navIndex) {
        0 -> R.drawable.member_page_bg_blue
        else ->  R.drawable.member_page_bg_yellow
    }

    // Nav index 1 maps to tab 1 and every other index, including 0, maps to tab 2, so index 0
    // shows the super VIP packages on the blue background.
    val tabIndex = if(navIndex==1) 1 else 2

    val context = LocalContext.current

    val listState = rememberLazyListState()

    val selectedCloud = if(tabIndex == 1) {
        uiState.vipPackages
    } else {
        uiState.superVipPackages
    }

    val index = if(tabIndex == 1) {
        uiState.vipSelectedIndex
    } else {
        uiState.superVipSelectedIndex
    }

    // An empty list or an index past the end gives null instead of throwing, e.g. index 3 with
    // three packages.
    val cloud: MemberCardCloud? = if(selectedCloud.isNotEmpty() && index < selectedCloud.size) selectedCloud[index] else null

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change.
    val showScrollTop by remember {
        derivedStateOf {
            val idx = listState.firstVisibleItemIndex
            val offset = listState.firstVisibleItemScrollOffset
            // Item 1 at offset 600 gives true, item 1 at offset 400 gives false, and item 2 or
            // beyond gives true whatever the offset.
            idx > 1 || (idx == 1 && offset > 500)
        }
    }

    ScreenContainer(
        bgRes = backgroundRes,
        backgroundColor = Color.White
    ) {
        MemberScreenBody(
            isRegisteredPopup = isRegisteredPopup,
            uiState = uiState,
            showScrollTop = showScrollTop,
            cloud = cloud,
            onNavClick = onNavClick,
            tabIndex = tabIndex,
            onLoginClick = onLoginClick,
            onVipPackageSelect = onVipPackageSelect,
            onSuperVipPackageSelect = onSuperVipPackageSelect,
            onRightsDetailClick = onRightsDetailClick,
            onPayClick = onPayClick,
            onUserAgreementClick = onUserAgreementClick,
            listState = listState,
            context = context
        )
    }
}

@Composable
private fun MemberScreenBody(
    isRegisteredPopup: Boolean,
    uiState: MemberUiState,
    showScrollTop: Boolean,
    cloud: MemberCardCloud?,
    onNavClick: (Int) -> Unit,
    tabIndex: Int,
    onLoginClick: () -> Unit,
    onVipPackageSelect: (Int) -> Unit,
    onSuperVipPackageSelect: (Int) -> Unit,
    onRightsDetailClick: () -> Unit,
    onPayClick: (MemberCardCloud) -> Unit,
    onUserAgreementClick: () -> Unit,
    listState: LazyListState,
    context: Context,
) {
    // The bottom pay bar follows the scroll: it shows once the in-list pay entrance is scrolled away.
    val shouldShowBottomPayButton = rememberUpdatedState(showScrollTop)
    // The isRegisteredPopup flag removes top and bottom padding, and the value returned by
    // MemberScreenContent9 is invoked at once with no arguments.
    MemberScreenContent9(
        removeTopAndBottomPadding = isRegisteredPopup,
        uiState = uiState,
        shouldShowBottomPayButton = shouldShowBottomPayButton,
        selectedPackage = cloud,
        onNavClick = onNavClick,
        lazyListState = listState,
        openType = tabIndex,
        goLoginClick = onLoginClick,
        onVipPackageSelect = onVipPackageSelect,
        onSuperVipPackageSelect = onSuperVipPackageSelect,
        onPayClick = onPayClick,
        onUserAgreementClick = onUserAgreementClick,
        rightsDetailClick = onRightsDetailClick,
        context = context,
    )()
}
