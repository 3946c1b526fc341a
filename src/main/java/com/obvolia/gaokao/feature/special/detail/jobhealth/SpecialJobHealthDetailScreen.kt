/*
 * Shows a job-health breakdown for one specialty, fetched by id through a Hilt view model whose
 * state is collected and handed to a stateless content composable. The content reads one result
 * object; every missing score falls back to 0, so the page still lays out before data arrives. An
 * overall score drives a semicircle gauge and three interpretation lines chosen by 25/50/75
 * thresholds. Three indicator sections follow, each with a circular score, sub-indicator bars and
 * its own bottom-sheet explanation picked by section title. getProgressColor applies those same
 * thresholds to colour both circles and bars.
 */
package com.obvolia.gaokao.feature.special.detail.jobhealth

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.mockGetSpecialDetailJobResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.special.detail.subpage.SemiCircleProgressBar
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color666666
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.custom.EmploymentCircularProgressBar
import com.obvolia.gaokao.widget.head.PageHeader
import java.util.Locale

@Composable
fun SpecialJobHealthDetailScreen(
    navActions: AppNavigationActions,
    specialId: String,
    viewModel: SpecialJobHealthDetailViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection stops gathering updates while the screen is below STARTED, and
    // recomposes the content whenever the view model emits a new state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on Unit, so initData runs once when the screen enters composition; recompositions do
    // not restart it, and a later change to specialId alone does not trigger another load.
    LaunchedEffect(Unit) {
        viewModel.initData(specialId)
    }
    // Only the state and a back callback cross into the content, which keeps
    // SpecialJobHealthDetailScreenContent usable from the preview without a view model or
    // navigation.
    SpecialJobHealthDetailScreenContent(
        uiState,
        backToLastPage = { navActions.backToLastPage(context as ComponentActivity) })
}

/**
 * Renders an indicator's title, update frequency, impact and definition from IndicatorPopupData in
 * a modal bottom sheet; the close icon, the bottom button and the sheet's dismiss request all call
 * the same onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IndicatorDetailPopup(
    sheetState: SheetState,
    data: IndicatorPopupData,
    onDismiss: () -> Unit
) {
    val textColor = Color(0xFF333333)
    val secondaryTextColor = color666666
    
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + topStatusBarHeight),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 12.dp)
            ) {
                // 标题和关闭按钮
                Row(

                ) {
                    Text(
                        text = data.title,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted spacer takes all free width in the row, pushing the close icon
                    // to the far end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The caller's onDismiss removes this sheet from composition by clearing its
                    // flag, so tapping the icon closes the popup without going through the sheet
                    // state.
                    Image(
                        painter = painterResource(R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable(onClick = onDismiss)
                    )
                }
                // The remaining blocks repeat one pattern: a label or heading, then the value from
                // data, separated by light dividers.
                Spacer(modifier = Modifier.height(11.dp))
                // 数据维护频率
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "数据维护频率",
                        color = textColor,
                        fontSize = 14.sp
                    )
                    Text(
                        text = data.dataMaintenanceFrequency,
                        color = secondaryTextColor,
                        fontSize = 14.sp
                    )
                }
                // 分割线
                Divider(
                    thickness = 1.dp,
                    color = Color(0xFFE5E7EB)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // 数据影响
                Text(
                    text = "数据影响",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = data.dataImpact,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = secondaryTextColor,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                // 分割线
                Divider(
                    thickness = 1.dp,
                    color = Color(0xFFE5E7EB)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // 数据释义
                Text(
                    text = "数据释义",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // The larger 50dp bottom padding on the last text sets the gap above the
                // confirmation button.
                Text(
                    text = data.dataDefinition,
                    modifier = Modifier.padding(bottom = 50.dp),
                    color = secondaryTextColor,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
            // 我知道了按钮
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = bottomNavigationBarHeight),
                horizontalArrangement = Arrangement.Center
            ) {
                // The confirmation button reuses LoginButton purely as a full-width styled button;
                // it calls onDismiss like the close icon.
                LoginButton(
                    text = "我知道了",
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    height = 43.dp,
                    cornerRadius = 6.dp
                )
            }
        }
    }
}

/**
 * Lays out the whole scrollable page from uiState alone, holding no state of its own beyond scroll
 * position; every nullable field is defaulted to "" or 0f so it renders during loading and in
 * preview.
 */
