/*
 * Shows the chosen exam province as a tappable field, and provides two bottom sheets: a
 * wheel-style picker and a final confirmation. ProvinceInputBtn only forwards a tap while changes
 * remain; the caller owns the province, the remaining count and when each sheet is shown.
 * ProvinceSelectorPopup keeps one saveable selected index over a list shaped as top spacer, "请选择"
 * row, visible provinces, bottom spacer. Two effects keep that index and the list's scroll
 * position in step. Its confirm button turns the index back into a Province.
 * ProvinceChangeConfirmPopup only displays the given province and reports the two button presses.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Alignment.Companion.Top
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.util.toPx
import com.obvolia.gaokao.widget.button.LoginButton
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Draws the field plus a hint row beneath it, and everything depends on provinceRemainChangeTimes.
 * At 0 the field shows a lock icon, ignores taps and shows the permanent warning. At 1 it shows an
 * arrow and the "1 change left" hint. Above 1 it shows an arrow and no hint. A negative count
 * shows an arrow, gives no hint and also ignores taps.
 */
@Composable
fun ProvinceInputBtn(
    province: Province?,
    provinceRemainChangeTimes: Int,
    modifier: Modifier = Modifier,
    onPickProvinceClick: () -> Unit
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = "高考省份",
                modifier = Modifier.align(CenterVertically),
                color = Color(0xFF333333),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.width(14.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0xFFF7F8FC))
                    .padding(horizontal = 14.dp, vertical = 14.dp)
                    .pointerInput(provinceRemainChangeTimes, onPickProvinceClick) {
                        detectTapGestures { _ ->
                            if (provinceRemainChangeTimes > 0) {
                                onPickProvinceClick.invoke()
                            }
                        }
                    },
                verticalAlignment = Top
            ) {
                // Weight 1 makes the name take all remaining width, which pushes the trailing icon
                // to the right edge.
                Text(
                    text = province?.name ?: "请选择高考省份",
                    modifier = Modifier
                        .align(CenterVertically)
                        .weight(1.0f),
                    color = if (province != null) {
                        Color(0xFF333333)
                    } else {
                        Color(0xFF999999)
                    },
                    fontSize = 14.sp
                )
                if (provinceRemainChangeTimes == 0) {
                    Image(
                        painter = painterResource(id = R.drawable.score_input_lock),
                        contentDescription = "",
                        modifier = Modifier.align(CenterVertically)
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.score_input_arrow_right),
                        contentDescription = "",
                        modifier = Modifier.align(CenterVertically)
                    )
                }
            }
        }

        Row(verticalAlignment = Alignment.Top) {
            // An invisible copy of the label reserves the same width as the label above, so the
            // hint lines up under the input box rather than under the label.
            Text(text = "高考省份", modifier = Modifier.align(CenterVertically), color = Color.Transparent, fontSize = 16.sp)
            Spacer(modifier = Modifier.width(14.dp))
            // Only counts of exactly 1 or 0 produce text, so larger counts leave this row empty
            // apart from the spacer.
            if (provinceRemainChangeTimes != 0) {
                if (provinceRemainChangeTimes == 1) {
                    Text(
                        text = "高考省份还可修改 1 次",
                        color = Color(0xFFFF5B5B),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 7.dp)
                    )
                }
            } else {
                Text(
                    text = "高考省份一经确认无法修改",
                    color = Color(0xFFFF5B5B),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 7.dp)
                )
            }
        }

    }
}

/**
 * Previews the three visual states: a placeholder with 2 changes, one change left, and the locked
 * state.
 */
@Preview
@Composable
fun ProvinceInputBtnPreview() {
    Column(modifier = Modifier
        .background(Color.White)
        .padding(20.dp)) {
        ProvinceInputBtn(
            province = null,
            provinceRemainChangeTimes = 2,
            modifier = Modifier.fillMaxWidth(),
        ) {

        }

        Spacer(modifier = Modifier.height(10.dp))

        ProvinceInputBtn(
            province = Province(name = "湖南"),
            provinceRemainChangeTimes = 1,
        ) {

        }

        Spacer(modifier = Modifier.height(10.dp))

        ProvinceInputBtn(
            province = Province(name = "湖南"),
            provinceRemainChangeTimes = 0,
        ) {

        }
    }
}


