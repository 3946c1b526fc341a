/*
 * Shows a modal bottom sheet where the user types a school name, sees the matching schools the
 * caller supplies and ticks them before applying. The caller owns the committed ids in
 * selectedSchoolIds and the results in schoolSearchResult: each text change goes out through
 * onSearchSchools, and the list shows whatever schoolSearchResult holds. Ticks only change
 * tempSelectedSchoolIds and tempSelectedSchoolNames until confirm. Confirm compares temp with
 * committed ids and reports each difference through onSchoolSelected, then closes. For example,
 * committed [A, B] and temp [B, C] report (C, its name, true), then (A, "", false).
 * SearchSchoolItem draws one result row with its badge, name, tags and a checkbox-style indicator.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.SchoolCloud4Search
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.components.Tags
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getSheetTopPadding
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.bottomsheet.FilterBottomActionArea
import com.obvolia.gaokao.widget.input.FilterSearchInputField

/**
 * 院校搜索，底部弹出筛选
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolSearchBottomSheet(
    sheetState: SheetState,
    selectedSchoolIds: List<String>,
    schoolSearchResult: List<SchoolCloud4Search>,
    onSchoolSelected: (String, String, Boolean) -> Unit,
    onSearchSchools: (String) -> Unit,
    onClearSearchResult: () -> Unit,
    onDismiss: () -> Unit
) {
    // Shared by the header column and the result list. The hint and empty-state boxes and the
    // bottom action area do not use it.
    val horizontalPadding = 20.dp

    // 状态管理
    var searchText by remember { mutableStateOf("") }
    // May be null, hence the safe call where it is used. It is used only by the search field's
    // keyboard action to hide the soft keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester survives recompositions. It is passed to the search field
    // below and asked for focus in the first effect, so both must share this instance.
    val focusRequester = remember { FocusRequester() }

    // 临时选中的院校ID，用于管理用户在弹窗中的选择
    var tempSelectedSchoolIds by remember { mutableStateOf(selectedSchoolIds) }
    // 临时选中院校的名称，按院校ID记录
    var tempSelectedSchoolNames by remember { mutableStateOf(mapOf<String, String>()) }

    // 使用 LaunchedEffect 来在组件进入组合时执行副作用
    LaunchedEffect(Unit) {
        // Runs once after the sheet first enters composition. It relies on the search field below
        // having attached this requester, which is what opens the keyboard without a tap.
        focusRequester.requestFocus() // 请求焦点以显示键盘
        // This is keyed on Unit, so it copies the committed ids only on entry, the same value
        // remember already used. Later changes to selectedSchoolIds while the sheet is open are
        // not copied into the temporary selection.
        tempSelectedSchoolIds = selectedSchoolIds // 更新临时选中的院校ID
    }

    // 当搜索内容变化时获取搜索结果
    LaunchedEffect(searchText) {
        // Runs at entry with the empty text and again after every change to searchText. Each
        // keystroke therefore calls onSearchSchools directly, with no delay or minimum length
        // applied here.
        onSearchSchools(searchText)
    }

    // 关闭组件时的清理工作
    DisposableEffect(
        key1 = Unit
    ) {
        // Runs when this composable leaves composition, for example after onDismiss removes it.
        // The caller's result list is then reset instead of being left holding the last query's
        // schools.
        onDispose {
            // Only the results are cleared here. Committed selections are changed only through
            // onSchoolSelected, by confirm or clear-all.
            onClearSearchResult() // 清理搜索结果
        }
    }

    // 使用 ModalBottomSheet 组件来展示底部弹出层
    ModalBottomSheet(
        onDismissRequest = onDismiss,  // 关闭底部弹出层的回调
        modifier = Modifier.padding(  // 设置底部弹出层的内边距
            top = getSheetTopPadding()
        ),
        sheetState = sheetState,   // 设置底部弹出层的状态
        shape = RoundedCornerShape(  // 设置底部弹出层的形状
            topStart = 10.dp, topEnd = 10.dp
        ),
        containerColor = Color.White,
    ) {
        //使用fillMaxSize()确保内容填满整个模态底部表的空间
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // 标题栏（选择院校 x）和搜索框
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(top = 20.dp)
            ) {
                // 使用 Row 组件创建一个水平排列的布局
                Row(
                    modifier = Modifier.fillMaxWidth(),  // 设置为填满最大宽度
                    horizontalArrangement = Arrangement.SpaceBetween,  // 两端对齐
                    verticalAlignment = Alignment.CenterVertically  // 垂直居中对齐
                ) {
                    // 标题栏的文本
                    Text(
                        text = "选择院校",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF0F172B)
                    )

                    // 使用 Image 组件来展示关闭按钮的图标
                    Image(
                        painter = painterResource(id = R.mipmap.ic_close_gray), // 关闭按钮的图标资源
                        contentDescription = "关闭", // 图像的内容描述，用于可访问性
                        modifier = Modifier
                            .size(24.dp) // 设置图像的大小为 24.dp
                            .noRippleClickable {
                                // 当点击关闭按钮时，通过 onDismiss 回调函数关闭底部弹出层
                                onDismiss() // 触发关闭底部弹出层的回调
                            }
                    )
                }

                // 添加垂直间隔
                Spacer(Modifier.height(16.dp))

                // 搜索框 - 使用已有的搜索组件
                FilterSearchInputField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    placeholder = "请输入院校名称...",
                    modifier = Modifier.fillMaxWidth(),  // 设置输入框的宽度为填满最大宽度
                    autoFocus = true,  // 设置输入框自动获取焦点
                    focusRequester = focusRequester,  // 设置输入框的焦点请求器
                    // 设置输入框的键盘操作：收起键盘
                    {
                        // Passed positionally as the field's keyboard action. It only hides the
                        // keyboard and starts no search, because searching already happens on
                        // every text change.
                        keyboardController?.hide()
                    }
                )
            }

            // 同上
            Spacer(Modifier.height(20.dp))

            // 如果searchText为空则显示提示文本
            // 内容区 → 占满剩余空间
            Box(
                modifier = Modifier
                    .weight(1f) // 关键
                    .fillMaxWidth()
            ) {
                // Three states are chosen in order. Empty text shows the hint whatever
                // schoolSearchResult holds; non-empty text with no results shows the empty image;
                // otherwise the list is shown.
                if (searchText.isEmpty()) {
                    // The hint is centred in the weighted Box, which fills the height between the
                    // search field and the bottom action area.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                        ,
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "请输入院校名称进行搜索",
                            color = Color(0xFF62748E),
                            fontSize = 14.sp
                        )
                    }
                } else {
                    // schoolSearchResult is whatever the caller last delivered. This branch
                    // therefore shows while results for the current text have not arrived or are
                    // truly empty.
                    if (schoolSearchResult.isEmpty()) {
                        // 如果searchText不为空，但schoolSearchResult为空，则显示提示文本
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                            ,
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Sized at 120.dp and stacked above the message, with the pair
                                // centred in the remaining space.
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_empty01),
                                    contentDescription = "暂无搜索结果",
                                    modifier = Modifier.size(120.dp)
                                )

                                Spacer(Modifier.height(16.dp))

                                Text(
                                    text = "未找到相关院校",
                                    color = Color(0xFF62748E),
                                    fontSize = 14.sp
                                )
                            }
                        }
                    } else {
                        // 如果searchText不为空且schoolSearchResult不为空，则显示搜索结果
                        // 搜索结果列表
                        LazyColumn(
                            modifier = Modifier
                                .padding(horizontal = horizontalPadding)
                                .padding(bottom = 17.dp)
                        ) {
                            // Each row reads its ticked state from tempSelectedSchoolIds, not
                            // selectedSchoolIds. Checkmarks therefore show uncommitted choices,
                            // including ids ticked under an earlier query.
                            items(schoolSearchResult) { school ->
                                val isSelected = tempSelectedSchoolIds.contains(school.id)

                                // The row gets only the isSelected value captured in this
                                // composition. Tapping it reassigns the temporary state, which
                                // recomposes the list with the new value.
                                SearchSchoolItem(
                                    search = school,
                                    isSelected = isSelected,
                                    onClick = {
                                        // 切换选中状态
                                        if (isSelected) {
                                            // List minus an element removes its first occurrence
                                            // and returns a new list, so the state change triggers
                                            // recomposition. The recorded name is left in the map,
                                            // but confirm only looks up names for ids that are
                                            // still in temp.
                                            tempSelectedSchoolIds = tempSelectedSchoolIds - school.id.orEmpty()
                                        } else {
                                            // An id is added only when it is absent, so this path
                                            // never creates duplicates. Its name is kept here so
                                            // that confirm can report it even when it is no longer
                                            // in schoolSearchResult.
                                            tempSelectedSchoolIds = tempSelectedSchoolIds + school.id.orEmpty()
                                            // Adding a pair with an existing key replaces that
                                            // key's earlier name, so ticking a school again
                                            // records its latest name.
                                            tempSelectedSchoolNames = tempSelectedSchoolNames + (school.id.orEmpty() to school.name.orEmpty())
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // 底部操作区
                // 统一的底部操作区
                FilterBottomActionArea(
                    selectedCount = tempSelectedSchoolIds.size,  // 设置已选中的院校数量
                    onClearAll = {
                        // 清空所有选择
                        // 取消所有已选中的院校
                        selectedSchoolIds.forEach {
                            // Unlike confirm, which reports only differences, clear-all reports
                            // every committed id as unchecked immediately and does not close the
                            // sheet. It uses selectedSchoolIds as passed in, so ids ticked but not
                            // yet confirmed are not reported.
                            onSchoolSelected(it, "", false)
                        }
                        tempSelectedSchoolIds = emptyList()  // 清空临时选中的院校ID列表
                    },
                    onConfirm = {
                        // 应用筛选条件
                        // 找出新选中和取消选中的院校
                        // 计算需要新增的选择
                        // 使用 .toSet() 源列表
                        val addedSchools = tempSelectedSchoolIds - selectedSchoolIds.toSet()
                        // 计算需要减去的选择
                        val removedSchools = selectedSchoolIds - tempSelectedSchoolIds.toSet()

                        // 更新已选择的院校
                        // 遍历新增的院校 ID 列表
                        addedSchools.forEach { schoolId ->
                            // 根据院校 ID 查找对应的搜索结果中的对象
                            val school = schoolSearchResult.find { it.id == schoolId }
                            // 找不到时使用勾选时记录的名称
                            val name = school?.name ?: tempSelectedSchoolNames[schoolId] ?: ""
                            // 调用 onSchoolSelected 处理新增的院校
                            onSchoolSelected(schoolId, name, true)
                        }

                        // 处理取消选择的院校
                        removedSchools.forEach { schoolId ->
                            onSchoolSelected(schoolId, "", false)  // 传递schoolId和isChecked为false
                        }

                        onDismiss() // 触发关闭底部弹出层的回调
                    },
                    null,
                    true
                )

                // A white box the height of the bottom navigation bar. It keeps the action area
                // above that bar's space at the bottom of the sheet.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getBottomNavigationBarHeight())
                        .background(Color.White)
                )
        }
    }
}

// 搜索结果中的单个院校项
@Composable
internal fun SearchSchoolItem(
    search: SchoolCloud4Search,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The whole row is one click target without a ripple. Whether a tap selects or deselects is
    // decided by the caller's onClick, not here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .noRippleClickable(onClick = onClick),
        // 设置子元素的排列方式为从左到右排列
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 院校图标
        NetworkImage(
            imageUrl = search.badgeUrl ?: "",
            contentDescription = search.name ?: "",
            modifier = Modifier
                .size(45.dp)
                .clip(RoundedCornerShape(24.dp)),
        )

        // The fixed 12.dp gap between the badge and the text column.
        Spacer(
            modifier = Modifier.width(12.dp)
        )

        // weight(1f) gives the text column all remaining width. This pushes the selection
        // indicator to the row's right edge even for short names.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // A null name falls back to empty text, the same fallback used for the badge's content
            // description.
            Text(
                text = search.name ?: "",
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF0F172B)
            )

            // A 4.dp gap separates the name from the tag line.
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )

            // 动态生成院校标签
            Tags(
                tags = search.getDisplayTags(),
                fontSize = 12.sp
            )
        }

        // 选中状态指示器
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(
                    color = if (isSelected) Color(0xFF155DFC) else Color.Transparent,
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (isSelected) Color(0xFF155DFC) else Color(0xFFD1D5DB),
                    shape = RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The box's fill and border colours switch with isSelected, while the white check is
            // drawn only when the row is ticked. An unticked row shows just the grey outline.
            if (isSelected) {
                // The content description is null because the ticked state is already conveyed by
                // the box colours drawn around it.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White
                )
            }
        }
    }
}
