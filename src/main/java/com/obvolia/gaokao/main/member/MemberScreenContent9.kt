/*
 * Draws a membership screen: a full-size Box holds a Column with an optional tab nav, a spacer and
 * a lazy list of five sections, and a pay bar can be laid over its bottom edge.
 * MemberScreenContent9 takes all data and callbacks as constructor fields, and the caller draws it
 * by invoking the instance. Each list section goes through a private LazyItemScope wrapper, which
 * builds an item object and invokes it with the item scope. The pay bar shows only when a check on
 * uiState, the caller's State flag and a non-null selectedPackage all pass; a tap sends the user
 * to login or hands selectedPackage to onPayClick.
 */
package com.obvolia.gaokao.main.member

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.MemberCardCloud
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.util.getTopStatusBarHeight

/**
 * uiState and selectedPackage are plain values fixed when the instance is built, while
 * shouldShowBottomPayButton is a State read during composition, so a change to it recomposes
 * invoke without a new instance.
 */
internal class MemberScreenContent9(
    private val removeTopAndBottomPadding: Boolean,
    private val uiState: MemberUiState,
    private val shouldShowBottomPayButton: State<Boolean>,
    private val selectedPackage: MemberCardCloud?,
    private val onNavClick: (Int) -> Unit,
    private val lazyListState: LazyListState,
    private val openType: Int,
    private val goLoginClick: () -> Unit,
    private val onVipPackageSelect: (Int) -> Unit,
    private val onSuperVipPackageSelect: (Int) -> Unit,
    private val onPayClick: (MemberCardCloud) -> Unit,
    private val onUserAgreementClick: () -> Unit,
    private val rightsDetailClick: () -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxSize()) {
            // The Column starts below the status bar unless removeTopAndBottomPadding is true, in
            // which case it starts at the very top.
            val topPadding = if (removeTopAndBottomPadding) 0.dp else getTopStatusBarHeight()
            Column(Modifier.padding(top = topPadding).fillMaxSize()) {
                // The tab nav appears for logged-out users and for logged-in users who are not
                // VIP, so a logged-in VIP sees the list directly under the spacer.
                if (!uiState.hasLogin || !uiState.userInfo.isVip()) {
                    MemberNav(uiState, onNavClick)
                }
                Spacer(Modifier.height(2.dp))
                // weight(1f) gives the list whatever height is left after the nav and spacer; the
                // caller-owned lazyListState lets code outside read or drive the scroll position.
                LazyColumn(Modifier.fillMaxWidth().weight(1f), state = lazyListState) {
                    // The sections always appear in this order: member info, pay entrance, rights
                    // intro, rights compare, pay introduction.
                    item {
                        memberItem1(uiState, openType, goLoginClick)
                    }
                    item {
                        memberItem2(
                            uiState,
                            openType,
                            onVipPackageSelect,
                            onSuperVipPackageSelect,
                            onPayClick,
                            goLoginClick,
                            onUserAgreementClick
                        )
                    }
                    item {
                        memberItem3(openType, rightsDetailClick)
                    }
                    item {
                        memberItem4(openType)
                    }
                    item {
                        memberItem5(openType, context)
                    }
                }
            }
            // Pay button only when the selected tab's membership isn't already owned
            val shouldShowBottomPayButton =
                (uiState.navIndex == 0 && !uiState.userInfo.isSuperVip()) || (uiState.navIndex == 1 && !uiState.userInfo.isVip()) || !uiState.hasLogin
            // The bar needs both the ownership check above and the caller's flag to be true.
            if (shouldShowBottomPayButton && this@MemberScreenContent9.shouldShowBottomPayButton.value) {
                // With no selected package there is nothing to pay for, so no bar is drawn even
                // when both flags are true.
                if (selectedPackage != null) {
                    // align(BottomCenter) places the bar over the bottom of the list inside the
                    // outer Box instead of below it in the Column.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 14.dp, vertical = 10.dp)
                            .align(Alignment.BottomCenter)
                    ) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            Color(0xFF53565E),
                                            Color(0xFF202838)
                                        )
                                    ),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        if (!uiState.hasLogin) {
                                            // Logged-out users go to login rather than paying,
                                            // which is why the bar shows for them on every tab.
                                            goLoginClick()
                                        } else {
                                            onPayClick(selectedPackage)
                                        }
                                    }
                                ),
                            Alignment.Center
                        ) {
                            // The label shows the selected package's price after toInt.
                            Text(
                                text = "同意协议并支付 ${selectedPackage.price?.toInt()} 元",
                                color = Color(0xFFF8DEBA),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each memberItem wrapper builds its section object from the passed values and invokes it with
 * this LazyItemScope as the receiver.
 */
@Composable
private fun LazyItemScope.memberItem1(uiState: MemberUiState, openType: Int, goLoginClick: () -> Unit) =
    MemberInfoItem(uiState, openType, goLoginClick).invoke(this)

/**
 * Passes along both package-select callbacks, the pay, login and agreement callbacks for the pay
 * entrance section.
 */
@Composable
private fun LazyItemScope.memberItem2(
    uiState: MemberUiState,
    openType: Int,
    onVipPackageSelect: (Int) -> Unit,
    onSuperVipPackageSelect: (Int) -> Unit,
    onPayClick: (MemberCardCloud) -> Unit,
    goLoginClick: () -> Unit,
    onUserAgreementClick: () -> Unit,
) = PayEntranceItem(
    uiState, openType, onVipPackageSelect, onSuperVipPackageSelect, onPayClick, goLoginClick, onUserAgreementClick
).invoke(this)

/**
 * Passes openType and the rights-detail callback to the rights intro section.
 */
@Composable
private fun LazyItemScope.memberItem3(openType: Int, rightsDetailClick: () -> Unit) =
    RightsIntroItem(openType, rightsDetailClick).invoke(this)

/**
 * The rights compare section takes only openType.
 */
@Composable
private fun LazyItemScope.memberItem4(openType: Int) = RightsCompareItem(openType).invoke(this)

/**
 * The pay introduction section also receives the Context held by the screen.
 */
@Composable
private fun LazyItemScope.memberItem5(openType: Int, context: Context) =
    PayIntroduceItem(openType, context).invoke(this)
