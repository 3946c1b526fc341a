/*
 * Draws one tab of a detail screen's top tab bar, offers previews of the bottom bar and search
 * bar, and wraps Compose state access in small helpers. The tab item changes colour, size and
 * weight from one isSelected flag and reports taps through onClick. The reader helpers return a
 * State's current value, and the setter helpers write a MutableState's value. Screen code passes
 * its State holders into these helpers instead of touching value directly.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.mj.data.college.model.result.VolunteerDetailResult
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.util.noRippleClickable

// ─── 顶部 Tab 项 ───

@Composable
internal fun VolunteerDetailTabItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The noRippleClickable modifier sits on the Column, so both the label and the indicator bar
    // take taps.
    Column(
        modifier = Modifier.noRippleClickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selected tabs use dark text at 17sp in bold, and unselected tabs use grey text at 14sp
        // in normal weight. The alimamaBold family applies in both states.
        Text(
            text = text,
            color = if (isSelected) Color(0xFF0F172B) else Color(0xFF62748E),
            fontSize = if (isSelected) 17.sp else 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = alimamaBold
        )
        // The indicator bar is always laid out at 28×3 dp, and only its colour turns transparent
        // when unselected. Its space stays reserved, so the bar does not appear or vanish from the
        // layout.
        Box(
            modifier = Modifier
                .width(28.dp)
                .height(3.dp)
                .background(
                    color = if (isSelected) Color(0xFF155DFC) else Color.Transparent,
                    shape = RoundedCornerShape(1.5.dp)
                )
        )
    }
}

// ─── Preview: VolunteerDetail 底部按钮 ───

@Preview(showBackground = true, name = "VolunteerDetail - 底部按钮")
@Composable
private fun VolunteerDetailBottomBarPreview() {
    // Both callbacks are passed as empty lambdas, so taps in the preview do nothing.
    VolunteerDetailBottomBar(
        {},
        {}
    )
}

@Preview(showBackground = true, name = "VolunteerDetail - 搜索栏")
@Composable
private fun VolunteerDetailSearchBarPreview() {
    Column {
        // An empty keyword and a filled keyword are stacked in one Column, so both states can be
        // compared side by side.
        VolunteerDetailSearchBar(
            searchKeyword = "",
            {},
            onClearSearch = {}
        )
        VolunteerDetailSearchBar(
            searchKeyword = "清华大学",
            {},
            onClearSearch = {}
        )
    }
}

/**
 * Each reader returns state.value. Called inside a composable, that read is recorded by Compose,
 * and the caller recomposes when the value changes.
 */
internal fun detailLoadingState(state: State<LoadingState<VolunteerDetailResult>>) = state.value

internal fun showLoadingOverlay(state: State<Boolean>) = state.value

internal fun showErrorState(state: State<Boolean>) = state.value

internal fun selectedItem(state: State<Volunteer2026ListItem?>) = state.value

internal fun showSearchBar(state: State<Boolean>) = state.value

internal fun searchKeyword(state: State<String>) = state.value

private fun isCollapsed(state: State<Boolean>) = state.value

internal fun currentUser(state: State<UserInfo?>) = state.value

/**
 * Writing value notifies Compose readers of the state. Passing null stores null, and readers then
 * see no school.
 */
internal fun setSelectedSchool(state: androidx.compose.runtime.MutableState<MatchSchoolItem?>, value: MatchSchoolItem?) {
    state.value = value
}

internal fun setSearchKeyword(state: androidx.compose.runtime.MutableState<String>, value: String) {
    state.value = value
}

/**
 * The nullable PurityDetailData is stored as given, so null is a valid value to write.
 */
internal fun setPurityData(state: androidx.compose.runtime.MutableState<com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData?>, value: com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData?) {
    state.value = value
}

internal fun setFocusedSchool(state: androidx.compose.runtime.MutableState<MatchSchoolItem?>, value: MatchSchoolItem?) {
    state.value = value
}

internal fun detailResult(state: State<VolunteerDetailResult?>) = state.value

private fun isDetailExpanded(state: State<Boolean>) = state.value

internal fun currentVolunteer(state: State<Volunteer?>) = state.value

private fun contentScrollOffset(state: State<Int>) = state.value

private fun contentItemCount(state: State<Int>) = state.value
