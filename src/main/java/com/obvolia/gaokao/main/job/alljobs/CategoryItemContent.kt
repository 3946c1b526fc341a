/*
 * Draws one category entry of a lazy list: the category title, then its jobs as chips laid out two
 * per row, on a background whose color is animated. It is a composable function object, so a list
 * can pass it as item content, and each index picks one (category, jobs) pair from items. The
 * color Animatable and the hasAnimatedDelegate state, which every item shares, are handed to
 * animateCategoryEffect.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.JobItem

internal class CategoryItemContent(
    private val items: List<Pair<String, List<JobItem>>>,
    private val initialCategory: String,
    private val hasAnimatedDelegate: MutableState<Boolean>,
    private val onJobClick: (JobItem) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws.
        val (category, jobItems) = items[index]
        // Only entries whose name equals initialCategory count as selected.
        val isSelected = category == initialCategory
        val columns = 2
        
        // Remember keeps one Animatable per item across recompositions, starting transparent. The
        // background reads color.value, so each animated value redraws the item.
        val color = remember { Animatable(Color.Transparent) }
        
        // The effect restarts, cancelling any running one, only when isSelected or initialCategory
        // changes.
        LaunchedEffect(isSelected, initialCategory) {
            animateCategoryEffect(
                isSelected = isSelected,
                initialCategory = initialCategory,
                color = color,
                hasAnimatedDelegate = hasAnimatedDelegate
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .background(color.value, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = category,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 12.dp),
            )

            // For example, 5 jobs chunked by 2 give rows of 2, 2 and 1. An empty job list draws
            // only the title.
            jobItems.chunked(columns).forEach { rowItems ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    rowItems.forEach { job ->
                        val onClick = remember(onJobClick, job) { { onJobClick(job) } }
                        // Equal weights split each row evenly between two chips.
                        JobChip(job, Modifier.weight(1f), onClick)
                    }
                    // Keeps a lone chip at half width by filling the empty slot
                    if (rowItems.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
