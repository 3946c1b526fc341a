/*
 * Lays out the profile screen as one vertically scrolling column: header, VIP card, function
 * entries, current aspiration, then tools. It keeps no state of its own. The sections read the
 * shared UserUiState, or forward taps through the callbacks passed in, so the caller owns all
 * navigation and actions. The unread badge comes only from state.unreadCount.
 */
package com.obvolia.gaokao.main.mine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.AspirationItemCloud

/** 主Column */
@Composable
fun MineContentColumn(
    state: UserUiState,//用户状态
    onHeadClick: () -> Unit,
    goVolunteerSimulation: () -> Unit,
    onVipOpenClick: (vipTypeId: Int) -> Unit,
    goMyAspiration: () -> Unit,
    goMyMaterials: () -> Unit,
    goOrderList: () -> Unit,
    goCollectionList: () -> Unit,
    goMessageList: () -> Unit,
    onDeleteAspirationClick: (AspirationItemCloud) -> Unit,
    onExportAspirationClick: (AspirationItemCloud) -> Unit,
    goEvaluationRecord: () -> Unit,
    goFeedback: () -> Unit,
    goOnlineService: () -> Unit,
    goAppRating: () -> Unit,
    goSettings: () -> Unit,
) = Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
    //用户头部
    MineHead(
        state = state,
        onHeadClick = onHeadClick,
        goVolunteerSimulation = goVolunteerSimulation
    )
    // Fixed 20dp gap between the header and the VIP card.
    Spacer(modifier = Modifier.height(20.dp))
    // The modifier is passed empty, so the VIP card gets no extra sizing from here.
    MineVipView(
        modifier = Modifier,
        state = state,
        onVipOpenClick = onVipOpenClick
    )
    //我的志愿表&我的材料&我的订单&我的收藏&我的消息
    FunctionEntrance(
        goMyAspiration = goMyAspiration,
        goMyMaterials = goMyMaterials,
        goOrderList = goOrderList,
        goCollectionList = goCollectionList,
        goMessageList = goMessageList,
        unreadNum = state.unreadCount
    )
    // Gets the same goMyAspiration as the function entry above, so both open the same screen.
    MyCurrentAspiration(
        state = state,
        goMyAspiration = goMyAspiration,
        onDeleteAspirationClick = onDeleteAspirationClick,
        onExportAspirationClick = onExportAspirationClick
    )
    // Last in the column; the scroll state keeps it reachable when the content is taller than the
    // screen.
    ToolEntrance(
        goEvaluationRecord = goEvaluationRecord,
        goFeedback = goFeedback,
        goOnlineService = goOnlineService,
        goAppRating = goAppRating,
        goSettings = goSettings
    )
}
