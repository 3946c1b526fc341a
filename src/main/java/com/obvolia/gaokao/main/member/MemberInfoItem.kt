/*
 * Lazy-list item body that shows the member info block (user info, login state and open type) with
 * the login callback, followed by a gap.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 会员信息项
 */
class MemberInfoItem(
    private val uiState: MemberUiState,
    private val openType: Int,
    private val goLoginClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        MemberInfo(uiState.userInfo, uiState.hasLogin, openType, goLoginClick)
        // The 10 dp spacer separates this block from the next item.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
