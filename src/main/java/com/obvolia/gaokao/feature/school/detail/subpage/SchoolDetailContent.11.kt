/*
 * Renders a school's department section from a string-keyed map: the "id_0" entry holds the
 * top-level institutes, and each institute's majors sit under "id_" plus that institute's gtId. At
 * most five institutes are listed, and each row keeps its own expanded flag. That flag drives both
 * a rotating arrow and a fading list of majors below the row. Nothing is loaded here; all data
 * comes from the map, and the bottom row only forwards taps to onFullPageClick.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.SchoolSettingItem4DetailNew
import com.obvolia.gaokao.R

// School institutes list: a title, up to five expandable institute rows with their
// majors, and a "view all" row.
@Composable
fun SchoolInstitutes(
    schoolSetting: Map<String, List<SchoolSettingItem4DetailNew>>?,
    onFullPageClick: () -> Unit
) {
    // A null map or a missing "id_0" key gives an empty list, so only the title and the view-all
    // row appear; take(5) caps the list, so eight institutes show just the first five.
    val institutes = schoolSetting?.get("id_0")?.take(5) ?: emptyList()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 14.dp)
    ) {
        Text(
            text = "院系设置",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 14.dp)
        )

        Column {
            // The remember calls inside this loop carry no key, so Compose tracks them by loop
            // position. Each expanded flag therefore belongs to a row index, not to an institute,
            // and if the list reorders, an open row stays open at the same position.
            institutes.forEachIndexed { index, institute ->
                var expanded by remember { mutableStateOf(false) }
                // Turns the boolean into an angle that moves between 0 and 90 degrees over 200 ms.
                // The arrow image reads this angle through graphicsLayer rotationZ, so it points
                // right when collapsed and down when expanded.
                val rotation by animateFloatAsState(
                    targetValue = if (expanded) 90f else 0f,
                    animationSpec = tween(200),
                    label = "rotation_animation"
                )

                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp)
                            .pointerInput(Unit) {
                                // The whole header row is the tap target. pointerInput(Unit) keeps
                                // one detector for the row's lifetime, and each tap flips the
                                // remembered state, which recomposes the arrow and the majors
                                // list.
                                detectTapGestures { expanded = !expanded }
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = institute.name ?: "",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF333333)
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A null count is shown as 0, for example "0个专业".
                            Text(
                                text = "${institute.count ?: 0}个专业",
                                fontSize = 12.sp,
                                color = Color(0xFF0078FE)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(R.drawable.shape_arrow_right_gray),
                                contentDescription = "展开/折叠",
                                modifier = Modifier
                                    .width(16.dp)
                                    .height(16.dp)
                                    .graphicsLayer(rotationZ = rotation)
                            )
                        }
                    }

                    // A divider goes after every header except the last; with five institutes that
                    // gives four. It sits between the header and its expanded majors, not after
                    // the majors.
                    if (index < institutes.size - 1) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = Color(0xFFF9F9F9)
                        )
                    }

                    AnimatedVisibility(
                        visible = expanded,
                        enter = fadeIn(animationSpec = tween(200)),
                        exit = fadeOut(animationSpec = tween(200))
                    ) {
                        // A null gtId makes the key plain "id_". A gtId of "12" looks up "id_12",
                        // and a missing key gives an empty list, so expanding that row shows
                        // nothing.
                        val instituteId = institute.gtId ?: ""
                        // This lookup runs only while the content is visible or fading out,
                        // because AnimatedVisibility composes its content only then.
                        val majors = schoolSetting?.get("id_$instituteId") ?: emptyList()

                        Column(
                            modifier = Modifier
                                .padding(start = 12.dp)
                        ) {
                            majors.forEachIndexed { majorIndex, major ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = major.name ?: "",
                                        fontSize = 12.sp,
                                        color = Color(0xFF666666)
                                    )
                                }
                                // The same rule applies inside the majors list: dividers separate
                                // majors, and none follows the last one.
                                if (majorIndex < majors.size - 1) {
                                    HorizontalDivider(
                                        thickness = 1.dp,
                                        color = Color(0xFFF9F9F9)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .pointerInput(Unit) {
                    // A tap anywhere across the full-width row calls the caller's callback; no
                    // navigation happens in this function.
                    detectTapGestures { onFullPageClick() }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "查看全部",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // The 1 dp spacer and the image's 4 dp start padding together leave a 5 dp gap between
            // the text and the icon.
            Spacer(modifier = Modifier.width(1.dp))
            Image(
                painter = painterResource(id = R.drawable.school_detail_look_more_icon),
                contentDescription = "查看全部",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .width(12.dp)
                    .height(12.dp)
            )
        }
    }
}
