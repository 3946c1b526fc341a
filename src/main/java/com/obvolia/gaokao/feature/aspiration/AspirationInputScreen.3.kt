/*
 * Draws the top header of the aspiration input screen as a fixed 142.dp box: a stretched
 * background image with a column stacked on top of it. The column holds a status-bar gap, a row
 * with a back icon and a centered MovedTabNav, and a bottom AntiRoundedNav with four
 * count-labelled filters. The header keeps no state of its own: the selected items and the counts
 * come in as parameters, and every tap is handed back through a callback.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.nav.AntiRoundedNav
import com.obvolia.gaokao.widget.nav.AntiRoundedNavItem
import com.obvolia.gaokao.widget.nav.MovedTabNav
import com.obvolia.gaokao.widget.nav.MovedTabNavItem

//region 志愿头部
@Composable
fun AspirationInputHead(
    currentMovedTabNavItem: MovedTabNavItem,
    currentAntiNavTabCode: String,
    matchSchoolCountState: MatchSchoolCountState,
    goBackClick: () -> Unit,
    onMovedTabNavClick: (item: MovedTabNavItem) -> Unit,
    onAntiRoundedNavClick: (item: AntiRoundedNavItem) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(142.dp)
    ) {
        // Drawn first in the Box so it sits behind the Column; FillBounds stretches it to the full
        // 142.dp area whatever the drawable's aspect ratio.
        Image(
            painterResource(R.drawable.aspiration_input_head_bg),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The gap equals the status bar height plus 6.dp, so a 24.dp status bar gives a 30.dp
            // gap before the back row starts.
            Spacer(
                modifier = Modifier.height(
                    getTopStatusBarHeight() + 6.dp
                )
            )
            // The back icon and MovedTabNav share this Box, so each is aligned on its own: the
            // icon sits at the start edge and the tab nav at the center.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Padding comes before pointerInput in the chain, so the 13.dp start inset is
                // outside the tap area.
                Image(
                    painterResource(R.drawable.aspiration_input_back_icon),
                    contentDescription = "返回",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 13.dp)
                        .pointerInput(Unit) {
                            // Each detected tap calls goBackClick once; there is no drag or
                            // long-press handling.
                            detectTapGestures {
                                goBackClick()
                            }
                        }
                )
                MovedTabNav(currentMovedTabNavItem, modifier = Modifier.align(Alignment.Center)) { onMovedTabNavClick(it) }
            }
            // The weighted spacer takes the height left over in the bounded 142.dp box, which
            // pushes AntiRoundedNav down to the bottom.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The four items are rebuilt on each recomposition in a fixed order. Each item pairs a
            // label with its count from matchSchoolCountState, a code and a color, and a tap is
            // forwarded unchanged to onAntiRoundedNavClick.
            AntiRoundedNav(
                currentAntiNavTabCode,
                listOf(
                    AntiRoundedNavItem(
                        text = "全部",
                        num = matchSchoolCountState.all,
                        code = "",
                        color = Color(0xFF0078FE)
                    ),
                    AntiRoundedNavItem(
                        text = "冲",
                        num = matchSchoolCountState.chong,
                        code = "chong",
                        color = Color(0xFFFE5745)
                    ),
                    AntiRoundedNavItem(
                        text = "稳",
                        num = matchSchoolCountState.wen,
                        code = "wen",
                        color = Color(0xFF0078FE)
                    ),
                    AntiRoundedNavItem(
                        text = "保",
                        num = matchSchoolCountState.bao,
                        code = "bao",
                        color = Color(0xFF18C5A7)
                    ),
                ),
                { onAntiRoundedNavClick(it) }
            )
        }
    }
}
//endregion
