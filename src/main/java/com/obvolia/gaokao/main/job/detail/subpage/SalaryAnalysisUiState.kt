/*
 * Holds the screen state for the salary analysis page: the job detail, the two selected city
 * labels, and four LoadingState slots for the salary datasets.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetAllCitySalaryResult
import com.mj.data.college.model.result.GetAllCitySalaryYearResult
import com.mj.data.college.model.result.GetJobDetailResult
import com.mj.data.college.model.result.GetJobSalaryChangeResult
import com.mj.data.college.model.result.GetJobSalaryYearResult

/**
 * Both city selections start at "全国", and every dataset starts as LoadingState.Loading, so a fresh
 * state shows loading until results are copied in.
 */
data class SalaryAnalysisUiState(
    val jobDetail: GetJobDetailResult? = null,
    val selectedCityTrend: String = "全国",
    val selectedCityYear: String = "全国",
    val salaryChange: LoadingState<GetJobSalaryChangeResult> = LoadingState.Loading,
    val allCitySalary: LoadingState<GetAllCitySalaryResult> = LoadingState.Loading,
    val salaryYearChange: LoadingState<GetJobSalaryYearResult> = LoadingState.Loading,
    val allCitySalaryYear: LoadingState<GetAllCitySalaryYearResult> = LoadingState.Loading
)
