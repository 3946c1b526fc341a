/*
 * Builds a bottom sheet for editing an ordered list of school choices, which can be reordered by
 * long-press dragging or by one of three sort tabs and then saved. EditAspirationPopup hosts
 * EditAspirationPopupContent in a ModalBottomSheet. The content copies the incoming list into a
 * local snapshot list, and dragging, sorting and the save button all act on that copy; the caller
 * sees the new order only through onSave. TabItem draws one sort tab, and SafeReorderableItem
 * positions a row while it is dragged. SchoolItemForEdit renders one school card with its own
 * nested list of specials, which is reordered separately and reported only through its callbacks.
 */
package com.obvolia.gaokao.feature.aspiration.detail.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.mj.data.college.model.result.SchoolInAspiration
import com.mj.data.college.model.result.SpecialInAspiration
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.aspiration.detail.getFakeAspirationDetailResult
import com.obvolia.gaokao.main.home.widget.HardRateSmall
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.container.GradientBackgroundContainer
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.ui.theme.color999999

import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.ReorderableLazyListState

import timber.log.Timber

/**
 * Wraps one row of a reorderable LazyColumn. The row that matches the state's dragging key is
 * drawn above its neighbours and follows the drag offset. Other rows keep the lazy list's item
 * animation, so they slide into their new slots as the dragged row passes them. The index and
 * orientation parameters are accepted but not read here.
 */
@Composable
fun LazyItemScope.SafeReorderableItem(
    state: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    index: Int? = null,
    orientation: Orientation = Orientation.Vertical,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    // Rows are matched by key, not by position, so the key must be the same value that was given
    // to itemsIndexed for this row.
    val isDragging = key == state.draggingItemKey
    // The zIndex lifts the dragged row so that rows it moves over don't cover it.
    Box(
        modifier = modifier
            .zIndex(if (isDragging) 1f else 0f)
            .then(if (isDragging) Modifier else Modifier.animateItem())
            .graphicsLayer {
                // The drag offset is applied in the graphics layer, so only the dragged row moves
                // and layout isn't re-measured on each pointer move.
                if (isDragging) {
                    translationX = state.draggingItemLeft
                    translationY = state.draggingItemTop
                }
            }
    ) {
        // The drag flag is passed to the content so it can change its look, for example the scale
        // and alpha used by SchoolItemForEdit.
        content(isDragging)
    }
}

/**
 * 志愿编辑弹窗组件，使用MaterialUI的ModalBottomSheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAspirationPopup(
    sheetState: SheetState,
    aspirationList: List<SchoolInAspiration>,
    onDismiss: () -> Unit,
    onSave: (List<SchoolInAspiration>) -> Unit,
    onDelete: (SchoolInAspiration) -> Unit, // 删除回调
    isSaveLoading: Boolean = false // 保存按钮加载状态
) {
    // The top padding is the status bar height plus 44dp, so the expanded sheet always stops below
    // the status bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        // The sheet is only a frame. All list state lives in the content, so it is recreated each
        // time the sheet content leaves and re-enters composition.
        EditAspirationPopupContent(
            aspirationList = aspirationList,
            onDismiss = onDismiss,
            onSave = onSave,
            onDelete = onDelete, // 传递删除回调
            isSaveLoading = isSaveLoading // 传递加载状态
        )
    }
}

/**
 * Holds the editable copy of the list and the selected sort tab. It wires both to the reorderable
 * list and the save button. It can be previewed without a sheet, because every callback has an
 * empty default.
 */
