/*
 * Renders a filterable list of exam-prep books in Jetpack Compose, backed by
 * ExaminationBookViewModel. ExaminationBookScreen collects four StateFlows from the view model and
 * loads the list and the filter dictionary whenever its subject or bdType arguments change. It
 * keeps the two dropdown selections in local remembered state, and choosing an option calls
 * model.getList with the current pair. ExaminationBookScreenContent draws the list inside
 * LoadingStateView and maps each book to an ExaminationBookItemCard. Cards send clicks upward: the
 * button navigates by book id, and the expand toggle either flips an existing expansion or asks
 * the view model to fetch that book's papers first, with both expansion and papers kept in the
 * view model by book id.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.mj.data.college.model.result.ExaminationBookItem
import com.mj.data.college.model.result.ExaminationBookPaperItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Entry composable. subject and bdType are the request parameters passed to initData, not the
 * dropdown selections, which always start at the "all" sentinels whatever these arguments are.
 */
@Composable
fun ExaminationBookScreen(
    subject: String = "",
    bdType: String = "",
    actions: AppNavigationActions? = null,
    model: ExaminationBookViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so these
    // values are not refreshed while the screen is in the background.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Set of book ids whose paper strip is open; each card derives its expanded flag from
    // membership in this set.
    val expandedBookIds by model.expandedBookIds.collectAsStateWithLifecycle()
    // Papers fetched so far, keyed by book id. ExaminationBookScreenContent uses the presence of a
    // key, even one holding an empty list, to decide whether a tap needs a fetch.
    val examinationBookPapers by model.examinationBookPapersFlow.collectAsStateWithLifecycle()
    val dictionaryUiState by model.dictionaryUiState.collectAsStateWithLifecycle()
    
    // 筛选状态
    var selectedSubject by remember { mutableStateOf("全部科目") }
    // Both selections are plain remember state, not rememberSaveable, so they reset when the
    // composable leaves composition. They are not keyed on subject or bdType either, so new
    // arguments keep the old selections.
    var selectedType by remember { mutableStateOf("全部类型") }
    var subjectMenuExpanded by remember { mutableStateOf(false) }
    var typeMenuExpanded by remember { mutableStateOf(false) }
    
    // 从字典中获取筛选选项
    val subjects =
        listOf("全部科目") + (dictionaryUiState.dictionary.bdSubject?.map { it.value ?: "" }?.filter { it.isNotEmpty() } ?: emptyList())
    // Both option lists are built the same way: null dictionary values become empty strings and
    // are dropped, then the sentinel goes first. For example, values ["A", null, ""] yield
    // ["全部类型", "A"], and a null dictionary list yields only the sentinel. The lists are rebuilt on
    // each recomposition.
    val types =
        listOf("全部类型") + (dictionaryUiState.dictionary.bdType?.map { it.value ?: "" }?.filter { it.isNotEmpty() } ?: emptyList())
    
    // Keyed on model, subject and bdType, so the lambda keeps its identity across recompositions
    // and is rebuilt only when the request it repeats changes. It reruns initData only: it does
    // not request the dictionary again and does not pass the current dropdown selections.
    val onRetry: () -> Unit = remember(model, subject, bdType) {
        { model.initData(subject, bdType) }
    }

    // 首次进入页面及入参变化时请求数据
    androidx.compose.runtime.LaunchedEffect(subject, bdType) {
        // LaunchedEffect cancels its previous run and starts again when subject or bdType change.
        // Within each run, initData is called before the dictionary request.
        model.initData(subject, bdType)
        // 获取筛选字典
        model.getExaminationBookDictionary()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // 筛选框
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 科目筛选
            Box {
                // Tapping the label opens the menu. indication = null removes the ripple, and this
                // clickable overload takes the remembered interaction source alongside it.
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { subjectMenuExpanded = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = selectedSubject,
                        fontSize = 14.sp,
                        color = Color(0xFF62748E)
                    )
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp),
                        tint = Color(0xFF62748E)
                    )
                }
                // The menu anchors to the enclosing Box. heightIn caps it at 200dp, so a long
                // dictionary scrolls inside the menu instead of growing past that height.
                DropdownMenu(
                    expanded = subjectMenuExpanded,
                    onDismissRequest = { subjectMenuExpanded = false },
                    modifier = Modifier.heightIn(max = 200.dp),
                    containerColor = Color(0xFFD5F0FF)
                ) {
                    // The lambda parameter shadows the screen's subject argument, so inside this
                    // block subject is the menu option.
                    subjects.forEach { subject ->
                        DropdownMenuItem(
                            text = { Text(subject) },
                            onClick = {
                                selectedSubject = subject
                                subjectMenuExpanded = false
                                // 如果选择了科目，将类型设置为全部类型
                                if (subject != "全部科目") {
                                    // The two filters are mutually exclusive: a specific subject
                                    // clears the type, and a specific type clears the subject, so
                                    // at most one is specific at a time. selectedType is read on
                                    // the next line after this write and already holds the
                                    // sentinel, because a snapshot state write is visible at once
                                    // within the same callback. Picking the subject sentinel
                                    // leaves the type unchanged.
                                    selectedType = "全部类型"
                                }
                                // 调用筛选方法
                                model.getList(subject, selectedType)
                            }
                        )
                    }
                }
            }
            
            Spacer(modifier = Modifier.width(20.dp))
            
            // 类型筛选
            Box {
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { typeMenuExpanded = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = selectedType,
                        fontSize = 14.sp,
                        color = Color(0xFF62748E)
                    )
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp),
                        tint = Color(0xFF62748E)
                    )
                }
                DropdownMenu(
                    expanded = typeMenuExpanded,
                    onDismissRequest = { typeMenuExpanded = false },
                    modifier = Modifier.heightIn(max = 200.dp),
                    containerColor = Color(0xFFD5F0FF)
                ) {
                    types.forEach { type ->
                        DropdownMenuItem(
                            text = { Text(type) },
                            onClick = {
                                selectedType = type
                                typeMenuExpanded = false
                                // 如果选择了类型，将科目设置为全部科目
                                if (type != "全部类型") {
                                    // Mirror of the subject rule. Example: with subject "A"
                                    // selected, choosing type "B" resets the subject and calls
                                    // getList("全部科目", "B").
                                    selectedSubject = "全部科目"
                                }
                                // 调用筛选方法
                                model.getList(selectedSubject, type)
                            }
                        )
                    }
                }
            }
        }
        
        // 内容区域
        LoadingStateView(
            isLoading = uiState.isLoading,
            onRetry = onRetry
        ) {
            // model is passed through so cards can trigger expansion toggles and paper fetches.
            // The retry lambda handed to LoadingStateView above reruns initData.
            ExaminationBookScreenContent(
                uiState = uiState,
                expandedBookIds = expandedBookIds,
                examinationBookPapers = examinationBookPapers,
                actions = actions,
                model = model
            )
        }
    }
}

