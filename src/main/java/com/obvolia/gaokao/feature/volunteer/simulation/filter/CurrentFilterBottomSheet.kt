/*
 * Shows a modal bottom sheet that lists the active filter conditions, grouped into school, major,
 * career and advanced categories, each drawn as a wrapping row of removable tags. The sheet holds
 * no filter state of its own. Removing a tag or clearing all only calls back to the caller, so the
 * sheet changes only when the caller passes a new CurrentFilterData. Dismissal reaches onDismiss
 * from three places: the close icon, the confirm button, and the sheet's own dismiss request. The
 * sheet's height is limited by getSheetTopPadding, and its buttons sit above the navigation bar
 * using getBottomNavigationBarHeight.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getSheetTopPadding
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 当前筛选条件管理弹框
 *
 * @param sheetState 底部弹框状态
 * @param filterData 当前筛选数据
 * @param onItemRemove 删除筛选项回调
 * @param onClearAll 清除全部回调
 * @param onDismiss 关闭回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CurrentFilterBottomSheet(
    sheetState: androidx.compose.material3.SheetState,
    filterData: CurrentFilterData,
    onItemRemove: (FilterItem) -> Unit,
    onClearAll: () -> Unit,
    onDismiss: () -> Unit
) {
    // This shared 20dp spacing is the horizontal inset, the gap above the header, the spacer under
    // the header, the spacer above the buttons, and an extra amount added to the bottom navigation
    // bar padding.
    val padding = 20.dp

    // 适合显示的适合高度
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // 使用工具类获取顶部留白高度
    val topPadding = getSheetTopPadding()
    // This is the most height the content may take, for example an 800dp screen with 60dp top
    // padding leaves 740dp.
    val sheetHeight = (screenHeight - topPadding)

    // The top padding on the sheet keeps it below the reserved top area. onDismissRequest fires
    // when the user swipes the sheet down or taps the scrim, and it goes to the same onDismiss as
    // the close icon and the confirm button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = topPadding),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        // heightIn caps the whole sheet body. The inner filter list uses weight(1f), so it takes
        // only the height left after the header and buttons and scrolls inside it. This keeps both
        // the header and the buttons on screen however many tags there are.
        Column(
            modifier = Modifier
                .heightIn(max = sheetHeight)
                .padding(horizontal = padding)
        ) {
            // 头部
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "当前筛选",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF0F172B)
                )
                
                // The close icon responds to taps without a ripple and only calls onDismiss,
                // leaving the filter data untouched.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable { onDismiss() },
                    tint = Color(0xFF62748E)
                )
            }
            
            Spacer(modifier = Modifier.height(padding))
            
            // 筛选内容
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // 院校筛选
                if (filterData.schoolFilters.isNotEmpty()) {
                    // A section is emitted only when its list is non-empty, so an empty category
                    // leaves neither a title nor a gap.
                    FilterCategorySection(
                        title = "院校筛选",
                        items = filterData.schoolFilters,
                        onItemRemove = onItemRemove
                    )
                    // The 16dp gap follows each category except the advanced one, which is always
                    // last and has nothing after it.
                    Spacer(modifier = Modifier.height(16.dp))
                }
                
                // 专业筛选
                if (filterData.majorFilters.isNotEmpty()) {
                    FilterCategorySection(
                        title = "专业筛选",
                        items = filterData.majorFilters,
                        onItemRemove = onItemRemove
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                
                // 职业筛选
                if (filterData.careerFilters.isNotEmpty()) {
                    FilterCategorySection(
                        title = "职业筛选",
                        items = filterData.careerFilters,
                        onItemRemove = onItemRemove
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                
                // 高级筛选
                if (filterData.advancedFilters.isNotEmpty()) {
                    // No spacer follows the advanced section, because the 20dp spacer below the
                    // scrolling column already separates it from the buttons.
                    FilterCategorySection(
                        title = "高级筛选",
                        items = filterData.advancedFilters,
                        onItemRemove = onItemRemove
                    )
                }
                
                // 空状态
                if (filterData.totalCount == 0) {
                    // The placeholder depends on totalCount rather than on the four lists, so it
                    // appears only when the caller reports zero conditions.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "暂无筛选条件~",
                            fontSize = 14.sp,
                            color = Color(0xFF62748E)
                        )
                    }
                }
            }
            
            // This spacer sits outside the scrolling area, so the gap above the buttons stays
            // fixed while the list scrolls.
            Spacer(modifier = Modifier.height(padding))
            
            // 底部按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = getBottomNavigationBarHeight() + padding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // 清除全部按钮，带flex:1效果
                Text(
                    text = "清除全部",
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(Color(0xFFF1F5F9), RoundedCornerShape(4.dp))
                        .noRippleClickable {
                            // Clearing only invokes the callback and leaves the sheet open. The
                            // empty-state text appears only after the caller supplies data whose
                            // totalCount is 0.
                            onClearAll()
                        }
                        .padding(vertical = 12.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF62748E),
                    textAlign = TextAlign.Center
                )

                // Both buttons use weight(1f), so after this 12dp gap each takes half of the
                // remaining row width. Their padding comes after noRippleClickable, so the whole
                // 44dp box, padding included, responds to taps.
                Spacer(Modifier.width(12.dp))

                // 确定按钮
                Text(
                    text = "确定",
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(Color(0xFF155DFC), RoundedCornerShape(4.dp))
                        .noRippleClickable { onDismiss() }
                        .padding(vertical = 12.dp),
                    fontSize = 14.sp,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * 筛选分类区域
 */
@Composable
private fun FilterCategorySection(
    title: String,
    items: List<FilterItem>,
    onItemRemove: (FilterItem) -> Unit
) {
    // A section is a grey title stacked over the category's tags.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF62748E),
            modifier = Modifier.padding(bottom = 12.dp)
        )
        
        // FlowRow wraps tags onto new lines when a row is full, with 8dp between tags on both
        // axes.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // key(item.id) ties each tag's composition to its id rather than its position. When
            // one tag is removed, the tags after it keep their own identity instead of taking over
            // their neighbours' slots.
            items.forEach { item ->
                key(item.id) {
                    FilterTagItem(
                        item = item,
                        onItemRemove = onItemRemove
                    )
                }
            }
        }
    }
}

/**
 * 筛选标签项
 */
@Composable
private fun FilterTagItem(
    item: FilterItem,
    onItemRemove: (FilterItem) -> Unit
) {
    // The end padding is only 4dp because the 32dp remove box that follows already adds space
    // around its small icon.
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.dp, Color(0xFFE2E8F0), RoundedCornerShape(4.dp))
            .padding(start = 12.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.label,
            fontSize = 13.sp,
            color = Color(0xFF0F172B)
        )

        // This 4dp gap separates the label from the remove box.
        Spacer(Modifier.width(4.dp))
        
        // The 32dp box enlarges the tap area around the 14dp icon. Tapping it passes the whole
        // FilterItem back, so the caller decides which list to remove it from.
        Box(
            modifier = Modifier
                .size(32.dp)
                .noRippleClickable {  onItemRemove(item) },
            contentAlignment = Alignment.Center
        ) {
            // The icon's content description gives accessibility services a label for the remove
            // action.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "删除",
                modifier = Modifier.size(14.dp),
                tint = Color(0xFF62748E)
            )
        }
    }
}
