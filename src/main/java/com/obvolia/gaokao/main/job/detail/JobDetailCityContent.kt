/*
 * Renders the city salary tab of a job detail screen: a large salary figure with a per-month unit,
 * a horizontally scrolling row of city entries ending in one upgrade entry, and a salary
 * statistics table. Data only flows in for display, while city taps and the upgrade action leave
 * through the onCitySelected and onUpgradeClick callbacks. The two mutable states,
 * selectedTabIndex and triggerSalaryCityPopup, are not read here; they are handed straight to the
 * upgrade entry, which decides how to use them.
 */
package com.obvolia.gaokao.main.job.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.GetJobDetailResult

// --- Tab 2 Content: 城市薪资 ---

@Composable
internal fun JobDetailCityContent(
    stats: List<GetJobDetailResult.CityStatistic>,
    cities: List<String>,
    uiState: JobDetailUiState,
    onCitySelected: (String) -> Unit,
    onUpgradeClick: () -> Unit,
    latestSalary: String,
    selectedTabIndex: MutableIntState,
    triggerSalaryCityPopup: MutableLongState
) {
    // Inner Content
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 3. Content Area
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .padding(top = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Salary Display
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // latestSalary is shown exactly as passed, so any formatting must happen in the
                // caller.
                Text(
                    text = latestSalary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF0F172B)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The bottom padding, together with the Row's bottom alignment, lifts the smaller
                // unit label so it lines up closer to the baseline of the larger salary text.
                Text(
                    text = "元/月",
                    fontSize = 12.sp,
                    color = Color(0xFF62748E),
                    modifier = Modifier.padding(bottom = 4.dp)
                )
            }

            Spacer(modifier = Modifier.height(15.dp))

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Items are keyed by position only. JobDetailCityItem returns a function that is
                // called with this item scope and the index. For example, three cities produce
                // indices 0 to 2, and the upgrade entry becomes the fourth item.
                items(cities.size) { index ->
                    // 城市 Items
                    JobDetailCityItem(cities, uiState, onCitySelected)(this, index)
                }
                // Add Upgrade Item at the end
                item {
                    // This entry is added even when cities is empty, so the row always has at
                    // least one item.
                    JobUpgradeItem(uiState, onUpgradeClick, selectedTabIndex, triggerSalaryCityPopup)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // 4. Table
        if (stats.isNotEmpty()) {
            // An empty stats list skips the table entirely, leaving only the closing spacer below
            // the city row.
            JobSalaryStatsTable(stats = stats)
        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}
