package com.obvolia.gaokao.main.job.enterprise.detail

// 按下标取出列表项，再交给 contentType 计算该项的类型
internal class ItemsContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    /**
     * Calls contentType with the item at index; an out-of-range index throws.
     */
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
