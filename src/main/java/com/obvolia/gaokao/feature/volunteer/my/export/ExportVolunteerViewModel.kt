package com.obvolia.gaokao.feature.volunteer.my.export

import androidx.lifecycle.ViewModel
import com.mj.data.college.repository.AspirationRepository
import javax.inject.Inject

class ExportVolunteerViewModel @Inject constructor(
    private val aspirationRepository: AspirationRepository
) : ViewModel()
