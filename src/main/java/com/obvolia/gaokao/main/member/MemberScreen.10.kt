/*
 * Draws a bold heading over a full-width membership rights comparison image, choosing which image
 * to show from the given package id.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R

// The member rights comparison block, which draws a title and the comparison image
// for the chosen membership level.
@Composable
fun MemberRightsCompare(currentPackageId: Int) {
    // The 14dp side padding applies to both children, so the heading and the image line up on the
    // same left edge.
    Column(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 0.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading text and colour are fixed here and do not change with the package id.
        Text(
            text = "会员权益对比",
            modifier = Modifier,
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // Only a package id of exactly 2 selects the svip drawable; any other value, such as 1, 0
        // or a negative number, falls back to the vip drawable. FillBounds stretches the image to
        // the full width and the fixed 598dp height, so its aspect ratio is not kept.
        Image(
            painter = painterResource(
                if (currentPackageId == 2) R.drawable.member_rights_compare_svip else R.drawable.member_rights_compare_vip
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 0.dp, top = 13.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(598.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}
