/*
 * Renders one city cell of a lazy grid by its index. It looks up the city, marks the cell selected
 * when the city equals selectedCity, and passes CityGridItem a remembered click action that
 * reports that city.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obvolia.gaokao.main.rank.compensation.CityGridItem

/**
 * 按下标渲染一个城市格子，点击时回传该城市
 */
class CityFilterGridItemContent10(
  private val items: List<String>,
  private val selectedCity: String?,
  private val onSelect: (String?) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    // items.get throws IndexOutOfBoundsException for an index outside the list, so the grid must
    // only pass indices below items.size.
    val city = items.get(index)
    val isSelected = (selectedCity == city)
    // Keyed on onSelect and city, the same action instance survives recompositions until either of
    // them changes.
    val onClick = remember(onSelect, city) { CityFilterSelectAction6(onSelect, city) }
    CityGridItem(city, isSelected, onClick = onClick)
  }
}
