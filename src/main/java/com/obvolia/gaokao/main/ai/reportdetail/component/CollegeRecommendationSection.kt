/*
 * Renders a report section that recommends colleges: a heading, a swipeable row with one card per
 * SchoolRecommendResult, a row of dots marking the visible card, and the recommendation reason for
 * that card. A single pager state, remembered in the section, feeds the pager, the dots and the
 * reason block, so a swipe updates all three together. Each card turns one result into a header
 * (badge, name, group and location tags) and then four stat columns drawn by
 * CollegeStatItemDesign. An empty list short-circuits to the heading plus a placeholder text. A
 * preview composes the section with three mock results.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.mj.data.college.model.result.SchoolRecommendResult
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.NetworkImage
import com.obvolia.gaokao.util.noRippleClickable
import java.util.Calendar

/**
 * 院校推荐模块
 * 顶部标题 + 横向滑动卡片 + 底部圆点指示器 + 推荐理由
 */
@Composable
fun CollegeRecommendationSection(
    schoolRecommend: List<SchoolRecommendResult>,
    titleIcon: Int,
    onItemClick: (SchoolRecommendResult) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // 调试日志：打印 schoolRecommend 数据
    Log.d("CollegeRecommendation", "schoolRecommend size: ${schoolRecommend.size}")
    // These debug lines run each time this function recomposes, not only on first display. Because
    // currentPage is read in this scope below, every page change writes n+1 lines again for a list
    // of n items.
    schoolRecommend.forEachIndexed { index, item ->
        Log.d("CollegeRecommendation", "item $index: ${item.name}, id: ${item.id}")
    }

    // 如果数据为空，显示空状态
    if (schoolRecommend.isEmpty()) {
        // The empty branch repeats the normal heading and subtitle, but it pads the whole column
        // horizontally. It then returns before any pager state is remembered, so that state is
        // created only once the list has items.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            SectionTitle(
                index = titleIcon,
                title = "院校推荐",
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "根据成绩与偏好推荐适合你的院校",
                fontSize = 12.sp,
                color = Color(0xFF94A3B8)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "暂无院校推荐数据",
                modifier = Modifier.padding(vertical = 20.dp),
                fontSize = 14.sp,
                color = Color(0xFF94A3B8)
            )
        }
        return
    }

    // The pager starts on page 0. Its currentPage is read both by the dot row and by the reason
    // lookup, so those two always follow whichever card the user has swiped to.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
    ) {
        // 标题区域
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            SectionTitle(
                index = titleIcon,
                title = "院校推荐",
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "根据成绩与偏好推荐适合你的院校",
                fontSize = 12.sp,
                color = Color(0xFF94A3B8)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 横向滚动卡片区域
        HorizontalPager(
            count = schoolRecommend.size,
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            itemSpacing = 12.dp
        ) { page ->
            val item = schoolRecommend[page]

            // The pager composes pages on demand, so this line logs only the pages currently being
            // laid out. The loop at the top of the function logs every item.
            Log.d("CollegeRecommendation", "Rendering item $page: name=${item.name}, id=${item.id}")

            // The page index runs from 0 to count - 1, and count is the list size, so indexing the
            // list directly stays in range. The click lambda captures this page's item, so the
            // callback receives the tapped result and not the current page.
            CollegeCard(
                result = item,
                onClick = { onItemClick(item) }
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // 圆形指示器 - 选中为较大圆点，未选中为小圆点
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is one dot per result, and every dot except the last is followed by an 8dp
            // gap, so n dots get n-1 gaps. With three results and the first selected, the row is 8
            // + 6 + 6 + 2×8 = 36dp wide, centered.
            repeat(schoolRecommend.size) { index ->
                val isSelected = pagerState.currentPage == index
                // Despite its name, this value is passed to size(), so it sets both width and
                // height. The selected dot is therefore an 8dp circle and the others are 6dp
                // circles.
                val width = if (isSelected) 8.dp else 6.dp

                Box(
                    modifier = Modifier
                        .size(width)
                        .background(
                            color = if (isSelected) {
                                Color(0xFF155DFC)
                            } else {
                                Color(0xFFD1D5DB)
                            },
                            shape = CircleShape
                        )
                )
                // Skipping the spacer after the last dot keeps the centered row from carrying a
                // trailing 8dp gap that would shift it left.
                if (index < schoolRecommend.size - 1) {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }


        // 外层的 Spacer，用来给整个推荐理由模块和上面的圆圈拉开点距离
        Spacer(modifier = Modifier.height(20.dp))

        // 当前页院校的推荐理由
        val currentItem = schoolRecommend.getOrNull(pagerState.currentPage)
        // The reason block is omitted when there is no item at currentPage, when reason is null,
        // or when it is an empty string. A whitespace-only reason still passes and is shown.
        // getOrNull keeps a page index beyond the list from throwing.
        currentItem?.reason?.takeIf { it.isNotEmpty() }?.let { reason ->
            // 以下是真正显示出来的文字部分
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                // The heading uses the alimamaBold font family and a lighter slate color than the
                // reason body below, which uses 22sp line height for multi-line text.
                Text(
                    text = "推荐理由",
                    fontSize = 14.sp,
                    color = Color(0xFF62748E),//颜色深浅
                    fontWeight = FontWeight.Bold,
                    fontFamily = alimamaBold
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = reason,
                    fontSize = 14.sp,//推荐理由文字大小
                    color = Color(0xFF314158),//颜色深浅
                    lineHeight = 22.sp //文字行高
                )
            }
        }
    }
}

/**
 * 院校卡片
 *
 * ===== 调整说明 =====
 * 1. 院校名：修改 Text 的 fontSize / fontWeight / modifier
 * 2. 省份城市：修改 Text 的 fontSize / color
 * 3. 统计数据值：修改 CollegeStatItemDesign 中的 fontSize（value 那个值）
 * 4. 统计数据标签：修改 CollegeStatItemDesign 中的 fontSize（text 那个标签）
 * 5. 卡片内边距：修改 height / padding / contentAlignment
 * 6. 卡片容器间距：修改 CollegeRecommendationSection 中 HorizontalPager 的 itemSpacing
 */
@Composable
fun CollegeCard(
    result: SchoolRecommendResult,
    onClick: () -> Unit
) {
    // background comes before noRippleClickable and padding in the modifier chain. As a result,
    // both the gradient and the tap area cover the full card, including its 16dp inner padding.
    val cardShape = RoundedCornerShape(12.dp)
    
    // 1. 渐变色背景（水平渐变）
    val gradientBrush = Brush.horizontalGradient(
        colors = listOf(
            Color(226435838), // 0x0D7F22FE
            Color(219504124), // 0x0D155DFC
            Color(218152191)  // 0x0D00BCFF
        )
    )

    // The card fills the pager page width, and its height follows its content, because the pager
    // itself wraps its height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(gradientBrush, cardShape)
            .noRippleClickable { onClick() }
            .padding(16.dp),
        contentAlignment = Alignment.TopStart // 强制内容所有“排队”都靠近卡片左边线 (StartX: 0)
    ) {
        Column {
            // 2. 头部区域：图标、院校名、省市
            Row(
                modifier = Modifier.fillMaxWidth(), // 保持水平布局右侧有弹性空间
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 院校图标 (45dp)
                NetworkImage(
                    imageUrl = result.badgeUrl,
                    contentDescription = result.name,
                    modifier = Modifier.size(45.dp),
                    isCircle = true
                )

                Spacer(modifier = Modifier.width(12.dp)) // 保持间距

                // weight(1f) gives this column the row width left after the 45dp badge and the
                // 12dp gap. Inside it, the name row has its own noRippleClickable that calls the
                // same onClick as the whole card.
                Column(modifier = Modifier.weight(1f)) {
                    // 院校名称 (17sp)
                    Row(
                        modifier = Modifier.noRippleClickable { onClick() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = result.name,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color(0xFF0F172B)
                        )
                        
                        // 专业组信息
                        if (result.specialNum.isNotEmpty()) {
                            // The group suffix wraps specialNum in full-width parentheses and
                            // appends 组. For example, "01" renders as "（01组）". Nothing is shown
                            // when specialNum is empty.
                            Text(
                                text = "（${result.specialNum}组）",
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF0F172B)
                            )
                        }
                        
                        Spacer(modifier = Modifier.width(12.dp))
                        
                        // 查看详情图标
                        androidx.compose.material3.Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = "查看详情",
                            tint = Color(0xFF94A3B8)
                        )
                    }

                    Spacer(modifier = Modifier.height(4.dp)) // 名称行与标签行间距

                    // 所有标签
                    val tags = mutableListOf<String>()
                    // Province and city are joined with " · " only when both are present. "湖北" and
                    // "武汉" give "湖北 · 武汉", while a city alone gives just "武汉". That location is
                    // followed by nature and type, each added only if non-empty, and all are
                    // joined with " | ". The preview's first item yields "湖北 · 武汉 | 公办 | 综合".
                    val locationBuilder = StringBuilder()
                    if (result.province.isNotEmpty()) {
                        locationBuilder.append(result.province)
                    }
                    if (result.city.isNotEmpty()) {
                        if (locationBuilder.isNotEmpty()) locationBuilder.append(" · ")
                        locationBuilder.append(result.city)
                    }
                    val location = locationBuilder.toString()
                    if (location.isNotEmpty()) tags.add(location)
                    if (result.nature.isNotEmpty()) tags.add(result.nature)
                    if (result.type.isNotEmpty()) tags.add(result.type)

                    // When every field is empty, no tag text is composed, and only the 4dp spacer
                    // remains below the name row.
                    if (tags.isNotEmpty()) {
                        Text(
                            text = tags.joinToString(" | "), // 使用分隔符，看起来更清爽
                            fontSize = 12.sp,
                            color = Color(0xFF62748E)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // 3. 统计数据区域
            // 确定年份：使用 result 中的年份，缺省为 25 / 26
            val officialYear = if (result.planYear1 > 0) (result.planYear1 % 100).toString() else "25"
            val predictYear = if (result.planYear2 > 0) (result.planYear2 % 100).toString() else "26"

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 第一列：最低分
                Box(modifier = Modifier.weight(0.9f), contentAlignment = Alignment.TopStart) {
                    // The column weights 0.9, 1.1, 1.0 and 1.0 sum to 4.0, so the columns get
                    // 22.5%, 27.5%, 25% and 25% of the row width. The rank column is widest for
                    // the longest numbers. Each value shows "-" when it is 0 or less, so missing
                    // data never prints as 0.
                    CollegeStatItemDesign(
                        value = if (result.score > 0) "${result.score}" else "-",
                        unit = "分",
                        caption = "${predictYear}年最低分",
                        color = Color(0xFF0F172B)
                    )
                }

                // 第二列：最低位次
                Box(modifier = Modifier.weight(1.1f), contentAlignment = Alignment.TopStart) {
                    CollegeStatItemDesign(
                        value = if (result.minRank > 0) "${result.minRank}" else "-",
                        unit = "位",
                        caption = "${predictYear}年最低位次",
                        color = Color(0xFF0F172B)
                    )
                }

                // 第三列：计划人数
                Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.TopStart) {
                    // Only this column's caption uses officialYear, pairing planNum1 with
                    // planYear1. The score, rank and planNum2 captions all use predictYear.
                    CollegeStatItemDesign(
                        value = if (result.planNum1 > 0) "${result.planNum1}" else "-",
                        unit = "人",
                        caption = "${officialYear}年计划人数",
                        color = Color(0xFF0F172B)
                    )
                }

                // 第四列：计划人数
                Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.TopStart) {
                    CollegeStatItemDesign(
                        value = if (result.planNum2 > 0) "${result.planNum2}" else "-",
                        unit = "人",
                        caption = "${predictYear}年计划人数",
                        color = Color(0xFF0F172B)
                    )
                }
            }
        }
    }
}

