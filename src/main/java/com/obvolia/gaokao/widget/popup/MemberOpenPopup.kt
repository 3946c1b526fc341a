/*
 * Shows the membership purchase screen as a modal bottom sheet. MemberOpenPopup collects uiState
 * from a MemberViewModel and passes it down to MemberOpenPopupContent. User events come back up as
 * lambdas: tab and package choices go to the model, and route changes go to AppNavigationActions.
 * MemberOpenPopupContent puts a close icon on top of MemberScreenContent. The preview renders the
 * content with mock cards and no view model.
 */
package com.obvolia.gaokao.widget.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.MemberCardCloud
import com.mj.data.college.model.mockMemberCardCloudList
import com.obvolia.gaokao.main.member.MemberScreenContent
import com.obvolia.gaokao.main.member.MemberUiState
import com.obvolia.gaokao.main.member.MemberViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import com.obvolia.gaokao.util.getTopStatusBarHeight
import timber.log.Timber

/**
 *
 * @param navIndex tab selected on open; any value other than 1 falls back to 0
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberOpenPopup(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    navIndex: Int = 0,
    model: MemberViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions
) {
    // Clamps the requested tab to 0 or 1, so navIndex 2 or -1 both open tab 0.
    val index = when (navIndex) {
        1 -> 1
        else -> 0
    }
    // Keyed on Unit, this runs only once when the popup enters composition. A later change to
    // navIndex will not switch the tab again while the popup stays shown.
    LaunchedEffect(Unit) {
        model.onNavClick(index)
    }
    // Each new emission of uiState triggers a recomposition of the sheet content.
    val uiState by model.uiState.collectAsState()
    // The top padding is 44.dp plus the status bar height, which keeps the sheet's top edge below
    // that band. dragHandle = null removes the default handle. The rounded top corners match the
    // clip applied in MemberOpenPopupContent.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.padding(
            top = 44.dp + getTopStatusBarHeight(),
        ),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        dragHandle = null
    ) {
        // Tab and package selections only update the model, which then emits a new uiState. The
        // other callbacks navigate. onPayClick logs the chosen card and then passes that same card
        // to the pay route.
        MemberOpenPopupContent(
            onDismiss = onDismiss,
            uiState = uiState,
            onNavClick = {
                model.onNavClick(it)
            },
            onVipPackageSelect = {
                model.onVipPackageSelect(it)
            },
            onSuperVipPackageSelect = {
                model.onSuperVipPackageSelect(it)
            },
            onRightsDetailClick = {
                navActions.navigateToRightsDetail()
            },
            onLoginClick = {
                navActions.navigateToLogin()
            },
            onPayClick = {
                Timber.i("onPayClick: data=$it")
                navActions.navigateToVipPay(it)
            },
            onUserAgreementClick = {
                navActions.navigateToHuaweiVivoOppoUserAgreement()
            },
        )
    }
}

@Composable
fun MemberOpenPopupContent(
    onDismiss: () -> Unit,
    uiState: MemberUiState,
    onNavClick: (value: Int) -> Unit = {},
    onVipPackageSelect: (value: Int) -> Unit = {},
    onSuperVipPackageSelect: (value: Int) -> Unit = {},
    onRightsDetailClick: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    onPayClick: (data: MemberCardCloud) -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
) {
    // The clip uses the sheet's 10.dp top corner radius, so the content cannot draw past the
    // rounded edge.
    Box(
        modifier = Modifier
            .padding(bottom = 0.dp)
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Passed isRegisteredPopup = true, and every callback is forwarded unchanged.
        MemberScreenContent(
            isRegisteredPopup = true,
            uiState = uiState,
            onNavClick = onNavClick,
            onVipPackageSelect = onVipPackageSelect,
            onSuperVipPackageSelect = onSuperVipPackageSelect,
            onRightsDetailClick = onRightsDetailClick,
            onLoginClick = onLoginClick,
            onPayClick = onPayClick,
            onUserAgreementClick = onUserAgreementClick,
        )
        // Declared after MemberScreenContent, so it is drawn on top of it, in the top-end corner
        // with 14.dp padding.
        Image(
            painter = painterResource(id = com.obvolia.gaokao.R.drawable.score_input_close_icon),
            contentDescription = "关闭",
            modifier = Modifier
                .padding(14.dp)
                .align(Alignment.TopEnd)
                .clickable {
                    // Calls the same onDismiss the sheet uses for dismiss requests; sheetState is
                    // not touched here.
                    onDismiss()
                },
        )
    }
}

@Preview(name = "会员类型")
@Composable
fun MemberOpenPopupContentPreview() {
    // orEmpty turns a null mock list into an empty one, which leaves both package lists empty.
    val cards = mockMemberCardCloudList().orEmpty()
    // navIndex = 1 opens the second tab. Cards are split into the two lists by their exact label,
    // "vip" or "svip". Cards with any other label are dropped.
    val uiState = MemberUiState(
        navIndex = 1,
        vipPackages = cards.filter { it.label == "vip" },
        superVipPackages = cards.filter { it.label == "svip" },
    )

    CollegeFormTheme {
        MemberOpenPopupContent(
            onDismiss = {},
            uiState = uiState,
            onNavClick = {},
            onVipPackageSelect = {},
            onSuperVipPackageSelect = {},
            onRightsDetailClick = {},
            onLoginClick = {},
            onPayClick = {},
        )
    }
}
