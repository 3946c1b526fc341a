/*
 * Loads the user's collected schools or specials page by page through the base list view model.
 * The source depends on currentType. updateType stores a new type and restarts paging with
 * refresh. fetchData reads currentType each time it runs, so later pages follow the latest type.
 */
package com.obvolia.gaokao.main.mine.collectionList

import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.CollectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * 收藏列表ViewModel
 *
 * 基于BaseListViewModel分页加载收藏的学校或专业
 */
@HiltViewModel
class CollectionListViewModel @Inject constructor(
    private val collectRepository: CollectRepository
) : BaseListViewModel<Any>() {

    private val _uiState = MutableStateFlow(CollectionListUiState())
    val uiState: StateFlow<CollectionListUiState> = _uiState.asStateFlow()

    /**
     * A value of 1 loads school collections; any other value loads special collections.
     */
    var currentType = 1
        private set

    fun init() {
        refresh()
    }
    
    fun updateType(type: Int){
        // Skips the reload when the requested type is already current.
        if (currentType != type){
            currentType = type
            refresh()
        }
    }

    override suspend fun fetchData(page: Int): List<Any> {
        Timber.i("fetchData(): page=$page, type=$currentType")
        val reqData = mapOf(
            "pageNo" to page.toString(),
            "pageSize" to pageSize.toString()
        )

        // Collects the whole flow and keeps the data from the last Success. Loading and other
        // states are ignored, and the result stays empty if no Success arrives.
        var items: List<Any> = emptyList()
        if (currentType == 1) {
            collectRepository.getCollectList(reqData).collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        items = result.data
                    }

                    is LoadingState.Error -> {
                        // An Error ends the fetch with an exception carrying the repository's
                        // message.
                        throw Exception(result.message)
                    }

                    else -> {

                    }
                }
            }
        }else{
            collectRepository.getSpecialCollectList(reqData).collect { result ->
                when (result) {
                    is LoadingState.Success -> {
                        items = result.data
                    }

                    is LoadingState.Error -> {
                        throw Exception(result.message)
                    }

                    else -> {}
                }
            }
        }

        return items
    }
}
