/*
 * Composable screen for editing a volunteer list entry. The passed `volunteer` goes to the view
 * model via `initVolunteer`, and the view model's `currentVolunteer` is what gets drawn. Each edit
 * callback from the content is forwarded to a view-model method. The bottom bar's save action
 * calls `saveVolunteer`, and the resulting `saveState` drives a toast. On success it also sets
 * `VolunteerEditDataHolder.needRefresh` and navigates back.
 */
package com.obvolia.gaokao.feature.volunteer.my.edit

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.showToast

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VolunteerEditScreen(
    navActions: AppNavigationActions,
    volunteer: Volunteer,
    viewModel: VolunteerEditViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state.
    val saveState by viewModel.saveState.collectAsStateWithLifecycle()
    val currentVolunteer by viewModel.currentVolunteer.collectAsStateWithLifecycle()

    // Keyed on `volunteer`, so `initVolunteer` reruns only when a different argument arrives, not
    // on every recomposition.
    LaunchedEffect(volunteer) {
        viewModel.initVolunteer(volunteer)
    }

    // Keyed on `saveState`, so each new value restarts this effect once. Both handled branches
    // call `resetSaveState` before anything else; Loading and other states are ignored.
    LaunchedEffect(saveState) {
        when (saveState) {
            is LoadingState.Success -> {
                viewModel.resetSaveState()
                showToast("保存成功")
                // The shared flag is set before `backToLastPage` is called.
                VolunteerEditDataHolder.needRefresh = true
                // The context is cast with `as?`, so a context that is not a `ComponentActivity`
                // yields null here rather than throwing.
                navActions.backToLastPage(context as? ComponentActivity)
            }
            is LoadingState.Error -> {
                viewModel.resetSaveState()
                // `saveState` is a delegated property, so Kotlin cannot smart-cast it after the
                // `is` check; the explicit cast is required.
                showToast((saveState as LoadingState.Error).message)
            }
            else -> {}
        }
    }

    // Remembered with `navActions` and `context` as keys, so the same lambda instance is shared by
    // the top and bottom bars across recompositions.
    val handleBack = remember(navActions, context) {
        { navActions.backToLastPage(context as? ComponentActivity) }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "编辑志愿表", fontSize = 17.sp) },
                navigationIcon = { VolunteerEditBackButton(handleBack)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        bottomBar = {
            VolunteerEditBottomBar(handleBack) { viewModel.saveVolunteer() }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color(0xFFF1F1F9))
        ) {
            // Content is drawn only when `currentVolunteer` is non-null. While it is null, only
            // the padded background `Box` shows.
            currentVolunteer?.let { displayVolunteer ->
                VolunteerEditContent(
                    volunteer = displayVolunteer,
                    onSortChange = { viewModel.sortSchools(it) },
                    onRemove = { viewModel.deleteSchool(it) },
                    onSwap = { schoolIndex, specialIndex ->
                        viewModel.deleteSpecial(schoolIndex, specialIndex)
                    },
                    onMove = { fromIndex, toIndex -> viewModel.moveSchool(fromIndex, toIndex) },
                    onMoveAcross = { schoolIndex, specialIndex, targetSpecialIndex ->
                        viewModel.moveSpecial(schoolIndex, specialIndex, targetSpecialIndex)
                    }
                )
            }
        }
    }
}