@Composable
fun EditAspirationPopupContent(
    aspirationList: List<SchoolInAspiration>,
    onDismiss: () -> Unit = {},
    onSave: (List<SchoolInAspiration>) -> Unit = {},
    onDelete: (SchoolInAspiration) -> Unit = {}, // 删除回调
    isSaveLoading: Boolean = false // 保存按钮加载状态
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The copy is made once, the first time this runs. Later changes to the aspirationList
    // parameter don't reach localAspirationList while this composable stays in composition.
    val localAspirationList = remember { mutableStateListOf<SchoolInAspiration>().apply { addAll(aspirationList) } }
    // The list starts in USER_DRAG, the order the caller supplied. The onMove handler below sets
    // this value back to USER_DRAG after each drag, which clears the tab highlight.
    var selectedSortType by remember { mutableStateOf(SortType.USER_DRAG) }

    // 可拖拽排序的列表状态
    val state = rememberReorderableLazyListState(
        onMove = { from, to ->
            // 在本地列表中移动项目
            selectedSortType = SortType.USER_DRAG
            val item = localAspirationList.removeAt(from.index)
            localAspirationList.add(to.index, item)
        },
    )

    // Layout from top to bottom: title, hints, sort tabs, divider, the weighted list, then the
    // buttons. Because the list has weight 1, the buttons stay at the bottom whatever the list
    // length.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题区域：编辑志愿表 + 关闭按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "编辑志愿表",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The close icon calls the same onDismiss as the cancel button, so closing never
            // saves.
            Image(
                painter = painterResource(R.drawable.score_input_close_icon),
                contentDescription = "关闭",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable {
                        onDismiss()
                    }
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 提示区域：点击 X 可删除志愿 + 长按 ≡ 可移动志愿
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "点击 X 可删除志愿",
                style = TextStyle(
                    color = color999999,
                    fontSize = 12.sp,
                ),
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = "长按 ≡ 可移动志愿",
                style = TextStyle(
                    color = color999999,
                    fontSize = 12.sp,
                ),
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 排序Tab栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // 录取概率
            TabItem(
                text = "录取概率",
                selected = selectedSortType == SortType.ADMISSION_PROBABILITY,
                icon = R.drawable.aspiration_special_group_tab_1,
                onSelect = { selectedSortType = SortType.ADMISSION_PROBABILITY }
            )

            // 院校排名
            TabItem(
                text = "院校排名",
                selected = selectedSortType == SortType.SCHOOL_RANKING,
                icon = R.drawable.aspiration_detail_sort_icon,
                onSelect = { selectedSortType = SortType.SCHOOL_RANKING }
            )

            // 位次排序
            TabItem(
                text = "位次排序",
                selected = selectedSortType == SortType.POSITION_RANKING,
                icon = R.drawable.aspiration_special_group_tab_3,
                onSelect = { selectedSortType = SortType.POSITION_RANKING }
            )
        }

        // 分隔线
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF9F9F9)))

        Spacer(modifier = Modifier.height(14.dp))
        // 监听排序类型变化，对localAspirationList进行排序
        LaunchedEffect(selectedSortType) {
            // The effect is keyed on selectedSortType, so it runs only when that value changes.
            // Tapping the tab that is already selected does nothing. After a drag, the value is
            // USER_DRAG again, so tapping the same tab sorts again.
            Timber.i("EditAspirationPopupContent:LaunchedEffect:selectedSortType=$selectedSortType")
            // USER_DRAG leaves the list as it is. This keeps the caller's order on first show and
            // the dragged order after a move.
            if (selectedSortType != SortType.USER_DRAG) {
                val sortedList = when (selectedSortType) {
                    // The rate text has its % sign removed before parsing. For example "85%",
                    // "60%", null and "abc" become 85, 60, null and null. Descending order puts 85
                    // then 60 first, and the null entries go last.
                    SortType.ADMISSION_PROBABILITY -> localAspirationList.sortedByDescending { it.rate?.removeSuffix("%")?.toFloatOrNull() }
                    // Sorts ascending by schoolRank, so the lowest rank value comes first.
                    SortType.SCHOOL_RANKING -> localAspirationList.sortedBy { it.schoolRank }
                    // Sorts descending by lowerRank, so the largest value comes first.
                    SortType.POSITION_RANKING -> localAspirationList.sortedByDescending { it.lowerRank }
                    else -> localAspirationList
                }
                // The snapshot list is refilled in place rather than replaced. The LazyColumn and
                // the drag handler keep their reference to the same list object.
                localAspirationList.clear()
                localAspirationList.addAll(sortedList)
            }
        }

        // 志愿列表区域
        Box(modifier = Modifier.weight(1f))
        {
            // reorderable(state) attaches the drag state to this list. The state's listState must
            // also be passed as the list state, so that drag offsets and scroll positions refer to
            // the same list.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .reorderable(state),
                state = state.listState,
            ) {
                // The key is built from schoolId and specialNum, with "0" used for a null value.
                // For example, school 102 with special "03" gives "102_03". Two entries with the
                // same pair would produce the same key, and lazy list keys must be unique.
                itemsIndexed(
                    localAspirationList,
                    key = { _,school -> "${school.schoolId ?: "0"}_${school.specialNum ?: "0"}" },
                ) { index, school ->
                    // 单个志愿项
                    EditAspirationPopupItem(index, school, localAspirationList, state)
                }
            }
        }

        // This fixed gap separates the weighted list area from the button row.
        Spacer(modifier = Modifier.height(20.dp))

        // 底部按钮区域
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // 取消按钮
            LoginButton(
                isLoading = false,
                text = "取消",
                onClick = { onDismiss() },
                modifier = Modifier
                    .weight(1f),
                backgroundColor = Color(0xFFF7F8FC),
                textColor = color333333,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                height = 44.dp
            )

            // The two buttons split the row width in a 1:2 ratio, so the save button is twice as
            // wide as the cancel button.
            Spacer(modifier = Modifier.width(14.dp))

            // 保存按钮
            LoginButton(
                isLoading = isSaveLoading,
                text = "保存志愿表",
                onClick = {
                    // 检查当前列表中志愿的数量
                    if (localAspirationList.size < 3) {
                        // 提示用户
                        showToast("至少保留三个志愿")
                    } else {
                        // 保存
                        onSave(localAspirationList)
                    }
                },
                modifier = Modifier
                    .weight(2f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                height = 44.dp,
            )
        }
    }
}

