package com.obvolia.gaokao.feature.special

// Default content type for list items: every item has none.
object SpecialContentListDefaultContentType : (Any?) -> Nothing? {
        /**
         * Returning null puts every item in one shared content type.
         */
        override fun invoke(item: Any?) = null
    }
