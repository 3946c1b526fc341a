/*
 * Keeps one composable lambda in a singleton object, so every use shares the same instance instead
 * of creating a new one on each recomposition.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 单例组件容器对象。
 *
 * - [lambda-1]: 就业分析弹窗列表项 — 20dp 间距。
 */
internal object ComposableSingletonsEmploymentAnalysisPopupKt {
    /**
     * Requires a LazyItemScope receiver, so it serves as lazy-list item content and adds only
     * vertical space.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }

}
