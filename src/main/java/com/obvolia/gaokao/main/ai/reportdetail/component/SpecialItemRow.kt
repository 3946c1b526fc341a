/*
 * Draws one row for a single special in a volunteer report: its name, which can be tapped to open
 * the special's detail page, and a small icon when the item has a remark. Tapping the icon writes
 * the name and remark into the caller's selectedRemark state and then sets showRemarkSheet to
 * true. Rows can therefore share one sheet driven by these two states. A link or an icon appears
 * only when the data it needs is present.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.VolunteerReportSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions

import kotlin.Pair

private class SpecialItemRow(
    private val major: VolunteerReportSpecialItem,
    private val navActions: AppNavigationActions?,
    private val selectedRemark: MutableState<Pair<String, String>?>,
    private val showRemarkSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val spId = major.spId
        // The name links to the special's detail page only when it has an id and navigation is available.
        val hasSpId = !spId.isNullOrEmpty() && navActions != null
        Row(
            Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null name shows as empty text, but the row and any icon are still drawn.
            Text(
                major.spName ?: "",
                modifier = if (hasSpId) {
                    Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The non-null assertion holds because this branch runs only when
                            // hasSpId has already checked that navActions is not null.
                            navActions!!.navigateToSpecialDetail(spId)
                        }
                        .weight(1f)
                } else {
                    // Weight 1f makes the name take all the width left over, which pushes the
                    // remark icon to the row's end.
                    Modifier.weight(1f)
                },
                fontSize = 12.sp,
                color = Color(0xFF314158),
                textAlign = TextAlign.Start,
                textDecoration = if (hasSpId) TextDecoration.Underline else TextDecoration.None,
            )
            // A null or empty remark hides the icon, so there is no way to open the sheet for this
            // row.
            if (!major.remark.isNullOrEmpty()) {
                Spacer(Modifier.width(2.dp))
                Image(
                    painter = painterResource(R.mipmap.ic_more_search),
                    contentDescription = "\u67e5\u770b\u5907\u6ce8",
                    modifier = Modifier
                        .size(12.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The pair is stored before the flag is raised, so anything that
                            // reacts to showRemarkSheet finds this row's name and remark already
                            // in place; nulls become empty strings.
                            selectedRemark.value = (major.spName ?: "") to
                                (major.remark ?: "")
                            // Only sets the flag to true; nothing in this row ever clears it.
                            showRemarkSheet.value = true
                        }
                )
            }
        }
    }
}
