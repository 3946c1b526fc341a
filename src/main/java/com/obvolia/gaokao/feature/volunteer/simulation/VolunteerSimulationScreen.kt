/*
 * Builds the simulated application-filling screen. It reads score-matched schools, tab counts and
 * the current selection from the view model's flows, and sends every user action back to the view
 * model as calls. A Scaffold holds the header with tabs, a bottom bar with selection counts and a
 * save button, and one of three list bodies picked by the current tab. Four modal sheets sit
 * outside the Scaffold, each shown while its remembered flag or value is set. Two plain functions
 * at the end turn filter selections into chip items and remove one advanced chip by its id prefix.
 */
package com.obvolia.gaokao.feature.volunteer.simulation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import com.obvolia.gaokao.feature.volunteer.simulation.filter.AdvancedFilterBottomSheet
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SchoolSearchBottomSheet
import com.obvolia.gaokao.feature.volunteer.simulation.filter.CareerSearchBottomSheet
import com.obvolia.gaokao.feature.volunteer.fillable.FillableMajorBottomSheet
import com.obvolia.gaokao.feature.volunteer.simulation.components.CareerFirstContent
import com.obvolia.gaokao.feature.volunteer.simulation.components.MajorFirstContent
import com.obvolia.gaokao.feature.volunteer.simulation.components.SchoolFirstContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.feature.aspiration.MatchSchoolCountState
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.showToast
import androidx.compose.runtime.MutableState
import com.mj.data.college.model.SchoolCloud4Search
import com.mj.data.college.model.result.FilterParamItem
import com.mj.data.college.model.result.JobItem
import com.mj.data.college.model.result.MatchSchoolItem
import com.obvolia.gaokao.feature.volunteer.preview.VolunteerDisplayMode
import com.obvolia.gaokao.feature.volunteer.simulation.components.PurityDetailData
import com.obvolia.gaokao.feature.volunteer.simulation.data.RangeDragBarState
import com.obvolia.gaokao.feature.volunteer.simulation.filter.AdvancedFilterData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.CurrentFilterData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteCareer
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteMajor
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FavoriteSchool
import com.obvolia.gaokao.feature.volunteer.simulation.filter.FilterItem
import com.obvolia.gaokao.feature.volunteer.simulation.filter.MajorCategory
import com.obvolia.gaokao.feature.volunteer.simulation.filter.MajorLibraryData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SchoolLibraryData
import com.obvolia.gaokao.feature.volunteer.simulation.filter.SelectedMajorFilter


