/*
 * Renders a page that rates occupations and lets the user filter them by industry.
 * OccupationRatingPage collects uiState from the view model and keeps a local expanded flag. That
 * flag flips the arrow in IndustryFilterBar and shows IndustryList together with a dimming
 * overlay. Picking an industry forwards it to selectIndustry on the model and collapses the list.
 * The rows themselves come from OccupationRatingListContent, wrapped in LoadingStateView.
 * ProfessionalRatingItemView draws one rated occupation, and StarRatingBar turns its 0–100 score
 * into per-star fill fractions that StarIcon draws by clipping a gold star over a grey one.
 */
package com.obvolia.gaokao.main.rank.rating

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.GetProfessionalRatingResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Stacks the filter bar, the optional dropdown and the list area in one column. showRanking is
 * forwarded to the list content as isScrollEnabled, and showScore as enablePullRefresh.
 */
@Composable
fun OccupationRatingPage(
    modifier: Modifier = Modifier,
    actions: AppNavigationActions? = null,
    model: OccupationRatingViewModel = hiltViewModel(),
    showRanking: Boolean = true,
    showScore: Boolean = true
) {
    val uiState by model.uiState.collectAsState()
    // The dropdown's open state lives only here, not in the view model, so it resets to closed
    // whenever this composable leaves composition. It drives the arrow direction, the option list
    // and the overlay.
    var isExpanded by remember { mutableStateOf(false) }
    
    // Padding comes before background, so the white fill covers only the area above the bottom
    // navigation bar inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = getBottomNavigationBarHeight())
            .background(Color.White)
    ) {
        // 行业筛选栏
        IndustryFilterBar(
            selectedIndustry = uiState.selectedIndustry,
            expanded = isExpanded,
            onIndustryClick = { isExpanded = !isExpanded }
        )
        
        // 筛选列表（展开时显示）
        if (isExpanded) {
            // Every tap calls selectIndustry, including a tap on the industry that is already
            // selected, and then closes the dropdown.
            IndustryList(
                industries = uiState.industryCategories,
                selectedIndustry = uiState.selectedIndustry,
                onIndustrySelected = { industry ->
                    model.selectIndustry(industry)
                    isExpanded = false
                }
            )
        }
        
        // 主内容区域
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Keying on whether the list is non-empty rebuilds LoadingStateView and its content
            // when the list goes from empty to filled, or back. Any state remembered inside, such
            // as scroll position, is dropped at that moment: going from 0 to 20 items flips the
            // key from false to true and creates a fresh subtree.
            key(uiState.professionalList.isNotEmpty()) {
                // The spinner shows only while loading with no data. A reload that starts with
                // rows already present keeps them visible, and the empty state appears only once
                // loading has finished with nothing returned.
                LoadingStateView(
                    isLoading = uiState.isLoading && uiState.professionalList.isEmpty(),
                    isEmpty = uiState.professionalList.isEmpty() && !uiState.isLoading,
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        OccupationRatingListContent(
                            uiState = uiState,
                            viewModel = model,
                            isScrollEnabled = showRanking,
                            enablePullRefresh = showScore,
                            navActions = actions
                        )
                    }
                )
            }
            
            // 遮罩层（展开时）
            if (isExpanded) {
                // Drawn after the list inside the same Box, so it sits on top of the list area
                // only, while the filter bar and dropdown stay undimmed above it. Tapping it
                // closes the dropdown without selecting anything.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .noRippleClickable { isExpanded = false }
                )
            }
        }
    }
}

/**
 * Only the text-plus-arrow group reacts to taps, not the full width of the bar.
 */