/**
 * A design preview that feeds the content with fake detail data. A null list becomes empty, so the
 * preview still renders.
 */
@Composable
@Preview(showBackground = true)
fun EditAspirationPopupContentPreview() {
    // 数据准备
    val data = getFakeAspirationDetailResult()
    // Only the list is passed. Every callback takes its empty default, so buttons and drags in the
    // preview do nothing outside the local state.
    EditAspirationPopupContent(aspirationList = data.list ?: emptyList())
}

/**
 * Draws one sort tab: a label with a tinted icon and an underline. The selected flag picks a blue
 * or grey colour for the label and icon, and shows or hides the underline.
 */
@Composable
fun TabItem(
    text: String,
    selected: Boolean,
    @DrawableRes icon: Int,
    onSelect: () -> Unit
) {
    Column(
        modifier = Modifier
            .pointerInput(Unit) {
                // The pointerInput key is Unit, so the gesture block is set up once and keeps the
                // first onSelect it receives.
                detectTapGestures { onSelect() }
            }
            .padding(end = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 图标和文字
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = text,
                color = if (selected) color0078FE else color666666,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(5.dp))

            // The icon takes the same tint as the label, so each drawable is recoloured rather
            // than needing a separate selected version.
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.size(10.dp),
                // 在 colorFilter 中计算颜色
                colorFilter = ColorFilter.tint(
                    if (selected) color0078FE else color666666
                )
            )
        }

        // The underline is always laid out and is only transparent when the tab is not selected.
        // Switching tabs therefore never changes the row height.
        Spacer(modifier = Modifier.height(8.dp))

        // 下划线
        Spacer(
            modifier = Modifier
                .width(14.dp)
                .height(3.dp)
                .background(if (selected) color0078FE else Color.Transparent)
        )
    }
}

