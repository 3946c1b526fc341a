/*
 * Builds a two-pane picker for specials: a narrow left column of category tabs beside a right-hand
 * list of entries for the selected category. Both panes use the same selectedIndex. Value 0 means
 * the hot category, and each higher value picks the entry of grade2SpecialList one position
 * earlier. The content pane shows the hot section for 0. Otherwise it shows the entries of
 * specialList whose parentId matches the chosen grade2 item. Expansion state and click handling
 * come from the caller through expandedIndex, expandedStates and callbacks.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SpecialItemCloud
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color666666

@Composable
fun SpecialCategoryNavigation(grade2SpecialList: List<SpecialItemCloud>, selectedIndex: Int, onCategorySelect: (Int) -> Unit) {
    // The remembered list state keeps the tab column's scroll position across recompositions.
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState,
        modifier = Modifier
            .width(100.dp)
            .fillMaxHeight()
            .background(Color(0xFFF7F8FC)),
    ) {
        // A single leading tab comes first, followed by exactly one tab per grade2SpecialList
        // entry.
        item {
            SpecialCategoryNavigationFirstTab(selectedIndex, onCategorySelect)(this)
        }
        items(grade2SpecialList.size) { index ->
            SpecialCategoryNavigationGradeTab(grade2SpecialList, selectedIndex, onCategorySelect)(this, index)
        }
    }
}

/**
 * A selected tab gets a white background that stands out from the column's light grey, bold blue
 * text and a short blue bar at its left edge. An unselected tab uses grey medium-weight text on
 * the column colour.
 */
@Composable
fun CategoryTabItem(text: String, isSelected: Boolean, onClick: () -> Unit) {
    val backgroundColor = if (isSelected) Color.White else Color(0xFFF7F8FC)
    val textColor = if (isSelected) color0078FE else color666666
    // This remembered source is passed together with indication = null, so a tap runs onClick
    // without any ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() },
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 10.dp)
                .padding(vertical = 17.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = text,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
            )
        }
        // The bar sits inside the Box at CenterStart, so it overlays the 12dp start padding and
        // stays vertically centred whatever height the text gives the row.
        if (isSelected) {
            Spacer(
                modifier = Modifier
                    .width(3.dp)
                    .height(14.dp)
                    .background(color0078FE)
                    .align(Alignment.CenterStart),
            )
        }
    }
}

@Composable
fun SpecialContentList(hotSpecialList: List<SpecialItemCloud>, specialList: List<SpecialItemCloud>, grade2SpecialList: List<SpecialItemCloud>, selectedIndex: Int, onSpecialClick: (String) -> Unit, expandedIndex: Int, onToggleExpand: (String) -> Unit, expandedStates: Map<String, Boolean>) {
    val listState = rememberLazyListState()
    // Index 0 is the hot category; the following indices map onto grade2SpecialList
    val secondLevelIndex = selectedIndex - 1
    // A selectedIndex of 0, or one past the end of grade2SpecialList, leaves the filtered list
    // empty instead of reading out of range.
    val specialListByGrade2 = if (selectedIndex != 0 && secondLevelIndex < grade2SpecialList.size) {
        val grade2Item = grade2SpecialList[secondLevelIndex]
        val grade2ItemId = grade2Item.id
        // The filter is keyed on the item's id and on specialList, so it reruns only when the
        // category or the source list changes. For id "A", it keeps every entry whose parentId
        // equals "A".
        remember(grade2ItemId, specialList) { specialList.filter { it.parentId == grade2Item.id } }
    } else {
        emptyList()
    }
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 17.dp),
    ) {
        if (selectedIndex == 0) {
            item { SpecialContentListHotSection(hotSpecialList, onSpecialClick, expandedIndex)(this) }
        } else if (secondLevelIndex < grade2SpecialList.size) {
            item {
                Spacer(modifier = Modifier.height(0.dp))
            }
            // Item keys come from ids, so row state stays with its item. A null id falls back to
            // the row index.
            items(
                count = specialListByGrade2.size,
                key = { index -> specialListByGrade2[index].id ?: index },
                contentType = SpecialContentListContentTypeLookup(SpecialContentListDefaultContentType, specialListByGrade2)
            ) { index ->
                SpecialContentListItemContent(specialListByGrade2, specialList, onSpecialClick, expandedIndex, expandedStates, onToggleExpand)(this, index)
            }
        }
    }
}
