/*
 * Renders AllPointSections from the state's scoreRankListResult and the user's score, then adds a
 * bottom spacer.
 */
package com.obvolia.gaokao.feature.score.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.util.getBottomNavigationBarHeight

@Composable
internal fun LazyItemScope.OnePointPerSectionAllPointItem(uiState: OnePointPerSectionUiState) {
    AllPointSections(uiState.scoreRankListResult, uiState.userInfo.score)
    // The spacer height is getBottomNavigationBarHeight() plus 20.dp, so a value of 48.dp gives
    // 68.dp.
    Spacer(Modifier.height(getBottomNavigationBarHeight() + 20.dp))
}
