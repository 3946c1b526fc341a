/*
 * Renders the preview inside a ModalBottomSheet whose SheetState the caller owns, so showing,
 * hiding and animation are driven from outside. Every edit goes back through callbacks, so the
 * sheet only redraws the Aspiration it is handed. The count and the saved flag are worked out
 * again from the inputs on each composition. saveAspirationState controls the button in three
 * ways: Loading shows the spinner, Success swaps the label and the callback, and any other state
 * shows the save action. The close icon and a swipe or outside dismissal both call onClosePopup.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.getSubjectDisplay
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * Preview of the aspiration table being filled: the batch and score line, the count against the
 * batch's maximum (mode 1 counts groups, any other mode counts majors), each school group with its
 * majors, a delete for a whole group and a minus for a single major. The button saves the table;
 * once the save has succeeded it reads 确定 and confirms.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewAspirationPopup(
    saveAspirationState: LoadingState<String>,
    sheetState: SheetState,
    aspiration: Aspiration,
    userInfo: UserInfo,
    maxSpecialCount: Int,
    currentBatch: MatchingBatch,
    onMinusItemClick: (SchoolCloud, SpecialCloud) -> Unit,
    onDeleteSchoolWithAllSpecialClick: (SchoolCloud) -> Unit,
    onClosePopup: () -> Unit,
    onConfirmAspirationClick: () -> Unit,
    onSaveAspirationClick: () -> Unit,
    countType: Int,
) {
    // The padding keeps 44 dp plus the status bar height clear above the sheet when it is fully
    // expanded.
    ModalBottomSheet(
        onDismissRequest = onClosePopup,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
    ) {
        // Example: groups holding 2, 4 and 1 majors give a count of 3 when countType is 1 and 7
        // otherwise. The line below then reads 已填 3/ or 已填 7/ followed by maxSpecialCount, which
        // is only shown and never compared here.
        val count = if (countType == 1) {
            aspiration.specialGroupList.size
        } else {
            aspiration.specialGroupList.sumOf { it.specialItemList.size }
        }
        // Only Success counts as saved; any other state keeps the save label and the save
        // callback.
        val saved = saveAspirationState is LoadingState.Success
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "预览志愿表", color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.score_input_close_icon),
                    contentDescription = "关闭",
                    modifier = Modifier.pointerInput(Unit) { detectTapGestures(onTap = { onClosePopup() }) }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "${currentBatch.name} ${userInfo.userProvince} ${userInfo.getSubjectDisplay()} ${userInfo.score}分  已填 $count/$maxSpecialCount",
                color = Color(0xFF666666),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The list is capped at 420 dp so the button below stays inside the sheet; shorter
            // lists wrap their content.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Items have no key, so rows are matched by position. The pointerInput keys below
                // restart the tap detectors when a position is given a different group or major.
                items(aspiration.specialGroupList) { group ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
                            .padding(12.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "${group.schoolGroupData.schoolName ?: ""} [${group.specialNum}组]",
                                modifier = Modifier.weight(1f),
                                color = Color(0xFF333333),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Image(
                                painter = painterResource(R.drawable.aspiration_preview_delete_gray),
                                contentDescription = "删除",
                                modifier = Modifier.pointerInput(group) {
                                    // Deletes the whole group, majors included, by passing its
                                    // schoolGroupData.
                                    detectTapGestures(onTap = { onDeleteSchoolWithAllSpecialClick(group.schoolGroupData) })
                                }
                            )
                        }
                        // Every major, the first one included, is preceded by 8 dp, which also
                        // separates the group title from its list.
                        group.specialItemList.forEachIndexed { index, item ->
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = (index + 1).toString().padStart(2, '0'),
                                    modifier = Modifier.width(26.dp),
                                    color = Color(0xFF0078FE),
                                    fontSize = 12.sp
                                )
                                Text(
                                    text = item.specialCloud.specialName ?: "-",
                                    modifier = Modifier.weight(1f),
                                    color = Color(0xFF333333),
                                    fontSize = 13.sp
                                )
                                Image(
                                    painter = painterResource(R.drawable.shape_close_gray),
                                    contentDescription = "移除",
                                    modifier = Modifier.pointerInput(item) {
                                        // Removes one major; the callback gets the group's
                                        // schoolGroupData together with the major's specialCloud.
                                        detectTapGestures(onTap = { onMinusItemClick(group.schoolGroupData, item.specialCloud) })
                                    }
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
            // The button is disabled while nothing is filled. After a save succeeds, the same
            // button confirms instead, so the first tap saves and a tap after Success confirms. In
            // between, isLoading covers the Loading state.
            LoginButton(
                isLoading = saveAspirationState is LoadingState.Loading,
                enabled = count > 0,
                text = if (saved) "确定" else "保存志愿表",
                onClick = if (saved) onConfirmAspirationClick else onSaveAspirationClick,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                height = 43.dp,
                cornerRadius = 6.dp
            )
            // The bottom spacer adds the navigation bar height so the button is not drawn under
            // that bar.
            Spacer(modifier = Modifier.height(14.dp + getBottomNavigationBarHeight()))
        }
    }
}
