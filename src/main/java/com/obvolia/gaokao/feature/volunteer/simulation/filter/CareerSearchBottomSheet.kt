/*
 * Hosts the career search as a modal bottom sheet and owns its state. That state is the typed
 * text, the staged selection and the focus requester. Both state holders go to the content as
 * MutableState, so the content edits them directly. The filtered list is recomputed here from the
 * current text each time the sheet recomposes.
 */
package com.obvolia.gaokao.feature.volunteer.simulation.filter

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.util.getSheetTopPadding

/**
 * Sheet around CareerSearchBottomSheetContent: it holds the typed text and the staged selection,
 * and shows the jobs whose name contains the text (none while it is blank).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CareerSearchBottomSheet(
    sheetState: SheetState,
    allJobs: List<JobItem>,
    jobList: Map<String, Map<String, List<JobItem>>>,
    selectedCareerIds: List<FavoriteCareer>,
    onCareerSelected: (FavoriteCareer) -> Unit,
    onDismiss: () -> Unit
) {
    // The focus requester is remembered here so the same instance survives recompositions of the
    // content.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val searchText = remember { mutableStateOf("") }
    // Seeded from selectedCareerIds only on first composition. Later changes to that parameter do
    // not reset the staging while this sheet stays composed.
    val tempSelectedCareerIds = remember { mutableStateOf(selectedCareerIds) }
    val keyword = searchText.value.trim()
    // Matching is a case-sensitive substring test on the trimmed text, and null names never match.
    // An empty allJobs falls back to every job flattened out of the two-level jobList. A blank
    // keyword yields no results at all.
    val filteredJobs = if (keyword.isEmpty()) emptyList() else
        allJobs.ifEmpty { jobList.values.flatMap { it.values.flatten() } }.filter { it.name?.contains(keyword) == true }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = getSheetTopPadding()),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        dragHandle = null
    ) {
        // The staged list and the original selectedCareerIds are both passed, so the content can
        // tell edits from the starting selection.
        CareerSearchBottomSheetContent(
            focusRequester = focusRequester,
            keyboardController = keyboardController,
            filteredJobs = filteredJobs,
            allJobs = allJobs,
            jobList = jobList,
            selectedCareerIds = selectedCareerIds,
            onCareerSelected = onCareerSelected,
            onDismiss = onDismiss,
            searchText = searchText,
            tempSelectedCareerIds = tempSelectedCareerIds
        )
    }
}
