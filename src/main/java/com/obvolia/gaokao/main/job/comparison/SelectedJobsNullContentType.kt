package com.obvolia.gaokao.main.job.comparison

// Every item shares the same (null) content type.
internal object SelectedJobsNullContentType : (Int) -> Any? {
    /**
     * Never reads a list, so any index, even out of range, yields null.
     */
    override fun invoke(index: Int): Nothing? = null
}
