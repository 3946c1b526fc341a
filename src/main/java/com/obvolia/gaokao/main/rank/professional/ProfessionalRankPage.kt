/*
 * Shows a ranking of schools for a chosen major. The entry composable collects the view model's
 * uiState and runs three effects: it pushes an outside major filter into the view model, it loads
 * the special list once, and it opens the special filter panel on a first visit once level-3 items
 * exist. It then hands the state, two expansion flags and the view model to
 * ProfessionalRankPageContent. The rest are stateless pieces: a ranking row, a four-level
 * cascading filter panel whose selections are matched by id, and a four-per-row grid of string
 * options.
 */
package com.obvolia.gaokao.main.rank.professional

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.mj.data.college.model.SpecialFilterCloud
import com.mj.data.college.model.result.MajorFilter
import com.mj.data.college.model.result.MajorRankItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.ScreenContainer

@Composable
fun ProfessionalRankPage(
    modifier: Modifier = Modifier,
    model: ProfessionalRankPageViewModel = hiltViewModel(),
    filter: MajorFilter? = null, // 外部传入的专业筛选条件
    expanded: Boolean = true,
    compact: Boolean = true,
) {
    // Each new uiState emission recomposes this function, so the effects below see the latest
    // snapshot when they start.
    val uiState by model.uiState.collectAsState()

    // 有外部筛选条件且尚未选中搜索专业时，把专业筛选注入到 VM
    LaunchedEffect(filter) {
        if (filter != null && uiState.selectedSearchMajor == null) {
            model.setMajorFilter(filter)
        }
    }

    // The Unit key means the special list is requested once each time this page enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        model.loadSpecialList()
    }

    // Both flags start collapsed and survive recomposition only, because plain remember is used
    // rather than rememberSaveable. They are owned here and mutated by the content through the
    // delegates passed below.
    val isMajorFiltersExpanded = remember { mutableStateOf(false) }
    val isSpecialFiltersExpanded = remember { mutableStateOf(false) }

    // 首次进入且三级列表不为空时自动展开专业筛选
    LaunchedEffect(uiState.isFirstTime, uiState.specialFilterState.level3List) {
        if (uiState.isFirstTime && uiState.specialFilterState.level3List.isNotEmpty()) {
            isSpecialFiltersExpanded.value = true
        }
    }

    ScreenContainer(modifier = modifier) {
        // rememberUpdatedState gives the content a State that always holds the newest uiState.
        // ProfessionalRankPageContent returns a composable lambda, which the trailing call invokes
        // at once. The page's expanded flag becomes isScrollEnabled and compact becomes
        // enablePullRefresh.
        ProfessionalRankPageContent(
            uiStateDelegate = rememberUpdatedState(uiState), yearExpandedDelegate = isMajorFiltersExpanded, specialExpandedDelegate = isSpecialFiltersExpanded, viewModel = model, isScrollEnabled = expanded, enablePullRefresh = compact
        )()
    }
}

/**
 * Lays out one ranking row from left to right: rank marker, badge image, school name with a
 * metadata line, and the grade pinned to the right edge.
 */
@Composable
fun MajorRankItemView(item: MajorRankItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 15.dp, end = 20.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            //排名
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Ranks 1 to 3 get medal images. Every other value, including null, falls to the
                // bordered box. For example, rankNum 7 shows "7", while null shows an empty 20dp
                // box.
                when (item.rankNum) {
                    1 -> {
                        Image(
                            painter = painterResource(R.drawable.rank_champion),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }

                    2 -> {
                        Image(
                            painter = painterResource(R.drawable.rank_second_place),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }

                    3 -> {
                        Image(
                            painter = painterResource(R.drawable.rank_third_place),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }

                    else -> {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .border(0.5.dp, color = Color(0xFFCAD5E2), RoundedCornerShape(2.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = item.rankNum?.toString() ?: "",
                                color = Color(0xFF62748E),
                                fontSize = 10.sp,
                                fontFamily = alimamaBold,
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))

            // 学校图标
            AsyncImage(
                model = item.badgeUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = ColorPainter(Color(0xFFF5F5F5)),
                error = ColorPainter(Color(0xFFF5F5F5))
            )

            Spacer(modifier = Modifier.width(12.dp))
            // 学校信息类别
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.schoolName ?: "",
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Each text is drawn only when its field is non-null, but both dividers are always
                // drawn. A row whose nature, type and batchName1 are all null still shows two
                // separators.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    item.nature?.let {
                        Text(text = it, color = Color(0xFF999999), fontSize = 12.sp)
                    }
                    VerticalDivider(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFCAD5E2)
                    )
                    item.type?.let { Text(text = it, color = Color(0xFF999999), fontSize = 12.sp) }
                    VerticalDivider(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(12.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFCAD5E2)
                    )
                    item.batchName1?.let { Text(text = it, color = Color(0xFF999999), fontSize = 12.sp) }
                }
            }
            // End alignment keeps the grade and its label right-aligned under each other whatever
            // their widths.
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = item.grade ?: "",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "学科等级",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp
                )
            }
        }
    }
}

