/*
 * Chooses between the collected and not-collected drawables from the detail state and draws the
 * chosen one at a fixed 20 by 18 dp.
 */
package com.obvolia.gaokao.feature.special.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R

@Composable
internal fun SpecialDetailCollectIcon(uiState: SpecialDetailUiState) {

    val detailTop = uiState.specialDetailTop
    // Only an explicit true counts as collected; a null specialDetailTop or a null isCollect shows
    // the not-collected icon.
    val iconId = if (detailTop?.isCollect == true) {
        R.drawable.special_detail_collected_icon
    } else {
        R.drawable.special_detail_collect_icon
    }

    Image(
        painterResource(id = iconId),
        contentDescription = "",
        modifier = Modifier
            .width(20.dp)
            .height(18.dp),
    )

}