/**
 * 模拟志愿填报：按分数匹配院校（院校/专业/职业优先，全部/冲/稳/保），勾选专业加入志愿表，保存志愿表。
 * aspirationType 与 volunteerBaseParam 由 SavedStateHandle 交给 ViewModel。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VolunteerSimulationScreen(
    navActions: AppNavigationActions,
    aspirationType: Int,
    volunteerBaseParam: String,
    viewModel: VolunteerSimulationViewModel = hiltViewModel()
) {
    // Kept only so the back action can try to cast it to ComponentActivity; if the cast fails,
    // backToLastPage receives null.
    val context = LocalContext.current
    // Each collected flow stops collecting while the lifecycle is below STARTED, and any new value
    // recomposes the parts of the screen that read it.
    val volunteer by viewModel.volunteer.collectAsStateWithLifecycle()
    val schoolList by viewModel.matchSchool2026List.collectAsStateWithLifecycle()
    val countResult by viewModel.matchSchool2026CountResult.collectAsStateWithLifecycle()
    val currentTab by viewModel.currentMainTabCode.collectAsStateWithLifecycle()
    val filterState by viewModel.filterState.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    val isLoadingMore by viewModel.isLoadingMore.collectAsStateWithLifecycle()
    val hasMoreData by viewModel.hasMoreData.collectAsStateWithLifecycle()
    val loadMoreError by viewModel.loadMoreError.collectAsStateWithLifecycle()
    val saveState by viewModel.saveVolunteerTableState.collectAsStateWithLifecycle()
    val filterParamResult by viewModel.filterParamResult.collectAsStateWithLifecycle()
    // These remembered values survive recomposition but not a configuration change, because
    // remember is not rememberSaveable; the favourites and advanced filters live here and are
    // pushed to the view model on each change.
    val showAdvancedFilter = remember { mutableStateOf(false) }
    val advancedFilterData = remember { mutableStateOf<AdvancedFilterData?>(null) }
    // A non-null school opens FillableMajorBottomSheet for that school; setting it back to null
    // closes the sheet.
    val fillableSchool = remember { mutableStateOf<MatchSchoolItem?>(null) }
    val schoolSearchResult by viewModel.schoolSearchResult.collectAsStateWithLifecycle()
    val showSchoolSearch = remember { mutableStateOf(false) }
    val favoriteSchools = remember { mutableStateOf<List<FavoriteSchool>>(emptyList()) }
    val jobListResult by viewModel.jobListResult.collectAsStateWithLifecycle()
    val showCareerSearch = remember { mutableStateOf(false) }
    val favoriteCareers = remember { mutableStateOf<List<FavoriteCareer>>(emptyList()) }

    // Runs once when the screen enters composition. Both calls share one coroutine, so
    // refreshWithCache starts only after loadPrecondition returns, including any suspension inside
    // it.
    LaunchedEffect(Unit) {
        viewModel.loadPrecondition()
        viewModel.refreshWithCache()
    }
    // Restarts whenever saveState changes; loading or error values do nothing here. On Success the
    // message is toasted, the view model is told the success was handled, and the screen moves to
    // the saved list.
    LaunchedEffect(saveState) {
        val state = saveState
        if (state is LoadingState.Success) {
            showToast(state.data)
            viewModel.consumeSaveSuccess()
            navActions.navigateToMyVolunteerList()
        }
    }

    // An out-of-range tab index falls back to SchoolFirst through getOrNull, and a null count
    // result shows 0 for all four counts. A tab click stores the ordinal first and then refreshes,
    // so the reload uses the new tab.
    Scaffold(
        topBar = {
            VolunteerSimulationHead(
                tab = VolunteerSimulationMainTab.entries.getOrNull(currentTab) ?: VolunteerSimulationMainTab.SchoolFirst,
                title = filterState.findType,
                counts = MatchSchoolCountState(
                    all = countResult?.total ?: 0,
                    chong = countResult?.chong ?: 0,
                    wen = countResult?.wen ?: 0,
                    bao = countResult?.bao ?: 0
                ),
                goBackClick = { navActions.backToLastPage(context as? ComponentActivity) },
                onTabClick = { tab ->
                    viewModel.setMainTab(tab.ordinal)
                    viewModel.refreshWithCache()
                },
                onNavItemClick = { item -> viewModel.updateCurrentFindType(item.code) }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) takes up the free width of the row, which pushes the save button to
                // the right edge.
                Text(
                    text = "已选 ${volunteer.selectedSchoolCount} 所院校 · ${volunteer.selectedSpecialsCount} 个专业",
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f)
                )
                // Only starts the save. Its result comes back through saveVolunteerTableState and
                // is handled by the LaunchedEffect keyed on saveState.
                Button(onClick = { viewModel.saveVolunteerTable(viewModel.getEditVolunteerId()) }) {
                    Text(text = "保存志愿表")
                }
            }
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues).background(Color(0xFFF1F5F9))) {
            // Score, subject and batch come from plain getter calls, not collected flows, so they
            // are read again only when this row recomposes.
            Row(modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
                Text(
                    text = "${viewModel.getScore()}分 · ${viewModel.getSubject()} · ${viewModel.getBatch()}",
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f)
                )
                // The three links only raise their sheet flags; each sheet clears its own flag in
                // onDismiss, or in onConfirm for the advanced filter.
                Text(text = "搜索院校", fontSize = 14.sp, modifier = Modifier.padding(end = 12.dp).noRippleClickable { writeShowSchoolSearch(showSchoolSearch, true) })
                Text(text = "搜索职业", fontSize = 14.sp, modifier = Modifier.padding(end = 12.dp).noRippleClickable { writeShowCareerSearch(showCareerSearch, true) })
                Text(text = "高级筛选", fontSize = 14.sp, modifier = Modifier.noRippleClickable { writeShowAdvancedFilter(showAdvancedFilter, true) })
            }
            // Defined once and shared by the tab bodies, so every tab opens the same admission
            // analysis route for an item.
            val onAdmissionAnalysisClick: (MatchSchoolItem) -> Unit = {
                navActions.navigateToAdmissionAnalysis(docId = it.docId, isMajorGroup = it.isMajorGroup)
            }
            // Toggles the item's major in the selection. An item whose special is null does
            // nothing, and the school id is derived from that major's volunteerSpecialID.
            val onAddToVolunteerClick: (MatchSchoolItem) -> Unit = { item ->
                item.special?.let { viewModel.toggleVolunteerSelection(item.getVolunteerSchoolID(it.volunteerSpecialID), item, it) }
            }
            // Read from the collected volunteer, so a row recomposes when its major is added or removed.
            val isSelected: (MatchSchoolItem?) -> Boolean = { item ->
                item != null && volunteer.isSelected(item.getVolunteerSchoolID(item.special?.volunteerSpecialID), item.special?.volunteerSpecialID)
            }
            // Picks the body from the stored tab index. SchoolFirst, and any index outside the
            // enum, fall to the else branch.
            when (VolunteerSimulationMainTab.entries.getOrNull(currentTab)) {
                // Selection is looked up by docId, using the first list item with that docId; if
                // none matches, isSelected gets null and answers false. Delete uses the same
                // toggle, so deleting a selected major unselects it.
                VolunteerSimulationMainTab.MajorFirst -> MajorFirstContent(
                    majorList = schoolList,
                    onMajorClick = { it.special?.spId?.let(navActions::navigateToSpecialDetail) },
                    onAdmissionAnalysisClick = onAdmissionAnalysisClick,
                    onAddToVolunteerClick = onAddToVolunteerClick,
                    shouldShow = { docId -> isSelected(schoolList.firstOrNull { it.docId == docId }) },
                    isRefreshing = isRefreshing,
                    isLoadingMore = isLoadingMore,
                    hasMore = hasMoreData,
                    footerText = loadMoreError,
                    onRefresh = viewModel::refresh,
                    onLoadMore = viewModel::loadMore,
                    onMajorDetailClick = { it.special?.spId?.let(navActions::navigateToSpecialDetail) },
                    onMajorDeleteClick = onAddToVolunteerClick
                )
                // Here selection is looked up by volunteerSpecialID instead of docId. A school
                // click with a null schoolId navigates with an empty id.
                VolunteerSimulationMainTab.CareerFirst -> CareerFirstContent(
                    careerList = schoolList,
                    onCareerClick = { it.special?.spId?.let(navActions::navigateToSpecialDetail) },
                    onAdmissionAnalysisClick = onAdmissionAnalysisClick,
                    onAddToVolunteerClick = onAddToVolunteerClick,
                    filter = { id -> isSelected(schoolList.firstOrNull { it.special?.volunteerSpecialID == id }) },
                    isRefreshing = isRefreshing,
                    isLoadingMore = isLoadingMore,
                    hasMore = hasMoreData,
                    hint = loadMoreError,
                    onRefresh = viewModel::refresh,
                    onLoadMore = viewModel::loadMore,
                    onSchoolClick = { navActions.navigateToSchoolDetail(it.schoolId ?: "") },
                    onSpecialDetailClick = { it.special?.spId?.let(navActions::navigateToSpecialDetail) },
                    onFillableMajorClick = { fillableSchool.value = it }
                )
                else -> SchoolFirstContent(
                    schoolList = schoolList,
                    onSchoolClick = { navActions.navigateToSchoolDetail(it.schoolId ?: "") },
                    onAdmissionAnalysisClick = onAdmissionAnalysisClick,
                    onFillableMajorClick = { fillableSchool.value = it },
                    isRefreshing = isRefreshing,
                    isLoadingMore = isLoadingMore,
                    canLoadMore = hasMoreData,
                    errorMessage = loadMoreError,
                    onRefresh = viewModel::refresh,
                    onLoadMore = viewModel::loadMore
                )
            }
        }
    }
    // Drawn after the Scaffold so it overlays the whole screen. Dismissing clears fillableSchool,
    // and majors chosen in the sheet reach the view model through updateVolunteer.
    readFillableSchool(fillableSchool)?.let { school ->
        FillableMajorBottomSheet(
            volunteer = volunteer,
            schoolScore = school,
            onDismiss = { fillableSchool.value = null },
            onVolunteerUpdate = viewModel::updateVolunteer,
            onNavigateToSchoolDetail = navActions::navigateToSchoolDetail,
            onNavigateToSpecialDetail = navActions::navigateToSpecialDetail
        )
    }
    // The chips passed in as selected are the ids of the remembered favourites, so they stay in
    // step with each toggle.
    if (readShowSchoolSearch(showSchoolSearch)) {
        // The sheet state is created inside the if, so each opening starts fresh and fully
        // expanded. In onSchoolSelected, with favourites [A, B], checking C gives [A, B, C] and
        // unchecking A gives [B, C]. Re-checking B moves it to the end as [C, B], because it is
        // removed first and then appended.
        SchoolSearchBottomSheet(
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            selectedSchoolIds = readFavoriteSchools(favoriteSchools).map { it.schoolId },
            schoolSearchResult = schoolSearchResult,
            onSchoolSelected = { id, name, checked ->
                // The sheet reports each change on its own and the filter update is debounced, so
                // the whole list is kept here and handed over each time.
                favoriteSchools.value = readFavoriteSchools(favoriteSchools).filter { it.schoolId != id } +
                    listOfNotNull(FavoriteSchool(id, name).takeIf { checked })
                viewModel.updateSelectedSchoolIds(readFavoriteSchools(favoriteSchools))
            },
            onSearchSchools = viewModel::searchSchools,
            onClearSearchResult = viewModel::clearSchoolSearchResult,
            onDismiss = { writeShowSchoolSearch(showSchoolSearch, false) }
        )
    }
    // Both lists fall back to empty while jobListResult is null. Careers are matched by careerId,
    // not by the whole object.
    if (readShowCareerSearch(showCareerSearch)) {
        CareerSearchBottomSheet(
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            allJobs = jobListResult?.careers.orEmpty(),
            jobList = jobListResult?.jobList.orEmpty(),
            selectedCareerIds = readFavoriteCareers(favoriteCareers),
            onCareerSelected = { career ->
                // Each call toggles one career; the whole list goes to the debounced filter update.
                val current = readFavoriteCareers(favoriteCareers)
                favoriteCareers.value = if (current.any { it.careerId == career.careerId }) {
                    // An already selected id is removed along with any duplicates of it. With [x,
                    // y], tapping x gives [y].
                    current.filter { it.careerId != career.careerId }
                } else {
                    // An id that is not yet selected is appended at the end. With [y], tapping x
                    // gives [y, x].
                    current + career
                }
                viewModel.updateSelectedCareerIds(readFavoriteCareers(favoriteCareers))
            },
            onDismiss = { writeShowCareerSearch(showCareerSearch, false) }
        )
    }
    // pageIndex receives aspirationType. Before any confirm, the sheet opens with a default
    // AdvancedFilterData. Confirm stores the data, closes the sheet and sends all seven filter
    // groups. Dismiss leaves the last confirmed data unchanged.
    if (readShowAdvancedFilter(showAdvancedFilter)) {
        AdvancedFilterBottomSheet(
            pageIndex = aspirationType,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            result = filterParamResult,
            selectedFilters = readAdvancedFilterData(advancedFilterData) ?: AdvancedFilterData(),
            onConfirm = { data ->
                advancedFilterData.value = data
                writeShowAdvancedFilter(showAdvancedFilter, false)
                viewModel.updateAdvancedFilters(data.planTypes, data.planExclusions, data.requirementLimits, data.tuitionConditions, data.majorMinCount, data.majorMaxCount, data.purityLevels)
            },
            onDismiss = { writeShowAdvancedFilter(showAdvancedFilter, false) }
        )
    }
}

/**
 * Each helper here only reads or writes the value of the MutableState it is given. A read made
 * during composition subscribes the caller to later changes of that state.
 */