// 学校项组件
@Composable
fun SchoolItemForEdit(
    index: Int,
    aspiration: SchoolInAspiration,
    isDragging: Boolean,
    onDelete: () -> Unit,
    onSpecialListChange: (List<SpecialInAspiration>) -> Unit,
    dragHandle: @Composable () -> Unit
) {
    // 添加动画效果
    val itemScale by animateFloatAsState(
        targetValue = if (isDragging) 1.05f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "item scale"
    )

    // All three animations use the same spring, so scale and fade settle together when a drag
    // starts or ends.
    val itemAlpha by animateFloatAsState(
        targetValue = if (isDragging) 0.9f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "item alpha"
    )

    // 拖拽手柄的缩放动画
    val dragHandleScale by animateFloatAsState(
        targetValue = if (isDragging) 1.1f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "drag handle scale"
    )

    // The scale and alpha are applied before the padding, so the bottom gap is also scaled while
    // the card is dragged.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .scale(itemScale)
            .alpha(itemAlpha)
            .padding(bottom = 16.dp)
    ) {
        // 背景容器
        GradientBackgroundContainer(
            colors = listOf(
                Color(0xFFE5F1FF).copy(alpha = 0.5f),
                Color(0xFFFFFFFF),
                Color(0xFFFFFFFF)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp)
                .height(94.dp)
        ) {}

        // 内容区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 学校信息
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 排序
                Box(
                    modifier = Modifier
                        .sizeIn(minWidth = 16.dp, maxWidth = 22.dp)
                        .background(Color.Transparent, RoundedCornerShape(2.dp))
                        .border(0.6.dp, color0078FE, RoundedCornerShape(2.dp))
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center
                ) {
                    // The index is shown exactly as the caller passes it; no offset is added here.
                    Text(
                        text = "${index}",
                        modifier = Modifier.padding(2.dp),
                        style = TextStyle(
                            color = color0078FE,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The special number is added in brackets only when it is non-null, not blank and
                // not the literal text "null". For example, name "X" with "03" gives "X [03]", and
                // "X" with "null" gives "X".
                val schoolName = "${aspiration.schoolName ?: ""}${
                    if (aspiration.specialNum != null && aspiration.specialNum!!.isNotBlank() && aspiration.specialNum != "null") " [${aspiration.specialNum}]" else ""
                }"
                // The name takes the remaining width, so the rate, delete icon and drag handle
                // keep their size and a long name wraps instead.
                Text(
                    text = "$schoolName",
                    modifier = Modifier
                        .weight(1f),
                    style = TextStyle(
                        color = color333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
                // The rate badge is left out when rate is null or empty, and the delete icon then
                // moves left.
                aspiration.rate?.takeIf { it.isNotEmpty() }?.let {
                    HardRateSmall(
                        rate = it
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))

                // 删除按钮
                val deleteInteractionSource = remember { MutableInteractionSource() }

                // 使用 painterResource 加载图片
                val deleteIcon = painterResource(R.drawable.aspiration_preview_delete_gray)
                // A remembered interaction source with no indication makes the delete icon react
                // to taps without a ripple.
                Image(
                    painter = deleteIcon,
                    contentDescription = "删除",
                    modifier = Modifier
                        .width(13.dp)
                        .height(13.dp)
                        .clickable(interactionSource = deleteInteractionSource, indication = null) {
                            onDelete()
                        }
                )
                Spacer(modifier = Modifier.width(16.dp))


                // 拖拽手柄
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically) // 垂直居中
                ) {
                    // The drag handle is supplied by the caller, so the gesture that starts a
                    // reorder of this card is wired outside this composable.
                    dragHandle()
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // 专业组列表 (如果有的话)
            val preferredSpecializedList = aspiration.specialList
            // The specials list is drawn only when the school has at least one special.
            if( preferredSpecializedList != null && preferredSpecializedList.isNotEmpty()) {
                // 创建SpecialInAspiration列表的副本
                val specialDragList = remember {
                    // The specials are copied once into a snapshot list. Later changes to
                    // aspiration.specialList don't refresh it while this card stays composed.
                    mutableStateListOf(*preferredSpecializedList.toTypedArray())
                }

                // 创建内部拖拽状态
                val specialReorderableState = rememberReorderableLazyListState(
                    onMove = { from, to ->
                        // 在内部专业组列表中移动
                        val item = specialDragList.removeAt(from.index)
                        specialDragList.add(to.index, item)
                        // 同步到外部
                        onSpecialListChange(specialDragList)
                    }
                )

                // 专业组列表，支持长按拖拽排序
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp)
                        .reorderable(specialReorderableState) // 使用内部状态
                        .detectReorderAfterLongPress(specialReorderableState) // 使用内部状态
                        .padding(vertical = 5.dp)
                        .background(Color(0xFFFBFBFB), RoundedCornerShape(5.dp)),
                    state = specialReorderableState.listState,
                ) {
                    // Specials are keyed by id, then by name, then by "0". Each special's reorder
                    // state is separate from the outer school list. The list height is capped at
                    // 300dp because a vertically scrolling list nested inside another one needs a
                    // bounded height. After each move, the live list is handed to
                    // onSpecialListChange.
                    itemsIndexed(
                        specialDragList,
                        key = { _, special -> special.id ?: special.specialName ?: "0" }
                    ) { specialIndex, specialMajor ->
                        SpecialItemForEdit(
                            index = specialIndex,
                            specialMajor = specialMajor,
                            state = specialReorderableState,
                            onDelete = { onDelete() }
                        )
                    }
                }
            }
        }
    }
}
