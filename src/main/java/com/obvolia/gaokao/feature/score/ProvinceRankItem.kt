package com.obvolia.gaokao.feature.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mj.data.college.model.result.GetSameDetailResult

/**
 * 省份排名列表截面.
 *
 * @property result 去向结果.
 */
class ProvinceRankItem(private val result: GetSameDetailResult?) {

    /** 内容. */
    @Composable
    internal fun LazyItemScope.Content() {
        // 省份排名列表
        ProvinceRankList(result?.provinceList)
    }
}
