/*
 * Builds the body of a 450 dp tall sheet that lists the filters a user has chosen. A title row
 * with a close icon sits at its natural height, and the rest of the column goes to one panel
 * picked by type, which gets the selected list and the clear callbacks. ChosenFilterItem is the
 * chip for a single filter, and its delete icon calls onSingleClearClick with that filter. The
 * filter list, closing and clearing all stay with the caller, and nothing here holds state.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.model.SpecialFilter

/**
 * Body of the chosen-filter sheet: a title row with a close icon, then the chosen filters of the
 * given type ("school", "special" or "major"), each panel closing the sheet once it is empty.
 */
@Composable
fun ChosenFilterPopupContent(
    onDismiss: () -> Unit,
    type: String,
    selectedList: List<Filter>,
    onClearByTypeClick: (String) -> Unit,
    onSingleClearClick: (Filter) -> Unit,
    allSpecialFilterList: List<SpecialFilter>,
    allGrade2SpecialFilterList: List<SpecialFilter>,
) {
    // The height is fixed, so the weighted Box below gets 450 dp minus the title row, and the
    // sheet does not grow with a long panel.
    Column(modifier = Modifier.fillMaxWidth().height(450.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "已选条件", color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.shape_close_gray),
                contentDescription = "关闭",
                modifier = Modifier.pointerInput(Unit) { detectTapGestures(onTap = { onDismiss() }) }
            )
        }
        Box(modifier = Modifier.weight(1f)) {
            // Only the exact strings "special" and "major" pick their own panels; any other value,
            // including an unknown one, shows the school panel. The major panel is the only one
            // that does not get onClearByTypeClick.
            when (type) {
                "special" -> SpecialFilterSelected(
                    allSpecialFilterList,
                    allGrade2SpecialFilterList,
                    selectedList,
                    onClearByTypeClick,
                    onSingleClearClick,
                    onDismiss
                )

                "major" -> MajorFilterSelected(selectedList, onSingleClearClick, onDismiss)
                else -> SchoolFilterSelected(selectedList, onClearByTypeClick, onSingleClearClick, onDismiss)
            }
        }
    }
}

/**
 * One chosen filter in the grid: its name on one line and a delete icon that removes just it.
 */
@Composable
fun ChosenFilterItem(filter: Filter, onSingleClearClick: (Filter) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(33.dp)
            .background(Color(0xFFF7F8FC), RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The name is pinned to the start with 10 dp of side padding even though the Box centres
        // by default, and it is cut with an ellipsis after one line.
        Text(
            modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 10.dp),
            text = filter.displayName,
            color = Color(0xFF333333),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Image(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .pointerInput(filter, remember(onSingleClearClick, filter) {
                    SingleFilterTapHandler(onSingleClearClick, filter)
                }),
            painter = painterResource(R.drawable.aspiration_input_chosen_filter_single_delete),
            contentDescription = "删除",
        )
    }
}
