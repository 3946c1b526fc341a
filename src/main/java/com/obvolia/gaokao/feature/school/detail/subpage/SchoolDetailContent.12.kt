/*
 * Renders a campus-life card from a possibly null ConfigDetail4DetailNew. It shows a header row
 * with the title and school name, a grid of tags, optional canteen and dormitory rows, and a
 * footer row that calls back to the caller. Every field is read through safe calls, so a null
 * detail still draws the title, an empty tag grid and the footer. The composable keeps no state of
 * its own, and the caller handles the footer tap through onFullSchoolLifeClick.
 */
package com.obvolia.gaokao.feature.school.detail.subpage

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
import com.mj.data.college.model.result.ConfigDetail4DetailNew
import com.obvolia.gaokao.R

/**
 * The campus life section of the school detail content, which lists
 * houses, configurations, canteen and dormitory details and a "view all" action.
 */
@Composable
fun SchoolLife4Detail(cddn: ConfigDetail4DetailNew?, onFullSchoolLifeClick: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(horizontal = 14.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically

        ) {
            Text(
                text = "校园生活",
                modifier = Modifier.padding(bottom = 0.dp),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            // Takes all the space left in the header row, which pushes the location icon and
            // school name to its right edge.
            Spacer(modifier = Modifier.weight(1f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.school_detail_location_icon),
                    contentDescription = "校区位置",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .width(18.dp)
                        .height(18.dp)
                )
                // A null detail or a null school name shows an empty string, but the location icon
                // is still drawn beside it.
                Text(
                    text = cddn?.schoolName ?: "",
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                )
            }

        }

        // Houses come before configurations in the merged list; a null list adds nothing, and
        // duplicate entries are kept.
        val tags = ArrayList<String>()
        cddn?.houseList?.let { tags.addAll(it) }
        cddn?.configurationList?.let {tags.addAll(it)}

        Column() {
            // Splits the tags into rows of at most four, so six tags give a row of four and then a
            // row of two, both left-aligned; with no tags, no rows are drawn.
            tags.chunked(4).forEach() { rowTags ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    rowTags.forEach { tag ->
                        LifeTag(tag, true)
                    }
                }
            }

        }

        // The canteen row appears only when the value is present and not empty.
        cddn?.canteen?.let {
            if(it.isNotEmpty())
                LifeInfoItem(R.drawable.school_detail_canteen_icon,"食堂",it, true)
        }

        cddn?.dormitory?.let {
            if(it.isNotEmpty()) {
                // This gap belongs to the dormitory row, so it still appears when the canteen row
                // is skipped.
                Spacer(modifier = Modifier.height(15.dp))
                LifeInfoItem(R.drawable.school_detail_dormitory_icon, "宿舍", it, true)
            }
        }
        // The whole padded row is the tap area, so a tap anywhere across its width invokes
        // onFullSchoolLifeClick.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    onFullSchoolLifeClick.invoke()
                })
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = "查看全部",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium

            )
            // With the image's 4 dp start padding, this leaves 5 dp between the label and the
            // arrow icon.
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
