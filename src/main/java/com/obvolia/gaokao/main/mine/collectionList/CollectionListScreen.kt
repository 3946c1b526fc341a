/*
 * Renders the favourites list screen, switching between collected schools and collected
 * specialities. CollectionListScreen is the stateful entry: it collects the view model's two state
 * flows with lifecycle awareness, calls init once, and hands plain values and callbacks to
 * CollectionListScreenContent, which never touches the view model, so the preview can drive it.
 * The header's CollectionTypeTabs reports a type code of 1 or 2 through onTypeChange to
 * updateType, while PullRefreshList forwards refresh and load-more gestures to the view model.
 * Each list item is dispatched by its runtime type to SchoolCollectionItem or
 * SpecialCollectionItem, whose click passes the item id as a string to the matching navigation
 * action.
 */
package com.obvolia.gaokao.main.mine.collectionList

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.mj.common.base.ListUiState
import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SpecialCollectItem
import com.mj.data.college.model.result.mockSpecialCollectItemList
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color0078FE
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.util.topStatusBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * Stateful entry that wires the view model and navigation into the stateless content; the view
 * model defaults to a Hilt-provided instance, so callers normally pass only navActions.
 */
@Composable
fun CollectionListScreen(
    model: CollectionListViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    // Captured here so the back callback can cast it; the cast to ComponentActivity throws if the
    // screen is hosted in a context that is not one.
    val context = LocalContext.current
    // Both flows are collected with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below started, and each new emission recomposes this screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val listState by model.listUiState.collectAsStateWithLifecycle()

    // Keyed on Unit, the effect runs init once when the screen enters composition and not on later
    // recompositions; leaving and re-entering composition runs it again.
    LaunchedEffect(Unit) {
        model.init()
    }

    // Each lambda only forwards to the view model or to navigation, so the content composable can
    // be driven with no-op callbacks, as the preview does.
    CollectionListScreenContent(
        uiState = uiState,
        listState = listState,
        backToLastPage = { navActions.backToLastPage(context as ComponentActivity) },
        onRefresh = { model.refresh() },
        onLoadMore = { model.loadMore() },
        onTypeChange = { model.updateType(it) },
        onSchoolClick = { navActions.navigateToSchoolDetail(it) },
        onSpecialClick = { navActions.navigateToSpecialDetail(it) },
    )
}

/**
 * Stateless layout of a fixed header above a pull-to-refresh list; every list state comes from
 * listState and every user action leaves through one of the callbacks.
 */
@Composable
fun CollectionListScreenContent(
    uiState: CollectionListUiState,
    listState: ListUiState<Any>,
    backToLastPage: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onTypeChange: (Int) -> Unit,
    onSchoolClick: (String) -> Unit,
    onSpecialClick: (String) -> Unit,
) {
    ScreenContainer(
        bgRes = R.drawable.collection_list_page_bg
    ) {
        // The header is pushed below the status bar by topStatusBarHeight and is 42dp tall (14dp
        // times 3); the list fills the rest, padded by bottomNavigationBarHeight at the bottom.
        // Items that are neither SchoolCollectItem nor SpecialCollectItem match no branch of the
        // when and render nothing, and ids are converted with toString before navigation.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Header
            Box(
                modifier = Modifier
                    .padding(top = topStatusBarHeight)
                    .fillMaxWidth()
                    .height(14.dp * 3)
            ) {
                // The tap detector comes before the padding in the modifier chain, so the 13dp
                // start padding is part of the tappable area; detectTapGestures shows no ripple.
                Image(
                    modifier = Modifier
                        .pointerInput(Unit) { detectTapGestures(onTap = { backToLastPage() }) }
                        .padding(start = 13.dp)
                        .align(Alignment.CenterStart),
                    painter = painterResource(R.drawable.shape_arrow_left_black),
                    contentDescription = "返回"
                )
                // Aligned to the centre of the whole header width, not to the gap between the
                // arrow and the tabs.
                Text(
                    text = "收藏列表",
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center)
                )
                // The tabs keep their own selection; this screen learns of a change only through
                // onTypeChange.
                CollectionTypeTabs(
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .align(Alignment.CenterEnd),
                    onTypeChange = onTypeChange
                )
            }

            // List
            PullRefreshList(
                items = listState.items,
                isRefreshing = listState.isRefreshing,
                isLoadingMore = listState.isLoadingMore,
                hasMore = listState.hasMore,
                errorMessage = listState.errorMessage,
                isEmpty = listState.isEmpty,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomNavigationBarHeight),
                itemContent = { _, item ->
                    when (item) {
                        is SchoolCollectItem -> SchoolCollectionItem(
                            school = item,
                            onClick = { onSchoolClick(item.id.toString()) }
                        )
                        is SpecialCollectItem -> SpecialCollectionItem(
                            special = item,
                            onClick = { onSpecialClick(item.id.toString()) }
                        )
                    }
                }
            )
        }
    }
}

