/*
 * Builds the settings page: a scrolling list of rows showing the user's info, cache size and
 * version, plus entries for the agreements, account deletion and logout. State comes from
 * SettingViewModel's settingState. The avatar, logout and account-deletion sheets are each opened
 * by a local flag and have their own sheet state. Confirming a sheet hides it, clears the flag,
 * then starts the action (image picker, logout or deletion). Results come back through
 * settingState: an avatar result is toasted and reset, and a successful logoutState sends the user
 * back.
 */
package com.obvolia.gaokao.main.mine.setting

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.mine.advice.uriToFile
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import kotlinx.coroutines.launch

// 设置：头像、昵称、清除缓存、协议、注销账号、退出登录
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(
    model: SettingViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    val state by model.settingState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each sheet's flag decides whether it is composed, and its state is used to animate it out
    // before the flag is cleared.
    val avatarSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val logoutSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val writeOffSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showAvatarSheet by remember { mutableStateOf(false) }
    var showLogoutSheet by remember { mutableStateOf(false) }
    var showWriteOffSheet by remember { mutableStateOf(false) }

    // The picked image is copied into the cache folder and uploaded; the view model then saves
    // the returned address as the new avatar.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uriToFile(it, context) }?.let { model.uploadImage(it) }
    }

    // Success carries its text in data and Error in message. After either is shown,
    // resetAvatarUpdateState is called so the state moves off the result before the next upload.
    LaunchedEffect(state.avatarUpdateState) {
        when (val avatarState = state.avatarUpdateState) {
            is LoadingState.Success -> {
                showToast(avatarState.data)
                model.resetAvatarUpdateState()
            }

            is LoadingState.Error -> {
                showToast(avatarState.message)
                model.resetAvatarUpdateState()
            }

            else -> {}
        }
    }
    // After logout (or a deleted account) the user returns to the page that opened settings.
    LaunchedEffect(state.logoutState) {
        // Only Success navigates, and any other logoutState leaves the page open.
        if (state.logoutState is LoadingState.Success) {
            // The cast yields null when the context is not a ComponentActivity, and the header's
            // back button makes the same call.
            navActions.backToLastPage(context as? ComponentActivity)
        }
    }

    ScreenContainer {
        Column(modifier = Modifier.fillMaxSize()) {
            PageHeader(
                title = "设置",
                onBackClick = { navActions.backToLastPage(context as? ComponentActivity) }
            )
            // weight(1f) gives the list the height left under the header, and verticalScroll lets
            // its content run past that while the header stays fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 14.dp)
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                SettingGroup {
                    SettingItem(title = "头像", onClick = { showAvatarSheet = true }) {
                        // An empty avatar address skips the network load and draws the default
                        // image, which is also NetworkImage's placeholder and error image.
                        if (state.userInfo.avatar.isNotEmpty()) {
                            NetworkImage(
                                imageUrl = state.userInfo.avatar,
                                contentDescription = "用户头像",
                                modifier = Modifier.size(36.dp),
                                placeholder = R.drawable.user_head_default,
                                error = R.drawable.user_head_default,
                                isCircle = true
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.user_head_default),
                                contentDescription = "默认头像",
                                modifier = Modifier.size(36.dp).clip(CircleShape)
                            )
                        }
                    }
                    // Rows without onClick are not clickable and show no arrow.
                    SettingItem(title = "昵称", value = state.userInfo.nickName)
                    SettingItem(title = "手机号", value = state.userInfo.phone)
                }
                Spacer(modifier = Modifier.height(10.dp))
                SettingGroup {
                    // The toast shows right after clearCache is called and does not wait for any
                    // result.
                    SettingItem(title = "清除缓存", value = state.cacheSize, onClick = {
                        model.clearCache()
                        showToast("缓存已清除")
                    })
                    SettingItem(title = "用户协议", onClick = { navActions.navigateToUserAgreement() })
                    SettingItem(title = "隐私政策", onClick = { navActions.navigateToPrivacyPolicy() })
                    SettingItem(title = "当前版本", value = state.version)
                    // This only opens the account-deletion sheet; deletion itself starts from that
                    // sheet's confirm button.
                    SettingItem(title = "注销账号", onClick = { showWriteOffSheet = true })
                }
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = "退出登录",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .noRippleClickable { showLogoutSheet = true }
                        .padding(vertical = 14.dp),
                    color = Color(0xFFFF443D),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                // The bottom spacer adds the navigation bar height so the last row can scroll
                // clear of the bar.
                Spacer(modifier = Modifier.height(20.dp + getBottomNavigationBarHeight()))
            }
        }
    }

    // Dismissing and confirming both hide the sheet first. invokeOnCompletion runs after that
    // coroutine ends, and only then is the flag cleared and, on confirm, the action started.
    if (showAvatarSheet) {
        SettingSheet(
            sheetState = avatarSheetState,
            title = "修改头像",
            confirmText = "从相册选择",
            onDismiss = {
                scope.launch { hideSettingSheet10(avatarSheetState) }.invokeOnCompletion { showAvatarSheet = false }
            },
            onConfirm = {
                scope.launch { hideSettingSheet10(avatarSheetState) }.invokeOnCompletion {
                    showAvatarSheet = false
                    pickImage.launch("image/*")
                }
            }
        )
    }
    if (showLogoutSheet) {
        SettingSheet(
            sheetState = logoutSheetState,
            title = "确定退出登录吗？",
            confirmText = "退出登录",
            onDismiss = {
                scope.launch { hideSettingSheet11(logoutSheetState) }.invokeOnCompletion { showLogoutSheet = false }
            },
            onConfirm = {
                scope.launch { hideSettingSheet11(logoutSheetState) }.invokeOnCompletion {
                    showLogoutSheet = false
                    // logout only starts the request, and leaving the page happens in the
                    // logoutState effect once it succeeds.
                    model.logout()
                }
            }
        )
    }
    if (showWriteOffSheet) {
        SettingSheet(
            sheetState = writeOffSheetState,
            title = "注销后账号信息、志愿表和会员权益将被清除且无法恢复，确定注销吗？",
            confirmText = "确认注销",
            onDismiss = {
                scope.launch { hideSettingSheet12(writeOffSheetState) }.invokeOnCompletion { showWriteOffSheet = false }
            },
            onConfirm = {
                scope.launch { hideSettingSheet12(writeOffSheetState) }.invokeOnCompletion {
                    showWriteOffSheet = false
                    // As with logout, the account deletion request starts only after the sheet has
                    // closed.
                    model.writeOffAccount()
                }
            }
        )
    }
}

