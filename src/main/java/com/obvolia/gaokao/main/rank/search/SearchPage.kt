/*
 * Runs a search screen: the user types a keyword, SearchViewModel does the search, and the page
 * shows its uiState as a spinner, a message or a result list. On first composition the effect
 * hands every route argument to model.initWithParams, focuses the input and logs the parameters of
 * the source tab. Tapping a result serializes it with Gson and writes the JSON, a type tag and the
 * source tab into the previous back-stack entry's savedStateHandle, then pops back so the calling
 * screen can read the choice. SearchResultItem builds a title and subtitle for each SearchItem
 * subtype, and HighlightedText marks every case-insensitive match of the keyword in the title.
 */
package com.obvolia.gaokao.main.rank.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.common.util.GsonUtils
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.model.result.MajorRankItem
import com.mj.data.college.model.result.SchoolRankItem
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.util.noRippleClickable
import timber.log.Timber

// 搜索页面
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchPage(
    model: SearchViewModel = hiltViewModel(),
    navActions: AppNavigationActions,
    currentTab: Int = 0,
    schoolTabIndex: Int = 0,
    schoolYear: Int? = null,
    schoolBatchType: Int? = null,
    schoolRankType: String? = null,
    schoolProvince: String? = null,
    majorYear: Int? = null,
    majorId: String? = null,
    compensationIndustry: String = "全部行业",
    compensationCity: String = "全国",
    ratingIndustry: String = "全部行业",
    hotspotTab: Int = 0,
    hotspotType: String = "",
    hotspotDate: String = ""
) {
    // Collecting the flow as Compose state recomposes the page on every emission, and all branches
    // below read from this one snapshot.
    val uiState by model.uiState.collectAsState()
    // remember keeps one FocusRequester across recompositions. It is attached to the text field
    // inside SearchInputBar, and it must be attached before requestFocus is called in the effect
    // below.
    val focusRequester = remember { FocusRequester() }

    // Tab名称映射（用于日志）
    val tabNames = listOf("院校榜", "专业榜", "职业薪酬", "职业评分", "指数热度", "热点榜")

    // 检查是否接收到参数
    Timber.i("【SearchPage】接收参数: schoolYear=$schoolYear, schoolBatchType=$schoolBatchType")

    // Keyed on Unit, this block runs once when the page enters composition and not on
    // recomposition, so changed arguments would not re-run initWithParams while the page stays
    // composed. Effects run after the first composition, which is why the focusRequester is
    // already attached when requestFocus is called.
    LaunchedEffect(Unit) {
        // 初始化参数
        model.initWithParams(
            currentTab = currentTab,
            schoolTabIndex = schoolTabIndex,
            schoolYear = schoolYear,
            schoolBatchType = schoolBatchType,
            schoolRankType = schoolRankType,
            schoolProvince = schoolProvince,
            majorYear = majorYear,
            majorId = majorId,
            compensationIndustry = compensationIndustry,
            compensationCity = compensationCity,
            ratingIndustry = ratingIndustry,
            hotspotTab = hotspotTab,
            hotspotType = hotspotType,
            hotspotDate = hotspotDate
        )
        // Focus is requested after the model has been given its parameters, so the field is ready
        // for typing as soon as the page opens.
        focusRequester.requestFocus()

        // 获取当前Tab名称
        val tabName = if (currentTab >= 0 && currentTab < tabNames.size) {
            // tabNames has six entries, so only 0..5 index it. For example, currentTab = 6 or -1
            // logs "未知" instead of throwing.
            tabNames[currentTab]
        } else {
            "未知"
        }

        // ===== [DEBUG] 根据实际Tab输出对应的参数 =====
        Timber.i("【SearchPage】当前Tab: $currentTab ($tabName)")

        // This when has no else, so a tab outside 0..5 logs only the line above. The block only
        // writes logs, and the model state is already set by this point.
        when (currentTab) {
            0 -> {  // 院校榜
                val schoolTabName = if (schoolTabIndex == 0) "软科榜单" else "校友会榜单"
                val batchTypeStr = if (schoolBatchType != null) "batchType=$schoolBatchType" else "batchType=null"
                // A null or empty rank type both log as the overall list. For example,
                // schoolRankType = "" logs "rankType=总榜".
                val rankTypeStr = if (schoolRankType?.isNotEmpty() == true) "rankType=$schoolRankType" else "rankType=总榜"
                // The province falls back to "全部地区" in the same way when it is null or empty.
                val provinceStr = if (schoolProvince?.isNotEmpty() == true) schoolProvince else "全部地区"

                Timber.i("【SearchPage】院校榜参数: schoolTabIndex=$schoolTabIndex($schoolTabName), year=$schoolYear, $batchTypeStr, $rankTypeStr, province=$provinceStr")
            }

            1 -> {  // 专业榜
                Timber.i("【SearchPage】专业榜参数: year=$majorYear, majorId=$majorId")
            }

            2 -> {  // 职业薪酬
                Timber.i("【SearchPage】薪酬榜参数: industry=$compensationIndustry, city=$compensationCity")
            }

            3 -> {  // 职业评分
                Timber.i("【SearchPage】评分榜参数: industry=$ratingIndustry")
            }

            4 -> {  // 指数热度
                Timber.i("【SearchPage】指数榜参数: hotspotTab=$hotspotTab, hotspotType=$hotspotType, hotspotDate=$hotspotDate")
            }

            5 -> {  // 热点榜
                Timber.i("【SearchPage】热度榜参数: 无额外参数")
            }
        }
    }

    // The only content of the white top bar is the back icon. The Scaffold's paddings push the
    // column below the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { /*隐藏标题*/},
                navigationIcon = {
                    // 左上角返回箭头
                    SearchPageNavigationIcon(
                        navActions = navActions
                    ).Content()
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = Color.White
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .background(Color.White)
        ) {
            // The field is controlled: its text comes from uiState.searchKeyword, and each edit
            // goes back through setSearchKeyword. A search starts only from the IME Search action
            // or the "搜索" text, not while typing.
            SearchInputBar(
                keyword = uiState.searchKeyword,
                onValueChange = model::setSearchKeyword,
                onSearch = model::search,
                onClear = model::clearSearch,
                requester = focusRequester,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // 分割线
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFF0F0F0))

            // 内容区域
            when {
                // Branch order decides what is shown. Loading wins even over existing results. An
                // empty list with a non-empty keyword shows "暂无搜索结果", which also holds for a typed
                // keyword before any search has run. The prompt in the else branch appears only
                // when both the keyword and the list are empty.
                uiState.isLoading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(32.dp),
                            color = color0078FE,
                        )
                    }
                }

                uiState.searchResults.isEmpty() && uiState.searchKeyword.isNotEmpty() -> {
                    // 无搜索结果
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = "暂无搜索结果",
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                }

                // On tap, the item is passed to selectItem, encoded as JSON and given a type tag.
                // This when is used as a value and has no else, so it must cover every SearchItem
                // subtype, and a new subtype will not compile until it gets a tag here.
                uiState.searchResults.isNotEmpty() -> {
                    // 显示搜索结果列表
                    SearchResultList(
                        list = uiState.searchResults,
                        keyword = uiState.searchKeyword,
                        onItemClick = { item ->
                            // 选中条目
                            model.selectItem(item)

                            // 构造返回结果
                            val json = GsonUtils.toJson(item)
                            val type = when (item) {
                                is SearchItem.SchoolItem -> "school"
                                is SearchItem.MajorItem -> "major"
                                is SearchItem.CompensationItem -> "compensation"
                                is SearchItem.RatingItem -> "rating"
                                is SearchItem.HotspotItemWrapper -> "hotspot"
                                is SearchItem.SchoolIndexItemWrapper -> "school_index"
                                is SearchItem.SpecialIndexItemWrapper -> "special_index"
                                is SearchItem.CareerIndexItemWrapper -> "career_index"
                                is SearchItem.ProvinceIndexItemWrapper -> "province_index"
                                is SearchItem.ExamIndexItemWrapper -> "exam_index"
                            }

                            navActions.navController?.run {
                                // The three keys go into the previous entry's handle, not this
                                // page's, so the screen below reads them after popBackStack. The
                                // type tag tells that screen which class to decode the JSON into.
                                // If navController or the previous entry is null, nothing is
                                // stored.
                                previousBackStackEntry?.savedStateHandle?.run {
                                    set("selectedSearchItemJson", json)
                                    set("selectedSearchItemType", type)
                                    set("selectedSearchItemTab", currentTab)  // 记录来源Tab
                                }
                            }
                            Timber.i("【SearchPage】选中item: ${item.name}, type=$type, tab=$currentTab")
                            // 返回上一页
                            navActions.navController?.popBackStack()
                        }
                    )
                }

                else -> {
                    // 空状态
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = "请输入关键词搜索",
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}

