/*
 * Turns the caller's selected filters and sort order into four tappable summary cells in one row.
 * Each cell shows either the joined names of its chosen filters in the highlight colour or a
 * default title in grey. The caller owns both the selection and the popups: this code only reads
 * the list and the order, and passes each tap to the matching show callback. The text and colour
 * live in local state that a keyed effect rewrites, so recomposing with a new list or order is
 * what refreshes the labels.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.obvolia.gaokao.model.MajorFilter
import com.obvolia.gaokao.model.OrderFilter
import com.obvolia.gaokao.model.ProvinceFilter
import com.obvolia.gaokao.model.SchoolBatchFilter
import com.obvolia.gaokao.model.SchoolLabelFilter
import com.obvolia.gaokao.model.SchoolNatureFilter
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.model.SpecialFilter

// Lays out the four filter entrances (school, special, major, order); each one shows the
// selected filters or its default title and opens its popup on tap.
@Composable
fun FiltersEntranceWrapper(
    selectedFilterList: List<Filter> = emptyList(),
    selectedOrder: OrderFilter = OrderFilter.ALL[0],
    showSchoolFilterPopup: () -> Unit,
    showSpecialFilterPopup: () -> Unit,
    showMajorFilterPopup: () -> Unit,
    showOrderFilterPopup: () -> Unit
) {
    // Each entrance keeps a text and colour pair; until the effect below first runs, the cells
    // render empty text in black.
    var contentSchool by remember { mutableStateOf("") }
    var colorSchool by remember { mutableStateOf(Color.Black) }

    var contentSpecial by remember { mutableStateOf("") }
    var colorSpecial by remember { mutableStateOf(Color.Black) }

    var contentMajor by remember { mutableStateOf("") }
    var colorMajor by remember { mutableStateOf(Color.Black) }

    var contentOrder by remember { mutableStateOf("") }
    var colorOrder by remember { mutableStateOf(Color.Black) }

    // Rebuild each entrance's title and colour whenever the selection changes.
    LaunchedEffect(selectedFilterList, selectedOrder) {
        // Reset before accumulating, because the loop appends with += and would otherwise keep
        // names from the previous selection; the effect restarts only when the list or the order
        // changes by equality.
        contentSchool = ""
        selectedFilterList.filter { it is ProvinceFilter
                || it is SchoolTypeFilter
                || it is SchoolNatureFilter
                || it is SchoolLabelFilter
                || it is SchoolBatchFilter }.forEach {
            // An empty string stands for "first item", so names join in list order: ProvinceFilter
            // "A" then SchoolBatchFilter "B" gives "A、B". A filter whose displayName is empty is
            // replaced by the next name rather than followed by a separator.
            if (contentSchool.isEmpty()) contentSchool = it.displayName
            else contentSchool += "、" + it.displayName
        }
        // No matching filter (or only empty names) leaves the string empty, so the default title
        // and grey 0xFF333333 are used; otherwise the highlight colour 0xFF0078FE marks an active
        // selection.
        if (contentSchool.isEmpty()) {
            contentSchool = "院校"
            colorSchool = Color(0xFF333333)
        } else {
            colorSchool = Color(0xFF0078FE)
        }

        contentSpecial = ""
        // Uses the same join as the school cell, but only SpecialFilter entries count; every other
        // filter kind in the list is skipped here.
        selectedFilterList.filterIsInstance<SpecialFilter>().forEach {
            if (contentSpecial.isEmpty()) contentSpecial = it.displayName
            else contentSpecial += "、" + it.displayName
        }
        if (contentSpecial.isEmpty()) {
            contentSpecial = "专业"
            colorSpecial = Color(0xFF333333)
        } else {
            colorSpecial = Color(0xFF0078FE)
        }


        contentMajor = ""
        // Only MajorFilter entries feed this cell, with the same join and the same default
        // fallback.
        selectedFilterList.filterIsInstance<MajorFilter>().forEach {
            if (contentMajor.isEmpty()) contentMajor = it.displayName
            else contentMajor += "、" + it.displayName
        }
        if (contentMajor.isEmpty()) {
            contentMajor = "职业"
            colorMajor = Color(0xFF333333)
        } else {
            colorMajor = Color(0xFF0078FE)
        }


        // Compared by code rather than by instance, so any order sharing the code of the first
        // entry in OrderFilter.ALL counts as unselected and shows the default title.
        if (selectedOrder.code == OrderFilter.ALL[0].code) {
            contentOrder = "排序"
            colorOrder = Color(0xFF333333)
        } else {
            contentOrder = selectedOrder.displayName
            colorOrder = Color(0xFF0078FE)
        }

    }

    // The four cells each take weight 1f, so they split the width equally after the 14dp side
    // padding and the three 9dp spacers.
    Row(
        modifier = Modifier.padding(horizontal = 14.dp)
    ) {
        // ================================== 院校 筛选 ===============================================
        Row(
            modifier = Modifier
                .weight(1f)
                .pointerInput(Unit) {
                    // pointerInput comes before background and padding, so the whole padded cell
                    // is the tap target; the Unit key keeps this detector from restarting on
                    // recomposition.
                    detectTapGestures(
                        onTap = { showSchoolFilterPopup() }
                    )
                }
                .background(
                    Color(0xFFF7F8FC),
                    RoundedCornerShape(5.dp)
                )
                .padding(9.dp)
        ) {
            // Weight 1f lets the text take all the space the arrow leaves, and one line with an
            // ellipsis cuts off a long joined list such as "A、B、C" instead of wrapping it.
            Text(
                text = contentSchool,
                modifier = Modifier.weight(1f),
                color = colorSchool,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The down arrow is decorative, hence the empty content description, and it is centred
            // vertically against the text.
            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp)
            )
        }
        // ================================== 院校 筛选 ===============================================
        Spacer(modifier = Modifier.width(9.dp))
        // ================================== 专业 方向 筛选 ===========================================
        Row(
            modifier = Modifier
                .weight(1f)
                .pointerInput(Unit) {
                    // Tapping this cell opens the popup for the SpecialFilter choices.
                    detectTapGestures(
                        onTap = { showSpecialFilterPopup() }
                    )
                }
                .background(
                    Color(0xFFF7F8FC),
                    RoundedCornerShape(5.dp)
                )
                .padding(9.dp)
        ) {
            // Shows contentSpecial with the same single-line truncation as the school cell.
            Text(
                text = contentSpecial,
                modifier = Modifier.weight(1f),
                color = colorSpecial,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp)
            )
        }
        // ================================== 专业 方向 筛选 ===========================================
        Spacer(modifier = Modifier.width(9.dp))

        // ================================== 专业 筛选 ===============================================
        Row(
            modifier = Modifier
                .weight(1f)
                .pointerInput(Unit) {
                    // Tapping this cell opens the MajorFilter popup.
                    detectTapGestures(
                        onTap = { showMajorFilterPopup() }
                    )
                }
                .background(
                    Color(0xFFF7F8FC),
                    RoundedCornerShape(5.dp)
                )
                .padding(9.dp)
        ) {
            Text(
                text = contentMajor,
                modifier = Modifier.weight(1f),
                color = colorMajor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp)
            )
        }
        // ================================== 专业 筛选 ===============================================
        Spacer(modifier = Modifier.width(9.dp))

        // ================================== 排序 筛选 ===============================================
        Row(
            modifier = Modifier
                .weight(1f)
                .pointerInput(Unit) {
                    // Tapping this cell opens the order popup.
                    detectTapGestures(
                        onTap = { showOrderFilterPopup() }
                    )
                }
                .background(
                    Color(0xFFF7F8FC),
                    RoundedCornerShape(5.dp)
                )
                .padding(9.dp)
        ) {
            // Shows either the default order title or the displayName of the chosen order,
            // coloured to match.
            Text(
                text = contentOrder,
                modifier = Modifier.weight(1f),
                color = colorOrder,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Uses the same decorative arrow as the other three cells, so all four entrances look
            // alike.
            Image(
                painter = painterResource(id = R.drawable.shape_triangle_down_black),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp)
            )
        }
        // ================================== 排序 筛选 ===============================================
    }
}
