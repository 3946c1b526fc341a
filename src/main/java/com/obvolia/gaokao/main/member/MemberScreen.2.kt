/*
 * Previews the membership screen with mock card data: the full screen content, then the member
 * info header and pay entrance in each labelled state. Both previews split the same mock card list
 * by label into vip and svip lists, and pass no-op click handlers, so taps in the preview do
 * nothing.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.mj.data.college.model.mockMemberCardCloudList
import com.obvolia.gaokao.model.UserInfo

@Preview(showBackground = true)
@Composable
fun MemberScreenPreview() {
    // The mock loader may return null, so fall back to an empty list; both filters then yield
    // empty lists and the screen renders with no cards.
    val vipCardCloudList = mockMemberCardCloudList() ?: emptyList()
    val vipList = vipCardCloudList.filter { it.label == "vip" }
    val svipList = vipCardCloudList.filter { it.label == "svip" }
    // memberCardLabel 1 goes with the vip list, matching the PayEntrance pairing below where label
    // 2 takes svipCardList.
    val state = MemberUiState(
        isLoading = false,
        selectedIndex = 0,
        memberCardLabel = 1,
        memberCardList = vipList,
        svipCardList = svipList
    )
    MemberScreenContent(state = state, onBuyVipClick = { _ -> })
}

@Preview(showBackground = true, name = "未登录")
@Composable
fun MemberInfoPreview() {
    val info = UserInfo(nickName = "用户昵称")
    val vipCardCloudList = mockMemberCardCloudList() ?: emptyList()
    val vipList = vipCardCloudList.filter { it.label == "vip" }
    val svipList = vipCardCloudList.filter { it.label == "svip" }
    val svipInfo = info.copy(
        memberType = 2,
        memberDate = "2025年09月01日"
    )
    // vipInfo is copied from svipInfo, so both keep the same member date and differ only in
    // memberType.
    val vipInfo = svipInfo.copy(memberType = 1)
    val normalInfo = info.copy(memberType = 0)
    Column {
        Text("未登录")
        HorizontalDivider()
        MemberInfo(info, false)
        HorizontalDivider()
        Text("非会员-开通svip")
        HorizontalDivider()
        MemberInfo(
            normalInfo,
            true,
            2,
        )
        // Each non-member case passes only the card list matching its label, and payChecked
        // differs between the two, so both states get previewed.
        PayEntrance(
            memberCardLabel = 2,
            svipCardList = svipList,
            onBuyVipClick = {},
            payChecked = false,
            onToRechargeClick = {},
        )
        HorizontalDivider()
        Text("非会员-开通vip")
        HorizontalDivider()
        MemberInfo(
            normalInfo,
            true,
            1
        )
        PayEntrance(
            memberCardLabel = 1,
            memberCardList = vipList,
            onBuyVipClick = {},
            payChecked = true,
            onToRechargeClick = {},
        )
        HorizontalDivider()
        Text("svip会员")
        HorizontalDivider()
        // Member cases show only the info header, with no PayEntrance below it.
        MemberInfo(
            svipInfo,
            true,
            2,
        )
        HorizontalDivider()
        Text("vip会员")
        HorizontalDivider()
        MemberInfo(
            vipInfo,
            true,
            1,
        )
    }
}
