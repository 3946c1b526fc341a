/*
 * Renders a salary ranking screen: a bar with industry and city filters, one dropdown for each,
 * and below them a list of occupations ranked by pay. OccupationCompensationPage reads the view
 * model's uiState. It passes the city lists from an optional SalaryFilter into the view model and
 * starts a load when the selection changes and nothing has been loaded yet. Which dropdown is open
 * is local state on the page. Choices go back through model.selectIndustry and model.selectCity,
 * and the page then redraws from the new uiState. ProfessionalCompensationItemView draws one
 * ranked occupation, and tapping its trend link navigates to the job detail.
 */
package com.obvolia.gaokao.main.rank.compensation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.GetProfessionalCompensationResult
import com.mj.data.college.model.result.SalaryFilter
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * Screen entry point. openRegistry is forwarded to the content as isScrollEnabled and
 * openRandomReport as enablePullRefresh. When actions is null, the rows have nowhere to navigate.
 */
@Composable
fun OccupationCompensationPage(
    modifier: Modifier = Modifier,
    actions: AppNavigationActions? = null,
    model: OccupationCompensationViewModel = hiltViewModel(),
    filter: SalaryFilter? = null,
    openRegistry: Boolean = true,
    openRandomReport: Boolean = true,
) {
    // collectAsState subscribes to the view model's flow, so each new uiState recomposes the page.
    // This value is a snapshot taken at this composition.
    val uiState = model.uiState.collectAsState().value
    
    // 使用 LaunchedEffect 设置城市列表
    LaunchedEffect(filter) {
        // The effect is keyed on filter, so it runs again only when a different filter value
        // arrives. A null filter leaves the view model's city lists untouched. A null name list is
        // sent as an empty list, which later hides that section in CityList.
        filter?.let {
            val cityList = it.firstCityNameList ?: emptyList()
            val otherCityList = it.otherCityNameList ?: emptyList()
            model.setCityLists(cityList, otherCityList)
        }
    }

    // 监听 ViewModel 的状态变化
    LaunchedEffect(uiState.selectedIndustry, uiState.selectedCity) {
        // The effect restarts whenever the selected industry or city changes. The other fields it
        // reads are the values captured when it was launched.
        timber.log.Timber.i("【SearchPage】OccupationCompensationPage LaunchedEffect triggered, selectedIndustry=${uiState.selectedIndustry}, selectedCity=${uiState.selectedCity}, selectedSearchCompensation=${uiState.selectedSearchCompensation}, professionalList.size=${uiState.professionalList.size}")

        // A load starts only when there is no selectedSearchCompensation and the list is still
        // empty. Once the list holds items, a later change of industry or city takes the else
        // branch here and loads nothing from this effect.
        if (uiState.selectedSearchCompensation == null && uiState.professionalList.isEmpty()) {
            timber.log.Timber.i("【SearchPage】OccupationCompensationPage 调用 loadProfessionalCompensation")
            model.loadProfessionalCompensation()
        } else {
            timber.log.Timber.i("【SearchPage】OccupationCompensationPage 跳过加载，条件不满足")
        }
    }

    // 控制筛选列表的显示/隐藏
    var isIndustryOpen by remember { mutableStateOf(false) }
    // Both flags use remember, not rememberSaveable, so the dropdowns start closed again after the
    // activity is recreated.
    var isCityOpen by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = getBottomNavigationBarHeight())
            .background(Color.White)
    ) {
        // Filter Bar
        FilterBar(
            selectedIndustry = uiState.selectedIndustry,
            selectedCity = uiState.selectedCity,
            industryExpanded = isIndustryOpen,
            cityExpanded = isCityOpen,
            onIndustryClick = {
                if (!isIndustryOpen) {
                    // Opening one dropdown closes the other, so at most one is open at a time.
                    // Tapping a button whose dropdown is already open just closes it.
                    isCityOpen = false
                }
                isIndustryOpen = !isIndustryOpen
            },
            onCityClick = {
                if (!isCityOpen) {
                    isIndustryOpen = false
                }
                isCityOpen = !isCityOpen
            }
        )

        // Industry Dropdown List
        if (isIndustryOpen) {
            // The dropdown is part of the Column, so it pushes the list area down instead of
            // floating over it. Picking an item closes it.
            IndustryList(
                industries = uiState.industryCategories,
                selectedIndustry = uiState.selectedIndustry,
                onIndustrySelected = {
                    model.selectIndustry(it)
                    isIndustryOpen = false
                }
            )
        }

        // City Dropdown List
        if (isCityOpen) {
            // The first-tier and other city lists come from uiState, which the filter effect above
            // feeds through setCityLists.
            CityList(
                selectedCity = uiState.selectedCity,
                firstCityList = uiState.firstCityList,
                otherCityList = uiState.otherCityList,
                onCitySelected = {
                    model.selectCity(it)
                    isCityOpen = false
                }
            )
        }

        // Content List
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Keying on whether the list is empty throws away and rebuilds this subtree when the
            // list goes from empty to filled or back. Any state remembered inside, such as scroll
            // position, restarts then. Updates that keep the list non-empty keep that state.
            key(uiState.professionalList.isNotEmpty()) {
                // The spinner shows only while loading with nothing to show, so a reload over
                // existing rows keeps them on screen. The empty view needs both an empty list and
                // no load running. With rows present, both flags are false and the content is
                // drawn.
                LoadingStateView(
                    isLoading = uiState.isLoading && uiState.professionalList.isEmpty(),
                    isEmpty = uiState.professionalList.isEmpty() && !uiState.isLoading,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // A new content object is built on each recomposition from the current
                    // uiState, and Content() draws it.
                    OccupationCompensationPageContent(
                        uiState = uiState,
                        viewModel = model,
                        isScrollEnabled = openRegistry,
                        enablePullRefresh = openRandomReport,
                        navActions = actions
                    ).Content()
                }
            }

            // Overlay to close dropdowns
            if (isIndustryOpen || isCityOpen) {
                // The scrim is declared after the content in the same Box, so it is drawn on top
                // and takes taps meant for the list. It covers only the list area, not the filter
                // bar or the open dropdown. Tapping it closes both dropdowns.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .noRippleClickable {
                            isIndustryOpen = false
                            isCityOpen = false
                        }
                )
            }
        }
    }
}