/**
 * The wheel is a LazyColumn laid out as index 0 top spacer, index 1 "请选择", indices 2..n+1 the
 * visible provinces, and n+2 bottom spacer. selectedIndex always refers to these list indices, not
 * to provinceList positions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvinceSelectorPopup(
    provinceCode: String?,
    provinceList: List<Province>,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: (Province) -> Unit
) {
    // Hidden provinces are dropped before indexing, so every offset below is relative to the
    // filtered list.
    val visibleProvinceList = remember(provinceList) { provinceList.filter { it.isVisible } }

    // 计算列表页面大小, 一共展示 5 条
    val itemH = 45.dp
    // 45dp × 5 gives a 225dp viewport; each spacer is (225 − 45) / 2 = 90dp, enough for the first
    // and last real rows to reach the centre.
    val popupH = itemH * 5
    val listPadding = (popupH - itemH) / 2

    val density = LocalDensity.current

    // rememberSaveable has no keys, so the initial index is computed once and survives recreation.
    // A later change of provinceCode or provinceList does not move the selection.
    val selectedIndex = rememberSaveable {
        mutableIntStateOf(
            if (provinceCode.isNullOrEmpty()) {
                // 默认选中顶部留白之后的首项
                1
            } else {
                // For example, a code matching visible province 3 gives list index 5, since two
                // rows come before the provinces.
                val index = visibleProvinceList.indexOfFirst { it.code == provinceCode }

                if (index == -1) {
                    // 默认选中顶部留白之后的首项
                    1
                } else {
                    // 省份列表前有顶部留白和首项, 所以偏移 2
                    index + 2
                }
            }
        )
    }

    val listState = rememberLazyListState()

    val itemPx = itemH.toPx()
    val containerPx = popupH.toPx()
    // In pixels this is 225dp/2 − 45dp/2 = 90dp: scrolling an item to offset −90dp puts its top
    // 90dp below the viewport top, which centres it under the highlight.
    val centerOffset = (containerPx / 2f - itemPx / 2f).roundToInt()

    // 选中项变化后滚动使其居中
    LaunchedEffect(selectedIndex.intValue) {
        Timber.i("selectedIndex=${selectedIndex.intValue}")
        // The initial value computed above is never −1; this guard only covers some other
        // assignment of −1.
        if (selectedIndex.intValue == -1) {
            return@LaunchedEffect
        }
        // Index 0 is the top spacer, so it is scrolled to plainly with no centring offset.
        if (selectedIndex.intValue == 0) {
            listState.animateScrollToItem(0, 0)
        } else {
            listState.animateScrollToItem(
                index = selectedIndex.intValue,
                scrollOffset = -centerOffset
            )
        }
    }

    // 滚动停止后就自动对齐
    LaunchedEffect(listState) {
        // Acts only when scrolling changes from running to stopped. The 30ms debounce lets a fling
        // finish settling before the centre is measured.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { !it }
            .debounce(30)
            .collect {
                val info = listState.layoutInfo
                // An empty layout has nothing to snap to; this cannot happen while the two spacers
                // and "请选择" are present.
                if (info.totalItemsCount == 0) return@collect

                // Picks the visible item whose centre is closest to the viewport centre. For
                // example, with mid 112dp, an item at offset 80dp with size 45dp has its centre at
                // 102.5dp, a distance of 9.5dp.
                val mid = info.viewportSize.height / 2
                val centerIndex = info.visibleItemsInfo
                    .minByOrNull { item ->
                        val itemCenter = item.offset + item.size / 2
                        abs(itemCenter - mid)
                    }?.index ?: 0

                // The top spacer, or having no visible items at all (defaulting to 0), never
                // becomes the selection, so the snap is skipped.
                if (centerIndex <= 0) return@collect

                // Recomputes the same centring offset as centerOffset, using the captured density
                // because this runs outside composition.
                val offsetPx = with(density) {
                    (popupH.toPx() / 2f - itemH.toPx() / 2f).roundToInt()
                }

                // 平滑完成居中
                launch {
                    listState.animateScrollToItem(
                        index = centerIndex,
                        scrollOffset = -offsetPx
                    )
                }

                // 高亮选中文本同步
                selectedIndex.intValue = centerIndex
            }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 28.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "选择高考地区，\n匹配相对应的高考政策",
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Image(
                    painter = painterResource(id = R.drawable.score_input_close_icon),
                    contentDescription = "关闭选择器",
                    modifier = Modifier.pointerInput(Unit) {
                        detectTapGestures { _ ->
                            onDismiss.invoke()
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = "高考政策因地区而异，选择您所在的地区后，即可查看与所在地区相匹配的招生计划、历年录取分数等内容",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The box is exactly five rows tall; the highlight is declared first so it draws
            // behind the list, centred where the snapped item lands.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(popupH),
                contentAlignment = Alignment.TopStart
            ) {
                // 中间选中背景
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(itemH)
                        .background(
                            color = Color(0xFFE8F3FF),
                            shape = RoundedCornerShape(4.dp)
                        )
                )

                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 上下补充一个空 item
                    item {
                        Spacer(modifier = Modifier.height(listPadding))
                    }

                    // Index 1 is the placeholder row; choosing it means "no province", which the
                    // confirm button treats as nothing to report.
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(itemH),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "请选择",
                                color = if (selectedIndex.intValue == 1) {
                                    Color(0xFF333333)
                                } else {
                                    Color(0xFF999999)
                                },
                                fontSize = 16.sp
                            )
                        }
                    }

                    // Row colour compares against index + 2 to convert a list position back to the
                    // filtered province position.
                    itemsIndexed(visibleProvinceList) { index, item ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(itemH),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = item.name,
                                color = if (selectedIndex.intValue == index + 2) {
                                    Color(0xFF333333)
                                } else {
                                    Color(0xFF999999)
                                },
                                fontSize = 16.sp
                            )
                        }
                    }

                    // 上下补充一个空 item
                    item {
                        Spacer(modifier = Modifier.height(listPadding))
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Top
            ) {
                LoginButton(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(end = 8.dp),
                    text = "取消",
                    textColor = Color(0xFF333333),
                    backgroundColor = Color(0xFFF7F8FC),
                    borderColor = Color(0xFFEBECF0),
                    cornerRadius = 10.dp,
                    onClick = onDismiss
                )

                LoginButton(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(start = 8.dp),
                    text = "确定",
                    cornerRadius = 10.dp,
                    onClick = {
                        val data = selectedIndex.intValue
                        val province = if (data >= 2) {
                            visibleProvinceList[data - 2]
                        } else {
                            null
                        }
                        if (province != null) {
                            onConfirm.invoke(province)
                        }
                        onDismiss.invoke()
                    }
                )
            }
        }
    }
}


/**
 * Shows the province being committed and the warning that the choice is final and that generated
 * volunteer forms will be cleared. The sheet does not close itself on confirm; the caller decides
 * what follows each button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvinceChangeConfirmPopup(
    province: Province,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 28.dp)
        ) {

            Text(
                text = "确认高考省份",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(23.dp))


            Column {
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "高考省份",
                        modifier = Modifier.align(CenterVertically),
                        color = Color(0xFF333333),
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                    // Unlike ProvinceInputBtn, this field has no tap handler; the arrow icon is
                    // decorative only.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0xFFF7F8FC))
                            .padding(horizontal = 14.dp, vertical = 14.dp),
                        verticalAlignment = Top
                    ) {
                        Text(
                            text = province.name,
                            modifier = Modifier
                                .align(CenterVertically)
                                .weight(1.0f),
                            color = Color(0xFF333333),
                            fontSize = 14.sp
                        )
                        Image(
                            painter = painterResource(id = R.drawable.score_input_arrow_right),
                            contentDescription = "",
                            modifier = Modifier.align(CenterVertically)
                        )
                    }
                }

                Row(verticalAlignment = Alignment.Top) {
                    // Same invisible label trick as in ProvinceInputBtn, so the warning aligns
                    // under the value box.
                    Text(text = "高考省份", modifier = Modifier.align(CenterVertically), color = Color.Transparent, fontSize = 16.sp)
                    Spacer(modifier = Modifier.width(14.dp))
                    Text(
                        text = "高考地区一经确认无法修改，已生成的志愿表信息会全部清空，请谨慎选择",
                        color = Color(0xFFFF5B5B),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 7.dp)
                    )
                }

            }

            Spacer(modifier = Modifier.height(55.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Top
            ) {
                LoginButton(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(end = 8.dp),
                    text = "返回",
                    textColor = Color(0xFF333333),
                    backgroundColor = Color(0xFFF7F8FC),
                    borderColor = Color(0xFFEBECF0),
                    cornerRadius = 10.dp,
                    onClick = onDismiss
                )

                // onConfirm is passed straight through with no province argument; the caller must
                // already know which province was shown.
                LoginButton(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(start = 8.dp),
                    text = "确定无误",
                    cornerRadius = 10.dp,
                    onClick = onConfirm
                )
            }

        }
    }

}