private fun readBoolean20(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean21(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMainTab28(state: MutableState<VolunteerSimulationMainTab>): VolunteerSimulationMainTab {
    return state.value
}

private fun readString33(state: MutableState<String>): String {
    return state.value
}

private fun readString37(state: MutableState<String>): String {
    return state.value
}

private fun readString41(state: MutableState<String>): String {
    return state.value
}

private fun readString47(state: MutableState<String>): String {
    return state.value
}

private fun readString51(state: MutableState<String>): String {
    return state.value
}

private fun readString55(state: MutableState<String>): String {
    return state.value
}

private fun readString59(state: MutableState<String>): String {
    return state.value
}

private fun readString63(state: MutableState<String>): String {
    return state.value
}

private fun readRangeDragBarState67(state: MutableState<RangeDragBarState>): RangeDragBarState {
    return state.value
}

private fun readBoolean71(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean72(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean75(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean76(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean87(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean88(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean90(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean91(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean93(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean94(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMatchSchoolItem96(state: MutableState<MatchSchoolItem?>): MatchSchoolItem? {
    return state.value
}

private fun writeInt100(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readInt99(state: MutableState<Int>): Int {
    return state.value
}

private fun readBoolean107(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean108(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readDisplayMode110(state: MutableState<VolunteerDisplayMode>): VolunteerDisplayMode {
    return state.value
}

private fun readBoolean115(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean116(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean118(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean119(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readPurityDetailData121(state: MutableState<PurityDetailData?>): PurityDetailData? {
    return state.value
}

private fun readBoolean124(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean125(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean128(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean129(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Called during composition, so setting or clearing fillableSchool recomposes the screen and shows
 * or hides the sheet.
 */
private fun readFillableSchool(state: MutableState<MatchSchoolItem?>): MatchSchoolItem? {
    return state.value
}

/**
 * Also called inside the selection callback, where it returns the list as it is at that moment,
 * including the value just written.
 */
private fun readFavoriteSchools(state: MutableState<List<FavoriteSchool>>): List<FavoriteSchool> {
    return state.value
}

private fun readStrings149(state: MutableState<List<String>>): List<String> {
    return state.value
}

private fun readSelectedMajorFilters169(state: MutableState<List<SelectedMajorFilter>>): List<SelectedMajorFilter> {
    return state.value
}

private fun readBoolean173(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean174(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readBoolean176(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean177(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Read both while composing the sheet and inside onCareerSelected, so each toggle starts from the
 * latest list.
 */
private fun readFavoriteCareers(state: MutableState<List<FavoriteCareer>>): List<FavoriteCareer> {
    return state.value
}

private fun readBoolean190(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeBoolean191(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns null until the advanced sheet has been confirmed once; the caller then falls back to a
 * default AdvancedFilterData.
 */
private fun readAdvancedFilterData(state: MutableState<AdvancedFilterData?>): AdvancedFilterData? {
    return state.value
}

/**
 * Read during composition; because of that read, writing false from confirm or dismiss removes the
 * advanced sheet on the next recomposition.
 */
private fun readShowAdvancedFilter(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeShowAdvancedFilter(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Read during composition, so the school search sheet appears or disappears when this flag
 * changes.
 */
private fun readShowSchoolSearch(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeShowSchoolSearch(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Read during composition, so the career search sheet appears or disappears when this flag
 * changes.
 */
private fun readShowCareerSearch(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeShowCareerSearch(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the nullable callback stored in the state, or null when none is stored.
 */
private fun readOnConfirm210(state: MutableState<(() -> Unit)?>): (() -> Unit)? {
    return state.value
}

/**
 * Groups the selections into four FilterItem lists for display as chips: school tags and picked
 * schools together, majors, careers, and advanced options. The type field tells the groups apart.
 * An item whose id cannot be resolved is dropped, not shown as a blank chip.
 */
internal fun buildCurrentFilterData(
    selectedFilters: List<String>,
    selectedSchoolIds: List<FavoriteSchool>,
    selectedMajorFilters: List<SelectedMajorFilter>,
    selectedCareerIds: List<FavoriteCareer>,
    advancedFilterData: AdvancedFilterData,
    favoriteSchoolList: List<FavoriteSchool>,
    favoriteMajors: List<FavoriteMajor>,
    hotMajorCategories: List<MajorCategory>,
    majorLibrary: MajorLibraryData,
    hotCareers: List<JobItem>,
    jobList: Map<String, Map<String, List<JobItem>>>,
    schoolLibrary: SchoolLibraryData,
    selectedSearchSchools: List<SchoolCloud4Search>,
    allJobs: List<JobItem> = emptyList()
): CurrentFilterData {
    // 提取标签
    val schoolLevel = mutableListOf<FilterItem>()
    // A tag is its own id and label. For example, the tag T becomes FilterItem(T, T,
    // "school_filter").
    for (tag in selectedFilters) {
        schoolLevel.add(FilterItem(id = tag, label = tag, type = "school_filter"))
    }

    // 提取具体学校，同样放入 schoolLevel
    for (school in selectedSchoolIds) {
        // A school with an empty name still gets a chip, labelled "院校"; its id stays the schoolId.
        schoolLevel.add(FilterItem(id = school.schoolId, label = school.schoolName.ifEmpty { "院校" }, type = "school"))
    }

    // 提取专业：分类先查热门分类再查专业库；专业先查专业库再查热门分类
    val selectedMajors = selectedMajorFilters.mapNotNull { filter ->
        if (filter.isCategory) {
            // A category id is looked up in the hot categories first, then in the library. The
            // library returns a pair, and only its second part supplies the id and name. An id
            // found in neither place makes mapNotNull skip it.
            hotMajorCategories.firstOrNull { it.id == filter.id }?.let {
                FilterItem(id = it.id, label = it.name, type = "major_category")
            } ?: majorLibrary.getCategoryById(filter.id)?.let { (_, subCategory) ->
                FilterItem(id = subCategory.id, label = subCategory.name, type = "major_category")
            }
        } else {
            // A major id is looked up in the reverse order: library first, then the majors inside
            // each hot category, taking the first match.
            majorLibrary.getMajorById(filter.id)?.let {
                FilterItem(id = it.id, label = it.name, type = "major")
            } ?: hotMajorCategories.firstNotNullOfOrNull { category ->
                category.majors.firstOrNull { it.id == filter.id }
            }?.let {
                FilterItem(id = it.id, label = it.name, type = "major")
            }
        }
    }

    // 提取细分职业
    val careerList = selectedCareerIds.map { career ->
        FilterItem(id = career.careerId, label = career.name, type = "career")
    }

    // 提取高级筛选项（只包含具体的关键字，不包含"不限"）
    val advancedList = mutableListOf<FilterItem>()
    // Each advanced id carries its group prefix, such as "plan_", so removeAdvancedFilterItem can
    // tell which group to edit; plan type A becomes id "plan_A". A null name passes the "不限"
    // check, gets an empty label, and the string template writes "null" into the id.
    advancedFilterData.planTypes.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "plan_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    // Same rule for excluded plans; the "exclude_" prefix must match the branch in
    // removeAdvancedFilterItem.
    advancedFilterData.planExclusions.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "exclude_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    // Same rule for requirement limits; the prefix is "req_".
    advancedFilterData.requirementLimits.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "req_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    // Same rule for tuition conditions; the prefix is "tuition_".
    advancedFilterData.tuitionConditions.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "tuition_${it.name}", label = it.name ?: "", type = "advanced"))
    }
    // Same rule for purity levels; the prefix is "purity_". The major count bounds in
    // AdvancedFilterData produce no chip here.
    advancedFilterData.purityLevels.filter { it.name != "不限" }.forEach {
        advancedList.add(FilterItem(id = "purity_${it.name}", label = it.name ?: "", type = "advanced"))
    }

    // Arguments are positional: schools and tags, majors, careers, advanced. toList copies the
    // mutable builders, so the result does not share them.
    return CurrentFilterData(
        schoolLevel.toList(),
        selectedMajors,
        careerList,
        advancedList.toList()
    )
}
/**
 * Reverses the id scheme of buildCurrentFilterData. The prefix picks the group, and every entry
 * whose name equals the rest of the id is removed. An id with none of the five prefixes returns
 * the data unchanged.
 */
private fun removeAdvancedFilterItem(data: AdvancedFilterData, itemId: String): AdvancedFilterData {
    return when {
        itemId.startsWith("plan_") -> {
            val value = itemId.removePrefix("plan_")
            val newList = data.planTypes.filter { it.name != value }
            // A group that becomes empty is replaced by a single "不限" item, so no group is ever
            // left empty. With planTypes [A], removing "plan_A" leaves ["不限"].
            data.copy(planTypes = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("exclude_") -> {
            val value = itemId.removePrefix("exclude_")
            val newList = data.planExclusions.filter { it.name != value }
            // With planExclusions [A, B], removing "exclude_A" leaves [B], so the "不限" fallback is
            // not used.
            data.copy(planExclusions = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("req_") -> {
            val value = itemId.removePrefix("req_")
            val newList = data.requirementLimits.filter { it.name != value }
            // Only the leading "req_" is stripped, so a name that itself contains the prefix text
            // still matches in full.
            data.copy(requirementLimits = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("tuition_") -> {
            val value = itemId.removePrefix("tuition_")
            val newList = data.tuitionConditions.filter { it.name != value }
            // Entries are matched by name, so two tuition entries with the same name are removed
            // together.
            data.copy(tuitionConditions = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        itemId.startsWith("purity_") -> {
            val value = itemId.removePrefix("purity_")
            val newList = data.purityLevels.filter { it.name != value }
            // Same rule for purity levels: remove by name, and if the group is then empty, put the
            // "不限" entry back.
            data.copy(purityLevels = newList.ifEmpty { listOf(FilterParamItem("不限")) })
        }
        else -> data
    }
}
