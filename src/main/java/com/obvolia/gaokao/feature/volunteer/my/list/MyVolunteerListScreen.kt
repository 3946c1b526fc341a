/*
 * Hosts the user's list of volunteer tables. It collects list, refresh and user state from the
 * view model and draws the body inside a Scaffold, turning each row action into screen-level
 * state. Delete and export only stage the chosen item in remembered state. The confirm and export
 * dialogs below the Scaffold show while that state is non-null, and they clear it when closed.
 * Diagnosis runs in a coroutine through a handler built from the user's super-VIP status; a flag
 * mirrors the check onto the shared loading dialog, and another flag raises the member bottom
 * sheet.
 */
package com.obvolia.gaokao.feature.volunteer.my.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.feature.volunteer.rememberVolunteerDiagnosisHandler
import com.obvolia.gaokao.feature.volunteer.my.export.ExportVolunteerDialog
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.dialog.ConfirmDialog
import com.obvolia.gaokao.widget.loading.LocalLoadingDialogState
import com.obvolia.gaokao.widget.popup.MemberOpenPopup
import kotlinx.coroutines.launch

/**
 * 我的志愿表（2026）：列表、删除、导出、风险诊断，点击进入详情
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyVolunteerListScreen(
    navActions: AppNavigationActions,
    viewModel: MyVolunteerListViewModel = hiltViewModel()
) {
    val volunteerListState by viewModel.volunteerListState.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    val userInfo by viewModel.userInfo.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Tied to this screen's composition, so coroutines launched from it, such as a running
    // diagnosis check, are cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded the member sheet opens straight to full height instead of
    // stopping half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Both flags are handed to checkVolunteerDiagnosis as MutableState, so that call can change
    // them from inside its coroutine.
    val isCheckingPendingReport = remember { mutableStateOf(false) }
    val showMemberPopup = remember { mutableStateOf(false) }
    // A non-null value is what shows the matching dialog, so each dialog is bound to exactly one
    // list item at a time.
    val volunteerToDelete = remember { mutableStateOf<Volunteer2026ListItem?>(null) }
    val volunteerToExport = remember { mutableStateOf<Volunteer2026ListItem?>(null) }
    val loadingState = LocalLoadingDialogState.current
    // Keyed on the flag's value, so show and dismiss are each called once per change, not on every
    // recomposition.
    LaunchedEffect(isCheckingPendingReport.value) {
        if (isCheckingPendingReport.value) loadingState.show() else loadingState.dismiss()
    }
    // The handler receives the current super-VIP status and the repository and report-check helper
    // the view model exposes. It is then passed into every diagnosis call from the list.
    val diagnosisHandler = rememberVolunteerDiagnosisHandler(
        userInfo.isSuperVip(),
        viewModel.aiChatHistoryRepository,
        navActions,
        viewModel.reportCheckUtil,
    )

    // MyVolunteerListBodyContent returns a content lambda, which is invoked with the Scaffold's
    // padding so the list starts below the top bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "我的志愿表", fontSize = 17.sp) },
                navigationIcon = { MyVolunteerListBackButtonContent(navActions, context)() },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White)
            )
        }
    ) { paddingValues ->
        MyVolunteerListBodyContent(
            volunteerListState = volunteerListState,
            navActions = navActions,
            userInfo = userInfo,
            isRefreshing = isRefreshing,
            onRefresh = { viewModel.refreshVolunteerList() },
            isVip = userInfo.isSuperVip(),
            onDiagnoseVolunteer = { volunteer ->
                coroutineScope.launch {
                    // Runs inside the launched coroutine, so a slow check does not block the
                    // click; it is cancelled with the screen's scope.
                    checkVolunteerDiagnosis(
                        diagnosisHandler,
                        volunteer,
                        navActions,
                        isCheckingPendingReport,
                        showMemberPopup
                    )
                }
            },
            onDeleteVolunteer = { volunteerToDelete.value = it },
            onExportVolunteer = { volunteerToExport.value = it },
            onShowVipPopup = { showMemberPopup.value = true }
        )(paddingValues)
    }

    // Confirm and cancel both set the staged item back to null, and that is what hides the dialog.
    // Confirm deletes through the view model only if an item is still staged.
    ConfirmDialog(
        visible = volunteerToDelete.value != null,
        title = "删除志愿表",
        message = "确定删除「${volunteerToDelete.value?.name ?: ""}」吗？",
        onConfirm = {
            volunteerToDelete.value?.let { viewModel.deleteVolunteer(it) }
            volunteerToDelete.value = null
        },
        onCancel = { volunteerToDelete.value = null }
    )

    // With nothing staged the dialog is hidden and receives the placeholder name "志愿表" and an
    // empty id; the dialog refuses to export an empty id.
    ExportVolunteerDialog(
        visible = volunteerToExport.value != null,
        volunteerName = volunteerToExport.value?.name ?: "志愿表",
        volunteerId = volunteerToExport.value?.id ?: "",
        onDismiss = { volunteerToExport.value = null }
    )

    // The sheet stays composed until hiding finishes. onDismiss launches
    // MyVolunteerListHideSheetAction with the sheet state, and the flag is cleared only in
    // invokeOnCompletion, which also runs if that job is cancelled.
    if (showMemberPopup.value) {
        MemberOpenPopup(
            sheetState = sheetState,
            onDismiss = {
                coroutineScope.launch(block = MyVolunteerListHideSheetAction(sheetState))
                    .invokeOnCompletion { showMemberPopup.value = false }
            },
            navActions = navActions
        )
    }
}

/**
 * 无志愿表时的提示，点击去模拟填报创建
 */
