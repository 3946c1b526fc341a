/*
 * Draws one entry of the school index list. Only the entry at index 0 first shows a small gray
 * note with the data's update date. Every entry then shows the item view and a divider below it.
 * Tapping an item writes it into the shared selectedSchool state.
 */
package com.obvolia.gaokao.main.rank.hot.Indexs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.SchoolIndexItem

/**
 * selectedSchool is owned by the caller, so a tap here is seen by whatever code reads that state.
 */
internal class SchoolIndexItemRow(
  private val currentDate: String,
  private val selectedSchool: MutableState<SchoolIndexItem?>,
) {
  @Composable
  operator fun invoke(
    index: Int,
    item: SchoolIndexItem,
  ) {
    // The first row is preceded by a note on the data's last update date
    if (index == 0) {
      Row(modifier = Modifier.padding(horizontal = 20.dp), verticalAlignment =
          Alignment.CenterVertically) {
        Text(text =
            """数据基于院校综合热度，每日更新，已更新至$currentDate""", color = Color(0xFF62748E),
            fontSize = 10.sp)
      }
    }
    // remember keeps one click lambda across recompositions, so SchoolIndexItemView gets a stable
    // callback. Leaving out keys is enough because the lambda only captures the fixed
    // selectedSchool.
    val function = remember {
      handleSelectedSchool@{ it: SchoolIndexItem ->
        selectedSchool.value = it
      }
    }
    SchoolIndexItemView(item = item, onClick = function)
    // Every entry ends with this divider, including the last one.
    HorizontalDivider(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 15.dp),
        color = Color(0xFFEEEEEE), thickness = 0.5.dp)
  }
}
