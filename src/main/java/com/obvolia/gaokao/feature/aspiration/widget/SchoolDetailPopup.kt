/*
 * Shows a school's admission details in a modal bottom sheet: a title row with a close icon, a
 * scrolling body behind loading and error handling, and a fixed bottom button that opens the full
 * school page. The caller supplies the loading state and the result. AdmissionInfoCard shows
 * summary figures, HorizontalScrollableTabRow picks a major group by index, and SpecialListWidget
 * lists the majors of that group. The sheet remembers two pieces of state, the selected tab index
 * and the list on show. A tab click writes both, and a LaunchedEffect seeds the list from the
 * result's own specialList. The close icon and the bottom button both end by calling onDismiss.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.result.SpecialListItem
import com.obvolia.gaokao.main.home.widget.HardRateSmall4Special
import com.mj.data.college.model.result.GetSchoolDetailResult
import com.mj.data.college.model.result.SchoolRateItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.aspiration.SchoolTitle
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * 院校详情底部弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolDetailPopup(
    sheetState: SheetState,
    schoolCloud: SchoolCloud,
    userInfo: UserInfo,

    getSchoolDetailState: LoadingState<GetSchoolDetailResult?>,
    getSchoolDetailResult: GetSchoolDetailResult?,

    onDismiss: () -> Unit,
    navActions: AppNavigationActions,
) {
    // The top padding of 44dp plus the status bar height stops the expanded sheet that far below
    // the top of the screen.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {
        // The index starts at 0, so the first tab is highlighted before any click, whichever list
        // the effect below has loaded.
        var selectedSpecialIndex by remember { mutableStateOf(0) }
        // Stays null until the effect below or a tab click sets it. Both values live only while
        // the sheet content stays composed.
        var specialList by remember { mutableStateOf<List<SpecialListItem>?>(null) }

        // Keyed on the result, so this reruns only when a new result arrives. An empty or null
        // specialList leaves specialList as it was, so the last non-empty list stays on screen
        // rather than being cleared.
        LaunchedEffect(getSchoolDetailResult) {
            // A null result, a null schoolRate and a null list all count as empty here, just like
            // an empty list.
            if (!getSchoolDetailResult?.schoolRate?.specialList.isNullOrEmpty()) {
                specialList = getSchoolDetailResult?.schoolRate?.specialList
            }
        }

        // 主要内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
        ) {
            // 标题栏
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    SchoolTitle(
                        name = schoolCloud.schoolName ?: "-",
                        school = schoolCloud,
                    )

                    // A weighted spacer takes all the free width, which pushes the close icon to
                    // the right edge after the title.
                    Spacer(modifier = Modifier.weight(1f))
                    // The tap is detected with detectTapGestures, so unlike clickable it shows no
                    // press indication.
                    Image(
                        painter = painterResource(id = R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier.pointerInput(Unit) {
                            detectTapGestures(
                                onTap = { onDismiss() },
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(17.dp))
            }

            // 可滚动布局
            val isLoading = getSchoolDetailState is LoadingState.Loading
            // Only the Error state turns on LoadingStateView's isEmpty flag, so an error is shown
            // through the empty view with the state's message as its text.
            val isError = getSchoolDetailState is LoadingState.Error

            // weight(1f) gives the body whatever height is left between the title and the bottom
            // bar, and verticalScroll lets it scroll inside that height.
            LoadingStateView(
                isLoading = isLoading,
                isEmpty = isError,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                emptyText = if (isError) getSchoolDetailState.message else "数据为空"
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                ) {
                    // A missing type shows as empty text in the card.
                    val specialType = getSchoolDetailResult?.schoolRate?.type ?: ""
                    // A missing enrolment number shows an empty string.
                    val admissionNum = getSchoolDetailResult?.schoolRate?.enrollmentNum?.toString() ?: ""
                    // A missing count becomes 0, so the card reads "0个". A count of 5 reads "5个".
                    val allenrollmentSpecialNum = getSchoolDetailResult?.schoolRate?.count ?: 0

                    AdmissionInfoCard(
                        type = specialType,
                        enrollmentNum = admissionNum,
                        specialCount = "${allenrollmentSpecialNum}个"
                    )

                    // The tab row below sets the index first and then looks up that group with
                    // getOrNull on the result's own list. An index past the end, or a null result,
                    // gives an empty list rather than an exception.
                    Spacer(modifier = Modifier.height(12.dp))

                    // 选择专业组
                    val schoolRateList = getSchoolDetailResult?.schoolRate?.schoolRateList ?: emptyList()
                    // 横向滚动 专业组
                    HorizontalScrollableTabRow(
                        schoolRateList = schoolRateList,
                        selectedIndex = selectedSpecialIndex,
                        onTabClick = { index ->
                            selectedSpecialIndex = index

                            // 更新 specialList
                            val schoolRateListItem = getSchoolDetailResult?.schoolRate?.schoolRateList?.getOrNull(selectedSpecialIndex)
                            specialList = schoolRateListItem?.specialList ?: emptyList()
                        }
                    )

                    // When the tab row hides itself, this spacer and the one above it still
                    // render, leaving a 24dp gap between the card and the list.
                    Spacer(modifier = Modifier.height(12.dp))

                    // specialList holds the result's specialList until a tab is clicked. After
                    // that it holds the tapped group's specialList, or an empty list when
                    // that index has no item. While it is still null an empty list is passed.
                    SpecialListWidget(
                        specialList = specialList ?: emptyList(),
                        userInfo = userInfo
                    )
                }
            }

            // The bottom bar sits outside the scrolling body, so it stays fixed while the majors
            // scroll. Its bottom padding clears the navigation bar.
            Spacer(modifier = Modifier.height(10.dp))

            // 底部查看院校详情
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .shadow(
                        elevation = 2.dp,
                        ambientColor = Color.LightGray,
                        spotColor = Color.LightGray,
                    )
                    .padding(top = 18.dp, bottom = getBottomNavigationBarHeight())
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Equal 17dp spacers on both sides, with the button weighted to fill the rest,
                // keep the button centred with fixed side margins.
                Spacer(modifier = Modifier.width(17.dp))

                // Navigation happens only when schoolId is non-null, but onDismiss runs either
                // way, so a school without an id just closes the sheet.
                LoginButton(
                    text = "查看院校详情",
                    onClick = {
                        schoolCloud.schoolId?.let { schoolId ->
                            navActions.navigateToSchoolDetail(schoolId)
                        }
                        onDismiss.invoke()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    height = 43.dp,
                    cornerRadius = 6.dp,
                )

                Spacer(modifier = Modifier.width(17.dp))

            }
        }
    }
}


/**
 * 横向可滚动 Tab Row
 * - 支持水平滚动
 * - 接收 List<SchoolRateItem>
 * - 使用 SpecialGroupTab 作为 item
 * - 支持外部控制选中状态
 */
