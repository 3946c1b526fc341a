/*
 * Draws a 24dp collect icon that switches between the collected and uncollected drawables by
 * uiState.isCollected and passes taps to onCollectClick.
 */
package com.obvolia.gaokao.feature.school.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R

@Composable
internal fun CollectButtonIcon(
    uiState: SchoolDetailUiState,
    onCollectClick: () -> Unit,
    backButtonColor: Color,
) {
    // Only isCollected picks the drawable. The tint is the same in both states, so the two icons
    // differ only by shape.
    val collectIcon = if (uiState.isCollected) {
        painterResource(id = R.drawable.special_detail_collected_icon)
    } else {
        painterResource(id = R.drawable.special_detail_collect_icon)
    }
    val collectTint = backButtonColor
    // The interaction source is remembered so it lasts across recompositions. With indication set
    // to null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Image(
        painter = collectIcon,
        contentDescription = "收藏",
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onCollectClick,
            )
            .size(24.dp),
        colorFilter = ColorFilter.tint(collectTint)
    )
}
