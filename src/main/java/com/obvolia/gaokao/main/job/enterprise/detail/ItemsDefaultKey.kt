package com.obvolia.gaokao.main.job.enterprise.detail

// LazyListScope.items 的默认 contentType：对任意项都返回 null
internal object ItemsDefaultKey : (Any?) -> Void? {
    /**
     * Every item, null included, maps to null.
     */
    override fun invoke(item: Any?): Void? = null
}