// 搜索输入框 - 使用 Compose 原生 TextField
@Composable
private fun SearchInputBar(
    keyword: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
    requester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // The pill is 44dp tall with a 22dp corner radius, which is half its height, so both ends are
    // fully round.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(22.dp))
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 搜索图标
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Gray
        )
        // This gap separates the search icon from the text field. The field takes the remaining
        // width through weight(1f).
        Spacer(modifier = Modifier.width(8.dp))
        // 使用 BasicTextField 实现自定义输入框
        BasicTextField(
            value = keyword,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .focusRequester(requester),
            singleLine = true,
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 14.sp
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = { onSearch() }
            ),
            cursorBrush = SolidColor(color0078FE),
            decorationBox = { innerTextField ->
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder sits in the same Box as the real text and is drawn only
                    // while the keyword is empty, so it disappears with the first typed character.
                    if (keyword.isEmpty()) {
                        Text(
                            text = "请输入关键词",
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                    // innerTextField is the editable text itself. The decoration box must call it
                    // exactly once, or the field cannot be edited.
                    innerTextField()
                }
            }
        )
        // 清除按钮
        if (keyword.isNotEmpty()) {
            // The clear icon exists only while there is text, and tapping it calls onClear, which
            // is model.clearSearch, without a ripple.
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = "清除",
                modifier = Modifier
                    .size(20.dp)
                    .noRippleClickable(onClick = onClear),
                tint = Color.Gray
            )
        }
        // The "搜索" label calls the same onSearch as the keyboard's Search action, so both routes
        // run model.search.
        Spacer(modifier = Modifier.width(8.dp))
        // 搜索按钮
        Text(
            text = "搜索",
            color = color0078FE,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.noRippleClickable(onClick = onSearch)
        )
    }
}

