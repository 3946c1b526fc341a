/*
 * Renders the admission-data analysis page from one ScoreAnalysisUiState: a header, then a loading
 * wrapper around a scrollable column with filters, three year-based charts and a scale table. Each
 * chart series is built the same way: list items missing a year or a num are dropped, the rest
 * become year-to-num pairs, and the pairs are sorted by year ascending. Filter choices go back out
 * through the three callbacks, and the caller supplies a new uiState. Apart from scroll position,
 * the composable keeps no state of its own.
 */
package com.obvolia.gaokao.feature.school.detail.scoreAnalysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.model.Filter
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * 招生录取数据分析页面内容
 */
@Composable
fun ScoreAnalysisScreenContent(
    uiState: ScoreAnalysisUiState,
    backToLastPage: () -> Unit,
    onProvinceSelected: (Filter) -> Unit,
    onSubjectSelected: (Filter) -> Unit,
    onBatchSelected: (Filter) -> Unit
) {
  // True while either request state is Loading. It drives the loading overlay and decides whether
  // an empty chart slot gets a blank spacer or the grey "暂无数据" box.
  val isLoading =
      uiState.getEnrollmentAnalysisDataDetailState is LoadingState.Loading ||
          uiState.getSchoolScoreSelectionRed1State is LoadingState.Loading

  // The header sits outside LoadingStateView, so the back button stays usable while data loads.
  Column(
      modifier = Modifier
          .fillMaxSize()
          .background(Color.White),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // The back lambda only forwards to backToLastPage; any navigation is the caller's job.
    PageHeader(
      title = "招生录取数据分析",
      onBackClick = { backToLastPage() }
    )

    // weight(1f) gives this area all the height left in the outer Column below the header. That
    // bounded height is what the inner verticalScroll needs.
    LoadingStateView(
        isLoading = isLoading,
        keepContent = true,
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .fillMaxWidth()
    ) {
      // This column scrolls and measures its children with unbounded height. That is why every
      // chart and placeholder below is given a fixed height.
      Column(
          modifier = Modifier
              .fillMaxWidth()
              .verticalScroll(rememberScrollState())
              .background(Color.White),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // 筛选项部分
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
          // The filter section receives each full option list together with its current selection.
          // A tap calls the matching callback, and the new selection shows up only after uiState
          // is updated.
          ScoreAnalysisFilterSection(
              allProvinceFilters = uiState.allProvinceFilters,
              selectedProvince = uiState.selectedProvince,
              allSubjectFilters = uiState.allSubjectFilters,
              selectedSubject = uiState.selectedSubject,
              allBatchFilters = uiState.allBatchFilters,
              selectedBatch = uiState.selectedBatch,
              onProvinceSelected = onProvinceSelected,
              onSubjectSelected = onSubjectSelected,
              onBatchSelected = onBatchSelected
          )
        }

        Spacer(modifier = Modifier.height(0.dp))

        // 1. 专业数量变化
        val specialChartData =
            uiState.enrollmentAnalysisDataDetail?.specialList
                ?.mapNotNull { item ->
                  item.year?.let { year ->
                    item.num?.let { num -> year to num }
                  }
                }
                ?.sortedBy { it.first }
                ?: emptyList()

        val schoolName = uiState.enrollmentAnalysisDataDetail?.schoolName ?: ""
        // The chart is shown only when at least one pair survives. For example, specialList
        // [(2023,50), (null,10), (2021,40)] becomes [(2021,40), (2023,50)]. If detail or
        // specialList is null, the result is an empty list. The school name goes into the chart's
        // batch parameter and is "" when detail is absent.
        if (specialChartData.isNotEmpty()) {
          MajorCountChangeChart(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp),
              batch = schoolName,
              data = specialChartData
          )
        } else if (!isLoading) {
          // 数据为空且不在加载状态时显示占位
          Box(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp)
                  .background(Color(0xFFF5F5F5)),
              contentAlignment = Alignment.Center
          ) {
            // This placeholder appears only after loading has finished with no usable data.
            Text(
                text = "暂无数据",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
          }
        } else {
          // 加载中的占位符
          Spacer(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp)
          )
        }

        // 2. 招生计划与录取人数变化
        val enrollmentData =
            uiState.enrollmentAnalysisDataDetail?.enrollmentList
                ?.mapNotNull { item ->
                  item.year?.let { year ->
                    item.num?.let { num -> year to num }
                  }
                }
                ?.sortedBy { it.first }
                ?: emptyList()
        // Admission counts use the same filter-and-sort pipeline as enrollmentData. The two lists
        // are sorted independently and are not matched by year, so they can have different
        // lengths.
        val lqData =
            uiState.enrollmentAnalysisDataDetail?.lqList
                ?.mapNotNull { item ->
                  item.year?.let { year ->
                    item.num?.let { num -> year to num }
                  }
                }
                ?.sortedBy { it.first }
                ?: emptyList()

        // Both series must be non-empty. If either one is empty, the whole chart is replaced by a
        // placeholder.
        if (enrollmentData.isNotEmpty() && lqData.isNotEmpty()) {
          PlanEnrollmentTrendChart(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp),
              enrollmentData = enrollmentData,
              admissionData = lqData
          )
        } else if (!isLoading) {
          Box(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp)
                  .background(Color(0xFFF5F5F5)),
              contentAlignment = Alignment.Center
          ) {
            Text(
                text = "暂无数据",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
          }
        } else {
          // While loading, this reserves the same 300.dp slot as the chart, so the sections below
          // keep their positions.
          Spacer(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp)
          )
        }

        // 3. 招生最低分与最低位次同比变化
        val scoreData =
            uiState.enrollmentAnalysisDataDetail?.schoolScoreList
                ?.mapNotNull { item ->
                  item.year?.let { year ->
                    item.num?.let { num -> year to num }
                  }
                }
                ?.sortedBy { it.first }
                ?: emptyList()
        // Rank values are strings parsed with toIntOrNull, and entries that fail to parse are
        // dropped. For example, (2022, "abc") is removed, while (2022, "15000") becomes (2022,
        // 15000).
        val rankData =
            uiState.enrollmentAnalysisDataDetail?.schoolRankNumList
                ?.mapNotNull { item ->
                  item.year?.let { year ->
                    item.num?.toIntOrNull()?.let { num -> year to num }
                  }
                }
                ?.sortedBy { it.first }
                ?: emptyList()

        // Minimum score and minimum rank are both required, the same rule as the plan chart.
        if (scoreData.isNotEmpty() && rankData.isNotEmpty()) {
          AdmissionScoreTrendChart(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp),
              scoreData = scoreData,
              rankData = rankData
          )
        } else if (!isLoading) {
          Box(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp)
                  .background(Color(0xFFF5F5F5)),
              contentAlignment = Alignment.Center
          ) {
            Text(
                text = "暂无数据",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
          }
        } else {
          // Loading placeholder for the score chart, the same size as the chart itself.
          Spacer(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(300.dp)
                  .padding(14.dp)
          )
        }

        // 4. 招生规模总览（表格）
        val enrollmentScaleList =
            uiState.enrollmentAnalysisDataDetail?.enrollmentScaleList ?: emptyList()
        // Year headers default to 0 only when detail or its field is null. The table needs a
        // non-empty list, which implies a non-null detail, so 0 reaches the table only when that
        // detail has a null year.
        val year1 = uiState.enrollmentAnalysisDataDetail?.year1 ?: 0
        val year2 = uiState.enrollmentAnalysisDataDetail?.year2 ?: 0

        // Unlike the chart branches, this check does not look at isLoading. An empty or missing
        // list shows the 200.dp grey box even while requests are still running.
        if (enrollmentScaleList.isNotEmpty()) {
          EnrollmentScaleTable(
              modifier = Modifier
                  .fillMaxWidth()
                  .padding(14.dp),
              data = enrollmentScaleList,
              firstYear = year1,
              secondYear = year2,
          )
        } else {
          // The empty-table box is 200.dp tall, shorter than the 300.dp chart placeholders.
          Box(
              modifier = Modifier
                  .fillMaxWidth()
                  .height(200.dp)
                  .padding(14.dp)
                  .background(Color(0xFFF5F5F5)),
              contentAlignment = Alignment.Center
          ) {
            // The same empty-state text as the charts, so all four sections read alike when data
            // is missing.
            Text(
                text = "暂无数据",
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
          }
        }

        // 底部占位
        Spacer(modifier = Modifier.height(30.dp))
      }
    }

  }
}
