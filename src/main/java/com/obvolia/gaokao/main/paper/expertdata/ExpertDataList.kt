/*
 * Renders the expert-data page as a scrollable list of downloadable items grouped by year, driven
 * by the paper view model's UI state. ExpertData reads that state and turns the two request states
 * into loading and empty flags for LoadingStateView. It passes each year's entry to
 * ExpertYearItem, which draws a year header and then one ExpertDataItem card per item. Each card
 * matches the item's type against the dictionary list to pick its label, image URL, icon and
 * overlay. Clicks pass the item id and the matched dictionary value back up to navigation.
 */
package com.obvolia.gaokao.main.paper.expertdata

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.ExperDataDictionaryResult
import com.mj.data.college.model.result.ExpertDataItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.PaperViewModel
import com.obvolia.gaokao.model.provinceList
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.LoadingStateView

import java.time.LocalDate

@Composable
fun ExpertData(paperViewModel: PaperViewModel, navActions: AppNavigationActions? = null) {

    // collectAsState subscribes to the view model's state, so every emission recomposes the whole
    // list with fresh data.
    val uiState by paperViewModel.uiState.collectAsState()

    // The spinner stays while either request is loading, so cards are not drawn before dictionary
    // labels are available to match against.
    val isLoading = uiState.getExperDataListState is LoadingState.Loading ||
            uiState.getExperDataDictionaryListState is LoadingState.Loading
    // Empty requires a Success list state, so an empty map while idle or failed is not reported as
    // empty.
    val isEmpty = uiState.experDataList.isEmpty() &&
            uiState.getExperDataListState is LoadingState.Success

    LoadingStateView(
        isLoading = isLoading,
        isEmpty = isEmpty,
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            if (uiState.experDataList.isNotEmpty()) {
                // Each entry is wrapped in a one-entry map, so ExpertYearItem only sees one year's
                // key and list, in the map's own iteration order; only the first group (index 0)
                // asks for a transparent header background.
                uiState.experDataList.entries.forEachIndexed { index, entry ->
                    ExpertYearItem(
                        data = mapOf(entry.key to entry.value),
                        dictionaryList = uiState.experDataDictionaryList,
                        transparent = index == 0,
                        onItemClick = { id, type ->
                            navActions?.navigateToExpertDataDetail(id, type)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun ExpertYearItem(
    data: Map<String, List<ExpertDataItem>>,
    dictionaryList: List<ExperDataDictionaryResult>,
    transparent: Boolean = false,
    onItemClick: (String, String) -> Unit = { _, _ -> }
) {
    // Read from the system clock on each composition, so the "updated" header follows the device's
    // current year.
    val nowYear = LocalDate.now().year
    // On an empty map firstOrNull gives null and toString turns it into the text "null", which
    // never equals the current year, so the plain header branch is drawn.
    val year = data.keys.firstOrNull().toString()

    Column(modifier = Modifier) {
        // Only a key whose text exactly equals the current year's digits gets the highlighted
        // image and badge; any other key takes the else branch.
        if (year == nowYear.toString()) {
            Box {
                Image(
                    painter = painterResource(id = R.drawable.expertdata_update),
                    contentDescription = "专家数据里面年份判断"
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 33.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // Indents the year text by 8% of the row width so it sits over the header
                    // image rather than at its edge.
                    Spacer(Modifier.fillMaxWidth(0.08f))
                    Text(
                        text = year,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "年",
                        fontSize = 10.sp
                    )
                    Box(
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .width(43.dp)
                            .background(
                                color = Color(0xFF155DFC),
                                shape = RoundedCornerShape(2.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "已更新",
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        } else {
            // The transparent flag is only used in this branch; the current-year header has no
            // background of its own.
            Box(
                modifier = Modifier.background(if (transparent) Color.Transparent else Color(0xFFF1F5F9))
            ) {
                Image(
                    painter = painterResource(id = R.drawable.expertdata_normal),
                    contentDescription = "专家数据里面年份判断"
                )
                Row(
                    modifier = Modifier
                        .padding(top = 33.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Spacer(Modifier.fillMaxWidth(0.08f))
                    Text(
                        text = year,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "年",
                        fontSize = 10.sp
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
            ) {
                // Only the first value list is read, which is the whole group because callers pass
                // a single-entry map.
                data.values.firstOrNull()?.forEach { item ->
                    ExpertDataItem(item, dictionaryList, onItemClick)
                }
            }
        }
    }
}


@Composable
fun ExpertDataItem(
    item: ExpertDataItem,
    dictionaryList: List<ExperDataDictionaryResult>,
    onItemClick: (String, String) -> Unit = { _, _ -> }
) {
    // Dictionary values are strings, so item.type is compared through toString; a type of 4
    // matches value "4". With no match, label and value both fall back to the same placeholder
    // text and imgurl falls back to empty.
    val result = dictionaryList.find { r -> r.value == item.type.toString() }
    val type = result?.label ?: "未知类型"
    val data = result?.value ?: "未知类型"
    val imgurl = result?.imgurl ?: ""

    // The overlay follows the matched value: "5" gives paper_list_bg_5, while any unmatched value,
    // including the placeholder, gives paper_list_bg_12.
    val imageRes = when (data) {
        "4" -> R.drawable.paper_list_bg_4
        "5" -> R.drawable.paper_list_bg_5
        "6" -> R.drawable.paper_list_bg_6
        "7" -> R.drawable.paper_list_bg_7
        else -> R.drawable.paper_list_bg_12
    }
    // The click reports the matched dictionary value, or the placeholder text, rather than the raw
    // item.type.
    Column(
        modifier = Modifier
            .padding(bottom = 20.dp)
            .clickable { onItemClick(item.id.toString(), data) }
    ) {
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .background(Color(0xFFF8FAFC))
                .padding(start = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only value "12" shows the PDF icon; every other value, including the placeholder,
            // shows the Excel icon.
            if (data == "12") {
                Image(
                    painter = painterResource(id = R.drawable.icon_pdf),
                    contentDescription = "招生计划总体分析报告使用pdf"
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.icon_excel),
                    contentDescription = "其他使用excel"
                )
            }
            Text(
                text = type,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes the leftover width and pushes the VIP icon to the far end
            // of the row.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.paper_vip_show),
                contentDescription = "竖版vip图标"
            )
        }
        Box(
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth()
                .background(Color.LightGray),
            contentAlignment = Alignment.Center
        ) {
            // Box children are stacked in declaration order, so the remote image is drawn first
            // and the overlay and text rows are painted on top of it.
            AsyncImage(
                model = imgurl,
                contentDescription = "专家数据图片",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "专家数据图片",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
            // Limits the text block to 70% of the card width, leaving the right side of the
            // overlay free.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 15.dp, bottom = 5.dp)
                    .fillMaxWidth(0.7f)
            ) {
                // The header weights 0.25/0.2/0.55 match the value row below, so each value lines
                // up under its heading.
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "年份",
                        modifier = Modifier.weight(0.25f),
                        color = Color(0xFF90A1B9),
                        fontSize = 11.sp
                    )
                    Text(
                        text = "省份",
                        modifier = Modifier.weight(0.2f),
                        color = Color(0xFF90A1B9),
                        fontSize = 11.sp
                    )
                    Text(
                        text = "下载量",
                        modifier = Modifier.weight(0.55f),
                        color = Color(0xFF90A1B9),
                        fontSize = 11.sp
                    )
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "${item.year ?: ""}年",
                        modifier = Modifier.weight(0.25f),
                        fontSize = 11.sp
                    )
                    // Province codes are resolved through provinceList; an unknown code is shown
                    // as the raw code, and a null code as empty text.
                    val provinceData = provinceList.find { province -> province.code == item.province }
                    val provinceName = provinceData?.name ?: item.province ?: ""
                    Text(
                        text = provinceName,
                        modifier = Modifier.weight(0.2f),
                        fontSize = 11.sp
                    )
                    // A missing download count is treated as 0, so the row shows "0".
                    val downNum = item.downNum ?: 0
                    // Counts above 1000 are shown in units of ten thousand with one decimal: 25000
                    // gives "2.5万" and 5000 gives "0.5万", while 1000 itself stays "1000".
                    // String.format uses the default locale, so the decimal separator can differ
                    // between devices.
                    val downText = if (downNum > 1000) {
                        String.format("%.1f万", downNum / 10000.0)
                    } else {
                        downNum.toString()
                    }
                    Text(
                        text = "${downText}家长已下载",
                        modifier = Modifier.weight(0.55f),
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}
