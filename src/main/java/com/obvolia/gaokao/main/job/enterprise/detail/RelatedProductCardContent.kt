/*
 * Draws a related-product card as one row: a 55dp logo on the left, then a column with the
 * product's name on a single line and its description on up to two lines. The product is fixed
 * when the instance is built, and invoke lays it out on each composition. A null name or
 * description is shown as empty text through orEmpty.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.EnterpriseRelatedProduct
import com.obvolia.gaokao.widget.EnterpriseLogo
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999

internal class RelatedProductCardContent(
    private val product: EnterpriseRelatedProduct
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo takes the name as well as the URL, and its border uses a 10dp corner
            // radius; the same 10.dp value is also passed as the last argument.
            EnterpriseLogo(
                logo = product.logoUrl,
                name = product.name.orEmpty(),
                modifier = Modifier
                    .size(55.dp)
                    .border(0.5.dp, Color(0xFFEEEEEE), RoundedCornerShape(10.dp)),
                     10.dp
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the 55dp logo and the 12dp
            // gap, so long text is cut with an ellipsis at the row's end rather than pushing past
            // it.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = product.name.orEmpty(),
                    color = color333333,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Two lines at a 16sp line height cap the description at 32sp tall; longer text
                // ends with an ellipsis.
                Text(
                    text = product.description.orEmpty(),
                    color = color999999,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
