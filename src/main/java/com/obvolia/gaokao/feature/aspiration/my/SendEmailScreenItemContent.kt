package com.obvolia.gaokao.feature.aspiration.my

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// 邮件发送记录列表项
internal class SendEmailScreenItemContent(private val items: List<Any?>) :
    Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        // Each element must be a non-null Map, or this cast throws; value types stay unchecked.
        val record = @Suppress("UNCHECKED_CAST") (items[index] as Map<String, Any>)
        val content: @Composable () -> Unit = { EmailRecordItem(record) }
        // Run the composable body on the composer handed in by the lazy list.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit)(composer, changed)
    }
}
