/*
 * Shows a confirmation bottom sheet before deleting an aspiration table, naming the table from
 * aspirationItemCloud.aspName. The caller supplies the SheetState and both callbacks, and nothing
 * here deletes data or hides the sheet itself. A swipe-down, an outside tap, the close icon and
 * the cancel button all go to onDismiss. Only the confirm button calls onConfirm. The layout is a
 * title row with a close icon, a message line, and two equal-width buttons kept above the
 * navigation bar.
 */
package com.obvolia.gaokao.feature.aspiration.my.widget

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.AspirationItemCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * The sheet is shown while this composable is in composition. Neither callback is wrapped in
 * sheetState.hide here, so closing it depends on the caller dropping it after onDismiss or
 * onConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyAspirationDeletePopup(
    sheetState: SheetState,aspirationItemCloud :AspirationItemCloud,
    onDismiss: () -> Unit ,onConfirm: () -> Unit
) {
    // Keeps a gap above the expanded sheet equal to 44dp plus the status bar. For example, a 24dp
    // status bar gives a 68dp gap.
    val modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight())
    // Only the top corners are rounded because the sheet is anchored to the bottom edge.
    val shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        // With dragHandle set to null, the content starts directly at the column's 28dp top
        // padding. onDismissRequest covers swipe, scrim tap and back.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            shape = shape,
            dragHandle = null,
            containerColor = Color.White
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text("删除志愿表", color = Color(0xFF333333), fontSize = 16.sp,)
                        // The weighted spacer takes the row's leftover width, which pushes the
                        // close icon to the far end.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.score_input_close_icon),
                            contentDescription = "关闭",
                            modifier = Modifier.align(Alignment.CenterVertically).pointerInput(Unit) {
                                detectTapGestures(onTap = {
                                    onDismiss.invoke()
                                })
                            })
                    }

                    Spacer(modifier = Modifier.height(11.dp))
                    // The table name is inserted between quotes in the question, so the user sees
                    // exactly which table is affected.
                    Text("确认删除\"${aspirationItemCloud.aspName}\"？", color = Color(0xFF999999), fontSize = 13.sp)
                    Spacer(modifier = Modifier.height(22.dp))
                }

                Spacer(modifier = Modifier.height(1.dp))
                // Bottom padding equal to the navigation bar height lifts the buttons above the
                // system bar. It is applied before the horizontal padding.
                Row(
                    modifier = Modifier.fillMaxWidth().background(Color.White)
                        .padding(bottom = getBottomNavigationBarHeight()).padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
                ) {
                    // The cancel button gets explicit light colours. The confirm button below uses
                    // LoginButton's own defaults, which sets the two apart.
                    LoginButton(
                        text = "取消",
                        onClick = onDismiss,
                        backgroundColor = Color(0xFFF7F8FC),
                        borderColor = Color(0xFFEBECF0),
                        textColor = Color(0xFF333333),
                        height = 43.dp,
                        cornerRadius = 6.dp,
                        modifier = Modifier.weight(1f).align(Alignment.CenterVertically)
                    )
                    // Both buttons have weight 1f, so they split the width left after this 10dp
                    // gap equally.
                    Spacer(modifier = Modifier.width(10.dp))
                    LoginButton(
                        text = "确定",
                        onClick = onConfirm,
                        height = 43.dp,
                        cornerRadius = 6.dp,
                        modifier = Modifier.weight(1f).align(Alignment.CenterVertically)
                    )
                }
            }
        }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun MyAspirationDeletePopupPreview() {
    // skipPartiallyExpanded set to true makes this state open straight to fully expanded rather
    // than half height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
}
