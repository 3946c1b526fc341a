/*
 * A click callback that, each time it is invoked, launches a coroutine in the given scope to
 * animate the pager to the fixed index it was built with.
 */
package com.obvolia.gaokao.main.member.detail

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 点击选项卡时把分页滚动到对应页
 */
internal class PageScrollAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
