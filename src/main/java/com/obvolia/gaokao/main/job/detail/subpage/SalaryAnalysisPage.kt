/*
 * Shows a job's salary analysis by feeding ViewModel state into SalaryAnalysisPageContent and
 * layering two city-selection popups over it, one for the salary trend and one for yearly salary.
 * The job detail is pushed into the model on each change, and a non-null career id starts both
 * salary requests for the fixed region "全国". The popups stay mutually exclusive: opening or
 * toggling one always closes the other, and each header click first calls onScrollToTop. Picking a
 * city sends it to the model and closes that popup.
 */
package com.obvolia.gaokao.main.job.detail.subpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetJobDetailResult
import com.obvolia.gaokao.util.getTopStatusBarHeight

@Composable
fun SalaryAnalysisPage(
    jobDetail: GetJobDetailResult?,
    showAll: Boolean = false,
    onSalaryClick: () -> Unit = {},
    model: SalaryAnalysisViewModel = hiltViewModel(),
    onScrollToTop: () -> Unit = {},
    initialShowTrendCityPopup: Long = 0L
) {
    // 当jobDetail变化时，更新ViewModel中的职位详情
    LaunchedEffect(jobDetail) {
        // Runs on first composition and on every change of jobDetail, including when it becomes
        // null.
        model.updateJobDetail(jobDetail)
    }

    // 当jobDetail.careeInfo.id不为空时，请求职业薪资数据
    val careerId = jobDetail?.careeInfo?.id
    // Keyed on the id alone, so the two requests rerun only when the career id changes, not on
    // every new jobDetail; a null id sends nothing.
    LaunchedEffect(careerId) {
        careerId?.let {
            // 获取薪资变化数据
            model.getJobSalaryChange(it, "全国")
            // 获取年度薪资数据
            model.getJobSalaryYear(it, "全国")
        }
    }

    // 收集StateFlow
    val uiState by model.uiState.collectAsState()
    // Popup visibility lives in remembered local state, not in the ViewModel, so it starts closed
    // again whenever this composable re-enters composition.
    var showTrendCityPopup by remember { mutableStateOf(false) }
    var showYearCityPopup by remember { mutableStateOf(false) }
    
    // 当initialShowTrendCityPopup变化且大于0时，显示城市选择弹窗
    LaunchedEffect(initialShowTrendCityPopup) {
        // The value works as a trigger: each new positive value, such as 1 then 2, reopens the
        // trend popup, while passing the same value again does not relaunch the effect, and the
        // default 0 does nothing.
        if (initialShowTrendCityPopup > 0) {
            // 先锚定到顶端，再展开弹窗
            onScrollToTop()
            showTrendCityPopup = true
            // 同时关闭另一个弹窗（如果打开的话）
            showYearCityPopup = false
        }
    }

    // Header clicks toggle, so a second click on the same header closes its popup.
    SalaryAnalysisPageContent(
        uiState = uiState,
        isVip = showAll,
        onSvipClick = onSalaryClick,
        onTrendCityHeaderClick = {
            // 点击时锚定到顶端
            onScrollToTop()
            showTrendCityPopup = !showTrendCityPopup
            // 同时关闭另一个弹窗（如果打开的话）
            showYearCityPopup = false
        },
        onYearCityHeaderClick = {
            // 点击时锚定到顶端
            onScrollToTop()
            showYearCityPopup = !showYearCityPopup
            // 同时关闭另一个弹窗（如果打开的话）
            showTrendCityPopup = false
        }
    )

    // 弹窗位置：顶部栏下方（54.dp + 状态栏高度）
    val popupTop = 54.dp + getTopStatusBarHeight()

    // 切换城市弹窗（薪资趋势）
    CitySelectionPopup(
        visible = showTrendCityPopup,
        topOffset = popupTop,
        selectedCity = uiState.selectedCityTrend,
        citySalaryData = uiState.allCitySalary.let {
            // Turns the city salary state into a pair of first-city and other-city name lists,
            // with null lists becoming empty; Loading and Error pass through, and any other state
            // becomes Initial.
            when (it) {
                is LoadingState.Success -> LoadingState.Success(
                    Pair(
                        it.data?.firstCityNameList.orEmpty(),
                        it.data?.otherCityNameList.orEmpty()
                    )
                )

                is LoadingState.Loading -> LoadingState.Loading
                is LoadingState.Error -> LoadingState.Error(it.message)
                else -> LoadingState.Initial
            }
        },
        onCityClick = { city ->
            model.selectCityTrend(city)
            showTrendCityPopup = false
        },
        onDismiss = {
            showTrendCityPopup = false
        }
    )

    // 切换城市弹窗（年度薪资）
    CitySelectionPopup(
        visible = showYearCityPopup,
        topOffset = popupTop,
        selectedCity = uiState.selectedCityYear,
        citySalaryData = uiState.allCitySalaryYear.let {
            // Same mapping, but read from the yearly data, so the two popups can list different
            // cities.
            when (it) {
                is LoadingState.Success -> LoadingState.Success(
                    Pair(
                        it.data?.firstCityNameList.orEmpty(),
                        it.data?.otherCityNameList.orEmpty()
                    )
                )

                is LoadingState.Loading -> LoadingState.Loading
                is LoadingState.Error -> LoadingState.Error(it.message)
                else -> LoadingState.Initial
            }
        },
        onCityClick = { city ->
            model.selectCityYear(city)
            showYearCityPopup = false
        },
        onDismiss = {
            showYearCityPopup = false
        }
    )
}
