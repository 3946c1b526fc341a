/*
 * Listens for taps with detectTapGestures while the pointer input stays attached. On each tap it
 * runs SchoolSpecialConfigRankTapAction for its item, so the rank is updated first and the data is
 * then refreshed.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.mj.data.college.model.result.SelectRankItem

internal class SchoolSpecialConfigRankTapHandler(
    private val onUpdateRank: (String) -> Unit,
    private val item: SelectRankItem,
    private val onRefreshData: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = SchoolSpecialConfigRankTapAction(onUpdateRank, item, onRefreshData)
        )
    }
}
