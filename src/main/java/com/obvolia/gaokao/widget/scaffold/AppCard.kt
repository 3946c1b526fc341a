/*
 * Wraps the Material 3 Card so that a caller sets only the shape, the container colour and an
 * inner padding, and the content is laid out in a padded Box inside the card.
 */
package com.obvolia.gaokao.widget.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// A flat card: the given shape and colour, its content inset by contentPadding.
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(10.dp),
    containerColor: Color = Color.White,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit
) {
    // Only the container colour is overridden, so every other card colour and the elevation keep
    // Material's defaults.
    Card(modifier = modifier, shape = shape, colors = CardDefaults.cardColors(containerColor = containerColor)) {
        // The padding sits on an inner Box rather than on modifier, so it spaces the content from
        // the card's edge while modifier alone places and sizes the card.
        Box(modifier = Modifier.padding(contentPadding)) { content() }
    }
}
