/*
 * Holds one immutable snapshot of the article screen. Text fields default to empty strings and
 * errorMessage defaults to null.
 */
package com.obvolia.gaokao.feature.article

data class ArticleDetailUiState(
    val articleTitle: String = "",
    val articleContent: String = "",
    val articleDate: String = "",
    val readCount: String = "",
    val comeFrom: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)
