/*
 * Renders a school's subject-construction page: a fixed header image with a title, a back arrow
 * and an optional type dropdown, then a three-tab row with a sliding indicator, then a lazy list
 * of the loaded entries. FullSpecialConfigScreen takes its state from a Hilt view model and turns
 * each user action into a view-model call. FullSpecialConfigScreenContent holds no state of its
 * own except whether the dropdown is open, which is why the preview can drive it with mock data.
 * Every selection change (type, tab, rank) calls its update callback first and the refresh
 * callback second, so the new selection is in place before loading starts.
 */
package com.obvolia.gaokao.feature.school.detail.fullSpecial

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.mockGetSchoolSpecialConfigResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getScreenWidth
import com.obvolia.gaokao.util.getTopStatusBarHeight

/**
 * Stateful entry point: reads state from the view model, starts loading for the given school, and
 * passes callbacks that forward to the view model and the navigation actions.
 */
@Composable
fun FullSpecialConfigScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    schoolId: String,
    viewModel: FullSpecialConfigViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // emitted in the background is picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Captured here because the back callback hands the navigation layer this context cast to
    // ComponentActivity.
    val context = LocalContext.current

    // The effect is keyed on schoolId, so it runs on first composition and again only when the id
    // changes. The check skips init when the state already carries this id, for example after a
    // configuration change where the retained view model already loaded it.
    LaunchedEffect(schoolId) {
        if (schoolId != uiState.schoolId) viewModel.init(schoolId)
    }
    FullSpecialConfigScreenContent(
        uiState = uiState,
        backToLastPage = {
            navActions.backToLastPage(context as ComponentActivity)
        },
        onUpdateSpecialType = { viewModel.updateSpecialConfigType(it) },
        onUpdateSpecialTab = { viewModel.updateSpecialConfigTab(it) },
        onUpdateSpecialRank = { viewModel.updateSpecialConfigRank(it) },
        onRefreshSpecialConfig = { viewModel.loadSchoolSpecialConfig() }
    )
}

/**
 * Stateless apart from the dropdown flag: all data comes from uiState and every interaction goes
 * out through the callbacks.
 */
