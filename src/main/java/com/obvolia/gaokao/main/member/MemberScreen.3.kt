/*
 * Draws the member screen's row of navigation icons, tinting each by whether its index matches
 * uiState.navIndex and passing the tapped index to onNavClick so the caller can update that state.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R

@Composable
fun MemberNav(uiState: MemberUiState, onNavClick: (Int) -> Unit) {
    // Holds one drawable, so the loop below runs once, with index 0.
    val navList = listOf(
        R.drawable.member_nav_svip_image
    )
    // The tint follows the selected tab rather than each icon: navIndex 0 gives blue and any other
    // value gives brown.
    val selectColor = if (uiState.navIndex == 0) Color(0xFF005098) else Color(0xFF6E2F1D)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .padding(horizontal = 80.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
    ) {
        navList.forEachIndexed { index, icon ->
            val interactionSource = remember { MutableInteractionSource() }
            val isSelected = index == uiState.navIndex
            Column(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onNavClick(index)
                    }
                    .padding(horizontal = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The selected icon gets the full tint and the others get 40% alpha, so navIndex 1
                // leaves icon 0 a dimmed brown.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = if (index == 0) "svip" else "vip",
                    colorFilter = if (isSelected) ColorFilter.tint(selectColor) else ColorFilter.tint(
                        selectColor.copy(alpha = 0.4f)
                    )
                )

            }
        }
    }
}
