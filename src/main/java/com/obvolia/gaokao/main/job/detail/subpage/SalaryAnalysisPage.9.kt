/*
 * Renders a city picker for salary analysis. A nationwide chip always sits on top. Below it,
 * depending on the loading state of a pair of city maps, the picker shows two titled grids of city
 * chips, a spinner, or an error message. Selection is not stored here: the caller passes the
 * selected name and receives taps through onCityClick, so the highlight only moves when the caller
 * recomposes with a new selectedCity. The first map of the pair fills the tier-one section and the
 * second fills the other-cities section. Each whole map is handed to CityGrid.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import kotlin.Pair

/**
 * 城市选择列表
 */
@Composable
fun CitySelectionList(
    selectedCity: String,
    citySalaryData: LoadingState<Pair<Map<String, Int>, Map<String, Int>>>,
    onCityClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 全国选项独占一行
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The nationwide chip is built outside the state check, so it stays enabled and
            // tappable while city data is loading or has failed. Its highlight compares the
            // literal name, so the caller must report back exactly the same string.
            CityChip(
                name = "全国",
                selected = selectedCity == "全国",
                enabled = true,
                modifier = Modifier.width(80.dp),
                onClick = { onCityClick("全国") }
            )
        }
        
        Spacer(modifier = Modifier.height(20.dp))
        
        // If citySalaryData is none of the three checked states, no branch matches and only the
        // chip and spacer are shown.
        when {
            citySalaryData is LoadingState.Success -> {
                // A Success whose data is null falls back to two nulls, so both sections are
                // skipped and the area under the spacer stays empty.
                val (tier1Cities, otherCities) = citySalaryData.data ?: Pair(null, null)
                
                // 一线城市
                if (tier1Cities != null && tier1Cities.isNotEmpty()) {
                    // An empty or null first map skips this heading, its grid and the spacer after
                    // it, so the other-cities section moves straight up under the nationwide chip.
                    Text(
                        text = "一线城市",
                        fontSize = 14.sp,
                        color = Color(0xFF62748E),
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                    
                    CityGrid(tier1Cities, selectedCity, onCityClick)
                    
                    // This gap sits inside the tier-one branch, so it only appears when something
                    // is listed above the other-cities section.
                    Spacer(modifier = Modifier.height(20.dp))
                }
                
                // 其他城市
                if (otherCities != null && otherCities.isNotEmpty()) {
                    Text(
                        text = "其他城市",
                        fontSize = 14.sp,
                        color = Color(0xFF62748E),
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                    
                    CityGrid(otherCities, selectedCity, onCityClick)
                }
            }
            citySalaryData is LoadingState.Loading -> {
                // Loading and error both use a full-width 100dp box, so swapping between them
                // keeps the list height steady.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                }
            }
            citySalaryData is LoadingState.Error -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "加载数据失败", color = Color.Red)
                }
            }
        }
    }
}
