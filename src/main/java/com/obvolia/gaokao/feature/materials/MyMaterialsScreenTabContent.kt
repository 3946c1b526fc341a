/*
 * Chooses the download-record list for the selected tab from the current UI state: tab 0 shows
 * expert data, 1 mock exams, 2 exam papers and 3 score books. Any other value shows nothing. Each
 * list gets a remembered re-download callback. The callback reads the user info at click time,
 * shows a toast to non-members and returns. Otherwise, when the record has a URL, it calls
 * viewModel.reDownload with the record id as text, a category label, the URL, the name or an empty
 * string, and a single-file flag.
 */
package com.obvolia.gaokao.feature.materials

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.mj.data.college.model.result.DownloadLogBdItem
import com.mj.data.college.model.result.DownloadLogCcItem
import com.mj.data.college.model.result.DownloadLogZjItem
import com.mj.data.college.model.result.DownloadLogZtItem
import com.obvolia.gaokao.model.isVip
import com.obvolia.gaokao.util.showToast

/** 按选中的标签页显示对应的下载记录列表；非会员重新下载时只提示开通会员。 */
internal class MyMaterialsScreenTabContent(
    private val uiStateDelegate: State<MyMaterialsUiState>,
    private val viewModel: MyMaterialsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, sk: Int) {
        // The body is skipped only when the low two bits equal 2 and the composer is skipping.
        if (sk and 3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-992099224, sk, -1, "com.obvolia.gaokao.feature.materials.MyMaterialsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyMaterialsScreen.kt:96)")
            }
            // Reading the state value here makes this content recompose when the selected tab or
            // the lists change.
            when (this.uiStateDelegate.value.selectedTab) {
                // Each tab branch opens its own replace group, so switching tabs swaps its content
                // instead of reusing the other tab's slots.
                0 -> {
                    composer.startReplaceGroup(2089391603)
                    val items = uiStateDelegate.value.zjList
                    composer.startReplaceGroup(2089395262)
                    // The callback is rebuilt only when the state object or the view model
                    // instance changes; list changes do not rebuild it.
                    val invalid = composer.changed(uiStateDelegate) or composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        val value = onItem@{
                            zjItem: DownloadLogZjItem ->
                            val userInfo = uiStateDelegate.value.userInfo
                            // User info is read through the state each time the callback runs, so
                            // a membership gained after composition takes effect without
                            // rebuilding the callback.
                            if (!userInfo.isVip()) {
                                showToast("开通会员后可下载")
                                return@onItem
                            }
                            val zjUrl = zjItem.url
                            // A record without a URL is ignored silently: no download and no
                            // toast.
                            zjUrl?.let {
                                val fileId = zjItem.id.toString()
                                val fileName = zjItem.name
                                // Expert-data records always pass false as the single-file flag.
                                viewModel.reDownload(fileId, "专家数据", it, fileName ?: "", false)
                            }
                            Unit
                        }
                        composer.updateRememberedValue(value)
                        remembered = value
                    }
                    composer.endReplaceGroup()
                    // The remembered value is cast back to the typed callback that this branch
                    // stored.
                    com.obvolia.gaokao.feature.materials.ExpertDataList(
                        items,
                        remembered as Function1<DownloadLogZjItem, Unit>,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                // Mock-exam records follow the same path as tab 0, except that they carry their
                // own single-file flag.
                1 -> {
                    composer.startReplaceGroup(2089417666)
                    val items = uiStateDelegate.value.ccList
                    composer.startReplaceGroup(2089421263)
                    val invalid = composer.changed(uiStateDelegate) or composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        val value = onItem@{
                            ccItem: DownloadLogCcItem ->
                            val userInfo = uiStateDelegate.value.userInfo
                            if (!userInfo.isVip()) {
                                showToast("开通会员后可下载")
                                return@onItem
                            }
                            val ccUrl = ccItem.url
                            ccUrl?.let {
                                // Only the exact string "1" counts as single; null, "0" or any
                                // other value gives false.
                                val isSingle = ccItem.isSingle == "1"
                                val ccFileId = ccItem.id.toString()
                                val ccFileName = ccItem.name
                                viewModel.reDownload(ccFileId, "模拟冲刺", it, ccFileName ?: "", isSingle)
                            }
                            Unit
                        }
                        composer.updateRememberedValue(value)
                        remembered = value
                    }
                    composer.endReplaceGroup()
                    com.obvolia.gaokao.feature.materials.MockExamList(
                        items,
                        remembered as Function1<DownloadLogCcItem, Unit>,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                // Exam-paper records are handled like mock exams, with the same single-file check.
                2 -> {
                    composer.startReplaceGroup(2089446180)
                    val items = uiStateDelegate.value.ztList
                    composer.startReplaceGroup(2089449808)
                    val invalid = composer.changed(uiStateDelegate) or composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        val value = onItem@{
                            ztItem: DownloadLogZtItem ->
                            val userInfo = uiStateDelegate.value.userInfo
                            if (!userInfo.isVip()) {
                                showToast("开通会员后可下载")
                                return@onItem
                            }
                            val ztUrl = ztItem.url
                            ztUrl?.let {
                                // For example, isSingle "1" gives true, while null or "2" gives
                                // false.
                                val isSingle = ztItem.isSingle == "1"
                                val ztFileId = ztItem.id.toString()
                                val ztFileName = ztItem.name
                                viewModel.reDownload(ztFileId, "高考真题", it, ztFileName ?: "", isSingle)
                            }
                            Unit
                        }
                        composer.updateRememberedValue(value)
                        remembered = value
                    }
                    composer.endReplaceGroup()
                    com.obvolia.gaokao.feature.materials.ExamPaperList(
                        items,
                        remembered as Function1<DownloadLogZtItem, Unit>,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                // Score-book records take the tab 0 path and always pass false as the single-file
                // flag.
                3 -> {
                    composer.startReplaceGroup(2089474668)
                    val items = uiStateDelegate.value.bdList
                    composer.startReplaceGroup(2089478296)
                    val invalid = composer.changed(uiStateDelegate) or composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        val value = onItem@{
                            bdItem: DownloadLogBdItem ->
                            val userInfo = uiStateDelegate.value.userInfo
                            if (!userInfo.isVip()) {
                                showToast("开通会员后可下载")
                                return@onItem
                            }
                            val bdUrl = bdItem.url
                            bdUrl?.let {
                                val bdFileId = bdItem.id.toString()
                                val bdFileName = bdItem.name
                                // The name falls back to an empty string, as in every other tab.
                                viewModel.reDownload(bdFileId, "提分宝典", it, bdFileName ?: "", false)
                            }
                            Unit
                        }
                        composer.updateRememberedValue(value)
                        remembered = value
                    }
                    composer.endReplaceGroup()
                    com.obvolia.gaokao.feature.materials.ScoreBookList(
                        items,
                        remembered as Function1<DownloadLogBdItem, Unit>,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
                else -> {
                    // An out-of-range tab still emits an empty group, which keeps the group
                    // structure balanced.
                    composer.startReplaceGroup(349971993)
                    composer.endReplaceGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The skipped path leaves the previous content of this group in place.
            composer.skipToGroupEnd()
        }
    }
}
