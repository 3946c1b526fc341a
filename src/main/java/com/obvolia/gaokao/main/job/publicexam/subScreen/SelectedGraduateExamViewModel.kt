/*
 * Hilt view model with no injected dependencies or state, which SelectedGraduateExamScreen obtains
 * by default through hiltViewModel().
 */
package com.obvolia.gaokao.main.job.publicexam.subScreen

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectedGraduateExamViewModel @Inject constructor() : ViewModel()
