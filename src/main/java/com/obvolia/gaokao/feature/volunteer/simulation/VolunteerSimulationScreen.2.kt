/*
 * Builds the top header of the volunteer simulation screen: a 142 dp box with a stretched
 * background image, a back icon, a centred row of main tabs, and a bottom nav of 全部/冲/稳/保 buttons
 * showing counts. All state comes in as parameters and every click is passed up through a
 * callback, so the caller owns the selected tab and nav code and must recompose with new values to
 * change the highlight.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.aspiration.MatchSchoolCountState
import com.obvolia.gaokao.feature.volunteer.simulation.filter.AdvancedFilterData
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.nav.AntiRoundedNav
import com.obvolia.gaokao.widget.nav.AntiRoundedNavItem

// True when every filter group is non-empty and contains the "不限" option.
private fun AdvancedFilterData.isEmpty() =
    planTypes.isNotEmpty() && planTypes.any { it.name == "不限" } &&
            planExclusions.isNotEmpty() && planExclusions.any { it.name == "不限" } &&
            requirementLimits.isNotEmpty() && requirementLimits.any { it.name == "不限" } &&
            tuitionConditions.isNotEmpty() && tuitionConditions.any { it.name == "不限" } &&
            purityLevels.isNotEmpty() && purityLevels.any { it.name == "不限" }

/**
 * Header with no state of its own; `tab` marks the highlighted main tab and `title` is the nav's
 * selected code.
 */
@Composable
internal fun VolunteerSimulationHead(
    tab: VolunteerSimulationMainTab,
    title:String,
    counts: MatchSchoolCountState,
    goBackClick: () -> Unit,
    onTabClick: (VolunteerSimulationMainTab) -> Unit,
    onNavItemClick: (AntiRoundedNavItem) -> Unit
) {
    // The fixed 142 dp height bounds the column inside, which lets the weighted spacer push the
    // nav to the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(142.dp)
    ) {
        // FillBounds stretches the image to the box on both axes without keeping its aspect ratio.
        Image(
            painter = painterResource(R.mipmap.bg_volunteer_simulation_head),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Column {
            // The background reaches the top edge, so content starts below the status bar plus a 6
            // dp gap.
            Spacer(modifier = Modifier.height(getTopStatusBarHeight() + 6.dp))
            Box(modifier = Modifier.fillMaxWidth()){
                // The back icon is start-aligned and the tab row is centred in the same full-width
                // box, so the tabs stay centred whatever the icon's width.
                Image(
                    painterResource(R.drawable.aspiration_input_back_icon),
                    contentDescription = "返回",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 13.dp)
                        .pointerInput(Unit){
                            // Any tap on the icon calls `goBackClick`; there is no press or ripple
                            // feedback.
                            detectTapGestures{
                                goBackClick()
                            }
                        }
                )
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One item per enum entry, in declaration order; exactly one is marked
                    // selected when `tab` is one of the entries.
                    VolunteerSimulationMainTab.entries.forEach { item ->
                        VolunteerSimulationMainTabItem(
                            label = item.label,
                            selected = item == tab,
                            onClick = { onTabClick(item) }
                        )
                    }
                }
            }
            // Takes the height left in the column, so the nav sits on the bottom edge of the
            // header.
            Spacer(modifier = Modifier.weight(1f))
            // `title` is compared against the item codes built below (`""`, `"chong"`, `"wen"`,
            // `"bao"`), so the caller passes `""` to select 全部.
            AntiRoundedNav(
                selectedCode = title,
                list = buildVolunteerAntiRoundedTabs(counts),
                onAntiRoundedNavClick = onNavItemClick
            )
        }
    }
}

// 全部/冲/稳/保，数量取自 counts
private fun buildVolunteerAntiRoundedTabs(counts: MatchSchoolCountState) = listOf(
    AntiRoundedNavItem(text = "全部", num = counts.all, code = "", color = Color(0xFF0078FE)),
    AntiRoundedNavItem(text = "冲", num = counts.chong, code = "chong", color = Color(0xFFFE5745)),
    AntiRoundedNavItem(text = "稳", num = counts.wen, code = "wen", color = Color(0xFF0078FE)),
    AntiRoundedNavItem(text = "保", num = counts.bao, code = "bao", color = Color(0xFF18C5A7)),
)