@Composable
internal fun EmptyVolunteerList(onCreateVolunteer: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 120.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "您还没有志愿表，快去创建吧～", color = Color(0xFF62748E), fontSize = 14.sp)
        Spacer(modifier = Modifier.height(20.dp))
        // The whole 158 by 44 dp blue box is the tap target, and it has no ripple.
        Box(
            modifier = Modifier
                .width(158.dp)
                .height(44.dp)
                .background(Color(0xFF155DFC), RoundedCornerShape(8.dp))
                .noRippleClickable(onClick = onCreateVolunteer),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "创建志愿表", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * 志愿表卡片：名称、状态、考生信息、冲稳保数量，底部诊断/导出/删除
 */
@Composable
internal fun VolunteerListItem(
    item: Volunteer2026ListItem,
    isVip: Boolean,
    onDiagnose: () -> Unit,
    onViewDetail: () -> Unit,
    onDelete: () -> Unit,
    onExport: () -> Unit,
    onShowVipPopup: () -> Unit
) {
    // The whole card opens the detail. The action boxes inside it take their own clicks, so
    // tapping an action does not also open the detail.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 6.dp)
            .noRippleClickable(onClick = onViewDetail),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the name the leftover width and lets it ellipsize, so the
                // status text at the end stays visible.
                Text(
                    text = item.name ?: "",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF0F172B),
                    fontSize = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (item.valid) {
                    Text(text = item.statusStr, color = Color(0xFF90A1B9), fontSize = 12.sp)
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            // Each present field is appended with a trailing slash, and null ones are skipped. For
            // example, province P, subject S, score 600, batch B, totalAccount 20 and maxAccount
            // 96 give "P/S/600分/B/(20/96)". With all fields null the line is empty.
            val subText = buildString {
                item.localProvince?.let { append("$it/") }
                item.selectedSubject?.let { append("$it/") }
                item.score?.let { append("${it}分/") }
                item.batchNo?.let { append("$it/") }
                // The count pair is added only when both totalAccount and maxAccount are non-null.
                item.totalAccount?.let { total ->
                    item.maxAccount?.let { max -> append("($total/$max)") }
                }
            }
            Text(text = subText, color = Color(0xFF62748E), fontSize = 12.sp)
            Spacer(modifier = Modifier.height(8.dp))
            // A missing count shows as 0, so the line always has all three groups.
            Text(
                text = "冲 ${item.chongAccount ?: 0}  稳 ${item.wenAccount ?: 0}  保 ${item.baoAccount ?: 0}",
                color = Color(0xFF314158),
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                VolunteerListItemAction("风险诊断", Color(0xFF155DFC)) {
                    // 诊断仅对超级会员开放，其余弹出开通会员
                    if (isVip) onDiagnose() else onShowVipPopup()
                }
                VolunteerListItemAction("导出", Color(0xFF314158), onExport)
                VolunteerListItemAction("删除", Color(0xFFE7000B), onDelete)
            }
        }
    }
}

/**
 * A 32 dp tall pill. The click modifier comes before the horizontal padding, so the padded sides
 * are part of the tap target.
 */
@Composable
private fun VolunteerListItemAction(text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(32.dp)
            .background(Color(0xFFF1F5F9), RoundedCornerShape(6.dp))
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = color, fontSize = 13.sp)
    }
}
