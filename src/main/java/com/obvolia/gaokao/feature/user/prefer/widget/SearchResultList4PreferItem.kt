/*
 * Draws one row of a lazy list of search results: a tappable block with the result's name and a
 * checked or unchecked image, then a secondary line, followed by a divider unless it is the last
 * row. The row reads its item by index and shows it as selected when any entry in selectedList has
 * the same id. A tap passes the item to onFilterClick, and the image only changes when the caller
 * passes an updated selectedList.
 */
package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.SpecialFilter
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999

@Composable
fun SearchResultList4PreferItem(
    searchResultList: List<SpecialSearchResult>,
    selectedList: List<SpecialFilter>,
    onFilterClick: (SpecialSearchResult) -> Unit,
    scope: LazyItemScope,
    index: Int
) {
    with(scope) {
        // index must lie in 0 until searchResultList.size, otherwise the list lookup throws
        // IndexOutOfBoundsException.
        val item = searchResultList[index]
        // clickable comes before padding, so the 16dp inset lies inside the tap area and the whole
        // padded block responds.
        Column(
            modifier = Modifier.fillMaxWidth().clickable(onClick = { onFilterClick(item) }).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 第一行：专业名称 + 右侧复选框
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null name shows as an empty string instead of the text "null".
                Text(
                    text = item.name ?: "",
                    color = color333333,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                
                // 复选框
                val isSelected = selectedList.any { it.id == item.id }
                // Items are matched by id rather than object equality, and selectedList is scanned
                // on each recomposition.
                Image(
                    painter = painterResource(
                        if (isSelected) R.drawable.shape_special_check
                        else R.drawable.shape_special_uncheck
                    ),
                    contentDescription = if (isSelected) "Selected" else "Unselected"
                )
            }
            
            // 第二行：专业大类 + 专业子类
            Text(
                text = "${item.secondName ?: ""} - ${item.threeName ?: ""}",
                modifier = Modifier.padding(top = 4.dp),
                color = color999999,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
        
        // With three results, indices 0 and 1 draw a divider and index 2 does not.
        if (index < searchResultList.size - 1) {
            // The 16dp horizontal inset matches the row padding, so the divider lines up with the
            // text.
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = Color(0xFFF1F5F9))
        }
    }
}
