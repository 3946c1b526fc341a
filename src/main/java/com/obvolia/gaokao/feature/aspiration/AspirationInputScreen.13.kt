/*
 * Renders a design-time preview of the aspiration input screen by stacking its sections top to
 * bottom in one white column: header, filter entrances, chosen filters, range drag bar, a school
 * card, a VIP promotion and the bottom bar. Each section gets default-constructed models, empty
 * lists or no-op lambdas, so the preview shows layout only and triggers no data loading or
 * navigation.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.model.OrderFilter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.widget.nav.MovedTabNavItem

@Preview(showBackground = true)
@Composable
fun AspirationInputScreenPreview() {
    Column(
        modifier = Modifier
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AspirationInputHead(
            MovedTabNavItem(title = "专业优先", code = 1),
            "",
            MatchSchoolCountState(),
            goBackClick = {}, onMovedTabNavClick = {}
        ) {}
        Spacer(modifier = Modifier.height(20.dp))
        // OrderFilter.ALL[0] needs ALL to hold at least one entry, otherwise the preview throws
        // while rendering.
        FiltersEntranceWrapper(emptyList(), OrderFilter.ALL[0], {}, {}, {}, {})
        Spacer(modifier = Modifier.height(20.dp))
        // Passing every province as selected previews the chosen-filter row with its largest
        // possible selection.
        ChosenFiltersWrapper(
            selectedFilterList = ProvinceFilter.allList(),
            onFilterClick = {},
            onFilterClear = {}
        )
        Spacer(modifier = Modifier.height(20.dp))
        DragBarContainer(RangeDragBarState(), { _, _ -> }, { _, _ -> }, Modifier) { }
        Spacer(modifier = Modifier.height(20.dp))
        SchoolCloudItem(Aspiration(), previewSchoolCloud, {}, { })
        VipPromotionView { }
        AspirationScreenBottomWrapper(
            MatchingBatch(
                1,
                "本科批A",
                0,
                true
            ), Aspiration(), UserInfo(), {}, {}, {}, true, 1
        )
    }
}
