package com.obvolia.gaokao.feature.score

/**
 * 选中一个分数区间时触发的行为.
 *
 * @property onRangeSelected 选中分数.
 * @property index 分数区间的索引.
 */
internal class ScoreRangeSelectAction(
    private val onRangeSelected: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {

    /** 当选中分数时触发的事件. */
    override fun invoke() {
        // Reports the index captured when this action was built, not any value read at click time.
        onRangeSelected(index)
    }
}