// 搜索结果列表
@Composable
private fun SearchResultList(
    list: List<SearchItem>,
    keyword: String,
    onItemClick: (SearchItem) -> Unit
) {
    // fillMaxSize lets the list take all the space below the divider and scroll on its own.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each key joins the subtype's simple name, the id (or the name, or "" when both are null)
        // and the position from list.indexOf. For example, a SchoolItem with id 101 at position 3
        // gets "SchoolItem_101_3". The position keeps items with the same id apart.
        items(
                count = list.size,
                key = { index ->
                    val item = list[index]
                    // 使用 type + id + index 组合确保唯一性
                    val baseKey = item.id ?: item.name ?: ""
                    val typeKey = item::class.simpleName
                    "${typeKey}_${baseKey}_${list.indexOf(item)}"
                }
            ) { index ->
                val item = list[index]
                // Each row wraps its own item in the click lambda, so onItemClick receives exactly
                // the tapped SearchItem.
                SearchResultItem(
                    item = item,
                    keyword = keyword,
                    onClick = { onItemClick.invoke(item) }
                )
            }
    }
}

// 搜索结果 Item（带高亮）
@Composable
internal fun SearchResultItem(
    item: SearchItem,
    keyword: String,
    onClick: () -> Unit
) {
    // sub is a plain local, not state. It is set in the else branch during this composition and
    // read right afterwards, so it needs no remember.
    var sub = ""
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 根据类型显示不同内容
        when (item) {
            is SearchItem.MajorItem -> {
                // MajorItem is the only type whose title is the school name rather than item.name.
                // The major name and grade go into the subtitle instead.
                val major: MajorRankItem = item.data
                // 主标题：学校名称带高亮
                HighlightedText(
                    text = major.schoolName ?: "",
                    keyword = keyword,
                    fontSize = 16.sp,
                    color = Color.Black,
                    highlightColor = color0078FE,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Every row leaves a 4dp gap between the title and the subtitle.
                Spacer(modifier = Modifier.height(4.dp))
                // 副标题：专业名称、年级
                val majorSub = listOfNotNull(
                    major?.majorName,
                    major?.grade
                ).joinToString(" · ")
                // listOfNotNull drops null fields, so one present field shows with no separator.
                // Two fields show as "X · Y". If both are null the string is "" and no subtitle
                // Text is emitted.
                if (majorSub.isNotEmpty()) {
                    Text(
                        text = majorSub,
                        color = Color.Gray,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            else -> {
                // 主标题：名称带高亮
                HighlightedText(
                    text = item.name ?: "",
                    keyword = keyword,
                    fontSize = 15.sp,
                    color = Color.Black,
                    highlightColor = color0078FE,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The branches below fill sub for each subtype. A subtype that matches none of
                // them, or a null field, leaves sub empty, and the subtitle line is then skipped.
                Spacer(modifier = Modifier.height(4.dp))
                when (item) {
                    is SearchItem.SchoolItem -> {
                        // For schools, the subtitle joins type, nature and batchName1 with " · ",
                        // skipping any that are null.
                        val school: SchoolRankItem = item.data
                        // 副标题：类型、性质、批次
                        sub = listOfNotNull(
                            school?.type,
                            school?.nature,
                            school?.batchName1
                        ).joinToString(" · ")
                    }

                    is SearchItem.CompensationItem -> {
                        // For compensation items, the subtitle is the discipline category followed
                        // by the major class, with nulls dropped.
                        val compensation: GetProfessionalCompensationResult = item.data
                        // 副标题：学科门类、专业类
                        sub = listOfNotNull(
                            compensation?.firstName,
                            compensation?.secondName
                        ).joinToString(" · ")
                    }

                    is SearchItem.RatingItem -> {
                        // A null score shows as "评分: -", so rating rows always have a subtitle.
                        val score = item.data.score ?: "-"
                        sub = "评分: $score"
                    }

                    is SearchItem.HotspotItemWrapper -> {
                        // A null comeFrom keeps sub at "", so hotspot rows without a source show
                        // no subtitle.
                        sub = item?.data?.comeFrom ?: sub
                    }

                    is SearchItem.SchoolIndexItemWrapper -> {
                        // A null count shows "-", so this line always appears, for example as
                        // "综合热度: -".
                        sub = "综合热度: ${item?.data?.count ?: "-"}"
                    }

                    is SearchItem.SpecialIndexItemWrapper -> {
                        sub = "综合热度: ${item?.data?.count ?: "-"}"
                    }

                    is SearchItem.CareerIndexItemWrapper -> {
                        // Career rows read countTotal instead of count.
                        sub = "综合热度: ${item?.data?.countTotal ?: "-"}"
                    }

                    is SearchItem.ProvinceIndexItemWrapper -> {
                        sub = "综合热度: ${item?.data?.count ?: "-"}"
                    }

                    is SearchItem.ExamIndexItemWrapper -> {
                        // Exam rows read num as their heat value.
                        sub = "综合热度: ${item?.data?.num ?: "-"}"
                    }

                    else -> {}
                }
                // 副标题
                if (sub.isNotEmpty()) {
                    // The subtitle is limited to one line, and longer text ends in an ellipsis.
                    Text(
                        text = sub,
                        color = Color.Gray,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
    // 分割线
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp),
        thickness = 1.dp,
        color = Color(0xFFF0F0F0)
    )
}

// 高亮文本
@Composable
private fun HighlightedText(
    text: String,
    keyword: String,
    fontSize: TextUnit,
    color: Color,
    highlightColor: Color,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {
    // An empty keyword shows the plain text. The early return is also required because indexOf("")
    // matches at every position, so lastIndex would never advance and the loop below would not
    // end.
    if (keyword.isEmpty()) {
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            maxLines = maxLines,
            overflow = overflow
        )
        // Without this return, a blank keyword would fall through to the matching loop.
        return
    }

    // Matching is done on lowercased copies, but each segment is cut from the original text, so
    // matches keep their original case on screen.
    val lowerText = text.lowercase()
    val lowerKeyword = keyword.lowercase()
    var lastIndex = 0
    // Each pair is a segment and whether it is highlighted. Joined in order, the segments rebuild
    // the whole text.
    val parts = mutableListOf<Pair<String, Boolean>>()

    // Trace for text "AbcAb" and keyword "ab": a match at 0 adds the highlighted "Ab" and sets
    // lastIndex to 2. The next match at 3 adds a plain "c", then the highlighted "Ab", and sets
    // lastIndex to 5. The next search returns -1.
    var index = lowerText.indexOf(lowerKeyword, lastIndex)
    while (index != -1) {
        // 添加非高亮部分
        if (index > lastIndex) {
            // Text between the previous match's end and this match is added as a plain segment. It
            // is skipped when two matches touch.
            parts.add(Pair(text.substring(lastIndex, index), false))
        }
        // 添加高亮部分
        parts.add(Pair(text.substring(index, index + keyword.length), true))
        // The search resumes after the end of each match, so matches never overlap. For example,
        // keyword "aa" in "aaa" highlights only the first two letters.
        lastIndex = index + keyword.length
        index = lowerText.indexOf(lowerKeyword, lastIndex)
    }
    // 添加剩余部分
    if (lastIndex < text.length) {
        // In the trace above, lastIndex 5 equals the length, so no tail is added. With "AbcAbd",
        // the tail "d" would be added here.
        parts.add(Pair(text.substring(lastIndex), false))
    }

    // Highlighted segments get highlightColor and medium weight from a SpanStyle. Plain segments
    // have no span and take the base style.
    val annotatedString = buildAnnotatedString {
        parts.forEach { (part, isHighlight) ->
            if (isHighlight) {
                withStyle(SpanStyle(color = highlightColor, fontWeight = FontWeight.Medium)) {
                    append(part)
                }
            } else {
                append(part)
            }
        }
    }

    // The color and fontSize passed to Text apply to every segment, and the highlight spans
    // override the color only where they are set.
    Text(
        text = annotatedString,
        color = color,
        fontSize = fontSize,
        maxLines = maxLines,
        overflow = overflow
    )
}