/**
 * Stateless bar. The labels show the current selections, and each arrow points up while its
 * dropdown is open. All open/close logic stays in the caller's callbacks.
 */
@Composable
fun FilterBar(
    selectedIndustry: String,
    selectedCity: String,
    industryExpanded: Boolean,
    cityExpanded: Boolean,
    onIndustryClick: () -> Unit,
    onCityClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Industry Button
        Row(
            modifier = Modifier.noRippleClickable(onClick = onIndustryClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is the selected industry text itself, so whatever the view model holds as
            // its initial value is what the user first sees.
            Text(
                text = selectedIndustry,
                fontSize = 14.sp,
                color = Color(0xFF62748E)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                imageVector = if (industryExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF62748E)
            )
        }

        Spacer(modifier = Modifier.width(24.dp))

        // City Button
        Row(
            modifier = Modifier.noRippleClickable(onClick = onCityClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedCity,
                fontSize = 14.sp,
                color = Color(0xFF62748E)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                imageVector = if (cityExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF62748E)
            )
        }
    }
}

/**
 * Shows each industry as a row and marks the one whose text equals selectedIndustry exactly. An
 * empty list draws an empty column.
 */
@Composable
fun IndustryList(
    industries: List<String>,
    selectedIndustry: String,
    onIndustrySelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll position lives only while the dropdown is shown. Closing it removes this
    // composable, so reopening starts at the top.
    val rememberScrollState = rememberScrollState()
    // verticalScroll lets a long category list scroll inside the Column instead of being cut off.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .verticalScroll(rememberScrollState)
    ) {
        industries.forEach { industry ->
            IndustryOptionItem(
                text = industry,
                selected = selectedIndustry == industry,
                onClick = { onIndustrySelected(industry) }
            )
        }
    }
}

/**
 * One 44dp tappable row. The selected item is drawn in blue with medium weight; the rest are grey
 * with normal weight.
 */
@Composable
fun IndustryOptionItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .noRippleClickable(onClick = onClick)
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
 * The nationwide option always comes first and is matched by the literal "全国". Each city section
 * appears only when its list is non-empty. A city name that also equals "全国", or appears in both
 * lists, is highlighted in every place it shows up.
 */
