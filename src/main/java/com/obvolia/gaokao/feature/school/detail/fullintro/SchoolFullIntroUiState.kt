/*
 * Screen state: a loading flag, true initially, and the parsed school detail.
 */
package com.obvolia.gaokao.feature.school.detail.fullintro

import com.mj.data.college.model.result.SchoolDetail4DetailNew

data class SchoolFullIntroUiState(
    val isLoading: Boolean = true,
    val schoolContent: SchoolDetail4DetailNew? = null
)
