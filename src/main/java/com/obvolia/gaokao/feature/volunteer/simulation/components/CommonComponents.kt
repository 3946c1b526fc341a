/*
 * Builds the shared Compose pieces of the volunteer simulation screens: small coloured tags, table
 * header and data cells, a bottom action bar, an empty-state view, an add-to-table button, a tip
 * banner and a history admission table. HistoryTable draws a header row and then hands its list to
 * HistoryForm, which keeps up to three HistoryItem records and turns each into a row of TableCell
 * texts. The header and data rows use the same column weights (1, 1, 1, 1.4, 3). BottomActionBar
 * wraps a private content row and forwards the caller's data and callbacks, and none of these
 * functions hold remembered state. Preview functions at the end render most pieces with fixed
 * sample data.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.HistoryItem
import com.mj.data.college.model.result.MatchIndexResult
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.RiskLevel
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.volunteer.simulation.data.PurityLevel
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 风险标签
 * @param riskLevel 风险等级
 * @param percent 概率百分比
 * @param showLabel 是否显示"冲稳保"等标签
 */
@Composable
fun RiskTag(riskLevel: RiskLevel, percent: Int, showLabel: Boolean = true) {
    // The background colour is taken from the risk level itself, so each level sets its own tag
    // colour, and the text is always white on top of it.
    Box(
        modifier = Modifier
            .background(Color(riskLevel.color), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        val label = if (showLabel) riskLevel.label else ""
        // Zero or negative percent shows a dash instead of a number: percent 0 gives "-%" after
        // the label, while 85 gives "85%".
        val probabilityText = if (percent <= 0) "-" else "$percent"
        // With showLabel false the label is empty but the joining space remains, so 85 renders as
        // " 85%".
        val text = "$label $probabilityText%"
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp,
        )
    }
}

/**
 * 院校层次标签
 * @param text 标签文本（如"985"、"双非"、"本科"等）
 */
@Composable
fun SchoolTag(text: String) {
    Box(
        modifier = Modifier
            .padding(vertical = 1.dp)
    ) {
    }
}


/**
 * 纯净度标签
 * @param level 纯净度等级
 * @param onClick 点击问号图标时的回调
 */
