/*
 * MemberInfo draws a membership card in one of two layouts, chosen once per composition from
 * isLoggedIn and userInfo.isVip(). The VIP layout stacks a title image, a background image and a
 * column with avatar, nickname, badge, a record/feedback label and the expiry date. The other
 * layout is a row with the same avatar, nickname and badge, a benefits pitch, and a large level
 * icon on the right. memberLevel picks the VIP or SVIP artwork and wording, and onClick is reached
 * only from the nickname text while logged out.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.isSuperVip
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.util.NetworkImage

// Membership card: the VIP layout for a logged-in member and the plain layout for everyone else.
@Composable
fun MemberInfo(
    userInfo: UserInfo,
    isLoggedIn:Boolean,
    memberLevel:Int = 2,
    onClick: () -> Unit = {}
) {
    // Both conditions must hold, so a logged-out user whose userInfo still reports VIP gets the
    // plain layout. Inside this branch isLoggedIn is already true, so the nickname is shown
    // instead of the login prompt.
    if (isLoggedIn && userInfo.isVip()){
        // Top padding comes before height, so the outer size is 15dp plus a 152dp content box. The
        // horizontal padding comes after height, so it only insets the content by 14dp on each
        // side.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 15.dp).height(152.dp).padding(horizontal = 14.dp)) {
            // memberLevel 1 selects the VIP title art and every other value selects the SVIP art.
            // FillBounds stretches the art to exactly 104 by 22dp, ignoring its aspect ratio.
            Image(
                painter = painterResource(id = if (memberLevel==1) R.drawable.member_vip_userinfo_title else R.drawable.member_svip_userinfo_title),
                contentDescription = "",
                modifier = Modifier.width(104.dp).height(22.dp).align(Alignment.TopStart),
                contentScale = ContentScale.FillBounds
            )
            // The background is bottom-aligned in the 152dp box, so it leaves 7dp above it at
            // level 1 (145dp) and 17dp otherwise (135dp). The 22dp title therefore overlaps the
            // background top by 15dp or 5dp.
            Image(
                painter = painterResource(id = if (memberLevel==1) R.drawable.member_vip_userinfo_bg else R.drawable.member_svip_userinfo_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().height(if (memberLevel==1) 145.dp else 135.dp).align(Alignment.BottomStart),
                contentScale = ContentScale.FillBounds
            )
            // Anchored bottom-start with a 15dp inset, so the text block sits inside the
            // background image, measured up from its bottom edge.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 15.dp, bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //circular avatar
                    if (userInfo.avatar.isNotEmpty() && isLoggedIn) {
                        // A non-empty avatar URL is loaded as a circle, and the default head
                        // drawable serves both while loading and on error.
                        NetworkImage(
                            imageUrl = userInfo.avatar,
                            contentDescription = "用户头像",
                            modifier = Modifier.size(44.dp),
                            placeholder = R.drawable.user_head_default,
                            error = R.drawable.user_head_default,
                            isCircle = true
                        )
                    } else {
                        // Without an avatar URL the bundled default head is clipped to a circle so
                        // it matches the 44dp network avatar.
                        Image(
                            painter = painterResource(id = R.drawable.user_head_default),
                            contentDescription = "默认头像",
                            modifier = Modifier.size(44.dp).clip(CircleShape)
                        )
                    }
                    Column(
                        modifier = Modifier.padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The width is capped at 116dp with one line and an ellipsis, so long
                            // nicknames cannot push the badge off the card. The clickable uses a
                            // remembered interaction source and null indication, so taps show no
                            // ripple. Text is blue for super VIP and brown otherwise, the same
                            // rule the two labels below use.
                            Text(
                                modifier = Modifier.widthIn(max = 116.dp).clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // onClick is forwarded only when the user is not logged in,
                                    // making the nickname act as a login/register entry point.
                                    if (!isLoggedIn) {
                                        onClick()
                                    }
                                },
                                text = if (isLoggedIn) userInfo.nickName else "登录/注册",
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 16.sp,
                                color = if (userInfo.isSuperVip()) Color(0xFF005098) else Color(0xFFA14A08),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            if (isLoggedIn) {
                                // The badge is shown only when logged in. Its painter comes from a
                                // when whose branches are tried in order, so the first match wins.
                                Image(
                                    painter = when {
                                        // A super VIP always gets the coloured SVIP badge,
                                        // whatever memberLevel is.
                                        userInfo.isSuperVip() -> painterResource(id = R.drawable.member_svip_icon_after_nickname)
                                        // Any non-super user with memberLevel 2 gets the grey SVIP
                                        // badge, even when isVip() is true. For example, a VIP
                                        // viewing level 2 stops here and never reaches the VIP
                                        // branch.
                                        !userInfo.isSuperVip()&& memberLevel == 2 -> painterResource(id = R.drawable.member_svip_icon_after_nickname_gray)
                                        // This branch is reached only when memberLevel is not 2.
                                        // For example, a VIP with memberLevel 1 gets the coloured
                                        // VIP badge.
                                        userInfo.isVip() -> painterResource(id = R.drawable.member_vip_icon_after_nickname)
                                        // A non-VIP at level 1 gets the grey VIP badge. Any other
                                        // level, such as 3, falls through to the grey SVIP badge
                                        // in else.
                                        !userInfo.isVip()&& memberLevel == 1-> painterResource(id = R.drawable.member_vip_icon_after_nickname_gray)
                                        else -> painterResource(id = R.drawable.member_svip_icon_after_nickname_gray)
                                    },
                                    contentDescription = ""
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        // This is a fixed label for the opening record and feedback. It has no
                        // click handler here.
                        Text(
                            text = "开通记录 ｜ 意见反馈",
                            color = if (userInfo.isSuperVip()) Color(0xFF005098) else Color(0xFFA14A08),
                            fontSize = 12.sp,
                            lineHeight = 12.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(18.dp))
                // vipExpireAt is interpolated as is into the expiry sentence, so whatever format
                // the model holds is shown unchanged.
                Text(
                    text = "至 ${userInfo.vipExpireAt} 到期",
                    color = if (userInfo.isSuperVip()) Color(0xFF005098) else Color(0xFFA14A08),
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
            }
        }
    }else{
        //no login or non-vip user
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this row all width left after the 75dp icon, keeping the icon at
            // the right edge.
            Row(
                modifier = Modifier.weight(1f).padding(top = 15.dp) ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //circular avatar
                if (userInfo.avatar.isNotEmpty() && isLoggedIn) {
                    // This uses the same avatar rule as the VIP layout: a non-empty URL and logged
                    // in, otherwise the default head.
                    NetworkImage(
                        imageUrl = userInfo.avatar,
                        contentDescription = "用户头像",
                        modifier = Modifier.size(44.dp),
                        placeholder = R.drawable.user_head_default,
                        error = R.drawable.user_head_default,
                        isCircle = true
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.user_head_default),
                        contentDescription = "默认头像",
                        modifier = Modifier.size(44.dp).clip(CircleShape)
                    )
                }
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The nickname uses the same 116dp cap and no-ripple click as the VIP
                        // layout but in neutral grey. While logged out it reads as the
                        // login/register prompt, and tapping it calls onClick.
                        Text(
                            modifier = Modifier.widthIn(max = 116.dp).clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                if (!isLoggedIn) {
                                    onClick()
                                }
                            },
                            text = if (isLoggedIn) userInfo.nickName else "登录/注册",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 16.sp,
                            color = Color(0xFF333333),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // In this layout a logged-in user is never VIP, so the same when mostly
                        // yields grey badges. For example, level 1 gives grey VIP and level 2
                        // gives grey SVIP.
                        if (isLoggedIn) {
                            Image(
                                painter = when {
                                    userInfo.isSuperVip() -> painterResource(id = R.drawable.member_svip_icon_after_nickname)
                                    !userInfo.isSuperVip()&& memberLevel == 2  -> painterResource(id = R.drawable.member_svip_icon_after_nickname_gray)
                                    userInfo.isVip() -> painterResource(id = R.drawable.member_vip_icon_after_nickname)
                                    !userInfo.isVip()&& memberLevel == 1 -> painterResource(id = R.drawable.member_vip_icon_after_nickname_gray)
                                    else -> painterResource(id = R.drawable.member_svip_icon_after_nickname_gray)
                                },
                                contentDescription = ""
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                    // The pitch tests memberLevel == 2, while the images test == 1. For example,
                    // level 3 shows the VIP pitch beside the SVIP big icon.
                    Text(
                        text =  if (memberLevel == 2) {"成为SVIP超级会员，享17项权益"} else {"成为VIP普通会员，享7项权益"},
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        lineHeight = 12.sp
                    )
                }
            }
            // Level 1 shows the big VIP icon and any other level the big SVIP icon, at a fixed
            // 75dp and vertically centred by the outer row.
            Image(
                painter = if (memberLevel == 1) painterResource(id = R.drawable.member_vip_icon_big) else painterResource(id = R.drawable.member_svip_icon_big),
                contentDescription = "",
                modifier = Modifier.size(75.dp)
            )
        }
    }
}