/**
 * Dropdown chip for choosing the collection type; the pairs map each display label to the type
 * code, 1 or 2, that onTypeChange receives.
 */
@Composable
fun CollectionTypeTabs(
    modifier: Modifier = Modifier,
    onTypeChange: (Int) -> Unit
) {
    val typeList = listOf("院校" to 1, "专业" to 2)
    var expanded by remember { mutableStateOf(false) }
    // Starts at 1, so the chip first shows the first label; it lives only in remembered local
    // state, is not read back from the view model, and resets to 1 if this composable leaves
    // composition.
    var selectedType by remember { mutableStateOf(1) }
    // Shared with the clickable below, which sets indication to null so tapping the chip shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The outer column fills the width and the inner row uses Arrangement.End, so the chip is
    // pushed to the trailing edge of whatever space the caller gives it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            Column(
                modifier = Modifier.wrapContentSize()
            ) {
                // background comes before padding, so the white rounded shape includes the 7dp and
                // 4dp padding; each tap toggles expanded, so a second tap closes an open menu.
                Row(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(4.dp))
                        .padding(horizontal = 7.dp, vertical = 4.dp)
                        .clickable(interactionSource, indication = null) { expanded = !expanded },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is derived only from selectedType: 1 shows the first entry's text,
                    // and any other value shows the second.
                    Text(
                        text = if (selectedType == 1) "院校" else "专业",
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        modifier = Modifier.padding(end = 5.dp)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.shape_triangle_down_black),
                        contentDescription = ""
                    )
                }

                // Dismissing by tapping outside only clears expanded and leaves the selected type
                // unchanged.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.background(Color.White) // The popup background
                ) {
                    // Choosing an entry updates the label, reports the type even when it equals
                    // the current one, and then closes the menu, so reselecting the same entry
                    // calls onTypeChange again.
                    typeList.forEach { (name, type) ->
                        DropdownMenuItem(
                            text = { Text(name) },
                            onClick = {
                                selectedType = type
                                onTypeChange(type)
                                expanded = false
                            }
                        )
                    }
                }
            }

        }
    }
}

/**
 * Card for one collected school: logo, name, a one-line summary and a scrollable tag row. A null
 * badge_url is passed to AsyncImage as an empty string.
 */
