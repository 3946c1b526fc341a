/*
 * Lazy-list item body that draws a thick grey separator, then the payment introduction for the
 * open type. Its service link opens the WeChat company service page through the given Context.
 */
package com.obvolia.gaokao.main.member

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.util.WeChatUtils

/**
 * 支付介绍项
 */
class PayIntroduceItem(
    private val openType: Int,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Spacer, 5 dp divider, spacer: the same separator pattern is used by the rights items.
        Spacer(modifier = Modifier.height(18.dp))
        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        Spacer(modifier = Modifier.height(18.dp))
        // Remembered per context, so the click lambda keeps its identity across recompositions and
        // is rebuilt only when context changes.
        val onClick = remember(context) { { WeChatUtils.jumpToWeChatCompanyServer(context) } }
        PayIntroduce(activeTab = openType, onServiceClick = onClick)
    }
}
