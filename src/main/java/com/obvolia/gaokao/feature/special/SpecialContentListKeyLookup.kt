package com.obvolia.gaokao.feature.special

import com.mj.data.college.model.SpecialItemCloud

// Resolves the key of the item at the given index.
class SpecialContentListKeyLookup(
        private val key: (SpecialItemCloud) -> Any,
        private val items: List<SpecialItemCloud>,
    ) : (Int) -> Any {
        /**
         * An index outside items throws IndexOutOfBoundsException.
         */
        override fun invoke(index: Int): Any = key(items[index])
    }
