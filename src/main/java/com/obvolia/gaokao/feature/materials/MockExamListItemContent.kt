/*
 * Renders one row of the mock-exam download-record list by taking the record at the requested
 * index and passing its name, subject, last download time and update flag to
 * CommonMaterialItemCard. The card also gets a remembered click action that passes the record to
 * onReDownload. The list and callback are fixed at construction.
 */
package com.obvolia.gaokao.feature.materials

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.mj.data.college.model.result.DownloadLogCcItem

/** 模拟冲刺下载记录列表中单个条目的内容。 */
internal class MockExamListItemContent(
    private val items: List<DownloadLogCcItem>,
    private val onReDownload: (DownloadLogCcItem) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // When the index bits (0x30) are unset, compare the index with the last composition: 0x20
        // changed, 0x10 unchanged.
        if ((changed and 0x30) == 0) {
            changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The body is skipped only for masked flags of exactly 0x90 while the composer is
        // skipping; incoming 0x80 with an unchanged index gives 0x90, incoming 0 gives 0x10 and
        // runs.
        if (changed and 0x91 xor 0x90 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1505254969, changed, -1, "com.obvolia.gaokao.feature.materials.MockExamList.<anonymous>.<anonymous>.<anonymous> (MyMaterialsScreen.kt:432)")
            }
            // The index must be within items, or this lookup throws.
            val item = items[index]
            // A null name becomes an empty string for the card.
            val name = item.name ?: ""
            val subject = item.subject
            val lastDownloadTime = item.lastDownloadTime
            val isUpdate = item.isUpdate
            // Only the last index is marked, so a single record at index 0 counts as last.
            val isLast = index == items.size - 1
            composer.startReplaceGroup(-1952386759)
            // The click lambda is reused until the callback or the record instance changes.
            val invalid = composer.changed(onReDownload) or composer.changedInstance(item)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                val value = {
                    onReDownload(item)
                }
                composer.updateRememberedValue(value)
                remembered = value
            }
            composer.endReplaceGroup()
            com.obvolia.gaokao.feature.materials.CommonMaterialItemCard(
                name,
                subject,
                lastDownloadTime,
                isUpdate,
                isLast,
                remembered as Function0<Unit>,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
