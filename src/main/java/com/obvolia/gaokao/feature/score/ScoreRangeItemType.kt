package com.obvolia.gaokao.feature.score

/**
 * 分数item的类型.
 *
 * @property items 数据源.
 */
internal class ScoreRangeItemType(
    private val items: List<String>
) : Function1<Int, Any?> {

    /**
     * 所有分数item的类型相同, 始终返回null.
     *
     * @param index 分数区间的索引.
     */
    override fun invoke(index: Int): Any? {
        // The lookup is still done, so an out-of-range index throws even though the value is
        // unused.
        items[index]
        return null
    }
}