@Composable
fun PurityTag(
    level: PurityLevel,
    onClick: () -> Unit = {}
) {
    // The when is used as an expression, so it must cover every PurityLevel; a new level will not
    // compile until it gets a text and colour here.
    val (text, color) = when (level) {
        PurityLevel.HIGH -> "高纯净" to Color(0xFF00BC7D)
        PurityLevel.HIGH_MEDIUM -> "较高纯净" to Color(0xFF155DFC)
        PurityLevel.MEDIUM -> "中纯净" to Color(0xFFFF9500)
        PurityLevel.LOW -> "低纯净" to Color(0xFFFB2C36)
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,

    ) {
        Text(
            text = text,
            color = color,
            fontSize = 11.sp
        )
        // size comes before padding, so the 2dp start padding eats into the 12dp box and the icon
        // is cropped into the width left over; only this icon fires onClick, not the text beside
        // it.
        Image(
            painter = painterResource(R.mipmap.ic_question_gray),
            contentDescription = "纯净度解释",
            modifier = Modifier
                .size(12.dp)
                .padding(start = 2.dp)
                .noRippleClickable(onClick = onClick),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * 表格表头单元格
 * @param text 表头文本
 * @param modifier 修饰符
 */
@Composable
fun TableHeaderCell(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 11.sp,
) {
    // Header cells use a lighter grey than TableCell and add no vertical padding; header and data
    // rows line up only through the weights the callers pass in modifier.
    Text(
        text = text,
        modifier = modifier,
        color = Color(0xFF62748E),
        fontSize = fontSize,
    )
}

/**
 * 「等效位次/等效分差」表头，问号可点击说明
 */
@Composable
fun EquivalentRankDiffHeader(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 11.sp,
    onHelpClick: () -> Unit = {}
) {
    // Stands in HistoryTable as the last header column. The caller's modifier carries the column
    // weight, and only the help icon reacts to taps, through onHelpClick.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "等效位次/等效分差",
            color = Color(0xFF62748E),
            fontSize = fontSize
        )
        Image(
            painter = painterResource(R.mipmap.ic_question_gray),
            contentDescription = "等效位次/等效分差解释",
            modifier = Modifier
                .size(12.dp)
                .padding(start = 2.dp)
                .noRippleClickable(onClick = onHelpClick),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * 表格数据单元格
 * @param text 单元格文本
 * @param modifier 修饰符
 */
@Composable
fun TableCell(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 11.sp
) {
    // The caller's modifier goes first, so its weight sets the column width and the 2dp vertical
    // padding is added inside that cell.
    Text(
        text = text,
        modifier = modifier.padding(vertical = 2.dp),
        color = Color(0xFF314158),
        fontSize = fontSize
    )
}

/**
 * Full-width bar with square corners and an 8dp elevation over a white card; the batch, add and
 * preview callbacks are forwarded to BottomActionBarContent.
 */
@Composable
fun BottomActionBar(
    modifier:Modifier = Modifier,
    volunteer:Volunteer = Volunteer(),
    result:MatchIndexResult? = null,
    onBatchClick: (MatchIndexResult?) -> Unit,
    onAddClick:()->Unit = {},
    onPreviewVolunteerClick: () -> Unit,
    onAskAiClick: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        // Positional and named arguments are mixed here; volunteer is named but still sits in its
        // own slot, so onAddClick and onPreviewVolunteerClick after it land on the matching
        // parameters.
        BottomActionBarContent(
            onBatchClick,
            result,
            volunteer=volunteer,
            onAddClick,
            onPreviewVolunteerClick,
        )
    }
}

/** The bar's row: the batch (tapping it picks another), the count of schools filled, add and preview. */
@Composable
private fun BottomActionBarContent(
    onBatchClick: (MatchIndexResult?) -> Unit,
    result: MatchIndexResult?,
    volunteer: Volunteer,
    onAddClick: () -> Unit,
    onPreviewVolunteerClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The batch text prefers the matched result's batchName, falls back to the volunteer's
        // batch, then to an empty string; tapping it hands the current result, possibly null, to
        // onBatchClick.
        Text(text = result?.batchName ?: volunteer.batch.orEmpty(), color = Color(0xFF314158), fontSize = 14.sp,
            modifier = Modifier.noRippleClickable { onBatchClick(result) })
        // weight(1f) gives this count the spare width, pushing add and preview to the right end;
        // with three schools it reads 已填3所.
        Text(text = "已填${volunteer.schools.size}所", color = Color(0xFF62748E), fontSize = 13.sp, modifier = Modifier.weight(1f))
        Text(text = "添加", color = Color(0xFF155DFC), fontSize = 14.sp, modifier = Modifier.noRippleClickable(onClick = onAddClick))
        // Padding comes after clip, background and the click modifier, so it sits inside the pill
        // and the whole blue shape is the tap target.
        Text(text = "预览志愿", color = Color.White, fontSize = 14.sp,
            modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(Color(0xFF155DFC))
                .noRippleClickable(onClick = onPreviewVolunteerClick).padding(horizontal = 14.dp, vertical = 6.dp))
    }
}

@Composable
fun EmptyView(modifier:Modifier = Modifier) {
    // Fills the parent and pins the image and message to the top centre, 20dp down, rather than
    // centring them vertically.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_volunteer_no_data),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )

            Spacer(Modifier.height(10.dp))

            // The message is two lines joined by a newline, and centred alignment keeps both lines
            // under the image.
            Text(
                text = "根据您的成绩，暂没有合适的推荐志愿" +
                        "\n建议切换其他层次进行查看",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * 加入志愿表按钮组件
 * @param selected 是否已选中
 * @param modifier 修饰符
 * @param selectedText 选中时显示的文本
 */
@Composable
fun AddToApplicationButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    selectedText: String,
    onClick: () -> Unit
) {
    // Selected uses a neutral grey fill, unselected a pale blue one.
    val backgroundColor = if (selected) {
        Color(0xFFF1F5F9)
    } else {
        Color(0xFFEFF6FF)
    }
    // The 2dp side padding is applied before the click modifier and the 40dp height after it, so
    // the tap area is the 40dp-high content region inside that side padding.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(horizontal = 2.dp)
            .noRippleClickable(onClick = { onClick() })
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Selected shows a green check and the caller's selectedText; unselected always shows the
        // fixed add label, so selectedText is only read in the selected state.
        if (selected) {
            Image(
                painter = painterResource(R.mipmap.ic_checked_green),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = selectedText,
                color = Color(0xFF0F172B),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        } else {
            Text(
                text = "+ 加入志愿表",
                color = Color(0xFF155DFC),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * 竖向分割线
 */
@Composable
fun VerticalDivider() {
    // Background is listed before width and height but still covers the final 0.5dp by 12dp
    // bounds, because the size modifiers set the node's size that the background draws over.
    Box(
        modifier = Modifier
            .background(Color(0xFF62748E))
            .width(0.5.dp)  // 保持细线
            .height(12.dp)
    )
}

@Composable
fun Tags(
    tags: List<String>, fontSize: TextUnit = 11.sp
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Texts and separators are all direct children of the FlowRow, so the 4dp spacing falls on
        // both sides of each separator and a separator can wrap to the start of a new line; three
        // tags give two separators.
        tags.forEachIndexed { index, item ->
            Text(
                text = item,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color(0xFF62748E),
                fontSize = fontSize,
                style = TextStyle(
                    lineHeight = fontSize,
                )
            )
            // 不是最后一个才显示分割线
            if (index < tags.size - 1) {
                // The separator height reuses the numeric font size as dp, e.g. 11.sp gives 11dp,
                // so it does not follow the system font scale; lineHeight set to fontSize above
                // keeps the text about as tall as this line for vertical centring.
                Spacer(
                    modifier = Modifier
                        .width(0.5.dp)
                        .height(fontSize.value.dp)
                        .background(Color(0xFF62748E))
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * vip专属的温馨提示标签（提示志愿推荐中分数上下浮动）
 *
 * @param modifier 修饰符
 */
@Composable
fun VipHintRecommendScoreItem(
    modifier:Modifier = Modifier
){
    // Padding comes before background, so the 32dp bottom gap stays outside the yellow rounded
    // box, and page() is applied last, inside the background.
    Box(modifier = modifier
        .fillMaxWidth()
        .padding(bottom = 32.dp)
        .background(Color(0xFFFFFBEB), RoundedCornerShape(10.dp))
        .page()
    ) {
        // The 60dp end padding matches the image width, keeping the text clear of the picture in
        // the top-right corner.
        Text(
            text = "当前展示的是系统根据您的分数推荐的合理区间志愿，左右拖动上方推荐分数区间，可查看更多志愿。",
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 60.dp),
            color = Color(0xFFBB4D00),
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
        // 布局高度为 0，图片不占用提示框的高度
        Box(modifier = Modifier.align(Alignment.TopEnd).offset(y = (-36).dp).layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)

            // Width is kept, so the image still occupies its 60dp at TopEnd; combined with the
            // -36dp offset, the 75dp-tall image rises over the box's upper edge without pushing
            // the text down.
            layout(placeable.width, 0) {
                placeable.placeRelative(0, 0)
            }
        }) {
            Image(
                painter = painterResource(R.mipmap.ic_hint_recommend_score),
                contentDescription = "温馨提示",
                modifier = Modifier
                    .size(width = 60.dp, height = 75.dp) // 按1.6:2调整的尺寸
            )
        }
    }

}

/**
 * 历年录取数据表单组件
 *
 * @param historyList 要展示的历年扫档数据，最多展示前三条记录
 */
@Composable
fun HistoryForm(
    historyList:List<HistoryItem>
) {

    // 1. 取前3条
    val originalTopHistoryList = historyList.take(3)

    // 2. 规则：
    // - 第一条：一定显示，只要有数据就显示
    // - 第二条：自身有数据，或第三条有数据时显示
    // - 第三条：有数据才显示

    val secondHasData = originalTopHistoryList.getOrNull(1)?.isNotEmpty() ?: false
    // A missing second or third record counts as having no data; what counts as data is decided by
    // isNotEmpty on HistoryItem.
    val thirdHasData = originalTopHistoryList.getOrNull(2)?.isNotEmpty() ?: false

    // The first record is added whenever it exists, with no data check; an empty historyList
    // yields no rows at all.
    val resultHistoryList = mutableListOf<HistoryItem>()

    // 第一条
    originalTopHistoryList.firstOrNull()?.let { resultHistoryList.add(it) }

    // 第二条
    if (secondHasData || (!secondHasData && thirdHasData)) {
        // The condition reduces to second or third having data: an empty second with a filled
        // third gives three rows, a filled second with an empty third gives two, and both empty
        // leave only the first.
        originalTopHistoryList.getOrNull(1)?.let { resultHistoryList.add(it) }
    }

    // 第三条
    if (thirdHasData) {
        originalTopHistoryList.getOrNull(2)?.let { resultHistoryList.add(it) }
    }
    // Weights 1, 1, 1, 1.4 and 3 match the header row in HistoryTable; change both together or the
    // columns drift apart.
    resultHistoryList.forEachIndexed { index, item ->
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top) {
            // 年份，例如2023，加一个空格
            val year = if (item.year!=null) item.year.toString() + " " else "-"
            // A year of 2024 renders as "2024 " with a trailing space; a null year becomes "-".
            TableCell(year, Modifier.weight(1f))
            // 招生人数
            val enrollmentNum = if (item.enrollmentNum.isNullOrEmpty()) "-" else item.enrollmentNum + "人"
            // Enrollment gets the 人 suffix, e.g. "100" becomes "100人"; null or empty shows "-".
            TableCell(enrollmentNum, Modifier.weight(1f))
            // 最低分
            val lowerScore = if (item.lowerScore.isNullOrEmpty()) "-" else item.lowerScore.toString()
            TableCell(lowerScore, Modifier.weight(1f))
            // 最低位次
            val lowerRank = if (item.lowerRank.isNullOrEmpty()) "-" else item.lowerRank.toString()
            TableCell(lowerRank, Modifier.weight(1.4f))
            Text(buildAnnotatedString {
                if (item.diffRank.isNullOrEmpty()) {
                    append("-")
                } else {
                    // The type word is red when it equals 差 and green for any other value, such as
                    // 优; the number then takes the body colour and the 位 suffix, e.g. 优 then
                    // 1000位.
                    pushStyle(SpanStyle(color = if (item.diffRankType == "差") Color(0xFFFB2C36) else Color(0xFF00BC7D)))
                    append(item.diffRankType)
                    pushStyle(SpanStyle(color = Color(0xFF314158)))
                    append(item.diffRank + "位")
                    pop()
                }
                // The slash always appears, so a row with neither a rank nor a score difference
                // reads -/-.
                append("/")
                if (item.diffScore.isNullOrEmpty()) {
                    append("-")
                } else {
                    // The score half is coloured the same way: diffType 差 is red, anything else
                    // green, then the number with 分, e.g. 优10分.
                    pushStyle(SpanStyle(color = if (item.diffType == "差") Color(0xFFFB2C36) else Color(0xFF00BC7D)))
                    append(item.diffType)
                    pushStyle(SpanStyle(color = Color(0xFF314158)))
                    append(item.diffScore + "分")
                    pop()
                }
            }, modifier = Modifier.weight(3f), color = Color(0xFF314158), fontSize = 11.sp)

        }
    }
}

/**
 * 历年录取数据表格组件
 *
 * @param historyData 要展示的历年录取数据
 */
@Composable
fun HistoryTable(
    historyData: List<HistoryItem>?,
    onHelpClick: () -> Unit = {}
) {

        // 表头行
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            TableHeaderCell("年份", Modifier.weight(1f))
            TableHeaderCell("招生", Modifier.weight(1f))
            TableHeaderCell("最低分", Modifier.weight(1f))
            TableHeaderCell("最低位次", Modifier.weight(1.4f))
            // The last header column gets weight 3, the same as the combined rank/score difference
            // text in each HistoryForm row, and its help icon forwards taps to onHelpClick.
            EquivalentRankDiffHeader(
                modifier = Modifier.weight(3f),
                onHelpClick = onHelpClick
            )
        }
        // Null data shows only the header, and an empty list does too, since HistoryForm then
        // emits no rows. The header and rows are emitted with no wrapping Column, so the caller's
        // layout decides how they stack.
        if (historyData!=null) HistoryForm(historyData)



}


// -------------------------组件预览-------------------------

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "RiskTag 风险标签"
)
/**
 * The 85 percent sample takes the numeric branch of RiskTag with the label shown.
 */
@Composable
private fun RiskTagPreview() {
    RiskTag(
        riskLevel = RiskLevel.CHONG,
        percent = 85,
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "SchoolTag 院校层次标签"
)
@Composable
private fun SchoolTagPreview() {
    SchoolTag(
        text = "985",
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "PurityTag 纯净度标签"
)
@Composable
private fun PurityTagPreview() {
    PurityTag(
        level = PurityLevel.HIGH,
        onClick = {},
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "TableHeaderCell 表头单元格"
)
@Composable
private fun TableHeaderCellPreview() {
    TableHeaderCell(
        text = "年份",
        modifier = Modifier.width(50.dp)
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "EquivalentRankDiffHeader 等效位次/等效分差表头"
)
@Composable
private fun EquivalentRankDiffHeaderPreview() {
    EquivalentRankDiffHeader(
        modifier = Modifier.fillMaxWidth(),
        onHelpClick = {}
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "TableCell 表格数据单元格"
)
@Composable
private fun TableCellPreview() {
    TableCell(
        text = "2024",
        modifier = Modifier.width(50.dp)
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "BottomActionBar 底部操作栏"
)
@Composable
private fun BottomActionBarPreview() {
    // result is left null, so the bar shows this volunteer's batch 本科批 and 已填3所 for the three
    // schools.
    val volunteer = Volunteer(
        batch = "本科批",
        subject = "物理/化学",
        score = 650,
        rank = 5000,
        schools = listOf(
            MatchSchoolItem(schoolName = "学校1"),
            MatchSchoolItem(schoolName = "学校2"),
            MatchSchoolItem(schoolName = "学校3")
        )
    )
    BottomActionBar(
        volunteer = volunteer,
        onBatchClick = {},
        onPreviewVolunteerClick = {},
        onAskAiClick = {}
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "EmptyView 空状态视图"
)
@Composable
private fun EmptyViewPreview() {
    EmptyView()
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "AddToApplicationButton 加入志愿表按钮 - 未选中"
)
@Composable
private fun AddToApplicationButtonUnselectedPreview() {
    // In the unselected state the fixed add label is drawn and selectedText is not shown.
    AddToApplicationButton(
        selected = false,
        selectedText = "已加入",
        onClick = {}
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "AddToApplicationButton 加入志愿表按钮 - 已选中"
)
@Composable
private fun AddToApplicationButtonSelectedPreview() {
    // In the selected state the green check and selectedText 已加入 are drawn on the grey fill.
    AddToApplicationButton(
        selected = true,
        selectedText = "已加入",
        onClick = {}
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "VerticalDivider"
)
@Composable
private fun VerticalDividerPreview() {
    VerticalDivider()
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "VipHintRecommendScoreItem 志愿推荐温馨提示"
)
@Composable
private fun VipHintRecommendScoreItemPreview() {
    // Uses the default modifier, so the banner fills the preview width.
    VipHintRecommendScoreItem()
}


@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "HistoryForm 历年直播数据"
)
@Composable
private fun HistoryFormPreview() {
    // Every field is filled and every type is 优, so each cell takes its non-dash branch and the
    // difference words render green; whether the second and third rows appear still depends on
    // isNotEmpty.
    HistoryForm(
        historyList = listOf(
            HistoryItem(
                year = 2024,
                lowerScore = "620",
                lowerRank = "5000",
                enrollmentNum = "100",
                diffScore = "10",
                diffType = "优",
                diffRank = "1000",
                diffRankType = "优",
            ),
            HistoryItem(
                year = 2023,
                lowerScore = "615",
                lowerRank = "5500",
                enrollmentNum = "120",
                diffScore = "5",
                diffType = "优",
                diffRank = "500",
                diffRankType = "优",
            ),
            HistoryItem(
                year = 2022,
                lowerScore = "625",
                lowerRank = "4800",
                enrollmentNum = "110",
                diffScore = "15",
                diffType = "优",
                diffRank = "1200",
                diffRankType = "优",
            )
        )
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    name = "HistoryTable 历年录取数据表格"
)
@Composable
private fun HistoryTablePreview() {
    // Uses the same sample records as the HistoryForm preview, drawn after the header row with a
    // no-op help callback.
    HistoryTable(
        historyData = listOf(
            HistoryItem(
                year = 2024,
                lowerScore = "620",
                lowerRank = "5000",
                enrollmentNum = "100",
                diffScore = "10",
                diffType = "优",
                diffRank = "1000",
                diffRankType = "优",
            ),
            HistoryItem(
                year = 2023,
                lowerScore = "615",
                lowerRank = "5500",
                enrollmentNum = "120",
                diffScore = "5",
                diffType = "优",
                diffRank = "500",
                diffRankType = "优",
            ),
            HistoryItem(
                year = 2022,
                lowerScore = "625",
                lowerRank = "4800",
                enrollmentNum = "110",
                diffScore = "15",
                diffType = "优",
                diffRank = "1200",
                diffRankType = "优",
            )
        ),
        onHelpClick = {}
    )
}
