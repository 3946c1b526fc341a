/*
 * Provides two composable lambdas that draw grey, 14sp section headers with 8dp top padding inside
 * a lazy city grid. Each lambda takes LazyGridItemScope as its receiver, so a grid item call can
 * pass it straight in as that item's content.
 */
package com.obvolia.gaokao.main.job.enterprise.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.ui.theme.color999999

/**
 * 城市网格中的分组标题
 */
object `ComposableSingletons$EnterpriseDetailScreenKt` {
    /**
     * As a val on an object, one lambda instance is shared by every grid that uses it. Its
     * receiver type means it can only be called inside a lazy grid item.
     */
    internal val firstTierCitiesHeader: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = "\u4e00\u7ebf\u57ce\u5e02",
            modifier = Modifier.padding(top = 8.dp),
            color = color999999,
            fontSize = 14.sp
        )
    }

    /**
     * Same colour, size and padding as firstTierCitiesHeader so both headers look alike; only the
     * text differs.
     */
    internal val otherCitiesHeader: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = "\u5176\u4ed6\u57ce\u5e02",
            modifier = Modifier.padding(top = 8.dp),
            color = color999999,
            fontSize = 14.sp
        )
    }
}
