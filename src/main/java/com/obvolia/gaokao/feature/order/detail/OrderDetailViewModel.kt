/*
 * Parses an order passed in as JSON and publishes it through uiState for the detail screen.
 * orderItem stays null until init parses the JSON successfully.
 */
package com.obvolia.gaokao.feature.order.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.common.util.GsonUtils
import com.mj.data.college.model.OrderItemCloud
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class OrderDetailViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(OrderDetailUiState())
    public val uiState: StateFlow<OrderDetailUiState> = _uiState.asStateFlow()
    
    public fun init(orderJson: String?) {
        viewModelScope.launch {
            // Any exception from parsing is only printed, and orderItem keeps its previous value.
            try {
                val order = GsonUtils.fromJson(orderJson, OrderItemCloud::class.java)
                // copy replaces only orderItem and keeps the rest of the current state.
                _uiState.value = _uiState.value.copy(orderItem = order)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
