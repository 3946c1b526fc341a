/*
 * Holds the message-center screen's title, loading flag and optional error text.
 */
package com.obvolia.gaokao.main.mine.messegeList

data class MessegeListUiState(
    val title: String = "消息中心",
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
