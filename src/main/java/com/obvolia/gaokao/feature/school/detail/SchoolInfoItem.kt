/*
 * Builds the header summary item. It gets its height by subtracting the status bar, the title
 * height and a 32dp margin from the head height, and the basic info fills what is left above an
 * 18dp gap.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.util.getTopStatusBarHeight

/** 头部摘要子项。 */
@Composable
internal fun LazyItemScope.SchoolInfoItem(
    headHeight: Dp,
    titleHeight: Dp,
    uiState: SchoolDetailUiState,
    animatedOpacity: State<Float>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(headHeight - getTopStatusBarHeight() - titleHeight - 32.dp),
    ) {
        // weight(1f) gives the info all height except the 18dp spacer. Reading
        // animatedOpacity.value here recomposes this item each time the opacity changes.
        SchoolTopBasicInfo(
            animatedOpacity.value, uiState.schoolHeard, modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.height(18.dp))
    }
}
