/*
 * Emits Loading, then a fixed list of exam comparison records parsed from an embedded JSON string,
 * with no network or cache access. The six records run 2026, 2025, then 2023 down to 2020, with no
 * 2024 entry.
 */
package com.mj.data.college.repository

import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetExamCompareResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<LoadingState<List<GetExamCompareResult>>>.mockExamCompare() {
    emit(LoadingState.Loading)
    // In every record recruitRatio is applyTotal divided by recruitTotal with the fraction
    // dropped, and it matches recruitRatioStr: 3113104 / 37388 ≈ 83.3 gives 83 and "83:1", while
    // 2175205 / 36888 ≈ 58.97 gives 58, not 59.
    val results = GsonUtils.fromJsonToList(
        "[{\"id\":\"2028404251589787649\",\"statsName\":\"\u603b\u62a5\u5f55\u7edf\u8ba1\",\"statsType\":1,\"applyTotal\":3113104,\"recruitTotal\":37388,\"positionCount\":20000,\"recruitRatio\":83,\"recruitRatioStr\":\"83:1\",\"applyRatio\":1.20,\"year\":2026,\"parentId\":null,\"hasChild\":0,\"createTime\":\"2026-03-02T17:37:17.000+08:00\"},{\"id\":\"2028404251606564866\",\"statsName\":\"\u603b\u62a5\u5f55\u7edf\u8ba1\",\"statsType\":1,\"applyTotal\":2443286,\"recruitTotal\":38621,\"positionCount\":19858,\"recruitRatio\":63,\"recruitRatioStr\":\"63:1\",\"applyRatio\":1.58,\"year\":2025,\"parentId\":null,\"hasChild\":0,\"createTime\":\"2026-03-02T17:37:17.000+08:00\"},{\"id\":\"2028404251606564867\",\"statsName\":\"\u603b\u62a5\u5f55\u7edf\u8ba1\",\"statsType\":1,\"applyTotal\":2175205,\"recruitTotal\":36888,\"positionCount\":17498,\"recruitRatio\":58,\"recruitRatioStr\":\"58:1\",\"applyRatio\":1.70,\"year\":2023,\"parentId\":null,\"hasChild\":0,\"createTime\":\"2026-03-02T17:37:17.000+08:00\"},{\"id\":\"2028404251606564868\",\"statsName\":\"\u603b\u62a5\u5f55\u7edf\u8ba1\",\"statsType\":1,\"applyTotal\":1793938,\"recruitTotal\":31095,\"positionCount\":16625,\"recruitRatio\":57,\"recruitRatioStr\":\"57:1\",\"applyRatio\":1.73,\"year\":2022,\"parentId\":null,\"hasChild\":0,\"createTime\":\"2026-03-02T17:37:17.000+08:00\"},{\"id\":\"2028404251606564869\",\"statsName\":\"\u603b\u62a5\u5f55\u7edf\u8ba1\",\"statsType\":1,\"applyTotal\":1044699,\"recruitTotal\":27069,\"positionCount\":13971,\"recruitRatio\":38,\"recruitRatioStr\":\"38:1\",\"applyRatio\":2.59,\"year\":2021,\"parentId\":null,\"hasChild\":0,\"createTime\":\"2026-03-02T17:37:17.000+08:00\"},{\"id\":\"2028404251606564870\",\"statsName\":\"\u603b\u62a5\u5f55\u7edf\u8ba1\",\"statsType\":1,\"applyTotal\":1285147,\"recruitTotal\":24124,\"positionCount\":13835,\"recruitRatio\":53,\"recruitRatioStr\":\"53:1\",\"applyRatio\":1.88,\"year\":2020,\"parentId\":null,\"hasChild\":0,\"createTime\":\"2026-03-02T17:37:17.000+08:00\"}]",
        GetExamCompareResult::class.java
    )
    // The input text never changes, so the outcome depends only on how GsonUtils.fromJsonToList
    // parses it.
    when {
        results != null -> {
            emit(LoadingState.Success(results))
        }

        else -> {
            // Reached only when the parse returns null; no retry follows.
            emit(LoadingState.Error("Mock数据解析失败"))
        }
    }
}
