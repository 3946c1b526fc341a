package com.obvolia.gaokao.main.job

// Default content type of the list items: always null.
internal object IndustryResearchKeyDefault : Function1<Any?, Any?> {

    /**
     * The item is ignored, so every item shares one content type.
     */
    override operator fun invoke(item: Any?): Any? = null
}
