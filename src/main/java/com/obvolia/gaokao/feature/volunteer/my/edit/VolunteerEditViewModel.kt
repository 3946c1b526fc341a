/*
 * Holds the volunteer being edited and applies each edit as an immutable copy published through a
 * state flow: sorting, deleting and reordering schools and their selected specials. Every edit
 * reads the current value, returns early if it is null, builds a new list and emits `copy(schools
 * = ...)`. `initVolunteer` must run first, since until then every edit and save does nothing.
 * `saveVolunteer` flattens the schools into one request item per special, sends it through the
 * repository, and reports the outcome through `saveState` and the shared loading dialog.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveVolunteer2026Req
import com.mj.data.college.model.req.SaveVolunteer2026SpecialItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.mj.data.college.repository.AspirationRepository
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VolunteerEditViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository,
    internal val loadingDialogState: LoadingDialogState
) : ViewModel() {

    private val _currentVolunteer = MutableStateFlow<Volunteer?>(null)
    val currentVolunteer: StateFlow<Volunteer?> = _currentVolunteer.asStateFlow()

    /**
     * Internal rather than private, so code elsewhere in the module can also write the save state.
     */
    internal val _saveState = MutableStateFlow<LoadingState<Unit>>(LoadingState.Initial)
    val saveState: StateFlow<LoadingState<Unit>> = _saveState.asStateFlow()

    fun initVolunteer(volunteer: Volunteer) {
        _currentVolunteer.value = volunteer
    }

    fun sortSchools(sortType: SortType) {
        val currentVal = _currentVolunteer.value ?: return
        // RATE puts "冲" first, then "稳", then "保", then any other or null value; `sortedBy` is
        // stable, so schools keep their relative order within each group.
        val sortedList = when (sortType) {
            SortType.RATE -> currentVal.schools.sortedBy {
                when (it.rateType) {
                    "冲" -> 0
                    "稳" -> 1
                    "保" -> 2
                    else -> 3
                }
            }
            // Ranks are compared as numbers, and a null or non-numeric rank maps to
            // `Int.MAX_VALUE` so it sorts last, e.g. "12", null, "3" becomes "3", "12", null.
            SortType.RANK -> currentVal.schools.sortedBy { it.schoolRank?.toIntOrNull() ?: Int.MAX_VALUE }
            SortType.RANK_NUM -> currentVal.schools.sortedBy { it.lowerRank?.toIntOrNull() ?: Int.MAX_VALUE }
        }
        _currentVolunteer.value = currentVal.copy(schools = sortedList)
    }

    fun deleteSchool(index: Int) {
        val currentVal = _currentVolunteer.value ?: return
        val newList = currentVal.schools.toMutableList()
        // The caller must pass a valid index, because `removeAt` throws otherwise.
        newList.removeAt(index)
        _currentVolunteer.value = currentVal.copy(schools = newList)
    }

    fun deleteSpecial(schoolIndex: Int, specialIndex: Int) {
        val currentVal = _currentVolunteer.value ?: return
        val school = currentVal.schools.getOrNull(schoolIndex) ?: return
        val newSpecials = school.selectedSpecials?.toMutableList() ?: return

        newSpecials.removeAt(specialIndex)
        // Removing a school's last special removes the whole school; `deleteSchool` rereads the
        // flow value, which is still unchanged here, so `schoolIndex` still points at the same
        // school.
        if (newSpecials.isEmpty()) {
            deleteSchool(schoolIndex)
        } else {
            val updatedSchool = school.copy(selectedSpecials = newSpecials)
            val newList = currentVal.schools.toMutableList()
            newList[schoolIndex] = updatedSchool
            _currentVolunteer.value = currentVal.copy(schools = newList)
        }
    }

    fun moveSchool(fromIndex: Int, toIndex: Int) {
        val currentVal = _currentVolunteer.value ?: return
        if (fromIndex == toIndex) return
        val newList = currentVal.schools.toMutableList()
        // The insert uses the already shortened list, e.g. [A,B,C] moving 0 to 2 gives [B,C] and
        // then [B,C,A].
        newList.add(toIndex, newList.removeAt(fromIndex))
        _currentVolunteer.value = currentVal.copy(schools = newList)
    }

    fun moveSpecial(schoolIndex: Int, fromIndex: Int, toIndex: Int) {
        val currentVal = _currentVolunteer.value ?: return
        val school = currentVal.schools.getOrNull(schoolIndex) ?: return
        val newSpecials = school.selectedSpecials?.toMutableList() ?: return

        // Equal indices, or indices at or past the end, leave the state untouched.
        if (fromIndex == toIndex || fromIndex >= newSpecials.size || toIndex >= newSpecials.size) return
        newSpecials.add(toIndex, newSpecials.removeAt(fromIndex))

        val updatedSchool = school.copy(selectedSpecials = newSpecials)
        val newList = currentVal.schools.toMutableList()
        newList[schoolIndex] = updatedSchool
        _currentVolunteer.value = currentVal.copy(schools = newList)
    }

    fun saveVolunteer() {
        val v = _currentVolunteer.value ?: return
        val id = v.id ?: return
        val name = v.name ?: return

        // The snapshot `v` taken before launching is what gets saved, so edits made afterwards are
        // not included.
        viewModelScope.launch {
            loadingDialogState.show("保存中...")
            _saveState.value = LoadingState.Loading

            // Each selected special carries its school's adjustment flag (defaults to 1).
            val aspirationItems = v.schools.flatMap { school ->
                val schoolAdjust = school.acceptAdjustment ?: 1
                // Schools with null specials add no items; for example, a school with two specials
                // and a null flag yields two items with `acceptAdjustment` 1.
                school.selectedSpecials?.map { spec ->
                    SaveVolunteer2026SpecialItem(
                        specialId = spec.id ?: "",
                        acceptAdjustment = schoolAdjust
                    )
                } ?: emptyList()
            }

            val req = SaveVolunteer2026Req(
                aspirationId = id,
                name = name,
                specialIds = aspirationItems
            )

            // Only Success and Error update the state and dismiss the dialog, so other emissions
            // leave it showing.
            aspirationRepository.saveAspiration2026(req).collect { state ->
                when (state) {
                    is LoadingState.Success -> {
                        _saveState.value = LoadingState.Success(Unit)
                        loadingDialogState.dismiss()
                    }

                    is LoadingState.Error -> {
                        _saveState.value = LoadingState.Error(state.message)
                        loadingDialogState.dismiss()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Clears a finished Success or Error so that `saveState` reads Initial again.
     */
    fun resetSaveState() {
        _saveState.value = LoadingState.Initial
    }
}
