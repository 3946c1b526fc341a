/*
 * Shows a school's full introduction page. The stateful entry point collects UI state from a
 * Hilt-provided view model, seeds that view model with the school id and an optional JSON content
 * string, and passes the state to a stateless content composable. The content draws a header, then
 * a card with a clickable official site and an address list, then the HTML introduction in a web
 * view. All of this sits inside a loading wrapper. The preview feeds mock data straight into the
 * stateless part, so it renders without a view model.
 */
package com.obvolia.gaokao.feature.school.detail.fullintro

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.mockGetSchoolDetailNewResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.container.WebViewContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Composable
fun SchoolFullIntroScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    schoolId: String,
    schoolContentJson: String? = null,
    viewModel: SchoolFullIntroViewModel =
        hiltViewModel(),
) {
    // Collection follows the screen's lifecycle, and each new state the view model emits causes a
    // recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The key is Unit, so both calls run in this order only when the composable first enters
    // composition; a later change to schoolId or schoolContentJson does not run them again.
    LaunchedEffect(Unit) {
        // initialize once
        viewModel.init(schoolId)
        viewModel.setSchoolContentFromJson(schoolContentJson)
    }
    // The back action casts the local context to ComponentActivity, so this screen expects to be
    // hosted directly by such an activity; the cast only happens when the lambda is invoked.
    SchoolFullIntroScreenContent(uiState, backToLastPage = { navActions.backToLastPage(context as ComponentActivity) })
}

@Composable
fun SchoolFullIntroScreenContent(
    uiState: SchoolFullIntroUiState,
    backToLastPage: () -> Unit,
) {
    // The header takes its natural height, and the loading wrapper gets the rest through its
    // weight.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // This context is captured by the site click handler below to start the browser intent.
        val context = LocalContext.current
        // 页面页头
        PageHeader(true, "院校介绍", backToLastPage)
        // 主要是 loading layout
        LoadingStateView(
            isLoading = uiState.isLoading,
            keepContent = true,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            Column(Modifier.weight(1f).fillMaxWidth()) {
                // 院校官网信息
                Column(
                    modifier =
                    Modifier
                        .padding(horizontal = 14.dp)
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .background(
                            Color(0xFFF7F8FC),
                            RoundedCornerShape(6.dp),
                        ).padding(horizontal = 14.dp, vertical = 10.dp),
                ) {
                    Box(
                        modifier =
                        Modifier
                            .fillMaxWidth(),
                    ) {
                        Image(
                            painter = painterResource(R.drawable.school_detail_internet_icon),
                            contentDescription = "院校官网",
                            modifier =
                            Modifier
                                .padding(top = 3.dp)
                                .size(14.dp)
                                .align(Alignment.TopStart),
                        )
                        // The 25 dp start padding clears the 14 dp icon at the top-left and leaves
                        // an 11 dp gap before the text.
                        Column(Modifier.fillMaxWidth().padding(start = 25.dp)) {
                            Text(
                                text = "院校官网",
                                color = Color(0xFF222222),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // When there is no content or no site, the text is empty but still
                            // clickable.
                            Text(
                                text = uiState.schoolContent?.schoolSite ?: "",
                                modifier = Modifier
                                    .clickable {
                                        // The site is read from the captured state at tap time, so
                                        // the intent uses whatever state this composition was
                                        // drawn with.
                                        val site = uiState.schoolContent?.schoolSite ?: ""
                                        // Any exception from parsing the URI or starting the
                                        // activity is printed and swallowed, for example when no
                                        // installed app handles the URI. In that case the tap
                                        // simply does nothing.
                                        try {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse(site)
                                            // NEW_TASK lets startActivity succeed even if the
                                            // context is not an activity context.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            context.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    },
                                color = Color(0xFF0096FF),
                                fontSize = 14.sp,
                            )
                        }
                    }
                    // 分割线
                    HorizontalDivider(
                        modifier =
                        Modifier
                            .padding(start = 25.dp)
                            .padding(vertical = 10.dp),
                        thickness = 0.6.dp,
                        color = Color(0xFFEBEBEB),
                    )
                    // 院校地址
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Same layout as the site row: a 14 dp icon pinned top-start, nudged down
                        // 3 dp to line up with the title text.
                        Image(
                            painter = painterResource(R.drawable.school_detail_location_icon_black),
                            contentDescription = "院校官网",
                            modifier =
                            Modifier
                                .padding(top = 3.dp)
                                .size(14.dp)
                                .align(Alignment.TopStart),
                        )
                        Column(Modifier.fillMaxWidth().padding(start = 25.dp)) {
                            Text(
                                text = "院校地址",
                                color = Color(0xFF222222),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // Addresses are shown one per line; for example, ["A", "B"] becomes
                            // "A\nB". The "-" fallback appears only when schoolContent or
                            // addressList is null. An empty list gives an empty string instead.
                            val s = uiState.schoolContent?.addressList?.joinToString("\n") ?: "-"
                            Text(
                                text = s,
                                color = Color(0xFF999999),
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
                // 院校介绍
                Text(
                    text = "院校介绍",
                    modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The web view takes all the height left in the inner column after the card and
                // the title. It gets an empty HTML string when no content is loaded.
                WebViewContainer(
                    html = uiState.schoolContent?.contentDetail ?: "",
                    modifier = Modifier.weight(1f).fillMaxWidth()
                        .padding(16.dp),
                )
            }
        } // layout
    } // content container
}

@Preview
@Composable
fun SchoolFullIntroScreenPreview() {
    // If the mock result is null, schoolContent is null, so the preview shows the fallbacks: an
    // empty site, "-" for the address, and empty HTML.
    val uiState = SchoolFullIntroUiState(
        schoolContent = mockGetSchoolDetailNewResult()?.schoolDetail,
    )
    // The preview passes a no-op back action because it has no navigation or activity.
    SchoolFullIntroScreenContent(uiState) { }
}
