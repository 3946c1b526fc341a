/*
 * Drives the employment analysis popup. It builds a career list from related-career items, tracks
 * the selected career and city in one StateFlow, and loads the selected career's detail. Detail
 * comes from an in-memory map keyed by career name, or from the repository on a miss. initCareers
 * resets the state and selects the first entry, which starts a load; onCareerSelected starts a new
 * load, and onCitySelected only changes the city. Each new detail load cancels one still running.
 * Repository results are mapped into CareerDetail, including JSON parsing of the comprehensive
 * score and per-city stat conversion.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.employment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mj.common.util.GsonUtils
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.JobDetailByJobNameResult
import com.mj.data.college.model.result.RelatedCareerItem
import com.mj.data.college.repository.JobRepository
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 就业分析弹窗 ViewModel
 * 负责：航向列表初始化、航向选择、城市选择、航向职业详情加载
 *
 * 缓存策略：
 * - 职业详情缓存：用map，key是jobName，value是JobDetailByJobNameResult，每次切换航向Item时判断缓存中有没有
 * - 重新进入Popup：清空职业详情缓存，重新加载
 */
@HiltViewModel
class EmploymentAnalysisViewModel @Inject constructor(
    private val jobRepository: JobRepository,
    private val loadingDialogState: LoadingDialogState
) : ViewModel() {

    /**
     * Every change goes through update with copy, so each writer replaces only the fields it names
     * and keeps the rest.
     */
    private val _uiState = MutableStateFlow(EmploymentAnalysisUiState())
    val uiState: StateFlow<EmploymentAnalysisUiState> = _uiState

    // 航向职业详情内存缓存：jobName -> JobDetailByJobNameResult
    private val careerDetailCache = mutableMapOf<String, JobDetailByJobNameResult>()

    // 是否已初始化过（用于区分首次进入和重新进入）
    private var isInitialized = false

    // 当前进行中的职业详情加载任务
    private var careerDetailJob: Job? = null

    /**
     * 初始化航向数据（从相关航向列表初始化）
     * 进入Popup时调用，重新进入时会清空职业详情缓存
     */
    fun initCareers(careers: List<RelatedCareerItem>) {
        viewModelScope.launch {
            // 重新进入Popup，清空职业详情缓存
            if (isInitialized) {
                // The map starts empty, so clearing only has an effect on the second and later
                // calls, which forces fresh fetches after the popup is reopened.
                careerDetailCache.clear()
                Timber.i("initCareers: 重新进入Popup，清空职业详情缓存")
            }
            isInitialized = true
            
            // A null name becomes an empty string in the first argument, but the second argument
            // keeps the null. Such an entry stays in the list, yet loadCareerDetail returns early
            // for it. A missing grade defaults to "低相关".
            val careerList = careers.map { item ->
                EmploymentCareerItem(
                    item.name ?: "",
                    item.name,
                    item.rate,
                    item.grade ?: "低相关"
                )
            }
            // The city goes back to "全国" and careerDetail is cleared, so detail from the previous
            // popup session is not shown while the first career loads.
            _uiState.update {
                it.copy(
                    careers = careerList,
                    selectedCareer = careerList.firstOrNull(),
                    selectedCity = "全国",
                    careerDetail = null,
                    isLoading = false,
                    errorMessage = null
                )
            }
            // 初始选中第一个航向，加载其职业详情
            val first = careerList.firstOrNull()
            // With an empty input list no load starts, and selectedCareer stays null.
            if (first != null) {
                loadCareerDetail(first)
            }
        }
    }

    /**
     * 选择航向，加载职业详情
     */
    fun onCareerSelected(career: EmploymentCareerItem) {
        // The selection is set before loading, so the UI reflects the choice even on a cache hit
        // or when the name is null and nothing loads.
        _uiState.update { it.copy(selectedCareer = career) }
        loadCareerDetail(career)
    }

    /**
     * 选择城市综合评分Tab
     */
    fun onCitySelected(city: String) {
        // Only the selected city changes. CareerDetail already holds statistics for every city, so
        // no fetch is needed.
        _uiState.update { it.copy(selectedCity = city) }
    }

    /**
     * 加载航向职业详情
     * 优先从内存缓存获取，缓存未命中时从接口获取并缓存
     */
    private fun loadCareerDetail(career: EmploymentCareerItem) {
        // A cancelled load never reaches its own dismiss calls, so the loading flag and the dialog
        // are reset here. This happens before the null-name check, so picking a nameless career
        // still cancels the earlier load.
        if (careerDetailJob?.isActive == true) {
            careerDetailJob?.cancel()
            _uiState.update { it.copy(isLoading = false) }
            loadingDialogState.dismiss()
        }
        // With no name the previous careerDetail stays in the state unchanged.
        val jobName = career.name ?: return
        
        careerDetailJob = viewModelScope.launch {
            // 先检查缓存
            val cached = careerDetailCache[jobName]
            // A cache hit returns without showing the dialog or touching isLoading and
            // errorMessage.
            if (cached != null) {
                Timber.i("loadCareerDetail: 从内存缓存获取职业详情，jobName=$jobName")
                val careerDetail = convertToCareerDetail(cached)
                _uiState.update { it.copy(careerDetail = careerDetail) }
                return@launch
            }
            
            // 缓存未命中，从接口获取
            Timber.i("loadCareerDetail: 从接口获取职业详情，jobName=$jobName")
            // The dialog is shown before collection starts. The Success and Error branches each
            // dismiss it; cancellation is covered by the reset above.
            loadingDialogState.show()
            
            // Initial emissions are ignored. Loading sets the spinner flag and clears any earlier
            // error.
            jobRepository.getJobDetailByJobName(jobName).collectLatest { state ->
                when (state) {
                    is LoadingState.Initial -> Unit
                    is LoadingState.Loading -> {
                        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
                    }
                    is LoadingState.Success -> {
                        val data = state.data
                        // Null data is reported as an error and is not cached, so selecting this
                        // career again triggers a new request.
                        if (data != null) {
                            // 缓存到内存
                            careerDetailCache[jobName] = data

                            val careerDetail = convertToCareerDetail(data)
                            _uiState.update {
                                it.copy(
                                    careerDetail = careerDetail,
                                    isLoading = false,
                                    errorMessage = null
                                )
                            }
                            loadingDialogState.dismiss()
                        } else {
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    errorMessage = "数据为空"
                                )
                            }
                            loadingDialogState.dismiss()
                        }
                    }
                    is LoadingState.Error -> {
                        // On error the earlier careerDetail is kept; only the loading flag and the
                        // message change.
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = state.message
                            )
                        }
                        loadingDialogState.dismiss()
                    }
                }
            }
        }
    }

    /**
     * 将接口返回数据转换为UI层CareerDetail
     */
    private fun convertToCareerDetail(result: JobDetailByJobNameResult): CareerDetail {
        val comprehensiveScore = parseComprehensiveScore(result.careerInfo?.comprehensiveScore)
        val cityStatsMap = convertCityStatistics(result.cityStatistics)
        // The tab list follows the map's key order. It falls back to "全国" only when the map is
        // null; an empty map gives an empty list.
        val cityList = result.cityStatistics?.keys?.toList() ?: listOf("全国")
        val careerId = result.careerInfo?.id
        // The description falls back to highlights and then to "暂无描述".
        val description = result.description
            ?: result.careerInfo?.highlights
            ?: "暂无描述"
        // The average salary is rendered with toString whatever its type, and a missing value
        // shows as "0".
        val avgSalary = result.careerInfo?.salaryAvg?.toString() ?: "0"
        val firstName = result.careerInfo?.firstName ?: ""

        return CareerDetail(
            careerInfoId = careerId,
            description = description,
            salary = avgSalary,
            cities = cityList,
            cityStatistics = cityStatsMap,
            comprehensiveScore = comprehensiveScore,
            industry = firstName
        )
    }

    /**
     * 解析综合评分JSON字符串
     */
    private fun parseComprehensiveScore(scoreJson: String?): ComprehensiveScore? {
        // A null or empty string skips parsing and yields no score.
        if (scoreJson.isNullOrEmpty()) return null
        return try {
            // If fromJson yields null, the safe calls still build a ComprehensiveScore with every
            // field null rather than returning null.
            val obj = GsonUtils.fromJson(scoreJson, ComprehensiveScoreObj::class.java)
            ComprehensiveScore(
                score = obj?.score,
                rank = obj?.rank,
                salaryLevel = obj?.salaryLevel,
                regionalBalance = obj?.regionalBalance,
                promotionGradient = obj?.promotionGradient,
                demandPopularity = obj?.demandPopularity,
                experienceValue = obj?.experienceValue,
                salaryGrowth = obj?.salaryGrowth
            )
        } catch (e: Exception) {
            // Malformed JSON is logged and the detail is shown without a score instead of failing
            // the whole conversion.
            Timber.w(e, "parseComprehensiveScore: 解析综合评分失败")
            null
        }
    }

    /**
     * 内部数据类：用于解析comprehensiveScore JSON字符串
     * 字段名需与JSON字段名对应
     */
    private data class ComprehensiveScoreObj(
        val score: Double? = null,
        val rank: Int? = null,
        val salaryLevel: Int? = null,
        val regionalBalance: Int? = null,
        val promotionGradient: Int? = null,
        val demandPopularity: Int? = null,
        val experienceValue: Int? = null,
        val salaryGrowth: Int? = null
    )

    /**
     * 转换城市统计数据
     * API层：Map<cityName, List<CityStatistic>>
     * UI层：Map<cityName, List<CitySalaryStat>>
     */
    private fun convertCityStatistics(
        cityStats: Map<String, List<JobDetailByJobNameResult.CityStatistic>>?
    ): Map<String, List<CitySalaryStat>> {
        /**
         * A null map becomes empty. Otherwise city keys are kept, and each list is mapped
         * one-to-one in its original order.
         */
        if (cityStats == null) return emptyMap()
        return cityStats.mapValues { (_, statList) ->
            statList.map { stat ->
                CitySalaryStat(
                    month = stat.month,
                    salaryMedian = stat.salaryMedian,
                    momGrowth = stat.momGrowth,
                    avgSalary = stat.avgSalary
                )
            }
        }
    }

}
