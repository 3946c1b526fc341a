/*
 * Renders the "当前志愿表" card on the "我的" page: a header with a link to the full list, then one body
 * chosen from the login flag, the first loaded aspiration and the list's loading state.
 * CurrentAspirationCard shows that aspiration and forwards its delete and export taps, with the
 * aspiration attached, to the callbacks from MineScreen, which open the matching popups. Every
 * other body is a grey message from EmptyAspirationText.
 */
package com.obvolia.gaokao.main.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.AspirationItemCloud
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 当前志愿表：最近一张志愿表，可删除、导出；点“全部”或卡片进入我的志愿表。
 */
@Composable
fun MyCurrentAspiration(
    state: UserUiState,
    goMyAspiration: () -> Unit,
    onDeleteAspirationClick: (AspirationItemCloud) -> Unit,
    onExportAspirationClick: (AspirationItemCloud) -> Unit
) {
    // The first padding is the outer margin and sits outside the white background, while the last
    // padding insets the content inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(14.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "当前志愿表",
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "全部 >",
                modifier = Modifier.noRippleClickable(onClick = goMyAspiration),
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Only the first item is shown, in the order the list was loaded.
        val aspiration = state.aspirationList.firstOrNull()
        // Branch order matters. A logged-out user always sees the login hint. A loaded aspiration
        // is shown even while a reload runs or after one fails, so the loading and error texts
        // appear only when the list is empty.
        when {
            !state.hasLogin -> EmptyAspirationText("登录后查看您的志愿表")
            aspiration != null -> CurrentAspirationCard(
                aspiration = aspiration,
                onClick = goMyAspiration,
                onDelete = { onDeleteAspirationClick(aspiration) },
                onExport = { onExportAspirationClick(aspiration) }
            )
            state.getAspirationListState is LoadingState.Loading -> EmptyAspirationText("加载中...")
            // The error branch shows the message carried by the Error state itself.
            state.getAspirationListState is LoadingState.Error -> EmptyAspirationText(state.getAspirationListState.message)
            else -> EmptyAspirationText("暂无志愿表")
        }
    }
}

@Composable
private fun EmptyAspirationText(text: String) {
    Text(text = text, color = Color(0xFF999999), fontSize = 12.sp)
}

@Composable
private fun CurrentAspirationCard(
    aspiration: AspirationItemCloud,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onExport: () -> Unit
) {
    // Tapping the card opens the full aspiration list, while the 删除 and 导出 texts inside it carry
    // their own click handlers for the popups.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF7F8FC), RoundedCornerShape(8.dp))
            .noRippleClickable(onClick = onClick)
            .padding(12.dp)
    ) {
        Text(
            text = aspiration.aspName ?: "未命名志愿",
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(6.dp))
        // A null value shows as "-", e.g. alreadyCount 3 and allCount null give "3/-".
        Text(
            text = "${aspiration.localProvince ?: ""} ${aspiration.simpleSub ?: ""} ${aspiration.score ?: "-"}分  已填${aspiration.alreadyCount ?: "-"}/${aspiration.allCount ?: "-"}",
            color = Color(0xFF666666),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the creation time take the free width and pushes the two actions to
            // the end. A null time shows as empty text.
            Text(
                text = aspiration.createTime ?: "",
                modifier = Modifier.weight(1f),
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            Text(
                text = "删除",
                modifier = Modifier.noRippleClickable(onClick = onDelete),
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = "导出",
                modifier = Modifier.noRippleClickable(onClick = onExport),
                color = Color(0xFF0078FE),
                fontSize = 12.sp
            )
        }
    }
}
