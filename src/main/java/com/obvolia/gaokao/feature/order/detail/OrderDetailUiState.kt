/*
 * Holds the order shown on the detail screen, or null until one is parsed.
 */
package com.obvolia.gaokao.feature.order.detail

import com.mj.data.college.model.OrderItemCloud

public data class OrderDetailUiState(
    val orderItem: OrderItemCloud? = null
)