/**
 * 统计项：上下排列，值在上，标签在下，左对齐
 * 标签文字使用与值相同的颜色（带轻微透明度）
 */
@Composable
private fun CollegeStatItemDesign(
    value: String,
    unit: String,
    caption: String,
    color: Color = Color(0xFF0F172B)
) {
    // alignByBaseline on both texts puts the 16sp value and the 11sp unit on a shared text
    // baseline, for example "565" followed by a smaller "分". This replaces the row's bottom
    // alignment for those two children.
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // 数值行：数值 + 单位 (使用 BaselineAlignment 确保底线对齐)
        Box(
            contentAlignment = Alignment.BottomStart
        ) {
            androidx.compose.foundation.layout.Row(
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = value,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = color,
                    modifier = Modifier.alignByBaseline()
                )
                Text(
                    text = unit,
                    fontSize = 11.sp,
                    color = color,
                    modifier = Modifier.alignByBaseline()
                )
            }
        }
        
        // The caption reuses the value color at 0.7 alpha, so passing a different color to this
        // function tints the value, unit and caption together.
        Spacer(modifier = Modifier.height(4.dp))
        
        // 标签行
        Text(
            text = caption,
            fontSize = 11.sp,
            color = color.copy(alpha = 0.7f) // 保持相同色但轻微透明
        )
    }
}

