/*
 * Draws the header of the profile page over a background image. The first part is an avatar row
 * showing login state, nickname, VIP tag and a score summary, and below it is a card leading to
 * the volunteer simulation. All content comes from state, which hasLogin splits into a logged-out
 * prompt or the user's data. The two callbacks are the only actions: the avatar row forwards every
 * tap to onHeadClick, and the card forwards taps to goVolunteerSimulation.
 */
package com.obvolia.gaokao.main.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.VipLevel
import com.obvolia.gaokao.model.getSubjectDisplay
import com.obvolia.gaokao.model.hasInputScore
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 用户头部：头像、昵称、会员标识、成绩信息，以及模拟志愿评估入口。
 * Tapping the avatar row calls onHeadClick, which opens login or settings.
 */
@Composable
fun MineHead(
    state: UserUiState,
    onHeadClick: () -> Unit,
    goVolunteerSimulation: () -> Unit
) {
    val userInfo = state.userInfo
    // matchParentSize sizes the background image to the Box as measured from the Column, so the
    // image never decides the header's height, and FillBounds stretches it to fit.
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(R.drawable.mine_head_bg),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        // The top inset is getTopStatusBarHeight() plus 20 dp, which keeps the content below that
        // height while the background image still starts at the top of the Box.
        Column(
            modifier = Modifier
                .padding(top = getTopStatusBarHeight() + 20.dp)
                .padding(horizontal = 14.dp)
        ) {
            // The click covers the whole row, including the avatar, the texts and the arrow.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(onClick = onHeadClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The network avatar is shown only when logged in with a non-empty URL; the
                // local default is used otherwise and on error.
                if (state.hasLogin && userInfo.avatar.isNotEmpty()) {
                    NetworkImage(
                        imageUrl = userInfo.avatar,
                        contentDescription = "用户头像",
                        modifier = Modifier.size(60.dp),
                        placeholder = R.drawable.user_head_default,
                        error = R.drawable.user_head_default,
                        isCircle = true
                    )
                } else {
                    // The default avatar is clipped to a circle to match the circular network
                    // avatar.
                    Image(
                        painter = painterResource(R.drawable.user_head_default),
                        contentDescription = "默认头像",
                        modifier = Modifier.size(60.dp).clip(CircleShape)
                    )
                }
                // weight(1f) gives the text column all the width left after the avatar and arrow,
                // so the arrow stays at the right edge.
                Column(modifier = Modifier.weight(1f).padding(start = 14.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The 180 dp width cap plus single-line ellipsis keeps a long nickname
                        // from pushing the VIP tag off the row. When logged out, a login prompt
                        // shows here instead.
                        Text(
                            text = if (state.hasLogin) userInfo.nickName else "登录/注册",
                            modifier = Modifier.widthIn(max = 180.dp),
                            color = Color(0xFF333333),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The tag after the nickname follows the stored VIP level only.
                        if (state.hasLogin && userInfo.vipLevel != VipLevel.NOT_VIP) {
                            Spacer(modifier = Modifier.width(6.dp))
                            // isSuperVip picks the SVIP icon; every other level that is not
                            // NOT_VIP falls back to the VIP icon, with vipDesc as its description.
                            Image(
                                painter = painterResource(
                                    if (userInfo.isSuperVip()) R.drawable.member_svip_icon_after_nickname
                                    else R.drawable.member_vip_icon_after_nickname
                                ),
                                contentDescription = userInfo.vipDesc
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // The checks run in order, so logged-out users never see score data. With a
                    // score entered, for example score 600 and rankNum 1234, the line ends in
                    // "600分 位次1234" after the province and subject text.
                    Text(
                        text = when {
                            !state.hasLogin -> "登录后查看您的志愿信息"
                            userInfo.hasInputScore() -> "${userInfo.userProvince} ${userInfo.getSubjectDisplay()} ${userInfo.score}分 位次${userInfo.rankNum}"
                            else -> "暂未录入成绩"
                        },
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Image(
                    painter = painterResource(R.drawable.shape_arrow_right_gray),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // 模拟志愿评估
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .noRippleClickable(onClick = goVolunteerSimulation)
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text("模拟志愿评估", color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text("按成绩模拟填报，评估录取风险", color = Color(0xFF999999), fontSize = 12.sp)
                }
                // The pill is only a label. The tap target is the whole card row, whose clickable
                // sits inside the white background and outside the padding.
                Text(
                    text = "去评估",
                    modifier = Modifier
                        .background(Color(0xFF0078FE), RoundedCornerShape(14.dp))
                        .padding(horizontal = 12.dp, vertical = 5.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
}
