/*
 * Renders each lazy-list row as an EnterpriseLogoTab for the enterprise at that index. It
 * highlights the row whose index equals selectedIndex and reports taps by index through
 * onEnterpriseSelected.
 */
package com.obvolia.gaokao.main.job

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.EmploymentEnterpriseItem

internal class FamousEnterpriseItemContent(
    private val enterprises: List<EmploymentEnterpriseItem>,
    private val selectedIndex: Int,
    private val onEnterpriseSelected: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        scope.run {


            // An index outside enterprises throws, so the list's item count must match
            // enterprises.size.
            val item = enterprises[index]
            val isSelected = index == selectedIndex

            EnterpriseLogoTab(
                item = item,
                isSelected = isSelected,
                onClick = { onEnterpriseSelected(index) }
            )


        }
    }
}
