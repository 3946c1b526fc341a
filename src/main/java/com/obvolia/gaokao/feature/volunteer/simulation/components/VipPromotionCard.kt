/*
 * Wraps the shared promotion content in a white card with only its bottom corners rounded. The
 * whole card is the tap target that opens the offer, and the content's close control calls
 * onDismiss.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.util.noRippleClickable

// The promotion card above the first list row: tapping it opens the offer, its close icon dismisses it.
@Composable
fun VipPromotionCard(
    data: VipPromotionData,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is applied before the click and padding, so the 10 dp inner area is both
    // painted and tappable.
    Box(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
            .noRippleClickable(onClick = onClick)
            .padding(10.dp)
    ) {
        VipPromotionContent(mode = 1, data = data, onClose = onDismiss)
    }
}
