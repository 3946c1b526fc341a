/*
 * Holds the message detail screen state, which starts as loading with empty text and no error.
 */
package com.obvolia.gaokao.main.mine.messegeList.detail

data class MessegeDetailUiState(
    val title: String = "",
    val content: String = "",
    val createTime: String = "",
    val comeFrom: String = "",
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
)
