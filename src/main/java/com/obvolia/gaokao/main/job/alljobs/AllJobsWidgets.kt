/*
 * Building blocks for the job-list pages: a fixed theme colour, a title bar with a back icon, a
 * rounded search field with a placeholder and a clear icon, and an empty-result illustration.
 * Every widget is stateless. Text, focus and clicks come in as parameters and go out through
 * callbacks, so the caller owns the search string and decides what back, clear and typing do.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.topStatusBarHeight

/** Colours of the job pages; mainColor marks the selected category. */
@Immutable
data class CustomTheme(val mainColor: Color)

/**
 * The theme is built once per composition position and kept across recompositions, so readers get
 * the same instance. Because CustomTheme is marked immutable, Compose can skip children whose
 * theme argument has not changed.
 */
@Composable
fun rememberCustomTheme(): CustomTheme = remember { CustomTheme(mainColor = Color(0xFF0078FE)) }

/** A 44dp title bar under the status bar with a back icon on the left. */
@Composable
fun ToolBar14(content: String, icon: Int, tintColor: Color, onBack: () -> Unit) {
    // Status-bar padding comes before the height, so the 44dp applies to the area below the inset.
    // The bar's total height is the status bar plus 44dp, with the icon and title centred in the
    // lower part.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = topStatusBarHeight)
            .height(44.dp),
        contentAlignment = Alignment.Center
    ) {
        // The back icon is tinted with the same colour as the title, so one tintColor argument
        // restyles the whole bar; the click area is only the 21dp icon.
        Image(
            painter = painterResource(icon),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 14.dp)
                .size(21.dp)
                .noRippleClickable { onBack() },
            colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(tintColor)
        )
        // The title is centred across the full bar width, not the space right of the icon, so a
        // long title can run under the icon.
        Text(content, color = tintColor, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun NormalSearchInput(
    focusRequester: FocusRequester,
    value: String,
    padding: PaddingValues,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
) {
    // Modifier order sets the shape: caller padding and an 8dp vertical margin sit outside, the
    // 36dp height with an 18dp corner radius (half the height) makes a full pill, and the 12dp
    // horizontal padding is inside the grey fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding)
            .padding(vertical = 8.dp)
            .height(36.dp)
            .background(Color(0xFFF3F2F7), RoundedCornerShape(18.dp))
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.Search, contentDescription = null, tint = Color(0xFF8B8B8B), modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        // The weighted box takes all the width between the search icon and the clear icon. It
        // stacks the placeholder under the text field, so the hint appears where typed text would
        // start.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            if (value.isEmpty()) {
                Text("搜索职业", color = Color(0xFF8B8B8B), fontSize = 14.sp)
            }
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = TextStyle(color = Color(0xFF3C3C3C), fontSize = 14.sp),
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
            )
        }
        // The clear icon exists only while there is text; tapping it calls onClear and leaves
        // clearing the value to the caller.
        if (value.isNotEmpty()) {
            Icon(
                Icons.Default.Close,
                contentDescription = "清除",
                tint = Color(0xFF8B8B8B),
                modifier = Modifier.size(18.dp).noRippleClickable { onClear() }
            )
        }
    }
}

/** Shown when a search finds nothing; unit names what was searched for, e.g. "个职业". */
@Composable
fun EmptySearchState(modifier: Modifier = Modifier, unit: String) {
    // The caller's modifier comes first, so the 120dp top gap is added inside whatever size or
    // padding the caller gives.
    Column(
        modifier = modifier.padding(top = 120.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(painterResource(R.drawable.rank_illustration_empty_search), contentDescription = null, modifier = Modifier.size(120.dp))
        Spacer(Modifier.height(12.dp))
        // The count is always zero here, e.g. unit "个职业" gives "共找到0个职业".
        Text("共找到0$unit", color = Color(0xFF8B8B8B), fontSize = 13.sp)
    }
}
