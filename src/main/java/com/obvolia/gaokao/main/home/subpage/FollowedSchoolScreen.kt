/*
 * Renders the home-page block of schools the user has collected: a horizontal strip of school
 * badges, a list of admission brochures and a paging footer. FollowedSchoolScreen connects a
 * FollowedSchoolViewModel's state flow to the stateless FollowedSchoolContent. It turns clicks
 * into view-model calls (selectSchool, loadMore) or navigation through AppNavigationActions.
 * FollowedSchoolContent chooses between a login prompt, an empty message and the list from
 * FollowedSchoolUiState alone. SchoolItem and AdmissionBrochureItem draw single rows, and the
 * preview feeds mock data into the same content function.
 */
package com.obvolia.gaokao.main.home.subpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.mj.data.college.model.result.PlanRemark4DetailNew
import com.mj.data.college.model.result.SchoolCollectItem
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.noRippleClickable

/**
 * In inspection mode the default model is null, so no view model is requested and the else branch
 * renders a default FollowedSchoolUiState with no-op callbacks. Outside it, hiltViewModel supplies
 * the instance. Passing actions as null keeps every navigation call a silent no-op.
 */
@Composable
fun FollowedSchoolScreen(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    actions: AppNavigationActions? = null,
    model: FollowedSchoolViewModel? = if (LocalInspectionMode.current) null else hiltViewModel()
) {
    val viewModel = model
    if (viewModel != null) {
        // Each new state emitted by the view model recomposes this function.
        // collectAsStateWithLifecycle pauses collection while the lifecycle is below its minimum
        // active state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // onViewAllClick reads the login flag from the state captured in this composition:
        // logged-in users go to the collection list and others go to login. For a brochure, any
        // null id, name or createTime is passed on as an empty string so the navigation call
        // always gets three non-null strings.
        FollowedSchoolContent(
            uiState = uiState,
            isVisible = isVisible,
            modifier = modifier,
            onSchoolClick = { school -> viewModel.selectSchool(school) },
            onLoadMore = { viewModel.loadMore() },
            onViewAllClick = {
                if (uiState.hasLogin) {
                    actions?.navigateToCollectionList()
                } else {
                    actions?.navigateToLogin()
                }
            },
            onBrochureClick = { brochure ->
                actions?.navigateToArticleDetail(
                    brochure.id ?: "",
                    brochure.name ?: "",
                    brochure.createTime ?: ""
                )
            }
        )
    } else {
        // The fallback state shows whatever FollowedSchoolUiState's defaults select in the
        // branches below.
        FollowedSchoolContent(
            uiState = FollowedSchoolUiState(),
            isVisible = isVisible,
            modifier = modifier,
            onSchoolClick = {},
            onLoadMore = {},
            onViewAllClick = {},
            onBrochureClick = {}
        )
    }
}

/**
 * Pure rendering: every decision comes from uiState, and every user action goes out through the
 * four callbacks, so it can be previewed without a view model.
 */
