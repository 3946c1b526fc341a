package com.obvolia.gaokao.feature.special

import com.mj.data.college.model.SpecialItemCloud

// Resolves the content type of the item at the given index.
class SpecialContentListContentTypeLookup(
        private val contentType: (SpecialItemCloud) -> Any?,
        private val items: List<SpecialItemCloud>,
    ) : (Int) -> Any? {
        /**
         * The index must lie within items, or IndexOutOfBoundsException is thrown.
         */
        override fun invoke(index: Int): Any? = contentType(items[index])
    }
