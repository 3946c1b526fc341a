/*
 * Shows a modal bottom sheet that lists batches for the user to choose from. A tap on a row goes
 * to onBatchClick, and closing goes to onDismiss. A remembered flag records whether no batch is
 * reachable, meaning none has isFlag set. It is recomputed from batchList whenever that list
 * changes, and it switches both the title and the bottom button text. The popup keeps no selection
 * of its own, so the highlight follows whatever currentBatch the caller passes in. The caller also
 * owns sheetState and decides when the sheet is shown.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * ModalBottomSheet and SheetState are experimental Material 3 APIs, hence the opt-in. When
 * isBatchSelectable is false, every row is read-only but still shows whether it is reached and
 * selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BatchChoosePopup(
    sheetState: SheetState,
    batchList: List<MatchingBatch>,
    currentBatch: MatchingBatch,
    onBatchClick: (MatchingBatch) -> Unit,
    onDismiss: () -> Unit,
    isBatchSelectable: Boolean = true
) {
    // The top padding of status bar height plus 44dp stops the sheet from covering the status bar
    // and the band below it. Back presses and scrim taps reach onDismiss through onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = 44.dp + getTopStatusBarHeight()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        val horizontalPadding = 12.dp
        // The flag starts as true, so until the effect below runs, the title and button use the
        // no-reachable-batch wording.
        val batchRejectMatchingFlag = remember { mutableStateOf(true) }
        // The score misses every batch line when no batch is reachable
        LaunchedEffect(batchList) {
            // Example: batches with isFlag false, true, false give none() == false, so the flag
            // clears and the title asks the user to choose a batch. An empty list gives true.
            batchRejectMatchingFlag.value = batchList.none { it.isFlag }
        }
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 28.dp)) {
            Column(modifier = Modifier.padding(horizontal = horizontalPadding)) {
                Row {
                    // When the flag is set, the title says the score is below the province's
                    // lowest batch line. Otherwise it asks the user to choose a batch or segment.
                    Text(
                        text = if (batchRejectMatchingFlag.value) "你的分数没过本省最低批次线" else "选择填报批次/段",
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(text = "", color = Color(0xFF999999), fontSize = 13.sp)

                    Spacer(modifier = Modifier.weight(1f))
                    // The close icon dismisses through the same callback as the sheet itself.
                    Image(painter = painterResource(id = R.drawable.score_input_close_icon), contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .pointerInput(Unit) {
                                detectTapGestures {
                                    onDismiss()
                                }
                            })
                }
                Spacer(modifier = Modifier.height(4.dp))
            }

            batchList.forEachIndexed { i, matchingBatch ->
                val isSelected = currentBatch == matchingBatch
                // The gesture detector is keyed on index, currentBatch and the batch, so it
                // restarts with freshly captured values whenever any of them changes.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(
                            i,
                            currentBatch,
                            matchingBatch
                        ) {
                            detectTapGestures {
                                // Rows for unreached batches ignore taps, and so does every row
                                // when isBatchSelectable is false. No callback fires in either
                                // case.
                                if (matchingBatch.isFlag && isBatchSelectable) {
                                    onBatchClick(matchingBatch)
                                }
                            }
                        }
                        .padding(horizontal = 20.dp, vertical = 22.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reached rows are blue when selected and dark grey otherwise. Unreached rows
                    // stay light grey whether or not they are selected.
                    val textColor = if (matchingBatch.isFlag) {
                        if (isSelected) Color(0xFF0078FE) else Color(0xFF333333)
                    } else {
                        Color(0xFF999999)
                    }
                    Text(
                        text = matchingBatch.name,
                        modifier = Modifier.weight(1f),
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Unreached rows say the batch score was not reached instead of showing a
                    // number. Reached rows show the score after a batch-line label.
                    Text(text = if (!matchingBatch.isFlag) "未达到批次分数" else "批次线: " + matchingBatch.score, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)

                }
                // Dividers go only between rows. With three batches, indexes 0 and 1 get one and
                // index 2 does not.
                if (i != batchList.size - 1)
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp)
                        .height(1.dp)
                        .background(Color(0xFFF9F9F9)))
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The bottom padding equals the navigation bar height, which keeps the button above
            // the system navigation area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(bottom = getBottomNavigationBarHeight())
                    .padding(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(17.dp))
                // The button reads cancel when nothing is reachable and confirm otherwise. Both
                // just call onDismiss, because a choice has already gone to onBatchClick when the
                // row was tapped.
                val buttonText = if (batchRejectMatchingFlag.value) "取消" else "确定"
                LoginButton(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    text = buttonText,
                    height = 43.dp,
                    onClick = onDismiss,
                    cornerRadius = 6.dp,
                )

                Spacer(modifier = Modifier.width(17.dp))
            }
        }
    }

}