// 特殊专业筛选面板 - 4级联动
@Composable
fun SpecialFilterPanel(
    filterState: SpecialFilterState,
    onLevel0Selected: (SpecialFilterCloud) -> Unit,
    onLevel1Selected: (SpecialFilterCloud) -> Unit,
    onLevel2Selected: (SpecialFilterCloud) -> Unit,
    onLevel3Selected: (SpecialFilterCloud) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The panel only displays filterState and reports taps through the four callbacks. The
        // cascading lists and the selected items at each level must be rebuilt by whoever owns
        // filterState.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, Color(0xFFE8E8E8))
        Spacer(modifier = Modifier.height(8.dp))

        // Level0: 顶级分类
        Row(
            modifier = Modifier
                .padding(start = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A top-level item counts as selected when its id equals the id of selectedLevel0. The
            // items are laid out in a non-scrolling Row, so a long level0List can run past the
            // screen edge.
            filterState.level0List.forEach { item ->
                SpecialLevel0Item(
                    name = item.name ?: "",
                    selected = item.id == filterState.selectedLevel0?.id,
                    onClick = { onLevel0Selected(item) }
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // 下半部分：三列
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With weights 0.5, 0.5 and 1, the level-3 column gets half the row width and the
            // other two a quarter each (minus the dividers). Each column's selectedColor matches
            // the background of the column to its right, so a selected row blends into the next
            // level.
            SpecialLevelColumn(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .background(Color(0xFFF1F5F9)),
                items = filterState.level1List,
                selected = filterState.selectedLevel1,
                selectedColor = Color(0xFFF8FAFC),
                onItemSelected = onLevel1Selected
            )

            VerticalDivider(modifier = Modifier.fillMaxHeight(), thickness = 0.5.dp, Color(0xFFE8E8E8))

            SpecialLevelColumn(
                modifier = Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .background(Color(0xFFF8FAFC)),
                items = filterState.level2List,
                selected = filterState.selectedLevel2,
                selectedColor = Color.White,
                onItemSelected = onLevel2Selected
            )

            VerticalDivider(modifier = Modifier.fillMaxHeight(), thickness = 0.5.dp, Color(0xFFE8E8E8))

            SpecialLevelColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                items = filterState.level3List,
                selected = filterState.selectedLevel3,
                selectedColor = Color.White,
                onItemSelected = onLevel3Selected
            )
        }
    }
}

/**
 * A selected tab grows from 12sp to 15sp, switches to the bold family and gains a 30dp by 3dp
 * underline. Unselected tabs are shorter, so the parent Row aligns them to the top.
 */
@Composable
fun SpecialLevel0Item(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .noRippleClickable { onClick() }
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = name,
            color = if (selected) Color.Black else Color(0xFF666666),
            fontSize = if (selected) 15.sp else 12.sp,
            fontFamily = if (selected) alimamaBold else null,
        )

        if (selected) {
            Box(
                modifier = Modifier
                    .width(30.dp)
                    .height(3.dp)
                    .background(Color(0xFF155DFC))
            )
        }
    }
}

/**
 * Each column keeps its own scroll state, so scrolling one list leaves the others in place. Rows
 * are a fixed 48dp with 10dp vertical padding, leaving 28dp for the 18dp indicator bar and the
 * text.
 */
@Composable
fun SpecialLevelColumn(
    items: List<SpecialFilterCloud>,
    selected: SpecialFilterCloud?,
    selectedColor: Color,
    onItemSelected: (SpecialFilterCloud) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        items.forEach { item ->
            val isSelected = item.id == selected?.id
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(if (isSelected) selectedColor else Color.Transparent)
                    .noRippleClickable{ onItemSelected(item) }
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(18.dp)
                        .background(if (isSelected) Color(0xFF155DFC) else Color.Transparent)
                )

                // softWrap false with maxLines 1 keeps every row one line high; long names are cut
                // at the column edge.
                Text(
                    text = item.name ?: "",
                    color = if (isSelected) Color.Black else Color(0xFF666666),
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Medium else null,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun FilterOptionsGrid(
    options: List<String>,
    selectedOption: String,
    onOptionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // FlowRow wraps after at most 4 chips. For example, 10 options lay out as rows of 4, 4 and 2.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        maxItemsInEachRow = 4
    ) {
        options.forEach { option ->
            val isSelected = option == selectedOption
            Box(
                modifier = Modifier
                    .noRippleClickable { onOptionClick(option) }
                    .background(
                        color = if (isSelected) Color(0xFFE6F2FF) else Color(0xFFF5F7FA),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = option,
                    color = if (isSelected) Color(0xFF155DFC) else Color(0xFF666666),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * The preview relies on the defaults: filter is null, and the view model comes from hiltViewModel.
 */
@Preview
@Composable
fun ProfessionalRankPagePreview() {
    ProfessionalRankPage()
}
