/*
 * Draws a white, flat, rounded card of fixed size for one related product in a lazy list, picking
 * the product from items by index; the card's body is drawn by RelatedProductCardContent.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.EnterpriseRelatedProduct

/**
 * 关联产品卡片项
 */
class EnterpriseRelatedProductItem(
    private val items: List<EnterpriseRelatedProduct>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val product = items[index]
        // Padding comes before width, so each slot takes 260 by 88 dp: a 240 dp card plus a 20 dp
        // gap after it.
        Card(
            modifier = Modifier
                .padding(end = 20.dp)
                .width(240.dp)
                .height(88.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            // Built from the product and invoked with the Card's content scope as receiver.
            RelatedProductCardContent(product)(this)
        }
    }
}