/**
 * This draws a single label as a small chip: 11sp slate text on a light grey background with 4dp
 * rounded corners, padded 8dp horizontally and 2dp vertically.
 */
@Composable
private fun CollegeInfoTag(text: String) {
    Box(
        modifier = Modifier
            .background(Color(0xFFE2E8F0), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(
            text = text,
            fontSize = 11.sp,
            color = Color(0xFF64748B)
        )
    }
}

/**
 * This stacks label over value, centered. The label is 14sp medium and the value is a 10sp grey
 * line, which is the reverse of CollegeStatItemDesign, where the value sits on top in bold.
 */
@Composable
private fun CollegeStatItem(value: String, label: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF1E293B)
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = value,
            fontSize = 10.sp,
            color = Color(0xFF94A3B8)
        )
    }
}

/**
 * The year is read from a Calendar instance for the device's default time zone and locale, and
 * returned as the text of its YEAR field.
 */
private fun getCurrentYear(): String {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.YEAR).toString()
}

// === 预览 ===
@Preview(showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
private fun CollegeRecommendationSectionPreview() {
    // The three mock results give three pager pages and three dots. The first card's reason
    // appears under the dots until the preview is swiped.
    val mockData = listOf(
        SchoolRecommendResult(
            id = "school_001",
            name = "湖北大学",
            specialNum = "第01组",
            province = "湖北",
            city = "武汉",
            nature = "公办",
            type = "综合",
            score = 565,
            minRank = 18000,
            planNum1 = 120,
            planNum2 = 115,
            reason = "你的成绩超过该校去年录取线15分，录取概率较高",
            level = "稳",
            admissionProbability = "85%",
            badgeUrl = ""
        ),
        SchoolRecommendResult(
            id = "school_002",
            name = "武汉科技大学",
            specialNum = "第02组",
            province = "湖北",
            city = "武汉",
            nature = "公办",
            type = "理工",
            score = 570,
            minRank = 16500,
            planNum1 = 80,
            planNum2 = 75,
            reason = "工科实力强，就业前景好，你的成绩匹配度高",
            level = "稳",
            admissionProbability = "80%",
            badgeUrl = ""
        ),
        SchoolRecommendResult(
            id = "school_003",
            name = "华中农业大学",
            specialNum = "第03组",
            province = "湖北",
            city = "武汉",
            nature = "公办",
            type = "农林",
            score = 585,
            minRank = 13500,
            planNum1 = 60,
            planNum2 = 55,
            reason = "211院校，可以冲刺，建议放在第一志愿",
            level = "冲",
            admissionProbability = "60%",
            badgeUrl = ""
        )
    )

    // titleIcon is forwarded unchanged to SectionTitle as its index argument. onItemClick keeps
    // its empty default, so taps in the preview do nothing.
    CollegeRecommendationSection(
        schoolRecommend = mockData,
        titleIcon = 4
    )
}
