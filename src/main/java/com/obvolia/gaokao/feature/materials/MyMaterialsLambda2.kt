package com.obvolia.gaokao.feature.materials

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obvolia.gaokao.util.getBottomNavigationBarHeight

/** List item that leaves room for the bottom navigation bar. */
internal val myMaterialsLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(getBottomNavigationBarHeight()))
}
