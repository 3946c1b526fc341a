/*
 * Shows a school's department settings page. The stateful screen collects view-model state with
 * lifecycle awareness, starts one load for the given school id, and passes the state plus a back
 * callback to a stateless content composable. The content draws a header and a loading wrapper
 * around a lazy list. Previews feed that content composable mock data.
 */
package com.obvolia.gaokao.feature.school.detail.fullInstitute

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.mockGetSchoolDetailNewResult
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Composable
fun FullInstituteScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    schoolId: String,
    viewModel: FullInstituteViewModel = hiltViewModel()
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // recomposition follows uiState only while the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Cast to ComponentActivity later for the back-navigation call.
    val context = LocalContext.current

    val refreshing = uiState.isLoading

    // Keyed on Unit, the effect runs once on entering composition, so a different schoolId passed
    // later does not trigger a new load.
    LaunchedEffect(Unit) {
        viewModel.loadData(schoolId)
    }

    // The trailing lambda becomes backToLastPage.
    FullInstituteScreenContent(
        uiState,
    ){ navActions.backToLastPage(context as ComponentActivity) }
}

@Composable
fun FullInstituteScreenContent(
    uiState: FullInstituteUiState,
    backToLastPage: () -> Unit,
){

    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        PageHeader(
            title = "院系设置",
            onBackClick = { backToLastPage() }
        )

        // weight(1f) gives this area the column's remaining height below the header, and the
        // bottom padding uses the value from getBottomNavigationBarHeight.
        LoadingStateView(
            isLoading = uiState.isLoading,
            keepContent = true,
            modifier = Modifier
                .padding(bottom = getBottomNavigationBarHeight())
                .weight(1f)
                .fillMaxWidth(),
            content = {

                val schoolSettingItemList = uiState.schoolSetting?.get("id_0") ?: emptyList()

                LazyColumn(
                    modifier = Modifier.fillMaxSize().background(color = Color.White),
                ) {

                    // The list holds only the entries under key "id_0". A null map or a missing
                    // key yields an empty list. All entries go into this single lazy item, so they
                    // compose together rather than one by one.
                    item {

                        SchoolSettingItem(
                            schoolSettingItemList = schoolSettingItemList,
                            uiState = uiState,
                        )

                    }

                }

            }
        )

    }

}

@Preview(name = "light", uiMode = UI_MODE_NIGHT_NO or UI_MODE_TYPE_NORMAL, showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(name = "dark", uiMode = UI_MODE_NIGHT_YES or UI_MODE_TYPE_NORMAL, showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun FullInstituteScreenPreview(){

    val mockGetSchoolDetailNewResult = mockGetSchoolDetailNewResult()

    // Because of the safe call, a null mock result leaves schoolSetting null, and the preview then
    // renders an empty list.
    val mockFullInstituteUiState = FullInstituteUiState(
        isLoading = false,
        schoolSetting = mockGetSchoolDetailNewResult?.schoolSetting,
    )

    // The empty trailing lambda makes back clicks do nothing in previews.
    FullInstituteScreenContent(
        uiState = mockFullInstituteUiState,
    ) {}

}
