/*
 * Shows a predicted admission analysis for one school or one major group, fed entirely by
 * AdmissionAnalysisViewModel state flows. When the screen first appears for an id, it asks the
 * view model to load data. The result then fills the Scaffold body. The top bar title switches on
 * isMajorGroup. The bottom bar opens school detail, opens the fillable-major sheet or adds to the
 * volunteer list. The sheet is shown only while the view model's flag is set and a school score
 * exists, and its navigation callbacks all go through navActions.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.feature.volunteer.fillable.FillableMajorBottomSheet
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 预测分析页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdmissionAnalysisScreen(
    navActions: AppNavigationActions,
    id: String,
    isMajorGroup: Boolean,
    aspirationId: String? = null,
    viewModel: AdmissionAnalysisViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val analysisState by viewModel.analysisState.collectAsStateWithLifecycle()
    val analysisResult by viewModel.analysisResult.collectAsStateWithLifecycle()
    
    val regex = "(docId|enrollId):(.*)".toRegex()
    
    // 加载数据
    LaunchedEffect(id) {
        // Keyed on id only, so the load reruns when id changes but not when aspirationId alone
        // changes.
        viewModel.loadAnalysisData(id, aspirationId)
    }
    
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = if (isMajorGroup) "专业组录取分析" else "院校录取分析", fontSize = 17.sp)
                },
                navigationIcon = {
                    IconButton(
                        onClick = { navActions.backToLastPage(context as? ComponentActivity) },
                        content = AdmissionAnalysisSingletons.lambda1
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White
                )
            )
        },
        bottomBar = {
            AnalysisBottomBar(
                onDetailClick = {
                    analysisResult?.schoolScore?.schoolId?.let { schoolId ->
                        navActions.navigateToSchoolDetail(schoolId)
                    }
                },
                onMajorListClick = {
                    viewModel.showFillableMajorSheet()
                },
                onExtraClick = {
                    viewModel.addToVolunteer()
                }
            )
        }
    ) { paddingValues ->
        // 获取UI状态
        val aiStrategyState by viewModel.aiStrategyState.collectAsStateWithLifecycle()
        // These AI strategy flows are read inside the body lambda and handed to the content, which
        // starts generation through generateAiStrategy.
        val aiStrategyContent by viewModel.aiStrategyContent.collectAsStateWithLifecycle()
        
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color(0xFFF8FAFC)),
            contentAlignment = Alignment.TopStart
        ) {
            // While analysisResult is null only the background is drawn. Here the school click
            // passes an empty string when schoolId is null, whereas the bottom bar's detail click
            // does nothing in that case.
            analysisResult?.let { result ->
                AdmissionAnalysisContent(
                    result = result,
                    isMajorGroup = isMajorGroup,
                    onFillMajor = {
                        viewModel.showFillableMajorSheet()
                    },
                    aiStrategyState = aiStrategyState,
                    aiStrategyContent = aiStrategyContent,
                    onStartAiStrategy = {
                        viewModel.generateAiStrategy()
                    },
                    onSchoolClick = {
                        navActions.navigateToSchoolDetail(result.schoolScore?.schoolId ?: "")
                    }
                )
            }
        }
    }
    
    // Collected outside the Scaffold, so the sheet is composed as a sibling that overlays the
    // whole screen.
    val showFillableMajorSheet by viewModel.showFillableMajor.collectAsStateWithLifecycle()
    
    // 专业可填列表单
    if (showFillableMajorSheet) {
        val schoolScore = analysisResult?.schoolScore
        // If the flag is true but no school score has loaded, nothing is shown and the flag stays
        // set until hideFillableMajorSheet is called.
        if (schoolScore != null) {
            // 创建Volunteer状态对象
            val volunteerState = Volunteer(
                aspirationId,
                null,
                schools = emptyList()
            )
            
            // The Volunteer passed in is rebuilt on each recomposition with the current
            // aspirationId and no schools. Major analysis navigation also forwards aspirationId,
            // so the next screen loads against the same aspiration.
            FillableMajorBottomSheet(
                volunteer = volunteerState,
                schoolScore = schoolScore,
                scoresChoice = 3,
                onDismiss = { viewModel.hideFillableMajorSheet() },
                onNavigateToMajorAnalysis = { enrollId ->
                    navActions.navigateToMajorAnalysis(enrollId, aspirationId)
                },
                onNavigateToSchoolDetail = { schoolId ->
                    navActions.navigateToSchoolDetail(schoolId)
                },
                onNavigateToSpecialDetail = { specialId ->
                    navActions.navigateToSpecialDetail(specialId)
                }
            )
        }
    }
}