/**
 * Draws one book: cover, subject and type line, name, label chips, update time and a view or
 * download button. When chapterCount is not 0 it adds a collapsible horizontal strip of papers.
 * Expansion and papers come from the caller, and the button and the toggle forward their clicks
 * through onItemClick and onExpandClick. Paper tiles instead navigate straight through actions.
 */
@Composable
fun ExaminationBookItemCard(
    item: ExaminationBookItem,
    expanded: Boolean,
    papers: List<ExaminationBookPaperItem>,
    actions: AppNavigationActions?,
    onItemClick: () -> Unit,
    onExpandClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        // 顶部主条目
        var selected by remember { mutableStateOf(false) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // 左侧封面
            if (!item.imgUrl.isNullOrEmpty()) {
                // Backtick characters are trimmed from both ends of the URL before Coil loads it.
                // The rounded light background fills the 92x123dp slot wherever no image is drawn
                // over it.
                AsyncImage(
                    model = item.imgUrl?.trim('`') ?: "",
                    contentDescription = item.name ?: "",
                    modifier = Modifier
                        .width(92.dp)
                        .height(123.dp)
                        .background(Color(0xFFF8FAFC), RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Without a cover, a 92dp-wide spacer keeps the text column at the same horizontal
                // position as on cards that have one. The spacer has no height, so the row then
                // takes the text's height.
                Spacer(
                    modifier = Modifier
                        .width(92.dp)
                )
            }
            
            // 右侧信息
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the cover and the 12dp
            // gap. SpaceBetween spreads its children over the row height, which the 123dp cover
            // sets when present.
            Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween) {
                Row(verticalAlignment = Alignment.CenterVertically){
                    // Joins the subject list and the type with a middle dot. A null part becomes
                    // empty, so a book with only type "B" shows "·B".
                    Text(
                        text = (item.allSubjects ?: "") + "·" + (item.bdType ?: ""),
                        fontSize = 12.sp,
                        color = Color(0xFF62748E),
                    )
                    // The weighted spacer pushes the badge to the right edge. No field of item
                    // decides whether the badge appears.
                    Spacer(Modifier.weight(1f))
                    // VIP专属标识
                    Image(painter = painterResource(id = R.drawable.paper_svip_exclusive), contentDescription = null)
                }
                // The name is limited to 75% of the column width and two lines, and is ellipsized
                // past that.
                Text(
                    text = item.name ?: "",
                    fontSize = 16.sp,
                    color = Color.Black,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.fillMaxWidth(0.75f)
                )
                // 标签
                val labels = item.label
                // item.label is a single comma-separated string. Entries are trimmed and blank
                // ones skipped, so "a, b,,c" renders three chips: a, b and c.
                if (!labels.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier.padding(top = 10.dp),

                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        labels.split(",")
                            .forEach { tag ->
                                if (tag.isNotBlank()) {
                                    Box(
                                        modifier = Modifier
                                            .background(
                                                color = Color(0xFFEFF6FF),
                                                shape = RoundedCornerShape(2.dp)
                                            )
                                            .padding(horizontal = 5.dp, vertical = 2.dp),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        Text(
                                            text = tag.trim(),
                                            fontSize = 12.sp,
                                            color = Color(0xFF62748E)
                                        )
                                    }
                                }
                            }
                    }
                }
                // 更新时间 + 右下角按钮（去下载）
                Row(
                    Modifier.padding(top = 10.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // updateTime is appended to the prefix as is, with no formatting.
                    Text(text = "最后更新：" + item.updateTime, fontSize = 12.sp, color = Color(0xFFB4BEC7))
                    Spacer(Modifier.weight(1f))
                    // Only this bordered button reaches onItemClick. Taps elsewhere on the cover
                    // and text do nothing.
                    Row(
                        modifier = Modifier
                            .clickable { onItemClick() }
                            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(4.dp))
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Any isDownload value other than 0 shows the view label, and 0 shows the
                        // go-to-download label. Both labels lead to the same onItemClick.
                        Text(text = if(item.isDownload != 0) "查看" else "去下载", fontSize = 12.sp, color = Color.Black)
                        Spacer(Modifier.width(5.dp))
                        Image(painter = painterResource(id = R.drawable.paper_right_line_12), contentDescription = null)
                    }
                }
            }
        }
        
        // 章节合集
        if (item.chapterCount != 0) {

            // This section is shown only when chapterCount is not 0. The summary row below is
            // visible even when collapsed, while the paper strip above it appears only when
            // expanded.
            Column(modifier = Modifier.padding(top =  15.dp)) {
                if (expanded) {
                    // An empty list shows the no-data text instead, whether nothing is stored for
                    // this id or the stored list is empty.
                    if (papers.isNotEmpty()) {
                        // 试卷列表
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp)
                                .horizontalScroll(rememberScrollState()),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each paper is a 100dp square tile in a horizontally scrolling row,
                            // and an 8dp spacer follows every tile, the last one included. A tap
                            // navigates with the paper's parentId rather than an id of its own,
                            // and does nothing when parentId or actions is null.
                            papers.forEachIndexed { index, paper ->
                                Box(
                                    modifier = Modifier
                                        .clickable {
                                            paper.parentId?.let { parentId ->
                                                actions?.navigateToExaminationBookDetail(parentId)
                                            }
                                        }
                                        .size(100.dp)
                                        .border(4.dp, Color(0xFFF1F5F9), RoundedCornerShape(4.dp))
                                        .padding(8.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    Column(
                                        modifier = Modifier.fillMaxSize(),
                                        horizontalAlignment = Alignment.Start,
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        
                                        Text(
                                            text = paper.name ?: "",
                                            fontSize = 12.sp,
                                            color = Color(0xFF62748E),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                        
                                        // 虚线
                                        Spacer(modifier = Modifier.height(6.dp))
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(0.5.dp)
                                                .drawWithCache {
                                                    // Draws the dashed divider by hand after the box's
                                                    // own content. Starting at x = 0, it draws a 4px
                                                    // dash every 8px across the width, each cut at the
                                                    // right edge, along the vertical middle. For a width
                                                    // of 20px the dashes cover 0–4, 8–12 and 16–20.
                                                    onDrawWithContent {
                                                        drawContent()
                                                        // segment is in raw pixels, so dash length and
                                                        // spacing do not scale with screen density. The
                                                        // stroke width does scale, because it is converted
                                                        // from 0.5dp.
                                                        val segment = 8f
                                                        var x = 0f
                                                        val y = size.height / 2
                                                        while (x < size.width) {
                                                            drawLine(
                                                                color = Color(0xFFE2E8F0),
                                                                start = Offset(x, y),
                                                                end = Offset(
                                                                    kotlin.math.min(
                                                                        x + segment / 2,
                                                                        size.width
                                                                    ), y
                                                                ),
                                                                strokeWidth = 0.5.dp.toPx(),
                                                                cap = StrokeCap.Butt
                                                            )
                                                            x += segment
                                                        }
                                                    }
                                                }
                                        )
                                        
                                        Spacer(modifier = Modifier.height(6.dp))
                                        // The chapter number is the paper's 1-based position in
                                        // papers, not a field of the paper, so it follows the
                                        // order of the list.
                                        Text(
                                            text = "章节：${index + 1}",
                                            fontSize = 11.sp,
                                            color = Color(0xFF1A1A1A)
                                        )
                                    }
                                    // Aligned to the bottom-start of the padded content area,
                                    // which ends 92dp from the tile's top, and then shifted 20dp
                                    // down. The 12dp icon is therefore drawn at 100–112dp, just
                                    // below the 100dp tile. offset moves only the drawing, not the
                                    // layout, so neighbouring tiles do not move.
                                    Image(
                                        modifier = Modifier
                                            .align(alignment = Alignment.BottomStart)
                                            .size(12.dp)
                                            .offset(y = 20.dp),
                                        painter = painterResource(id = R.drawable.icon_paper_bookmark),
                                        contentDescription = null
                                    )
                                }


                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    } else {
                        // 无数据时的提示
                        Text(
                            text = "暂无试卷数据",
                            modifier = Modifier.padding(top = 10.dp),
                            fontSize = 12.sp,
                            color = Color(0xFFB4BEC7)
                        )
                    }
                }

                // Summary line: label text in grey with chapterCount and pageCount in bold black
                // between the labels. Both counts are shown as plain strings.
                Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically){
                    Text(
                        text = "全部",
                        fontSize = 12.sp,
                        color = Color(0xFF62748E)
                    )
                    Text(
                        text = "${item.chapterCount}",
                        fontSize = 12.sp,
                        color = Color(0xFF000000),
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "章节，共计",
                        fontSize = 12.sp,
                        color = Color(0xFF62748E)
                    )
                    Text(
                        text = "${item.pageCount}",
                        fontSize = 12.sp,
                        color = Color(0xFF000000),
                        fontWeight = FontWeight.Medium
                    )

                    Text(
                        text = "页",
                        fontSize = 12.sp,
                        color = Color(0xFF62748E)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Ripple-free toggle. The click goes to onExpandClick, whose handler in
                    // ExaminationBookScreenContent chooses between toggling and fetching.
                    Row(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onExpandClick() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = if(expanded) "收起合集" else "展开合集",
                            fontSize = 12.sp,
                            color = Color(0xFF62748E),
                        )
                        // Uses the same drawable as the download button, rotated -90° when
                        // expanded and 90° when collapsed, so the two states point in opposite
                        // directions.
                        Image(
                            modifier= Modifier.rotate(if(expanded)-90f else 90f),
                            painter = painterResource(id = R.drawable.paper_right_line_12),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}

/**
 * 提分宝典列表：每本宝典一张卡片；点击查看进入详情，展开时先取该书的试卷列表。
 */
@Composable
fun ExaminationBookScreenContent(
    uiState: ExaminationBookUiState,
    expandedBookIds: Set<String>,
    examinationBookPapers: Map<String, List<ExaminationBookPaperItem>>,
    actions: AppNavigationActions?,
    model: ExaminationBookViewModel
) {
    // A single white list with 20dp horizontal padding. Cards are composed lazily as they scroll
    // into view.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 20.dp)
    ) {
        // Items are addressed by position with no key, so state remembered inside a card belongs
        // to its index in uiState.items.
        items(uiState.items.size) { index ->
            val item = uiState.items[index]
            // A null id falls back to an empty string, and onItemClick then skips navigation for
            // that card.
            val id = item.id ?: ""
            // A key already present in examinationBookPapers means this book's papers were
            // fetched, so only the expansion flag flips. Otherwise the view model fetches and
            // expands in one call. Example: the first tap on book "X" calls
            // fetchExaminationBookPaperListDataAndExpand("X"), and once "X" is in the map, later
            // taps call toggleBookExpansion("X").
            ExaminationBookItemCard(
                item = item,
                expanded = expandedBookIds.contains(id),
                papers = examinationBookPapers[id] ?: emptyList(),
                actions = actions,
                onItemClick = { if (id.isNotEmpty()) actions?.navigateToExaminationBookDetail(id) },
                onExpandClick = {
                    if (examinationBookPapers.containsKey(id)) model.toggleBookExpansion(id)
                    else model.fetchExaminationBookPaperListDataAndExpand(id)
                }
            )
        }
    }
}