@Composable
fun CityList(
    selectedCity: String,
    firstCityList: List<String>,
    otherCityList: List<String>,
    onCitySelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp)
    ) {
        // 全国选项
        CityOptionItem(
            text = "全国",
            selected = selectedCity == "全国",
            onClick = { onCitySelected("全国") }
        )

        // 一线城市区域
        if (firstCityList.isNotEmpty()) {
            Text(
                text = "一线城市",
                modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 8.dp),
                fontSize = 12.sp,
                color = Color(0xFF94A3B8)
            )

            // At most four cities per row. Modifier.weight(1f) shares each row's width equally
            // among its items, minus the 5dp gaps. Example: six cities give a row of four
            // quarter-width cells, then a row of two cells each about half the width.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = 4
            ) {
                // Selection is compared by name, so two equal names in the list are both
                // highlighted and both send the same value.
                firstCityList.forEach { city ->
                    CityGridItem(
                        text = city,
                        selected = selectedCity == city,
                        modifier = Modifier.weight(1f),
                        onClick = { onCitySelected(city) }
                    )
                }
            }
        }

        // 其他城市区域
        if (otherCityList.isNotEmpty()) {
            // Same layout as the first-tier section, drawn below it.
            Text(
                text = "其他城市",
                modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 8.dp),
                fontSize = 12.sp,
                color = Color(0xFF94A3B8)
            )

            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = 4
            ) {
                // Each grid cell sends its own name back through onCitySelected, which the page
                // turns into model.selectCity plus closing the dropdown.
                otherCityList.forEach { city ->
                    CityGridItem(
                        text = city,
                        selected = selectedCity == city,
                        modifier = Modifier.weight(1f),
                        onClick = { onCitySelected(city) }
                    )
                }
            }
        }
    }
}

/**
 * The nationwide option uses a quarter of the row width, about one grid cell. Unlike grid cells,
 * its unselected background is transparent.
 */
@Composable
fun CityOptionItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(0.25f)
            .height(36.dp)
            .background(
                color = if (selected) Color(0xFFEFF6FF) else Color.Transparent,
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = if (selected) 1.dp else 0.dp,
                color = if (selected) Color(0xFF155DFC) else Color.Transparent,
                shape = RoundedCornerShape(4.dp)
            )
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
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
 * The width comes only from the caller's modifier (weight in the FlowRow). This item sets only
 * height, colours and the 4dp rounded border.
 */
@Composable
fun CityGridItem(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(36.dp)
            .background(
                color = if (selected) Color(0xFFEFF6FF) else Color(0xFFF8FAFC),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = if (selected) 1.dp else 0.dp,
                color = if (selected) Color(0xFF155DFC) else Color.Transparent,
                shape = RoundedCornerShape(4.dp)
            )
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center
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
 * One ranked occupation: a medal or rank number, the name with its category path, the median
 * salary, and a link to the salary trend detail.
 */
@Composable
fun ProfessionalCompensationItemView(
    item: GetProfessionalCompensationResult,
    actions: AppNavigationActions? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 15.dp, end = 20.dp)
    ) {
        // Main Row
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rank Icon/Number
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Ranks 1, 2 and 3 show medal images. Any other value, including null, falls to
                // the bordered box, which shows an empty label for null.
                when (item.rank) {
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
                                text = item.rank?.toString() ?: "",
                                fontSize = 10.sp,
                                color = Color(0xFF62748E),
                                fontFamily = alimamaBold
                            )
                        }
                    }
                }
            }
            
            Spacer(modifier = Modifier.width(12.dp))
            
            // Job Name and Hierarchy
            Column(modifier = Modifier.weight(1f)) {
                // A null name shows as empty text, so the row keeps its layout.
                Text(
                    text = item.name ?: "",
                    fontSize = 15.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                
                Spacer(modifier = Modifier.height(4.dp))
                
                // Job Hierarchy
                val firstName = item.firstName
                val secondName = item.secondName
                // The category line is left out entirely when both names are null or empty, so the
                // row has no blank second line.
                if (!firstName.isNullOrEmpty() || !secondName.isNullOrEmpty()) {
                    // Example: first "IT", second "Software" gives "IT > Software". Only the first
                    // gives "IT". Only the second gives "Software". The separator appears only
                    // when both are present.
                    val hierarchyText = buildString {
                        if (!firstName.isNullOrEmpty()) {
                            append(firstName)
                            if (!secondName.isNullOrEmpty()) {
                                append(" > ")
                                append(secondName)
                            }
                        } else if (!secondName.isNullOrEmpty()) {
                            append(secondName)
                        }
                    }

                    Text(
                        text = hierarchyText,
                        fontSize = 12.sp,
                        color = Color(0xFF999999)
                    )
                }
            }
            
            // Salary Info
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // The salary is shown as the raw median value after a yuan sign, with no
                // formatting here.
                Text(
                    text = "¥" + item.salaryMedian,
                    fontSize = 16.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier.noRippleClickable {
                        // With null actions, the safe call means a tap does nothing. A null id or
                        // name is passed as an empty string.
                        actions?.navigateToJobDetail(item.id ?: "", item.name ?: "")
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "薪酬趋势",
                        fontSize = 12.sp,
                        color = Color(0xFF62748E)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = Color(0xFF62748E)
                    )
                }
            }
        }
    }
}

/**
 * The preview uses every default, so the view model comes from hiltViewModel() and there is no
 * filter and no navigation.
 */
@Preview
@Composable
fun OccupationCompensationPagePreview() {
    OccupationCompensationPage()
}
