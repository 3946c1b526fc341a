/*
 * Shows a province grid inside animated-visibility content, where each tap toggles that province
 * in the shared set of extra regions.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * This is callable only within AnimatedVisibility content, although the body never uses the scope.
 */
@Composable
internal fun AnimatedVisibilityScope.RegionMoreOptions(
        selectedCityMore: MutableState<Set<String>>
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
    ) {
        Spacer(Modifier.height(20.dp))
        ProvinceGridSection(
                selectedCityMore.value,
                { province ->
                    val newSet = selectedCityMore.value.toMutableSet()
                    // The set is copied and a new instance is assigned, so the state sees a
                    // changed value; changing the old set in place would not trigger a redraw. For
                    // example, {A} with A tapped becomes {}, and with B tapped becomes {A, B}.
                    if (newSet.contains(province)) newSet.remove(province) else newSet.add(province)
                    selectedCityMore.value = newSet
                },
        )
    }
}
