package com.obvolia.gaokao.main.job.enterprise.detail

// 按下标取出列表项，再交给 key 计算该项的 key
internal class ItemsKeyAt(private val key: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    /**
     * index must be a valid index into items, or items[index] throws.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}
