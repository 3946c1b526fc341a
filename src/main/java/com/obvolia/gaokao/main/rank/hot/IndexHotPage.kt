/*
 * Renders an index screen with a row of five text tabs above one child page, which is chosen by
 * the selected tab index held in IndexHotViewModel's uiState. Tapping a tab calls setSelectedTab,
 * and the new state flows back through collectAsState to recompose both the tab styling and the
 * child page. The two Boolean switches are passed to each child page, each under that child's own
 * parameter names.
 */
package com.obvolia.gaokao.main.rank.hot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvolia.gaokao.main.rank.hot.Indexs.SchoolIndexPage
import com.obvolia.gaokao.main.rank.hot.Indexs.career.CareerIndexPage
import com.obvolia.gaokao.main.rank.hot.Indexs.exam.ExamPage
import com.obvolia.gaokao.main.rank.hot.Indexs.province.ProvinceIndexPage
import com.obvolia.gaokao.main.rank.hot.Indexs.special.SpecialIndexPage
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.ScreenContainer

/**
 * 指数页
 * 职责：只展示 Tab 并承载子页面
 */
@Composable
fun IndexHotPage(
    modifier: Modifier = Modifier,
    isScrollEnabled: Boolean = true, // 透传开关
    enablePullRefresh: Boolean = true,
    model: IndexHotViewModel = hiltViewModel()
) {
    // Each new state emitted by the view model triggers recomposition, so selectedTab always
    // reflects the latest selection.
    val uiState by model.uiState.collectAsState()
    val selectedTab = uiState.selectedTab

    ScreenContainer {
        // A title's position in this list is the index stored in the view model and matched by the
        // when below, so reordering titles without reordering the branches would show the wrong
        // page.
        val tabs = listOf("院校指数", "专业指数", "职业指数", "地区指数", "高考指数")

        Column(Modifier.fillMaxSize()) {
            // 顶部 Tabs 导航栏
            Row(        modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(top =  10.dp)
                .height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                ) {
                // Each tab is a fixed 70 dp wide, so five tabs take 350 dp, which fits the 360 dp
                // preview width.
                tabs.forEachIndexed { index, title ->
                    Column(Modifier.width(70.dp).height(40.dp)
                        .noRippleClickable { model.setSelectedTab(index) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                        // The selected tab is black, 15 sp and bold; the others are grey, 12 sp
                        // and use the default font.
                        Text(
                            text = title,
                            color = if (selectedTab == index) Color.Black else Color(0xFF62748E),
                            fontSize =  (if (selectedTab == index) 15 else 12).sp,
                            fontFamily = if(selectedTab == index) alimamaBold else null
                        )
                            // Only the selected tab draws the 30 dp blue underline beneath its
                            // title.
                            if (selectedTab == index) {
                                HorizontalDivider(
                                    modifier = Modifier.width(30.dp),
                                    thickness = 3.dp,
                                    color = Color(0xFF155DFC)
                                )
                            }
                    }
                }
            }

            // 子页面容器
            Box(Modifier.fillMaxSize().background(Color.White), contentAlignment =Alignment.TopStart) {
                // A selectedTab outside 0 to 4 matches no branch, which leaves the container
                // empty.
                when (selectedTab) {
                    0 -> SchoolIndexPage(isScrollEnabled = isScrollEnabled, enablePullRefresh = enablePullRefresh)
                    // The same switches are renamed per child: here isScrollEnabled becomes
                    // enableLoadMore; for career it becomes showFilter, and for exam it becomes
                    // scrollable.
                    1 -> SpecialIndexPage(enableRefresh = enablePullRefresh, enableLoadMore = isScrollEnabled)
                    2 -> CareerIndexPage(showFilter = isScrollEnabled, showSummary = enablePullRefresh)
                    // When filterOptions is still null, the province page receives a null list.
                    3 -> ProvinceIndexPage(isScrollEnabled = isScrollEnabled, enablePullRefresh = enablePullRefresh, list = uiState.filterOptions?.areaYears)
                    4 -> ExamPage(scrollable = isScrollEnabled, flag = enablePullRefresh)
                }
            }
        }
    }
}

/**
 * The preview uses all defaults, so both switches are true and the view model comes from
 * hiltViewModel().
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun IndexHotPagePreview() {
    IndexHotPage()
}
