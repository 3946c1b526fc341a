/*
 * Holds the order list screen's title, loading flag and optional error message.
 */
package com.obvolia.gaokao.feature.order

data class OrderListUiState(
    val title: String = "我的订单",
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
