/*
 * Keeps the all-jobs screen state in a single StateFlow, filled by collecting the repository's job
 * list as soon as the view model is created. Each successful load stores the two-level job map,
 * rebuilds a flat copy of every job for search, and settles which top-level key is selected.
 * Category selection and search only rewrite that state. Search reads the flat copy, so it finds
 * nothing until a load has succeeded.
 */
package com.obvolia.gaokao.main.job.alljobs

import androidx.lifecycle.viewModelScope
import com.mj.common.base.BaseViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AllJobsViewModel @Inject constructor(
    private val jobRepository: JobRepository,
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(AllJobsUiState())
    val uiState: StateFlow<AllJobsUiState> = _uiState.asStateFlow()
    /**
     * Every JobItem across both map levels, rebuilt on each Success; search filters this list
     * instead of walking jobData.
     */
    private var allJobsCache: List<JobItem> = emptyList()

    init {
        loadJobs()
    }

    private fun loadJobs() {
        viewModelScope.launch {
            jobRepository.getJobList().collect { state ->
                when (state) {
                    is LoadingState.Loading -> {
                        // Clears any earlier error as soon as a new load begins.
                        _uiState.update { it.copy(isLoading = true, error = null) }
                    }

                    is LoadingState.Success -> {
                        val jobData = state.data.jobList ?: emptyMap()
                        // The first key in the map's own iteration order is the default when
                        // nothing is selected yet.
                        val firstCategory = jobData.keys.firstOrNull()
                        allJobsCache = jobData.values.flatMap { it.values.flatten() }
                        _uiState.update { current ->
                            val desiredCategory = current.selectedCategory ?: firstCategory
                            // Keeps the current selection across reloads: a top-level key stays; a
                            // second-level key is replaced by the parent that holds it, so with
                            // data {A: {B: [...]}} a selection of "B" becomes "A"; a name found at
                            // neither level is kept unchanged.
                            val mappedCategory = desiredCategory?.takeIf { jobData.containsKey(it) } ?: jobData.entries.firstOrNull { entry ->
                                entry.value.containsKey(desiredCategory)
                            }?.key ?: desiredCategory
                            current.copy(
                                isLoading = false,
                                jobData = jobData,
                                selectedCategory = mappedCategory,
                                error = null
                            )
                        }
                    }

                    is LoadingState.Error -> {
                        _uiState.update { it.copy(isLoading = false, error = state.message) }
                    }

                    // Ends loading without touching jobData, so previously loaded jobs stay on
                    // screen.
                    LoadingState.Initial -> {
                        _uiState.update { it.copy(isLoading = false, error = null) }
                    }
                }
            }
        }
    }

    fun selectCategory(category: String) {
        val state = _uiState.value
        if (state.jobData.containsKey(category)) {
            _uiState.update { it.copy(selectedCategory = category) }
            return
        }
        // Uses the same second-level-to-parent mapping as a load, checked against the data loaded
        // so far.
        val mapped = state.jobData.entries.firstOrNull { (_, value) ->
            value.containsKey(category)
        }?.key
        _uiState.update { it.copy(selectedCategory = mapped ?: category) }
    }

    fun onSearchQueryChange(query: String) {
        _uiState.update { current ->
            val searchResults = if (query.isBlank()) {
                emptyList()
            } else {
                // Matching is a case-insensitive substring test; items with a null name never
                // match.
                allJobsCache.filter { it.name?.contains(query, ignoreCase = true) == true }
            }
            current.copy(searchQuery = query, filteredItems = searchResults)
        }
    }

    fun clearSearch() {
        // Clears the query text and its results together.
        onSearchQueryChange("")
    }
}
