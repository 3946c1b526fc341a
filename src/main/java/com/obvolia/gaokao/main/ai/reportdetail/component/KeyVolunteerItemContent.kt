/*
 * KeyVolunteerItemContent is the item-content lambda for a lazy list of ProfessionalAnalysisItem
 * cards. Each card fills 85% of the parent width and is marked selected when it equals
 * currentItem. Tapping a card writes its index into the shared selectedIndex and replaces the
 * pending scroll coroutine held in scrollJob. Cancelling the old job first means that, after rapid
 * taps, only the latest scroll can run.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.ProfessionalAnalysisItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class KeyVolunteerItemContent(
    private val items: List<ProfessionalAnalysisItem>,
    private val currentItem: ProfessionalAnalysisItem?,
    private val type: Int?,
    private val selectedIndex: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val density: Density,
    private val listState: LazyListState,
    private val scrollJob: MutableState<Job?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The comparison uses the item's equals, so equal items at other indices would also show
        // as selected.
        val isSelected = currentItem == item
        val itemModifier = with(scope) {
            Modifier
                .fillParentMaxWidth(0.85f)
        }

        KeyVolunteerCard(
            item = item,
            isSelected = isSelected,
            groupNumber = index + 1,
            type = type,
            onClick = {
                selectedIndex.intValue = index

                scrollJob.value?.cancel()
                scrollJob.value = coroutineScope.launch {
                    // If another tap comes within these 200 ms, this job is cancelled here and
                    // never scrolls.
                    delay(200)

                    val firstVisibleItemIndex = index
                    // The offset is negative, so the tapped item stops 30 dp past the list's
                    // start. At density 3 that is -90 px, which leaves 90 px of the previous item
                    // visible.
                    val offsetPx = with(density) { (-30.dp).toPx() }
                    val scrollOffset = offsetPx.toInt()
                    listState.animateScrollToItem(firstVisibleItemIndex, scrollOffset)
                }
            },
            modifier = itemModifier
        )
    }
}