@Composable
fun IndustryFilterBar(
    selectedIndustry: String,
    expanded: Boolean,
    onIndustryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 行业选择
        Row(
            modifier = Modifier.noRippleClickable { onIndustryClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedIndustry,
                fontSize = 14.sp,
                color = Color(0xFF62748E)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // An up arrow means the list is open; a down arrow means it is closed.
            val arrowIcon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown
            Icon(
                imageVector = arrowIcon,
                contentDescription = null,
                tint = Color(0xFF62748E),
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@Composable
fun IndustryList(
    industries: List<String>,
    selectedIndustry: String,
    onIndustrySelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Scrolls when there are more options than fit in the height the parent column leaves for it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Selection is matched by string equality, so duplicate industry names would all appear
        // highlighted.
        industries.forEach { industry ->
            IndustryOptionItem(
                text = industry,
                selected = selectedIndustry == industry,
                onClick = { onIndustrySelected(industry) }
            )
        }
    }
}

@Composable
fun IndustryOptionItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The click handler sits before the padding, so the horizontal padding is part of the 44dp tap
    // area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .noRippleClickable { onClick() }
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            fontSize = 14.sp,
            color = if (selected) Color(0xFF155DFC) else Color(0xFF334155),
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }
}

/**
 * One row for a rated occupation. Only the score group on the right navigates to the job detail
 * screen.
 */
@Composable
fun ProfessionalRatingItemView(
    item: GetProfessionalRatingResult,
    actions: AppNavigationActions? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 15.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 排名列（奖牌图标）
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The rank string is parsed to an Int to choose a medal. "1", "2" and "3" get
                // images, and "01" also parses to 1 and gets the gold medal. Any other number,
                // non-numeric text or null falls to the boxed text, which shows an empty box for
                // null.
                when (item.rank?.toIntOrNull()) {
                    1 -> Image(painter = painterResource(id = R.drawable.rank_champion), contentDescription = null, modifier = Modifier.size(20.dp))
                    2 -> Image(painter = painterResource(id = R.drawable.rank_second_place), contentDescription = null, modifier = Modifier.size(20.dp))
                    3 -> Image(painter = painterResource(id = R.drawable.rank_third_place), contentDescription = null, modifier = Modifier.size(20.dp))
                    else -> {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(2.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = item.rank ?: "",
                                fontSize = 10.sp,
                                fontFamily = alimamaBold,
                                color = Color(0xFF62748E)
                            )
                        }
                    }
                }
                // Extends the rank column below the badge; because the row centers its children
                // vertically, the badge ends up in the upper part of the row.
                Spacer(modifier = Modifier.height(20.dp))
            }
            
            Spacer(modifier = Modifier.width(12.dp))
            
            // 职业信息列
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = item.name ?: "",
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(4.dp))
                // salaryAvg is inserted as-is after the currency sign, with no number formatting.
                Text(
                    text = "职业薪酬: ¥${item.salaryAvg}",
                    color = Color(0xFF999999),
                    fontSize = 12.sp
                )
            }
            
            // 评分列
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // A missing id or name is passed to navigation as an empty string rather than
                // skipping the tap.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.noRippleClickable { actions?.navigateToJobDetail(item.id ?: "",item.name ?: "") }
                ) {
                    // A null or unparseable score shows as 0.00. The "%.2f" format rounds, so
                    // "87.456" becomes 87.46, and it uses the device's default locale for the
                    // decimal separator.
                    val scoreValue = item.score?.toFloatOrNull() ?: 0f
                    Text(
                        text = "${String.format("%.2f", scoreValue)}",
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = "分",
                        color = Color(0xFF333333),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = Color(0xFF62748E),
                        modifier = Modifier.size(16.dp)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Parses the score the same way as the label, so both the label and the stars read
                // 0 when the score is missing.
                StarRatingBar(percent = item.score?.toFloatOrNull() ?: 0f)
            }
        }
    }
}

/**
 * Draws maxStars stars spaced 2dp apart, filled in proportion to a percentage value.
 */
@Composable
fun StarRatingBar(
    percent: Float,
    maxStars: Int = 5,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Maps the percentage onto star units and clamps the result. A score of 87 gives 87 / 100
        // × 5 = 4.35; 120 clamps to 5, and any negative value clamps to 0.
        val fill = (percent / 100f * maxStars).coerceIn(0f, maxStars.toFloat())
        // With fill 4.35, stars at index 0–3 satisfy fill ≥ index + 1 and are full, and the star
        // at index 4 gets 4.35 − 4 = 0.35. Each fraction stays within 0 to 1.
        repeat(maxStars) { index ->
            val starFill = when {
                fill >= index + 1 -> 1f
                fill > index -> fill - index
                else -> 0f
            }
            StarIcon(fillFraction = starFill)
        }
    }
}

@Composable
fun StarIcon(
    fillFraction: Float
) {
    // Layers a full grey star with a gold star on top, and shows only the gold part that falls
    // inside the clip.
    Box(
        modifier = Modifier.size(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = null,
            tint = Color(0xFFE0E0E0),
            modifier = Modifier.fillMaxSize()
        )
        // An empty star skips the clipped overlay entirely.
        if (fillFraction > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(GenericShape { size, _ ->
                        addRect(Rect(0f, 0f, size.width * fillFraction, size.height))
                    })
            ) {
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = null,
                    tint = Color(0xFFFFD230),
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Renders the page with all defaults, so the model comes from hiltViewModel() and no navigation
 * actions are attached.
 */
@Preview(showBackground = true)
@Composable
fun OccupationRatingPagePreview() {
    OccupationRatingPage()
}
