package com.obvolia.gaokao.feature.score

/**
 * 分数item的key.
 *
 * @property key key的内容.
 * @property items 数据源
 */
internal class ScoreRangeItemKey(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>
) : Function1<Int, Any> {

    /**
     * 根据索引及对应的分数区间生成key.
     *
     * @param index 分数区间的索引.
     */
    override fun invoke(index: Int): Any {
        // Indexes items directly, so index must be within items or this throws; key should return
        // a value unique per item.
        return key(
            index,
            items[index]
        )
    }
}