@Composable
fun SchoolCollectionItem(
    school: SchoolCollectItem,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // In this modifier order the first padding is an outer margin around the white card and the
    // second is inner padding; clickable comes last, so its hit area is only the content inside
    // the 14dp inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 7.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(14.dp)
            .clickable(interactionSource, indication = null) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // School logo
        AsyncImage(
            model = school.badge_url ?: "",
            contentDescription = school.name,
            modifier = Modifier
                .padding(end = 14.dp)
                .size(44.dp)
                .clip(CircleShape)
                .background(Color(0xFFF5F7FA))
        )

        // weight(1f) lets the text column take the width left over after the 44dp logo and its
        // 14dp end padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null name renders as an empty string; names longer than two lines are cut off with
            // an ellipsis.
            Text(
                text = school.name ?: "",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // Each null field becomes an empty string, but the separating spaces stay: for example
            // province "A", batch_name null, type "B" and nature "C" give "A  B C", with a double
            // space.
            Text(
                text = "${school.province ?: ""} ${school.batch_name ?: ""} ${school.type ?: ""} ${school.nature ?: ""}",
                color = Color(0xFF333333),
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 2.dp)
            )

            // level_label tags in a horizontally scrollable row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 7.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // level_label is split on commas and empty pieces are skipped, so "a,b," yields
                // two tags; a null label leaves the row empty, but its 7dp top padding remains.
                school.level_label?.split(",")?.forEach { label ->
                    if (label.isNotEmpty()) {
                        // The first padding leaves a 6dp gap before the next tag, and the second
                        // pads the text inside the light blue chip drawn by the background between
                        // them.
                        Text(
                            text = label,
                            color = color0078FE,
                            fontSize = 10.sp,
                            lineHeight = 10.sp,
                            modifier = Modifier
                                .padding(end = 6.dp)
                                .background(
                                    Color(0xFFEBF5FF),
                                    RoundedCornerShape(2.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card for one collected speciality: a title, up to three tag chips and two rows of label and
 * value pairs.
 */
@Composable
fun SpecialCollectionItem(
    special: SpecialCollectItem,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Uses the same margin, card and click-area ordering as the school card, so taps on the inner
    // 14dp padding band are not handled.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 7.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(14.dp)
            .clickable(interactionSource, indication = null) { onClick() }
    ) {

        // Null parts become empty strings around the hyphen, so when both are null the title is
        // just "-".
        Text(
            text = "${special.typeName ?: ""}-${special.code ?: ""}",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // Tags row
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            //batch_type
            special.batchType?.let {
                // Each chip renders only when its field is non-null, and its trailing 6dp spacer
                // sits inside the same let, so a missing chip leaves no gap.
                Box(
                    modifier = Modifier
                        .background(
                            Color(0xFFEBF5FF),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    Text(it, color = Color(0xFF0078FE), fontSize = 12.sp, lineHeight = 12.sp)
                }
                Spacer(modifier = Modifier.width(6.dp))
            }

            // typeName
            special.typeName?.let {
                Box(
                    modifier = Modifier
                        .background(
                            Color(0xFFEBF5FF),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    Text(it, color = Color(0xFF0078FE), fontSize = 12.sp, lineHeight = 12.sp)
                }
                Spacer(modifier = Modifier.width(6.dp))
            }

            // special_name
            special.name?.let {
                // As the last chip, the name has no spacer after it.
                Box(
                    modifier = Modifier
                        .background(
                            Color(0xFFEBF5FF),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    Text(it, color = Color(0xFF0078FE), fontSize = 12.sp, lineHeight = 12.sp)
                }
            }
        }

        // Info Row 1: Duration & Degree
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes all the leftover width, so SpaceBetween has nothing left
            // to distribute and the two label and value pairs sit at opposite ends of the row.
            Text("修业年限：", color = color999999, fontSize = 12.sp)
            // Missing year and degree values both show "-".
            Text(special.limit_year ?: "-", color = color333333, fontSize = 12.sp)
            Spacer(modifier = Modifier.weight(1f))
            Text("授予学位：", color = color999999, fontSize = 12.sp)
            Text(special.degree ?: "-", color = color333333, fontSize = 12.sp)
        }

        // Info Row 2: Salary & Ratio
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("平均年薪：", color = color999999, fontSize = 12.sp)
            // A null salaryavg leaves only the unit suffix; the value is shown exactly as
            // received, with no number formatting.
            Text("${special.salaryavg ?: ""}元", color = color333333, fontSize = 12.sp)
            Spacer(modifier = Modifier.weight(1f))
            Text("男女比例：", color = color999999, fontSize = 12.sp)
            // Null rates default to 0, so a speciality with neither rate shows "0:0".
            Text("${special.boy_rate ?: 0}:${special.girl_rate ?: 0}", color = color333333, fontSize = 12.sp)
        }
    }
}

/**
 * The preview feeds only mock speciality items, so only the speciality card branch of the list
 * appears; every callback is a no-op.
 */
@Preview
@Composable
fun CollectionListScreenPreview() {
    CollectionListScreenContent(
        uiState = CollectionListUiState(),
        listState = ListUiState<Any>(
            items = mockSpecialCollectItemList()
        ),
        backToLastPage = {},
        onRefresh = {},
        onLoadMore = {},
        onTypeChange = {},
        onSchoolClick = {},
        onSpecialClick = {},
    )
}