@Composable
fun FullSpecialConfigScreenContent(
    uiState: FullSpecialConfigUiState,
    backToLastPage: () -> Unit,
    onUpdateSpecialType: (String) -> Unit,
    onUpdateSpecialTab: (Int) -> Unit,
    onUpdateSpecialRank: (String) -> Unit,
    onRefreshSpecialConfig: () -> Unit,
) {

    // remember keeps the open flag across recompositions only; it resets to closed if this
    // composable leaves the composition.
    val isTypeDropdownExpanded = remember { mutableStateOf(false) }

    // Bottom padding equal to the navigation-bar height keeps the list from drawing under the
    // system bar.
    Box(
        modifier = Modifier
            .padding(bottom = getBottomNavigationBarHeight())
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        // A Box draws its children in order, so this 88dp image sits behind the Column that
        // follows and acts as the header background.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp),
            painter = painterResource(R.drawable.school_detail_special_config_head_bg),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
        Column(
            Modifier.fillMaxWidth(),
        ) {
            // Top padding equal to the status-bar height pushes the title row below the status bar
            // while the image still fills that area.
            Box(
                modifier = Modifier.padding(top = getTopStatusBarHeight()),contentAlignment = Alignment.Center,
            ) {
                // The title is centered by the Box, and the Row below is drawn over it at full
                // width, so the title stays centered however wide the side controls are.
                Text(text = "学科建设",color = Color(0XFF333333), fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical =  12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Tapping the arrow calls backToLastPage.
                    Image(
                        painter = painterResource(R.drawable.shape_arrow_left_black),
                        contentDescription = "返回",
                        modifier = Modifier
                            .pointerInput(Unit) {
                                detectTapGestures {
                                    backToLastPage()
                                }
                            }
                            .width(17.dp)
                            .height(17.dp)
                    )
                    // With SpaceBetween and three children, this Spacer takes the middle slot,
                    // keeping the arrow at the left and the dropdown chip at the right. Its 25dp
                    // height also sets a minimum height for the row.
                    Spacer(modifier = Modifier.height(25.dp))

                    // The dropdown menu anchors to this Box, so it opens at the chip's position.
                    Box(modifier = Modifier

                    ) {

                        // The chip shows only when the config is loaded and its type list is
                        // non-empty; a null or empty list hides it.
                        uiState.schoolSpecialConfig?.selectTypeList?.takeIf { it.isNotEmpty() }
                            ?.let {
                            Row(
                                modifier = Modifier
                                    .pointerInput(Unit) {
                                        // A tap only opens the menu; the choice is made in the
                                        // menu items below.
                                        detectTapGestures {
                                            isTypeDropdownExpanded.value = true
                                        }
                                    }
                                    .background(
                                        color = Color(0XFF0078FE).copy(alpha = 0.05f),
                                        shape = RoundedCornerShape(3.dp)
                                    )
                                    .padding(horizontal = 8.dp, vertical = 0.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // Shows the currently selected type as the chip label.
                                Text(
                                    text = uiState.selectedSpecialType,
                                    color = Color(0XFF333333),
                                    fontSize = 12.sp
                                )
                                Image(
                                    painter = painterResource(R.drawable.shape_triangle_down_black),
                                    contentDescription = "下拉箭头",
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .width(8.dp)
                                        .height(6.dp)
                                )
                            }
                        }
                        // The menu is always in the composition but appears only while the flag is
                        // true. Dismissing it by tapping outside closes it without changing the
                        // selection.
                        DropdownMenu(
                            expanded = isTypeDropdownExpanded.value,
                            onDismissRequest = { isTypeDropdownExpanded.value = false },
                            modifier = Modifier.background(Color.White),

                        ) {
                            // Each item sets the type, then triggers a reload, then closes the
                            // menu. Reload comes after the update so it loads with the new type.
                            uiState.schoolSpecialConfig?.selectTypeList?.forEach { type ->
                                DropdownMenuItem(
                                    text = { Text(text = type) },
                                    onClick = {
                                        onUpdateSpecialType(type)
                                        onRefreshSpecialConfig()
                                        isTypeDropdownExpanded.value = false
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // The list order defines the tab indices, so selectedSpecialTab 0, 1 and 2 refer to
            // these titles in this order.
            val tabs = listOf("学科评估", "双一流学科", "特色专业")
            val selectedTab = uiState.selectedSpecialTab

            // 28dp is the 14dp horizontal padding on each side of the tab Box, so the computed
            // width matches the row's actual width.
            val tabRowWidth = getScreenWidth() - 28.dp
            val indicatorWidth = 14.dp
            // Example: on a 360dp screen the row is 332dp and each tab is about 110.67dp. For
            // selectedTab 1 the indicator target is 55.33 − 7 + 110.67 ≈ 159dp, which is the
            // center of the second tab minus half of the 14dp indicator.
            val tabWidth = tabRowWidth / tabs.size
            // Centers the indicator under the selected tab
            val indicatorOffset by animateDpAsState(
                targetValue = (tabWidth / 2f - indicatorWidth / 2f) + tabWidth * selectedTab,
                animationSpec = tween(200),
                label = "special_config_indicator_animation"
            )

            Box(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .width(tabRowWidth)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    tabs.forEachIndexed { index, title ->
                        val isSelected = index == selectedTab
                        // Each column has weight 1f, so all tabs get the same width. This matches
                        // the tabWidth used to place the indicator.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 5.dp)
                                .pointerInput(Unit) {
                                    // A tap on a tab updates the tab index and then reloads.
                                    detectTapGestures {
                                        onUpdateSpecialTab(index)
                                        onRefreshSpecialConfig()
                                    }
                                }, horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier.padding(bottom = 11.dp),
                                color = if (isSelected) Color(0XFF333333) else Color(0XFF666666),
                                fontSize = 14.sp,
                                fontWeight = if(isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
                // The indicator is aligned to BottomStart, so its animated offset is measured from
                // the left edge of the tab row and it rests on the tabs' bottom padding.
                Box(
                    modifier = Modifier
                        .width(indicatorWidth)
                        .height(3.dp)
                        .align(Alignment.BottomStart)
                        .offset(x = indicatorOffset)
                        .background(Color(0XFF0078FE))
                )
            }
            // This divider separates the tab row from the scrolling content.
            HorizontalDivider(thickness = 1.dp, color = Color(0XFFF9F9F9))
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White)
            ){
                // The rank label is keyed on the rank value, so its gesture handler restarts when
                // the rank changes. A tap then passes the current value, not a stale one, back to
                // the update callback before the reload.
                item {
                    Text(
                        text = uiState.selectedSpecialRank,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 10.dp)
                            .pointerInput(uiState.selectedSpecialRank) {
                                detectTapGestures {
                                    onUpdateSpecialRank(uiState.selectedSpecialRank)
                                    onRefreshSpecialConfig()
                                }
                            }
                    )
                }
                item {
                    // The selected type appears as a subtitle only on the first tab. On the other
                    // tabs this item is empty.
                    if (selectedTab == 0) {
                        Text(
                            text = uiState.selectedSpecialType,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(horizontal = 14.dp)
                        )
                    }
                }
                item {
                    // On tabs other than the first, a divider takes the place of the type
                    // subtitle.
                    if (selectedTab != 0) {
                        HorizontalDivider(thickness = 1.dp, color = Color(0XFFF9F9F9))
                    }
                }
                // A config that is not yet loaded gives an empty list, so nothing is rendered
                // below the header items.
                val list = uiState.schoolSpecialConfig?.list ?: emptyList()
                // Each entry is shown as its toString() text. The font weight is Normal on every
                // tab.
                items(list) { item ->
                    Text(
                        text = item.toString(),
                        fontWeight = if (selectedTab == 0) FontWeight.Normal else FontWeight.Normal
                    )
                }
            }
        }
    }

}

/**
 * Light-mode preview with a white background, built from mock config data.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Composable
fun FullSpecialConfigScreenPreview() {
    // Create a dummy UiState for preview
    val dummyUiState = FullSpecialConfigUiState(
        schoolSpecialConfig = mockGetSchoolSpecialConfigResult(),
        selectedSpecialRank = "第四轮",
        selectedSpecialTab = 0,
        selectedSpecialType = "全部",
        schoolId = "1"
    )
    // The no-op callbacks mean taps in the preview change nothing except opening and closing the
    // local dropdown.
    FullSpecialConfigScreenContent(
        uiState = dummyUiState,
        backToLastPage = {},
        onUpdateSpecialType = {},
        onUpdateSpecialTab = {},
        onUpdateSpecialRank = {},
        onRefreshSpecialConfig = {}
    )

}