@Composable
fun FollowedSchoolContent(
    uiState: FollowedSchoolUiState,
    isVisible: Boolean = true,
    modifier: Modifier = Modifier,
    onSchoolClick: (SchoolCollectItem) -> Unit,
    onLoadMore: () -> Unit,
    onViewAllClick: () -> Unit,
    onBrochureClick: (PlanRemark4DetailNew) -> Unit
) {

    // The padding is applied before verticalScroll, so the 14dp inset stays fixed around the
    // scrolling content. Nesting the horizontal LazyRow inside this vertical scroll is allowed
    // because their scroll axes differ.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(14.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "我收藏的院校",
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The header link and the logged-out prompt box both call onViewAllClick, so the
            // screen's login check decides where either one leads.
            Row(
                modifier = Modifier.noRippleClickable { onViewAllClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "查看全部",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF999999)
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The login check comes first, so a logged-out user sees only the prompt even if
        // followedSchools still holds items.
        if (!uiState.hasLogin) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .noRippleClickable { onViewAllClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "请先登录查看收藏院校",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
            }
        } else if (uiState.followedSchools.isEmpty() && !uiState.isFollowedSchoolsLoading) {
            // The empty message needs both an empty list and no load in progress. During the first
            // load an empty list falls through to the else branch and shows an empty strip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "您关注的院校将显示在这里",
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
            }
        } else {
            // School List
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Items are keyed by position only. Selection is decided with ==, so it follows
                // SchoolCollectItem's equals rather than the index.
                items(uiState.followedSchools.size) { index ->
                    val school = uiState.followedSchools[index]
                    // A tap only reports the school upward. The highlight changes once
                    // selectedSchool in the next state matches it.
                    SchoolItem(
                        school = school,
                        isSelected = school == uiState.selectedSchool,
                        onClick = {
                            onSchoolClick(school)
                        }
                    )
                }
            }

            // The brochure area below appears only in the list branch, never for logged-out users
            // or an empty collection.
            Spacer(modifier = Modifier.height(24.dp))

            // Admission Brochure
            if (uiState.admissionBrochures.isNotEmpty()) {
                // Brochures are composed all at once by forEach, not lazily, and each row is
                // followed by a 16dp gap, including the last one.
                uiState.admissionBrochures.forEach { brochure ->
                    AdmissionBrochureItem(
                        brochure = brochure,
                        onClick = { onBrochureClick(brochure) }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            } else if (!uiState.isBrochuresLoading) {
                // The no-brochures text is held back while brochures load, so an empty list during
                // loading shows nothing here.
                Text(
                    text = "暂无招生简章",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp),
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }

            // The footer has three outcomes: loading text while isLoadMore is true, a load trigger
            // while more pages remain, or an end marker once hasMore is false.
            if (uiState.hasMore) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (uiState.isLoadMore) {
                        Text(text = "加载中...", color = Color(0xFF999999), fontSize = 14.sp)
                    } else {
                        Text(text = "上拉加载更多院校", color = Color(0xFF999999), fontSize = 14.sp)
                        // Keyed on Unit, this effect runs once each time the else branch enters
                        // composition. It does not run again while the branch stays in place. When
                        // isLoadMore turns true the branch leaves composition, and when it turns
                        // false with hasMore still true the branch re-enters and calls onLoadMore
                        // again. Because the enclosing Column is not lazy, this footer is composed
                        // whether or not it is scrolled into view.
                        LaunchedEffect(Unit) {
                            onLoadMore()
                        }
                    }
                }
            } else if (uiState.followedSchools.isNotEmpty()) {
                // The end marker appears only when at least one school was shown, so an empty
                // result never gets a "no more" line.
                Text(
                    text = "没有更多了",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Each badge column has a fixed 70dp width, so long names are cut to one ellipsized line. A
 * selected school is marked only by the blue name colour.
 */
@Composable
fun SchoolItem(school: SchoolCollectItem, isSelected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(70.dp)
            .noRippleClickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null badge_url becomes an empty model. The clipped light background stays visible
        // behind the circle until an image is drawn over it.
        AsyncImage(
            model = school.badge_url ?: "",
            contentDescription = school.name,
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .background(Color(0xFFF5F7FA)), // Placeholder
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = school.name ?: "",
            color = if (isSelected) Color(0xFF007AFF) else Color(0xFF333333),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Draws a brochure row: a title of up to two lines, then a label, separator and createTime. A null
 * name or createTime shows as empty text. The whole column is the tap target.
 */
@Composable
fun AdmissionBrochureItem(brochure: PlanRemark4DetailNew, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onClick() }
    ) {
        Text(
            text = brochure.name ?: "",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "招生简章",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            Text(
                text = " · ",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
            Text(
                text = brochure.createTime ?: "",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // A 0.5dp full-width box serves as the divider under each brochure.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color(0xFFEEEEEE))
        )
    }
}



/**
 * The preview builds its state directly and calls FollowedSchoolContent, bypassing
 * FollowedSchoolScreen and Hilt.
 */
@Preview
@Composable
fun FollowedSchoolPreview() {
    val mockSchools = com.mj.data.college.model.result.mockSchoolCollectItemList()
    // The brochure list comes from planRemark of the mock detail result and falls back to an empty
    // list if either value is null.
    val artResult = com.mj.data.college.model.result.mockGetSchoolDetailNewResult()

    // With hasLogin true, the first school selected and hasMore true, the preview shows the list
    // branch with a highlighted first badge and the paging footer, whose onLoadMore here does
    // nothing.
    val uiState = FollowedSchoolUiState(
        followedSchools = mockSchools,
        selectedSchool = mockSchools.firstOrNull(),
        admissionBrochures = artResult?.planRemark ?: emptyList(),
        hasMore = true,
        hasLogin = true
    )

    FollowedSchoolContent(
        uiState = uiState,
        onSchoolClick = {},
        onLoadMore = {},
        onViewAllClick = {},
        onBrochureClick = {}
    )
}
