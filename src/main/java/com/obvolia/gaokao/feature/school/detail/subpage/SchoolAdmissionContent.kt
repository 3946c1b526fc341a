/*
 * Renders the admission-article section of a school detail screen from a GetSchoolDetailNewResult.
 * SchoolAdmissionContent reads planRemark and shows a placeholder image and message when there is
 * nothing to show. Otherwise it emits one AdmissionItem per entry, in list order, followed by a
 * centred footer line. Each AdmissionItem only reports its id, title and date back through
 * onArticleClick when tapped, so what happens next is left to the caller. Two previews cover the
 * null-result and mock-data branches.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.mj.data.college.model.result.PlanRemark4DetailNew
import com.mj.data.college.model.result.mockGetSchoolDetailNewResult
import com.obvolia.gaokao.R

@Composable
fun SchoolAdmissionContent(
    result: GetSchoolDetailNewResult?,
    onArticleClick: (articleId: String, name: String, date: String) -> Unit
) {
    // A null result and a null planRemark both collapse to an empty list, so the empty branch
    // covers missing data as well as zero articles.
    val articleList: List<PlanRemark4DetailNew> = result?.planRemark ?: emptyList()

    if (articleList.isEmpty()) {
        // 空状态
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The empty branch is centred inside 60.dp of vertical padding and has no white
            // background, unlike the list branch.
            Image(
                painter = painterResource(id = R.drawable.aspiration_input_college_list_empty),
                contentDescription = "暂无数据",
                modifier = Modifier.size(120.dp)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "还没有招生简章数据",
                fontSize = 14.sp,
                color = Color(0xFF999999)
            )
        }
    } else {
        // 有数据
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFFFFF))
                .padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The index is ignored. A null name, createTime or id becomes an empty string, so a
            // tapped item can pass an empty id to onArticleClick. The inner lambda forwards the
            // item's own values unchanged.
            articleList.forEachIndexed { _, item ->
                AdmissionItem(
                    title = item.name ?: "",
                    date = item.createTime ?: "",
                    onClick = { id, title, date ->
                        onArticleClick(id, title, date)
                    },
                    id = item.id ?: ""
                )
            }

            // 已显示全部内容
            Text(
                text = "已显示全部内容",
                fontSize = 14.sp,
                color = Color(0xFF999999),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws one tappable entry: a title row with a leading dot and a trailing arrow, the date beneath,
 * and a 1.dp divider last. The whole column is the click target, and onClick receives exactly the
 * id, title and date passed in, in that order.
 */
@Composable
fun AdmissionItem(
    title: String,
    date: String,
    id: String,
    onClick: (
        id: String,
        name: String, date: String
    ) -> Unit
) {

    // Remembered so the same source survives recomposition. Together with indication = null, the
    // column stays clickable but shows no ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .padding(vertical = 14.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick.invoke(id, title, date) }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 蓝色小点
            Box(
                modifier = Modifier
                    .padding(top = 4.dp, end = 10.dp)
                    .size(5.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFF0078FE),
                                Color(0xFF057BFE).copy(alpha = 0.47f)
                            )
                        ), shape = RoundedCornerShape(50f)
                    )
            )

            // weight(1f) gives the title whatever width remains after the dot and the arrow. A
            // long title therefore wraps to two lines and then ellipsizes instead of pushing the
            // arrow out of the row.
            Text(
                text = title,
                fontSize = 14.sp,
                color = Color(0xFF333333),
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )

            // 右箭头
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = R.drawable.shape_arrow_right_gray),
                contentDescription = "查看详情",
                modifier = Modifier.size(11.dp)
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // 日期
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The 15.dp start padding equals the dot's 5.dp size plus its 10.dp end padding, so
            // the date lines up under the first character of the title.
            Text(
                text = date,
                fontSize = 12.sp,
                color = Color(0xFF999999),
                modifier = Modifier.padding(start = 15.dp)
            )
        }

        // The divider sits inside the clickable column, so tapping it also triggers onClick. The
        // last item's divider appears just above the footer text.
        Spacer(modifier = Modifier.height(14.dp))

        // 分隔线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF9F9F9))
        )

    }


}

@Preview(
    name = "学校详情Demo",
    showBackground = true,
)
/**
 * Passes a null result to show the empty-state branch. The click callback does nothing.
 */
@Composable
fun SchoolAdmissionContentPreviewEmpty() {
    SchoolAdmissionContent(null) { _, _, _ ->

    }
}


@Preview(
    name = "学校详情Demo",
    showBackground = true,
)
@Composable
fun SchoolAdmissionContentPreview() {
    // Mock data drives the list branch. Clicks are ignored here as well.
    val result = mockGetSchoolDetailNewResult()
    SchoolAdmissionContent(result) { _, _, _ ->

    }
}
