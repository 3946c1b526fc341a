/*
 * Provides a selectable rank card and helpers that read or toggle a nullable selected index held
 * in a MutableState. RankCard holds no selection state: the caller passes isSelected and receives
 * taps through onCardClick. Selection changes the card's background, adds a blue border, and
 * recolours the rank text and the type badge. The toggle helper reads the current index first,
 * then writes either the tapped index or null.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private fun SchoolRankSection_lambda_43(
    usedState: MutableState<String>,
): String = usedState.value

/**
 * Returns the selected index, where null means no card is selected.
 */
private fun SchoolRankSection_lambda_82_lambda_68(
    selectedState: MutableState<Int?>,
): Int? = selectedState.value

// Stores the new selection.
private fun SchoolRankSection_lambda_82_lambda_69(
    selectedState: MutableState<Int?>,
    value: Int?,
) {
    selectedState.value = value
}

// Selects the card at the given index, or clears the selection when it is already selected.
private fun SchoolRankSection_lambda_82_lambda_76(
    index: Int,
    selectedState: MutableState<Int?>,
) {
    // The current value must be read before writing, because the new value depends on it.
    val selected = SchoolRankSection_lambda_82_lambda_68(selectedState)
    // For example, with 2 selected, tapping 2 writes null; tapping 3 writes 3; with nothing
    // selected, tapping 3 writes 3.
    SchoolRankSection_lambda_82_lambda_69(
        selectedState,
        if (selected == null || selected != index) index else null,
    )
}

@Composable
fun RankCard(
    rank: String,
    type: String,
    isSelected: Boolean,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one interaction source across recompositions. With indication = null, taps
    // show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .height(70.dp)
            .background(
                if (isSelected) Color(0xFFEEF6FF) else Color(0xFFF9F9F9),
                RoundedCornerShape(8.dp),
            )
            .then(
                if (isSelected) {
                    // The border is only added when selected. Its 5.dp corner radius is smaller
                    // than the 8.dp background radius.
                    Modifier.border(
                        width = 1.dp,
                        color = Color(0xFF0078FE),
                        shape = RoundedCornerShape(5.dp),
                    )
                } else {
                    // The bare Modifier adds nothing, so unselected cards keep the chain
                    // unchanged.
                    Modifier
                },
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // The tap is only forwarded. The look changes only after the caller passes a new
                // isSelected value.
                onCardClick()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = rank,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            color = if (isSelected) Color(0xFF0078FE) else Color(0xFF333333),
            modifier = Modifier.padding(bottom = 6.dp),
        )
        // The badge fills the card width less 8.dp on each side, at a fixed 21.dp height, with the
        // type text centred in white.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .height(21.dp)
                .background(
                    if (isSelected) Color(0xFF0078FE) else Color(0xFFFDB969),
                    RoundedCornerShape(3.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = type,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White,
            )
        }
    }
}
