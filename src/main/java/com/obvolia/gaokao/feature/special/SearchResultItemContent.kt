/*
 * Draws one row of the special search result list inside a lazy list. Each row is a tappable block
 * with the name in bold and a grey second line, followed by a thin divider. The row's data comes
 * from items by index, while the divider check measures that same index against searchResultList.
 */
package com.obvolia.gaokao.feature.special

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.SpecialSearchResult
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999

/**
 * 搜索结果项内容
 */
class SearchResultItemContent(
    private val items: List<SpecialSearchResult>,
    private val onSpecialClick: (String) -> Unit,
    private val searchResultList: List<SpecialSearchResult>
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val searchResult = items[index]
        
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(searchResult) {
                        detectTapGestures(
                            onTap = { onSpecialClick(searchResult.id ?: "") }
                        )
                    }
                    .padding(14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = searchResult.name ?: "",
                    color = color333333,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "${searchResult.secondName ?: ""} - ${searchResult.threeName ?: ""}",
                    modifier = Modifier.padding(top = 4.dp),
                    color = color999999,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Only the last row omits the divider. Example: with 3 results, indices 0 and 1 get a
            // divider and index 2 does not.
            if (index < searchResultList.size - 1) {
                // Background comes after padding and height, so the colour fills a 1dp strip inset
                // 14dp from each side.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp)
                        .height(1.dp)
                        .background(Color(0xfff9f9f9))
                )
            }
        }
    }
}
