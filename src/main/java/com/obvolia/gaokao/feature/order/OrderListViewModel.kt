/*
 * Loads pages of orders for the selected status tab by turning the tab number into server query
 * parameters. The base list class supplies the page number and pageSize to fetchData, which builds
 * an OrderListReq and collects the repository flow into a list. Calling init, or choosing a
 * different tab with updateOrderStatus, calls refresh, and fetchData reads currentOrderStatus each
 * time it runs.
 */
package com.obvolia.gaokao.feature.order

import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.OrderItemCloud
import com.mj.data.college.model.req.OrderListReq
import com.mj.data.college.repository.OrderRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class OrderListViewModel @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseListViewModel<OrderItemCloud>() {
    
    private val _uiState = MutableStateFlow(
        OrderListUiState()
    )
    val uiState = _uiState.asStateFlow()
    
    /**
     * Starts on tab 3, which fetchData sends as order state "4".
     */
    var currentOrderStatus = 3
        private set
    
    fun init() {
        refresh()
    }
    
    fun updateOrderStatus(status: Int) {
        // Choosing the tab that is already selected does nothing, so it causes no reload.
        if (currentOrderStatus != status) {
            currentOrderStatus = status
            refresh()
        }
    }
    
    override suspend fun fetchData(page: Int): List<OrderItemCloud> {
        Timber.i("fetchData(): page=$page, status=${currentOrderStatus}")
        
        val pageSize = pageSize
        
        // Maps the selected tab to the order state sent to the server; null means all orders
        val orderState: String? = when (currentOrderStatus) {
            1 -> null
            2 -> "1" //待付款
            3 -> "4" //待收货
            4 -> "6" // 已完成
            // Tabs 3 and 5 both send state "4"; only tab 5 also sends comment status "0". Any
            // other tab number is sent as its own text.
            5 -> "4" // 待评价
            else -> "$currentOrderStatus"
        }
        // 0表示没评价，1已评价,不传是全部。 传0表示待评价
        val oldCommentStatus : String? = if (currentOrderStatus == 5) {
            "0"
        } else {
            null
        }
        
        val req = OrderListReq(page, pageSize, orderState, oldCommentStatus)
        
        var resultList: List<OrderItemCloud> = emptyList()
        // Collects until the flow completes, and each Success replaces resultList, so the last
        // data emitted wins. A null list becomes empty.
        orderRepository.getOrderList(req).collect { state ->
            when (state) {
                is LoadingState.Success -> {
                    resultList = state.data.orEmpty()
                }
                
                is LoadingState.Error -> {
                    // An Error stops collection, and the exception is thrown out of fetchData to
                    // its caller.
                    throw Exception(state.message)
                }
                
                LoadingState.Initial, LoadingState.Loading -> {}
            }
        }
        return resultList
    }
}