@Composable
fun HorizontalScrollableTabRow(
    schoolRateList: List<SchoolRateItem>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit
) {
    // 横向滚动状态
    val scrollState = rememberScrollState()

    // 没有专业组，或只有一个专业组且没有专业组编号时，不显示
    val isShow = schoolRateList.size > 1 || (schoolRateList.size == 1 && schoolRateList[0].specialNum.let { !it.isNullOrBlank() && it != "null" })

    // A composable that returns early emits nothing. Two or more groups always show. A single
    // group shows only when its specialNum is neither blank nor the literal text "null", and an
    // empty list never shows.
    if (!isShow) return

    // 外层容器：水平滚动
    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .padding(vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The index passed back is the item's position in schoolRateList. It matches the lookup in
        // the caller because both read the same result's list.
        schoolRateList.forEachIndexed { index, schoolRateItem ->
            val specialNum = if (schoolRateItem.specialNum.isNullOrBlank() || schoolRateItem.specialNum == "null") "" else schoolRateItem.specialNum
            // Only the item whose position equals selectedIndex is highlighted, so an index
            // outside the list highlights none.
            SpecialGroupTab(
                text = "专业组${specialNum}",
                selected = index == selectedIndex,
                onClick = { onTabClick(index) },
            )

        }
    }
}


/**
 * 通用 Tab Chip（选中/未选中态）
 */
@Composable
fun SpecialGroupTab(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Modifiers apply in order: the tap area, then the rounded background, then the inner padding.
    // The whole padded chip therefore responds to taps. Selected chips use a blue text colour on a
    // pale blue background, and unselected chips grey on grey.
    Text(
        text = text,
        modifier = Modifier
            .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
            .background(
                color = if (selected) Color(0xFFEEF6FF) else Color(0xFFF7F8FC),
                shape = RoundedCornerShape(3.dp)
            )
            .padding(horizontal = 12.dp, vertical = 5.dp),
        color = if (selected) Color(0xFF0078FE) else Color(0xFF999999),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    )
}


/**
 * 信息卡片：招生类型、计划招生人数、专业数量
 */
@Composable
fun AdmissionInfoCard(
    type: String,
    enrollmentNum: String,
    specialCount: String
) {
    // SpaceBetween puts the two outer columns at their natural widths against the edges. The
    // weighted middle column takes the remaining width and centres its text within it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF7F8FC), RoundedCornerShape(8.dp))
            .padding(horizontal = 26.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // 招生类型
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each value is shown as given, and formatting such as the "个" suffix is left to the
            // caller.
            Text(
                text = type,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Text(
                text = "招生类型",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // 计划招生人数
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = enrollmentNum,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Text(
                text = "计划招生人数",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // 专业数量
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = specialCount,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Text(
                text = "专业数量",
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

/**
 * The majors of the chosen group: name, last year's lowest score and rank, the enrolment number,
 * the admission chance and the reasons it is recommended.
 */
@Composable
fun SpecialListWidget(
    specialList: List<SpecialListItem>,
    userInfo: UserInfo
) {
    // A plain Column composes every item at once rather than lazily. Here it scrolls with the
    // parent body's verticalScroll.
    Column(modifier = Modifier.fillMaxWidth()) {
        // An empty list renders nothing. Each card's vertical padding comes before its background,
        // so the 6dp acts as an outer gap between cards, while the 12dp after it is the inner
        // padding.
        specialList.forEach { special ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                    .padding(12.dp)
            ) {
                // The name takes the row's remaining width, so a long name wraps before it can
                // push the rate badge off the card.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = special.spName ?: "-",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The rate badge is drawn only when rate is non-null and non-empty.
                    special.rate?.takeIf { it.isNotEmpty() }?.let { HardRateSmall4Special(rate = it) }
                }
                Spacer(modifier = Modifier.height(6.dp))
                // Each missing field becomes "-", but userInfo.score is printed as it is. A year
                // and score of null with a user score of 600 reads "-年 最低分 -（我的分数 600）…".
                Text(
                    text = "${special.year ?: "-"}年 最低分 ${special.score ?: "-"}（我的分数 ${userInfo.score}） 最低位次 ${special.rankNum ?: "-"} 招生 ${special.enrollmentNum ?: "-"}人",
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                // The spacer sits inside the let, so a major with no descriptions gets no extra
                // gap. Two descriptions A and B read "A · B".
                special.getTypeDescriptions().takeIf { it.isNotEmpty() }?.let {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = it.joinToString(" · "), color = Color(0xFF0078FE), fontSize = 12.sp)
                }
            }
        }
    }
}
