/*
 * Turns a batch-match result into MatchingBatch items and picks the current batch. It saves that
 * batch and puts the batch list into the UI state. Then it starts the view model's follow-up
 * loads. On error it only shows a toast.
 */
package com.obvolia.gaokao.feature.aspiration

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.constants.AppPrefs
import com.mj.data.college.model.result.MatchIndexResult
import com.obvolia.gaokao.model.MatchingBatch
import com.obvolia.gaokao.util.showToast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * 匹配批次采集器
 * 处理匹配批次请求的结果
 */
internal class MatchingBatchCollector(
    private val viewModel: AspirationInputViewModel
) : FlowCollector<LoadingState<MatchIndexResult>> {

    override suspend fun emit(value: LoadingState<MatchIndexResult>) {
        when (value) {
            is LoadingState.Success -> {
                // A missing batchName falls back to a fixed default name, which the lookup below
                // then uses.
                val batchName = value.data.batchName ?: "本科批"
                val batchListData = value.data.batchList ?: emptyList()
                // Each item gets 0 as its first field. A null name becomes empty and a null score
                // becomes 0. The last field takes the item's isSelectable() result.
                val batchList = batchListData.map { item ->
                    MatchingBatch(
                        0,
                        item.batchName ?: "",
                        item.score ?: 0,
                        item.isSelectable()
                    )
                }.toMutableList()

                Timber.i("getMatchingBatch(): batchList=$batchList")

                // 查找匹配的批次，优先按返回的batchName查找，其次找带标记的，否则使用最后一个
                val selectedBatch = batchList.firstOrNull { it.name == batchName }
                    ?: batchList.firstOrNull { it.isFlag }
                    ?: batchList.lastOrNull()

                // With an empty batch list nothing is selected, so the earlier currentBatch stays
                // and is what gets saved below.
                selectedBatch?.let { batch ->
                    viewModel._uiState.update { it.copy(currentBatch = batch) }
                }

                // 保存当前批次
                viewModel.dataStoreRepository.save(
                    AppPrefs.DEFAULT_BATCH, GsonUtils.toJson(viewModel._uiState.value.currentBatch)
                )

                viewModel._uiState.update {
                    it.copy(batchList = batchList.toList())
                }

                // These three calls run only on success, after the batch and the list are stored.
                viewModel.readAspirationCache()
                viewModel.fetchMaxSpecialCount()
                viewModel.getScoreFloat()
            }

            is LoadingState.Error -> {
                showToast(value.message)
            }

            else -> {}
        }
    }
}
