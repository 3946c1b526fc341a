/*
 * Draws a bordered, full-width 38dp row that shows how many majors are filled against how many the
 * group holds, with a fixed add/edit label on the right. Tapping the row calls onClick through
 * noRippleClickable. A preview shows a filled case and an empty case.
 */
package com.obvolia.gaokao.feature.volunteer.my.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

/**
 * 添加/编辑专业聚合行：
 * - 左：图标 + "已填专业N个/组内专业M个"
 * - 右：+添加/编辑，点击时回调 onClick
 */
@Composable
internal fun SelectedSpecialsRow(
    selectedCount: Int,
    inGroupCount: Int,
    onClick: () -> Unit = {},
) {
    // The border comes before padding in the modifier chain, so it outlines the whole 38dp row
    // rather than the inset content. SpaceBetween keeps the counts at the start and the label at
    // the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, Color(0xFFCAD5E2), RoundedCornerShape(4.dp))
            .height(38.dp)
            .padding(start = 10.dp, end = 15.dp)
            .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Grouping the icon and the text makes SpaceBetween treat them as one item.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.mipmap.ic_expand_all_gray),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The counts are shown as given, with no range check. For example, selectedCount 2 and
            // inGroupCount 4 give "已填专业2个/组内专业4个".
            Text(
                text = "已填专业${selectedCount}个/组内专业${inGroupCount}个",
                color = Color(0xFF62748E),
                fontSize = 12.sp,
            )
        }
        // This label has no click handler of its own, so a tap anywhere on the row triggers
        // onClick.
        Text(
            text = "+添加/编辑",
            color = Color(0xFF0F172B),
            fontSize = 12.sp,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SelectedSpecialsRowPreview() {
    Column(modifier = Modifier.padding(16.dp)) {
        SelectedSpecialsRow(selectedCount = 2, inGroupCount = 4)
        // The spacer separates the two preview rows so their borders don't touch.
        Spacer(modifier = Modifier.height(16.dp))
        // 未填专业的预览
        SelectedSpecialsRow(selectedCount = 0, inGroupCount = 6)
    }
}
