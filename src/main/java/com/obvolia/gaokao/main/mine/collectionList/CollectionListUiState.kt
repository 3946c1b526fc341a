/*
 * Holds the collection screen's title, loading flag and optional error message.
 */
package com.obvolia.gaokao.main.mine.collectionList

data class CollectionListUiState(
    val title: String = "收藏列表",
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
