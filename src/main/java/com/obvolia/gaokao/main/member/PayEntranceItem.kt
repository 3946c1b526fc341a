/*
 * Lazy-list item body for the purchase entrance. It reads package lists, selected indexes, tab
 * index and login state from MemberUiState. It forwards the selection, pay, login and agreement
 * callbacks to PayEntrance. It renders only when the user still lacks the membership that matches
 * the current tab.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.model.isVip

/**
 * 支付入口项
 */
class PayEntranceItem(
    private val uiState: MemberUiState,
    private val openType: Int,
    private val onVipPackageSelect: (Int) -> Unit,
    private val onSuperVipPackageSelect: (Int) -> Unit,
    private val onPayClick: (MemberCardCloud) -> Unit,
    private val goLoginClick: () -> Unit,
    private val onUserAgreementClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Shown if logged out, or if the user is not super VIP on navIndex 0, or not VIP on
        // navIndex 1. For example, a logged-in super VIP on navIndex 0 sees nothing.
        if ((uiState.navIndex == 0 && !uiState.userInfo.isSuperVip()) ||
            (uiState.navIndex == 1 && !uiState.userInfo.isVip()) ||
            !uiState.hasLogin
        ) {
            // agreed mirrors hasLogin, the buy action goes to the login callback and dismiss goes
            // to the agreement callback.
            PayEntrance(
                type = openType,
                vipSelected = uiState.vipSelectedIndex,
                superVipSelected = uiState.superVipSelectedIndex,
                vipCards = uiState.vipPackages,
                superVipCards = uiState.superVipPackages,
                onVipSelected = onVipPackageSelect,
                onSuperVipSelected = onSuperVipPackageSelect,
                onCardClick = onPayClick,
                agreed = uiState.hasLogin,
                onBuyClick = goLoginClick,
                onDismiss = onUserAgreementClick
            )
        }
    }
}
