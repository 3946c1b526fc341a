/*
 * Shows the paper library screen. It reads PaperViewModel's UI state, draws a header with tab
 * navigation and a member banner, then picks one of four tab bodies by the current tab index. A
 * tab change flows from PaperNav through the changeItem callback to the view model's onTabChange,
 * and the new uiState then recomposes the screen. The banner opens a bottom-sheet member popup
 * only when navigation actions are present, and that popup's visibility is local state that is
 * cleared after the sheet hides. getSmartNum formats counts with a 万 unit above 1000.
 */
package com.obvolia.gaokao.main.paper

import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.examination.ExaminationScreen
import com.obvolia.gaokao.main.paper.examinationbook.ExaminationBookScreen
import com.obvolia.gaokao.main.paper.expertdata.ExpertData
import com.obvolia.gaokao.main.paper.mockexam.MockExam
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.nav.PaperNav
import com.obvolia.gaokao.widget.nav.PaperNavItem
import com.obvolia.gaokao.widget.popup.MemberOpenPopup

import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api

// 资料库
@Composable
fun PaperScreen(
    model:PaperViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions:AppNavigationActions
) {
    // Forwards the view model and navigation actions; PaperScreenContent also accepts null
    // actions, but this entry point always passes them.
    PaperScreenContent(model,navActions)
}



@Composable
fun PaperScreenContent(paperViewModel: PaperViewModel,actions:AppNavigationActions? = null) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so each
    // state emission in that window recomposes this content.
    val uiState by paperViewModel.uiState.collectAsStateWithLifecycle()
    val currentTabIndex = uiState.currentTabIndex
    // vipLevel 2 is the super VIP level
    val isVip = uiState.userInfo.vipLevel == 2
    Log.d("PaperScreen", "userInfo.vipLevel=${uiState.userInfo.vipLevel}, VipLevel.SUPER_VIP=2, isVip=$isVip")
    Box(modifier = Modifier.fillMaxWidth().background(Color(0xFFF1F5F9)), contentAlignment = Alignment.TopStart) {
        ScreenContainer(
            bgRes = R.drawable.paper_list_bg,
        ) {
            Column(modifier = Modifier.padding(top=getTopStatusBarHeight()).fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Keying remember on the view model gives PaperHead the same callback instance
                // across recompositions until the view model changes.
                PaperHead(
                    tabIndex = currentTabIndex,
                    changeItem = remember(paperViewModel) { { tab: Int -> paperViewModel.onTabChange(tab) } },
                    isVip = isVip,
                    dataCount = uiState.dataCount,
                    actions = actions,
                )
                // An index outside 0..3 renders no body, while PaperHead falls back to the first
                // tab's label for it; for example, index 5 shows the "专家数据" header over empty
                // content.
                when(currentTabIndex){
                    0 ->{ExpertData(paperViewModel,actions)}
                    1 ->{MockExam(paperViewModel,actions)}
                    2 -> ExaminationScreen(actions)
                    3-> ExaminationBookScreen(actions = actions)
                }
            }
        }
    }
}
@Composable
fun PaperHead(tabIndex: Int, changeItem: (Int) ->Unit,isVip:Boolean,dataCount:Int = 0,actions: AppNavigationActions? = null){
    Column(modifier = Modifier.padding(start=16.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The second field carries the tab index as text, and the else branch maps any unknown
        // index to tab 0's label.
        val item = when(tabIndex) {
            0 -> PaperNavItem("专家数据", "0")
            1 -> PaperNavItem("模考冲刺", "1")
            2 -> PaperNavItem("高考真题", "2")
            3 -> PaperNavItem("提分宝典", "3")
            else -> PaperNavItem("专家数据", "0")
        }
        PaperNav(item, changeItem = changeItem)
        PaperVipCheck(isVip = isVip,count = dataCount, actions = actions)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaperVipCheck(
    modifier: Modifier = Modifier,
    isVip: Boolean,
    count: Int = 0,
    actions: AppNavigationActions? = null
){
    // remember, not rememberSaveable, keeps this flag only for the composition, so a configuration
    // change closes the popup.
    val showMemberPopup = remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The null check is what allows actions to be passed as the non-null navActions below.
    if (showMemberPopup.value && actions != null) {
        MemberOpenPopup(
            sheetState = sheetState,
            onDismiss = remember(scope, sheetState) {
                {
                    // hide() suspends until the hide animation ends, so the flag is cleared
                    // afterwards; clearing it first would remove the sheet before it could animate
                    // out.
                    scope.launch {
                        sheetState.hide()
                        showMemberPopup.value = false
                    }
                }
            },
            navIndex = 2,
            navActions = actions
        )
    }
    // With null actions a click does nothing, because the popup cannot be shown without them.
    val onMemberClick = remember(actions) {
        {
            if (actions != null) showMemberPopup.value = true
        }
    }
    val tag: String = "平台总计"
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(34.dp)
            .padding(end = 20.dp)
            .border(1.dp, Color.White, RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 0.dp))
            .noRippleClickable(onClick = onMemberClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(text = tag, color = Color(0xff62738E), fontSize = 10.sp, )
        // A count of zero or less falls back to the fixed 4065: dataCount 0 shows " 4065" and 120
        // shows " 120". The leading space separates the number from the tag text.
        Text(text = " ${if (count > 0) count else 4065}", modifier = Modifier, color = Color(0xff973C00), fontSize = 10.sp, )
        Text(text = "份资料，开通会员免费无限量下载", color = Color(0xff62738E), fontSize = 10.sp, )
        Spacer(modifier = Modifier.weight(1f))
        // Only the icon depends on VIP status; the row stays clickable for VIP users and still
        // opens the popup.
        if (!isVip) {
            Image(painter = painterResource(id = R.drawable.paper_vip), contentDescription = "paper开通vip图标")
        }
        Spacer(modifier = Modifier.width(5.dp))
    }
}

/**
 * Values above 1000 are divided by 10000 and shown with one decimal, for example 12345 gives
 * "1.2万" and 1001 gives "0.1万". Exactly 1000, smaller values and negatives are returned as plain
 * digits. String.format uses the default locale, so the decimal separator can vary.
 */
fun getSmartNum(num: Int): String {
    if (num > 1000) {
        val divNum = num / 10000.0
        return String.format("%.1f万", divNum)
    } else {
        return num.toString()
    }
}
