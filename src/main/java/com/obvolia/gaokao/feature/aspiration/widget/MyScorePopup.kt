/*
 * Shows a modal bottom sheet with the user's province, subject track, score and rank, then a small
 * table of equal scores for up to three years, and a short note on what an equal score is. The
 * caller owns the sheet state and the score list. This composable only reads them and reports
 * dismissal through onDismiss, both from the close icon and from the sheet's own dismiss request.
 * For the table, the incoming list is copied into a local state list inside an effect keyed on
 * that list. That copy is padded to three entries, and the grid is drawn only once three are
 * present.
 */
package com.obvolia.gaokao.feature.aspiration.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.MyEqualScoreCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.model.getSubjectDisplay
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight

/**
 * 我的成绩及等效分弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyScorePopup(
    sheetState: SheetState,
    userInfo: UserInfo,
    myEqualScoreList: List<MyEqualScoreCloud>,
    onDismiss: () -> Unit,
) {
    // The top padding of 44 dp plus the status bar height keeps the expanded sheet below the
    // status bar and a further 44 dp band. onDismissRequest fires on a swipe down or a tap outside
    // the sheet and goes to the same onDismiss as the close icon, so the caller must hide the
    // sheet in both cases.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(
            top = 44.dp + getTopStatusBarHeight()
        ),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White
    ) {
        // The outer column stacks the header, the score block, a gap and the bottom inset row; the
        // 28 dp top padding sits above the title row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp)
        ) {
            // Header block: the bold title, a grey text slot and the close icon, followed by 26 dp
            // of space before the score summary.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
            ) {
                Row {
                    //我的成绩
                    Text(
                        text = "我的成绩",
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Grey 13 sp text slot beside the title; with an empty string it shows nothing
                    // visible but still takes part in the row layout.
                    Text(
                        text = "",
                        color = Color(0xFF999999),
                        fontSize = 13.sp
                    )

                    // The weighted spacer takes all width left in the row, which is what pushes
                    // the close icon to the right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    // 关闭按钮
                    Image(
                        painter = painterResource(id = R.drawable.score_input_close_icon),
                        contentDescription = "关闭",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .pointerInput(Unit) {
                                // A plain tap gesture is used rather than a clickable modifier, so
                                // no ripple is shown. A tap only calls onDismiss and leaves hiding
                                // the sheet to the caller.
                                detectTapGestures(
                                    onTap = {
                                        onDismiss()
                                    }
                                )
                            }
                    )
                }

                // The 26 dp gap separates the header from the score summary line.
                Spacer(
                    modifier = Modifier
                        .height(26.dp)
                )
            }

            //成绩信息
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
            ) {
                // One line of the form province | subject | score and rank, with each piece
                // centred vertically. The 1 dp by 12 dp grey spacers, padded by 7 dp on each side,
                // act as dividers. For a score of 540 and a rankNum of 1000, the last text reads
                // 540分 1000名.
                Row() {
                    //陕西
                    Text(
                        text = userInfo.userProvince,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )

                    //分隔线
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 7.dp)
                            .width(1.dp)
                            .height(12.dp)
                            .background(Color(0xFFD8D8D8))
                            .padding(horizontal = 7.dp)
                            .align(Alignment.CenterVertically)
                    )

                    //物理类
                    Text(
                        text = userInfo.getSubjectDisplay(),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )

                    //分隔线
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 7.dp)
                            .width(1.dp)
                            .height(12.dp)
                            .background(Color(0xFFD8D8D8))
                            .align(Alignment.CenterVertically)
                    )

                    //540分 1000名
                    Text(
                        text = "${userInfo.score}分 ${userInfo.rankNum}名",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0xFF333333),
                        fontSize = 14.sp
                    )
                }

                // 22 dp gap between the summary line and the equal score table.
                Spacer(
                    modifier = Modifier
                        .height(22.dp)
                )

                // The fixed 335 by 73 dp box layers the table background image under the text
                // grid. Children of a Box are drawn in order, so the image must stay first to
                // remain behind the text.
                Box(
                    modifier = Modifier
                        .width(335.dp)
                        .height(73.dp),
                    contentAlignment = androidx.compose.ui.Alignment.TopStart
                ) {
                    // Decorative background with an empty description, aligned to the top-start
                    // corner of the box.
                    Image(
                        painter = painterResource(id = R.drawable.aspiration_my_score_score_table_bg),
                        contentDescription = ""
                    )

                    // 表格展示用的数据列表
                    val displayList = remember { mutableStateListOf<MyEqualScoreCloud>() }

                    // 监听 myEqualScoreList 变化，初始化 displayList
                    LaunchedEffect(myEqualScoreList) {
                        // Clearing before adding makes each new myEqualScoreList replace the old
                        // contents instead of being appended to them. The effect restarts whenever
                        // the list passed in is not equal to the previous key.
                        displayList.clear()
                        displayList.addAll(myEqualScoreList)

                        // 不足三条时用空数据补齐
                        while (displayList.size < 3) {
                            // Padding loop: an empty list gets three entries built with all-null
                            // arguments, a list of one gets two, and a list of three or more gets
                            // none. With five entries all five are kept, but only indices 0 to 2
                            // are read below.
                            displayList.add(
                                MyEqualScoreCloud(null, null, null)
                            )
                        }
                    }

                    // The effect runs after the first composition, so on that frame displayList is
                    // still empty and this guard skips the grid. Once the effect fills the state
                    // list, the change triggers recomposition and the grid appears. The guard also
                    // keeps the fixed indices 0, 1 and 2 below in range.
                    if (displayList.size >= 3) {
                        // fillMaxSize takes the box's 335 by 73 dp. Each of the two rows weighs
                        // 1f, so each gets about 36.5 dp, and the four weighted cells in a row
                        // split the width into quarters of about 83.75 dp. The first row holds a
                        // label and the years of entries 0 to 2, and the second holds a label and
                        // their scores. Each cell turns a null year or score into "-" through the
                        // elvis operator before toString, so padded or incomplete entries show a
                        // dash.
                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // 第一行: 类型/年份
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                            ) {
                                // 类型/年份列
                                Text(
                                    text = "类型/年份",
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )

                                // 第一条数据的年份
                                Text(
                                    text = (displayList[0].year ?: "-").toString(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )

                                // 第二条数据的年份
                                Text(
                                    text = (displayList[1].year ?: "-").toString(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )

                                // 第三条数据的年份
                                Text(
                                    text = (displayList[2].year ?: "-").toString(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )
                            }

                            // 第二行: 等效分
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                            ) {
                                // 等效分列
                                Text(
                                    text = "等效分",
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )

                                // 第一条数据的等效分
                                Text(
                                    text = (displayList[0].score ?: "-").toString(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )

                                // 第二条数据的等效分
                                Text(
                                    text = (displayList[1].score ?: "-").toString(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )

                                // 第三条数据的等效分
                                Text(
                                    text = (displayList[2].score ?: "-").toString(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }

                // 22 dp gap between the table and the explanation.
                Spacer(
                    modifier = Modifier
                        .height(22.dp)
                )

                // Explanation block: a bold question heading, a 9 dp gap, then a grey paragraph
                // describing how the equal score is derived.
                Column {
                    Text(
                        text = "什么是等效分？",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(
                        modifier = Modifier
                            .height(9.dp)
                    )

                    // Static text limited only by the 12 dp side padding of its parent, so it
                    // wraps onto as many lines as the screen width needs.
                    Text(
                        text = "等效分是通过往年一分一段数据和最新年一分一段数据等位换算后，再结合考生人数变化，批次线变化等情况综合得出的结果。通过参考得出的等效分更具备参考价值。",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // 10 dp gap before the bottom inset row.
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )

            // The background is applied before the bottom padding, so the white fill also covers
            // the area reserved for the navigation bar. The 12 dp horizontal padding is then
            // applied inside that. The row's height comes from the 72 dp spacer it contains, plus
            // the navigation bar inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(bottom = getBottomNavigationBarHeight())
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Only this spacer has a height, so it sets the row's 72 dp content height. With
                // SpaceBetween, the two 17 dp wide spacers sit at opposite ends and leave the
                // middle empty.
                Spacer(
                    modifier = Modifier
                        .height(72.dp)
                        .width(17.dp)
                )

                // Right-hand 17 dp spacer, mirroring the left one but with no height of its own.
                Spacer(
                    modifier = Modifier
                        .width(17.dp)
                )
            }
        }
    }
}
