/*
 * Builds a school's basic-facts card from a possibly null detail result: six fields of its content
 * are each formatted with a unit suffix and passed, with a fixed icon and label, to BasicInfoItem.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.GetSchoolDetailNewResult
import com.obvolia.gaokao.R

// Basic information card of the school detail page: two rows of three info items,
// with "-" shown for any missing value.
@Composable
fun SchoolBasicInfoCard(result: GetSchoolDetailNewResult?) {
    // A null result or null content makes every safe call below yield null, so all six items fall
    // back at once.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // 第一行 - 3个数据项
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each item has weight(1f), so the three share the row width equally whatever their
            // text length. The unit is appended outside the elvis, so a null createDate shows
            // "-年", not a bare "-".
            BasicInfoItem(
                iconRes = R.drawable.school_detail_intro_icon_1,
                value = "${result?.content?.createDate ?: "-"}年",
                label = "建校时间",
                modifier = Modifier.weight(1f)
            )
            // This value has no unit suffix, so the template only turns belong, or "-", into text.
            BasicInfoItem(
                iconRes = R.drawable.school_detail_intro_icon_2,
                value = "${result?.content?.belong ?: "-"}",
                label = "直属部门",
                modifier = Modifier.weight(1f)
            )
            // As with the date, a missing areaNum still carries its unit and renders as "-亩".
            BasicInfoItem(
                iconRes = R.drawable.school_detail_intro_icon_3,
                value = "${result?.content?.areaNum ?: "-"}亩",
                label = "占地面积",
                modifier = Modifier.weight(1f)
            )
        }
        // This 12dp gap is the only spacing between the two rows; the Column's padding surrounds
        // both.
        Spacer(Modifier.height(12.dp))
        // 第二行 - 3个数据项
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A missing count renders as "-个", and the same holds for the next two items.
            BasicInfoItem(
                iconRes = R.drawable.school_detail_intro_icon_4,
                value = "${result?.content?.doctorNum ?: "-"}个",
                label = "博士点(一/二级)",
                modifier = Modifier.weight(1f)
            )
            BasicInfoItem(
                iconRes = R.drawable.school_detail_intro_icon_5,
                value = "${result?.content?.masterNum ?: "-"}个",
                label = "硕士点(一/二级)",
                modifier = Modifier.weight(1f)
            )
            BasicInfoItem(
                iconRes = R.drawable.school_detail_intro_icon_6,
                value = "${result?.content?.subjectNum ?: "-"}个",
                label = "重点学科",
                modifier = Modifier.weight(1f)
            )
        }
    }
}
