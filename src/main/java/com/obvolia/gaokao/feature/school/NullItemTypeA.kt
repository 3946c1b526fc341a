package com.obvolia.gaokao.feature.school

// Content type lookup that gives null for every item
object NullItemTypeA : (Any?) -> Nothing? {

    override operator fun invoke(it: Any?): Nothing? {
        // Every row shares one null content type, so rows are reused alike.
        return null
    }
}