/**
 * A white rounded card that stacks its rows, and each row draws its own divider.
 */
@Composable
private fun SettingGroup(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
        content()
    }
}

/**
 * One row: title at the start, then the value text or [trailing], and an arrow when clickable.
 */
@Composable
private fun SettingItem(
    title: String,
    value: String = "",
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit = {}
) {
    // Rows built without onClick get enabled = false, so taps on them do nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 14.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, modifier = Modifier.weight(1f), color = Color(0xFF333333), fontSize = 15.sp)
        // An empty value draws nothing, so a row such as 头像 shows only its trailing content.
        if (value.isNotEmpty()) {
            Text(text = value, color = Color(0xFF999999), fontSize = 14.sp)
        }
        trailing()
        if (onClick != null) {
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(R.drawable.shape_arrow_right_gray),
                contentDescription = "",
                modifier = Modifier.size(11.dp)
            )
        }
    }
    // Every row ends with this inset divider, including the last row of a group.
    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F5F5), modifier = Modifier.padding(horizontal = 14.dp))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingSheet(
    sheetState: SheetState,
    title: String,
    confirmText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // dragHandle = null removes the handle bar. onDismissRequest fires for a tap outside the sheet
    // and for back, and the 取消 button calls the same onDismiss, so every way out takes one path.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        dragHandle = null,
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp, top = 24.dp, bottom = 20.dp + getBottomNavigationBarHeight()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = title, color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = confirmText,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF0078FE), RoundedCornerShape(10.dp))
                    .noRippleClickable(onClick = onConfirm)
                    .padding(vertical = 12.dp),
                color = Color.White,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "取消",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF7F8FC), RoundedCornerShape(10.dp))
                    .noRippleClickable(onClick = onDismiss)
                    .padding(vertical = 12.dp),
                color = Color(0xFF666666),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
