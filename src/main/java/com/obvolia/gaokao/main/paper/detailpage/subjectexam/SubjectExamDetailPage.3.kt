/*
 * Renders one mock exam paper entry as a white card from a single MockExamPaperItem, reading its
 * fields directly and keeping no state of its own. The title and badge sit on top, and
 * comma-separated labels become chips. A bottom row shows update progress and time beside a
 * bordered button that hands the item id to the navigation actions.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.MockExamPaperItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions

// This part draws one related exam item card: its title, labels, update status and its open action.
@Composable
fun RelatedExamItemCard(
    item: com.mj.data.college.model.result.MockExamPaperItem,
    viewModel: SubjectExamDetailViewModel,
    actions: AppNavigationActions? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding()
            .background(Color(0xFFFFFFFF))
            .padding(20.dp),
    ) {
        Row(verticalAlignment = Alignment.Top){
            // Weight 0.7f leaves the rest of the row width for the badge, and a null name shows a
            // fixed placeholder instead.
            Text(item.name?:"未知标题", modifier = Modifier.weight(0.7f), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF000000))
            // The badge is drawn for every item, whatever its fields hold.
            Image(painter = painterResource(id = R.drawable.paper_svip_exclusive), contentDescription = null)
        }
        // Each comma-separated piece becomes its own chip, so "A,B" yields two chips, while a null
        // label draws no chip row at all.
        item.label?.split(",")?.let {
            if (it.isNotEmpty()){
                Row(modifier = Modifier.padding(top = 10.dp), verticalAlignment = Alignment.Top){
                    it.forEach {
                        Box(modifier = Modifier.padding(end = 5.dp).background(Color(0xFFEFF6FF), shape = RoundedCornerShape(2.dp)).padding(start = 5.dp, top = 1.dp, bottom = 1.dp, end = 5.dp), contentAlignment = Alignment.Center){
                            Text(it, fontSize = 12.sp, color = Color(0xFF62748E))
                        }
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.Bottom){
            // Only an exact match of this flag shows the progress line; any other value, null
            // included, takes the fully-updated text.
            if (item.updateFlag == "持续更新"){
                Row(verticalAlignment = Alignment.CenterVertically){
                    Image(painter = painterResource(id = R.drawable.paper_mock_update), contentDescription = null)
                    // The counts are printed as they are, so an isUpdateCount of 3 and an allCount
                    // of 10 give "(3/10)".
                    Text(modifier = Modifier.padding(start = 5.dp), text = "持续更新(${item.isUpdateCount}/${item.allCount})", fontSize = 12.sp, color = Color(0xFF193CB8))
                }
            } else {
                Text(modifier = Modifier.padding(start = 5.dp), text = "全部更新", fontSize = 12.sp, color = Color(0xFF009966))
            }
            Text(modifier = Modifier.padding(start = 10.dp),text = "最后更新：${item.updateTime}", color = Color(0xFF62748E), fontSize = 12.sp)
            // The weighted spacer takes the leftover width and pushes the action button to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Passing a null indication turns off the press ripple, and when actions is null a tap
            // does nothing.
            Row(modifier = Modifier.border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(4.dp)).padding(vertical = 5.dp, horizontal = 10.dp).clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = {
                actions?.navigateToMockExamDetail(item.id.toString())
            }), verticalAlignment = Alignment.CenterVertically){
                // An isDownload of 0 shows the download prompt and any other value shows the view
                // text, but both open the same detail screen.
                Text(text = if (item.isDownload == 0) "去下载" else "查看", fontSize = 12.sp, color = Color(0xFF000000))
                Image(painter = painterResource(id = R.drawable.paper_right_line_12), contentDescription = null, modifier = Modifier.padding(start = 5.dp))
            }
        }
    }
}
