/*
 * Shows a remark clipped to five lines. When the full text would wrap past five lines, a trailing
 * icon appears and the row becomes tappable, opening a modal bottom sheet with the whole text
 * under the given title. Whether the text is truncated comes from measuring it separately with a
 * text measurer at the available width, not from the rendered Text. The open flag lives in
 * SpecialRemarkText: a tap sets it and the sheet's dismiss callback clears it.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R

/**
 * 专属文案展示组件
 * 
 * 最多显示5行，超出部分在末尾显示更多图标
 * 点击后弹出底部弹窗展示完整内容
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialRemarkText(
    specialName: String,
    remark: String,
    modifier: Modifier = Modifier
) {
    // Local UI state; it is reset whenever this composable leaves composition.
    var showBottomSheet by remember { mutableStateOf(false) }
    // Skipping the partial state makes the sheet open straight to full expansion instead of half
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    
    // Shared by measurement and display, so the line count is computed with the same font size as
    // the visible text.
    val textStyle = TextStyle(
        fontSize = 12.sp,
        color = Color(0xFF62748E)
    )
    
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        val density = LocalDensity.current
        // Constraints takes integer pixels, so the dp width is converted; e.g. 300.dp at density 3
        // gives 900px.
        val maxWidthPx = with(density) { maxWidth.toPx() }
        
        val textMeasurer = rememberTextMeasurer()
        
        // Re-measured only when the text or width changes; no maxLines is passed, so lineCount
        // counts every wrapped line of the full remark.
        val textLayoutResult = remember(remark, maxWidthPx) {
            textMeasurer.measure(
                text = remark,
                style = textStyle,
                constraints = Constraints(maxWidth = maxWidthPx.toInt())
            )
        }
        
        // E.g. a remark wrapping to 7 lines gives true; exactly 5 lines gives false, so there is
        // no icon and no click handler.
        val truncated = textLayoutResult.lineCount > 5
        
        // A null indication means the tap shows no ripple.
        val clickModifier = if (truncated) {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { showBottomSheet = true }
            )
        } else {
            Modifier
        }
        
        // Bottom alignment places the icon level with the last visible line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(clickModifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) gives the text the width left after the spacer and icon; maxLines and the
            // ellipsis clip only the display.
            Text(
                text = remark,
                modifier = Modifier.weight(1f),
                style = textStyle,
                maxLines = 5,
                overflow = TextOverflow.Ellipsis
            )
            
            if (truncated) {
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = R.mipmap.ic_more_search),
                    contentDescription = "查看更多",
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
    
    // The sheet exists only while the flag is true; clearing it in onDismiss removes the sheet
    // from composition.
    if (showBottomSheet) {
        SpecialRemarkBottomSheet(
            sheetState = sheetState,
            title = specialName,
            content = remark,
            onDismiss = { showBottomSheet = false }
        )
    }
}

/**
 * 专属文案完整内容底部弹窗：标题为专业名，正文可滚动。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SpecialRemarkBottomSheet(
    sheetState: SheetState,
    title: String,
    content: String,
    onDismiss: () -> Unit
) {
    // onDismissRequest runs when the user swipes the sheet down or taps outside it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // The 480dp cap bounds the sheet's height, so longer content has to scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 480.dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            Text(text = title, fontSize = 17.sp, fontWeight = FontWeight.Medium, color = Color(0xFF0F172B))
            // Only the body scrolls, so the title stays visible while reading long content.
            Text(
                text = content,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .verticalScroll(rememberScrollState()),
                fontSize = 14.sp,
                lineHeight = 22.sp,
                color = Color(0xFF314158)
            )
        }
    }
}
