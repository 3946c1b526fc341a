/*
 * Draws the member card on the "我的" page from UserUiState alone: a background image, two lines of
 * text and, for users who are not super members, an open button. The background, both texts and
 * the button all follow from the one flag isSuperVip. The button reports VipLevel.SUPER_VIP to its
 * caller, and MineScreen uses that as the member popup's tab.
 */
package com.obvolia.gaokao.main.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.VipLevel
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 会员卡片：超级会员显示会员类型与到期时间，其他用户显示开通入口。
 * What it shows comes only from the stored vipLevel; the open button only opens the member popup.
 */
@Composable
fun MineVipView(
    modifier: Modifier = Modifier,
    state: UserUiState,
    onVipOpenClick: (vipTypeId: Int) -> Unit
) {
    val userInfo = state.userInfo
    // Login is checked before userInfo, so a logged-out user sees the promotion card whatever
    // userInfo still holds.
    val isSuperVip = state.hasLogin && userInfo.isSuperVip()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .height(80.dp)
    ) {
        // FillBounds stretches the image to the full width and the fixed 80dp height without
        // keeping its aspect ratio.
        Image(
            painter = painterResource(if (isSuperVip) R.drawable.mine_svip_center_bg else R.drawable.mine_super_vip_promotion_bg),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the texts all the width the button leaves, so a long vipDesc wraps
            // instead of pushing the button off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = if (isSuperVip) "超级会员 · ${userInfo.vipDesc}" else "开通超级会员",
                    color = Color(0xFF6E2F1D),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The second line is chosen in order. Super members see the expiry date, and a
                // logged-in level-VIP user sees the level and its expiry. Everyone else, including
                // logged-out users, sees the promotion line.
                Text(
                    text = when {
                        isSuperVip -> "至 ${userInfo.vipExpireAt} 到期"
                        // A stored level 1 is shown as it is, with the way to the super level.
                        state.hasLogin && userInfo.vipLevel == VipLevel.VIP -> "当前：${userInfo.vipDesc}，至 ${userInfo.vipExpireAt} 到期"
                        else -> "享17项会员权益，志愿填报更安心"
                    },
                    color = Color(0xFF8C5A3C),
                    fontSize = 12.sp
                )
            }
            // Only super members lose the button; level-VIP and logged-out users both get it.
            if (!isSuperVip) {
                Text(
                    text = "立即开通",
                    modifier = Modifier
                        .background(Color(0xFF6E2F1D), RoundedCornerShape(14.dp))
                        .noRippleClickable { onVipOpenClick(VipLevel.SUPER_VIP) }
                        .padding(horizontal = 12.dp, vertical = 5.dp),
                    color = Color(0xFFF8DEBA),
                    fontSize = 12.sp
                )
            }
        }
    }
}