@Composable
fun SpecialJobHealthDetailScreenContent(
    uiState: SpecialJobHealthDetailUiState,
    backToLastPage: () -> Unit,
) {

    ScreenContainer(
    ) {
        // 读取页面数据
        val specialDetailJob = uiState.specialDetailJob
        // The header title comes three levels deep in the result; any null link yields an empty
        // title instead of failing.
        val threeName = specialDetailJob?.specialDetail?.specialDetailOne?.threeName ?: ""

        // 页面整体容器
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            // 顶部栏
            PageHeader(
                title = threeName,
                onBackClick = backToLastPage,
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // 综合健康度水平
                val scoreValue = specialDetailJob?.jyJkScore ?: 0f
                // 综合健康度水平
                SemiCircleProgressBar(scoreValue)
                // 健康度水平解读，左对齐，带圆点
                val healthInterpretation = when {
                    // Branches are checked top-down, so each covers a half-open band: 80 lands
                    // here, 74.9 falls to the next branch, and 24.99 or a missing score reaches
                    // the else text.
                    scoreValue >= 75f -> Triple(
                        "就业薪酬竞争力强",
                        "毕业生起薪显著高于全国同届平均水平岗位需求持续旺盛且覆盖多类型企业",
                        "就业地域分布广泛，选择自由度大"
                    )

                    scoreValue >= 50f -> Triple(
                        "薪酬水平与行业基准基本持平",
                        "岗位需求总体稳定但存在局部竞争",
                        "就业机会集中在经济活跃区域，其他城市选择相对有限"
                    )

                    scoreValue >= 25f -> Triple(
                        "薪酬水平偏低且增长乏力",
                        "岗位需求呈现区域性收缩趋势",
                        "就业机会高度依赖特定城市，跨地域适配性较弱"
                    )

                    else -> Triple(
                        "薪酬长期处于行业较低水平",
                        "岗位饱和",
                        "需求稀缺且地域分布不均衡"
                    )
                }
                // The three Triple entries are shown in order as dotted lines inside one tinted
                // rounded panel; only the last row drops its bottom padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 25.dp)
                        .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                        .padding(horizontal = 10.dp, vertical = 14.dp)

                ) {

                    Row(
                        modifier = Modifier.padding(bottom = 12.dp)
                    ) {
                        // The dot is an 8dp box with a gradient background pushed down 8dp so it
                        // lines up with the first text line; the gap to the text comes from the
                        // text's start padding.
                        Box(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .size(8.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            Color(
                                                0xFF0CA2FF
                                            ), Color(0xFFAAE6FF)
                                        )
                                    ),
                                    shape = RoundedCornerShape(50f)
                                )
                                .padding(end = 8.dp)
                        )
                        Text(
                            text = healthInterpretation.first,
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color(0xFF666666),
                            fontSize = 14.sp
                        )
                    }
                    Row(
                        modifier = Modifier.padding(bottom = 12.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .size(8.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            Color(
                                                0xFF0CA2FF
                                            ), Color(0xFFAAE6FF)
                                        )
                                    ),
                                    shape = RoundedCornerShape(50f)
                                )
                                .padding(end = 8.dp)
                        )
                        Text(
                            text = healthInterpretation.second,
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color(0xFF666666),
                            fontSize = 14.sp
                        )
                    }
                    Row(
                        modifier = Modifier.padding(bottom = 0.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .size(8.dp)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            Color(
                                                0xFF0CA2FF
                                            ), Color(0xFFAAE6FF)
                                        )
                                    ),
                                    shape = RoundedCornerShape(50f)
                                )
                                .padding(end = 8.dp)
                        )
                        Text(
                            text = healthInterpretation.third,
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color(0xFF666666),
                            fontSize = 14.sp
                        )
                    }
                }
                // Each section below is framed by the same 20dp spacer, a 5dp divider and another
                // 20dp spacer.
                Spacer(modifier = Modifier.height(20.dp))
                // 分割线
                HorizontalDivider(
                    thickness = 5.dp,
                    color = Color(0xFFF9F9F9)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // 薪酬竞争力指标
                val indicatorOneScore = specialDetailJob?.xzjzScore ?: 0f
                // Section titles must match the strings SpecialIndicatorSection uses to pick popup
                // text; a different title still renders but gets empty impact and definition text.
                SpecialIndicatorSection(
                    title = "薪酬竞争力指标",
                    description = "衡量专业对应岗位的薪酬水平在行业或地区内的相对位置，增长潜力以及竞争力",
                    score = indicatorOneScore,
                    indicators = listOf(
                        IndicatorItem(
                            "薪资水平指数:",
                            specialDetailJob?.specialDetail?.xzjzSp ?: 0f
                        ),
                        IndicatorItem(
                            "增长潜力系数:",
                            specialDetailJob?.specialDetail?.xzjzQl ?: 0f
                        ),
                        IndicatorItem("溢价稳定性:", specialDetailJob?.specialDetail?.xzjzYj ?: 0f)
                    ),

                    )
                Spacer(modifier = Modifier.height(20.dp))
                // 分割线
                HorizontalDivider(
                    thickness = 5.dp,
                    color = Color(0xFFF9F9F9)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // 岗位可持续性指标
                val indicatorTwoScore = specialDetailJob?.kcxxScore ?: 0f
                // The sub-indicator list can have any length; this section passes four while the
                // others pass three and two.
                SpecialIndicatorSection(
                    title = "岗位可持续性指标",
                    description = "评估专业就业长期需求稳定性及抗替代风险能力",
                    score = indicatorTwoScore,
                    indicators = listOf(
                        IndicatorItem(
                            "需求稳定性:",
                            specialDetailJob?.specialDetail?.kcxxWd ?: 0f
                        ),
                        IndicatorItem(
                            "学历要求指数:",
                            specialDetailJob?.specialDetail?.kcxxXl ?: 0f
                        ),
                        IndicatorItem(
                            "就业均衡度:",
                            specialDetailJob?.specialDetail?.kcxxJh ?: 0f
                        ),
                        IndicatorItem(
                            "不可替代指数:",
                            specialDetailJob?.specialDetail?.kcxxTd ?: 0f
                        )
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                // 分割线
                HorizontalDivider(
                    thickness = 5.dp,
                    color = Color(0xFFF9F9F9)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // 区域平衡性指标
                val indicatorThreeScore = specialDetailJob?.qyphScore ?: 0f
                SpecialIndicatorSection(
                    title = "区域平衡性指标",
                    description = "反映专业对应岗位的地域分布广度及跨区域适配性",
                    score = indicatorThreeScore,
                    indicators = listOf(
                        IndicatorItem(
                            "需求分布均衡度:",
                            specialDetailJob?.specialDetail?.qyphFb ?: 0f
                        ),
                        IndicatorItem(
                            "薪资聚集系数:",
                            specialDetailJob?.specialDetail?.qyphJj ?: 0f
                        )
                    )
                )
                // The stacked spacers add 40dp and then the navigation bar height, so the last
                // section can scroll clear of the system bar.
                Spacer(modifier = Modifier.height(20.dp))


                Spacer(modifier = Modifier.height(20.dp))


                Spacer(modifier = Modifier.height(bottomNavigationBarHeight))
            }
        }
    }
}

/**
 * Draws one indicator block: a title with an info icon, the description beside a circular score,
 * and a bar per sub-indicator. Each call owns its popup flag and sheet state, so opening one
 * section's explanation leaves the others untouched.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialIndicatorSection(
    title: String,
    description: String,
    score: Float,
    indicators: List<IndicatorItem>,
) {
    // The same bucket colours as the sub-indicator bars, so, for example, a 60 section score and a
    // 60 sub-score share a colour.
    val progressColor = getProgressColor(score)
    // Remembered per section instance; true puts IndicatorDetailPopup into composition and false
    // removes it.
    val showDetailPopup = remember { mutableStateOf(false) }
    // Partial expansion is skipped so the sheet opens straight to full height, and
    // confirmValueChange rejects every state change the sheet proposes.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    // 根据标题设置弹窗数据
    val popupData = remember(title) {
        // Matching is on the exact title string; any other title falls to else and keeps the title
        // with empty impact and definition.
        when (title) {
            "薪酬竞争力指标" -> IndicatorPopupData(
                title = "薪酬竞争力指标",
                dataMaintenanceFrequency = "每月",
                dataImpact = "指标高，代表毕业生起薪、涨薪速度及行业薪资上限均处于市场前列。能快速实现高收入回报。 指标低，则表明专业薪资水平普遍低于市场均值或增长滞缓。",
                dataDefinition = "衡量专业毕业生在就业市场中的薪资水平相对于行业或区域平均值的竞争力，反映该专业的经济回报潜力。"
            )

            "岗位可持续性指标" -> IndicatorPopupData(
                title = "岗位可持续性指标",
                dataMaintenanceFrequency = "每月",
                dataImpact = "指标高，说明专业受自动化、政策调整影响小，需求长期稳定。这类专业职业生命周期长，中年失业风险低。 指标低，则岗位可能因技术替代或产业衰退而萎缩。就业门槛较低，且职业天花板明显，",
                dataDefinition = "评估专业毕业从事的岗位在未来5-10年内被技术替代或产业衰退淘汰的风险程度。"
            )

            "区域平衡性指标" -> IndicatorPopupData(
                title = "区域平衡性指标",
                dataMaintenanceFrequency = "每月",
                dataImpact = "指标高，意味着其就业需求分散在全国多区域且薪酬差异较小。无需扎堆一线城市即可找到适配岗位，竞争压力相对温和。 指标低，表明其就业高度集中在少数发达地区，且区域间薪酬悬殊大。需承担激烈竞争、高生活成本及跨区域流动压力。",
                dataDefinition = "区域平衡性指标是衡量专业在全国内，供需匹配合理性 和 资源分布均衡性 的综合指标，反映专业对应岗位的地域分布广度及跨区域适配性。"
            )

            else -> IndicatorPopupData(
                title = title,
                dataMaintenanceFrequency = "每月",
                dataImpact = "",
                dataDefinition = ""
            )
        }
    }

    Column(
        modifier = Modifier.padding(horizontal = 14.dp)
    ) {
        // 标题、说明和分数
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = color333333,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(8.dp))

            // 说明图标容器
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            showDetailPopup.value = true
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.shape_gantanhao),
                    contentDescription = "指标说明",
                    modifier = Modifier
                )
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A fixed 230dp column wraps the description, and SpaceBetween pushes the circular
            // score to the far end of the row.
            Column(
                modifier = Modifier.width(230.dp)
            ) {
                Text(
                    text = description,
                    color = color666666,
                    fontSize = 14.sp,

                    )
            }

            // 分数显示
            EmploymentCircularProgressBar(
                progress = score / 100f,
                percent = "%.2f".format(score),
                label = "",
                progressColor = progressColor
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // 小指标列表
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp)
        ) {
            // Spacing goes only between rows, not before the first, so three indicators produce
            // two 15dp gaps.
            indicators.forEachIndexed { index, indicator ->
                if (index > 0) {
                    Spacer(modifier = Modifier.height(15.dp))
                }
                IndicatorRow(indicator.title, indicator.score)
            }
        }
    }

    // 显示指标详情弹窗
    if (showDetailPopup.value) {
        // Kept outside the Column so the sheet is composed separately from the section layout, and
        // only while the flag is set.
        IndicatorDetailPopup(
            sheetState = sheetState,
            data = popupData,
            onDismiss = { showDetailPopup.value = false }
        )
    }
}

/**
 * Maps a score to one of four colours by the same 25/50/75 thresholds as the overall
 * interpretation; checks run top-down, so 50 takes the second colour and 49.99 the third.
 */
fun getProgressColor(score: Float) = when {
    score >= 75 -> {
        Color(0xFF22D9CD)
    }

    score >= 50 -> {
        Color(0xFF62E1C7)
    }

    score >= 25 -> {
        Color(0xFFFE9E52)
    }

    else -> {
        Color(0xFFFE5745)
    }
}

/**
 * Draws one labelled bar with its value: a fixed 120dp label, a flexible track and a 60dp
 * right-aligned number whose decimals are printed smaller.
 */
@Composable
fun IndicatorRow(title: String, score: Float) {
    val progressColor = getProgressColor(score)
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.width(120.dp),
            color = color333333,
            fontSize = 14.sp
        )
        // The grey track takes all width left after the label and number, and the coloured bar
        // inside fills a share of it.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(10.dp)
                .background(Color(0xFFE5E5E5), RoundedCornerShape(5.dp))
        ) {
            // Scores on a 0–100 scale become width fractions; 62 fills 0.62 of the track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(score / 100f)
                    .height(10.dp)
                    .background(progressColor, RoundedCornerShape(5.dp))
            )
        }
        // 固定以点号作小数分隔符，便于拆分整数和小数部分
        val scoreStr = "%.2f".format(Locale.ROOT, score)
        // The formatted text always contains one dot, so the split gives two parts: 7.5 becomes
        // "7.50", shown as a bold "7." followed by a smaller "50".
        val (integerPart, decimalPart) = scoreStr.split(".")
        Row(
            modifier = Modifier.width(60.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "$integerPart.",
                color = color333333,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
            // The small bottom padding nudges the smaller decimal text up against the
            // bottom-aligned integer part.
            Text(
                text = decimalPart,
                modifier = Modifier.padding(bottom = 1.dp),
                color = color333333,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

        }
    }
}

/**
 * The preview feeds mock result data through the stateless content with a no-op back action,
 * exercising every section without the view model.
 */
@Composable
@Preview(showBackground = true)
fun SpecialJobHealthDetailScreenContentPreview() {
    val uiState = SpecialJobHealthDetailUiState(
        specialDetailJob = mockGetSpecialDetailJobResult(),
    )
    SpecialJobHealthDetailScreenContent(
        uiState,
        backToLastPage = {},

        )
}
