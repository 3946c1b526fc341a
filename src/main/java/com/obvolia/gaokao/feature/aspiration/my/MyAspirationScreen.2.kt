/*
 * Shows the user's saved aspiration tables as a pull-to-refresh, paged list, with a floating
 * button to start a new table and bottom sheets for deleting or exporting one table. The screen
 * reads two flows from MyAspirationViewModel. listUiState drives the list: items, refreshing,
 * loading-more, error and empty flags. uiState records which item, if any, has its delete or
 * export sheet open. Row buttons only ask the view model to open a sheet; the sheet callbacks then
 * call the view model's delete or export action, or navigate away. AspirationItem draws one card
 * and ActionButton the small buttons inside it.
 */
package com.obvolia.gaokao.feature.aspiration.my

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.R
import com.mj.data.college.model.AspirationItemCloud
import com.obvolia.gaokao.feature.aspiration.my.widget.MyAspirationDeletePopup
import com.obvolia.gaokao.feature.aspiration.my.widget.MyAspirationExportPopup
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.PullRefreshList

/**
 * The experimental opt-in is needed for rememberModalBottomSheetState. The view model comes from
 * hiltViewModel() unless a caller passes one, while navActions must always be supplied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyAspirationScreen(
    model: MyAspirationViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions
) {
    ScreenContainer(
        modifier = Modifier.background(Color.White)
    ) {
        // Both flows are collected with lifecycle awareness, so collection pauses while the screen
        // is below STARTED. Each emission recomposes only the parts that read the changed state.
        val uiState by model.uiState.collectAsStateWithLifecycle()
        val listUiState by model.listUiState.collectAsStateWithLifecycle()
        // With skipPartiallyExpanded = true each sheet opens straight to full height. Both states
        // are remembered, so they survive recompositions while a popup is shown.
        val deleteSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val exportSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Keyed on Unit, this runs once when the screen enters composition and loads the first
        // page. Later reloads come from the pull gesture through onRefresh.
        LaunchedEffect(Unit) {
            model.refresh()
        }
        // The context is cast to ComponentActivity for going back, so the screen expects to be
        // hosted directly in an activity. It is also passed to the export call.
        val context = LocalContext.current
        // The Box stacks the list column, the floating button and the sheets; children declared
        // later are drawn on top of earlier ones.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The title reads "My aspiration tables".
                PageHeader(
                    title = "我的志愿表",
                    onBackClick = {
                        navActions.backToLastPage(context as ComponentActivity)
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                // weight(1f) gives the list all height left between the header and the bottom
                // spacer. The empty text reads "You have no aspiration table yet, go create one".
                // A row tap passes each nullable field to the detail route as a string, with null
                // turned into an empty string, so score 612 becomes "612" and a null score becomes
                // "".
                PullRefreshList(
                    items = listUiState.items,
                    isRefreshing = listUiState.isRefreshing,
                    isLoadingMore = listUiState.isLoadingMore,
                    hasMore = listUiState.hasMore,
                    errorMessage = listUiState.errorMessage,
                    isEmpty = listUiState.isEmpty,
                    emptyResourceId = null,
                    emptyText = "您还没有志愿表，快去创建吧～",
                    onRefresh = {
                        model.refresh()
                    },
                    onLoadMore = {
                        model.loadMore()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    itemContent = { _, it ->
                        AspirationItem(
                            aspiration = it,
                            onDelete = {
                                model.showDeletePopup(it)
                            },
                            onExport = {
                                model.showExportPopup(it)
                            },
                            onClick = {
                                //跳转去详情
                                navActions.navigateToAspirationDetail(
                                    it.aspirationId.orEmpty(),
                                    it.aspName.orEmpty(),
                                    it.batchNo.orEmpty(),
                                    it.simpleSub.orEmpty(),
                                    it.score?.toString().orEmpty()
                                )
                            }
                        )
                    }
                )
                // Reserves 64dp plus the system navigation bar height below the list, so its end
                // sits above the bottom area where the floating button is drawn.
                Spacer(modifier = Modifier.height(64.dp + getBottomNavigationBarHeight()))
            }

            // Declared after the Column in the same Box, so it is drawn over the list. It is
            // pinned bottom-centre and lifted 32dp above the navigation bar.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp + getBottomNavigationBarHeight())
            ) {
                // A 158×51dp blue button with 6dp corners. Its tap detector covers the whole
                // shape, not just the icon or label.
                Box(
                    modifier = Modifier
                        .width(158.dp)
                        .height(51.dp)
                        .background(
                            color = Color(0xFF0078FE),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .pointerInput(
                            Unit,
                            block = {
                                detectTapGestures {
                                    // A tap navigates to the main route instead of opening any
                                    // editor on this screen.
                                    navActions.navigateToMain()
                                }
                            }
                        )
                ) {
                    // The icon and the "New aspiration table" label are centred as a group inside
                    // the button.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.my_aspiration_add_icon),
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(
                            modifier = Modifier.width(8.dp)
                        )
                        Text(
                            text = "新建志愿表",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }

            // The delete sheet exists only while uiState names an item to delete. hideDeletePopup
            // clears that item in the view model, which removes the sheet from composition.
            uiState.currentDeleteAspiration?.let {
                // On confirm, the delete request is sent only when the item has an id. The sheet
                // is hidden in both cases, so an item without an id just closes it.
                MyAspirationDeletePopup(
                    sheetState = deleteSheetState,
                    aspirationItemCloud = it,
                    onDismiss = {
                        model.hideDeletePopup()
                    },
                    onConfirm = {
                        it.aspirationId?.let { id -> model.deleteAspiration(id) }
                        model.hideDeletePopup()
                    }
                )
            }

            // deleteExportInfo holds the item whose export sheet is open. Copying it into a local
            // val lets it be smart-cast to non-null inside the if and in the lambdas below.
            val deleteExportInfo = uiState.currentExportAspiration
            if (deleteExportInfo != null) {
                // Confirming export does not call hideExportPopup here, so the sheet stays open
                // after the export call; onCancel is the path that hides it. onSend navigates to
                // the email screen with every field as a string: numbers go through toString, and
                // nulls become "".
                MyAspirationExportPopup(
                    sheetState = exportSheetState,
                    aspiration = deleteExportInfo,
                    onCancel = {
                        model.hideExportPopup()
                    },
                    onConfirm = {
                        deleteExportInfo.aspirationId?.let {
                            // The export runs only when the item has an id.
                            model.exportAspiration(context, it)
                        }
                    },
                    onSend = {
                        deleteExportInfo.aspirationId?.let { id ->
                            navActions.navigateToSendEmail(
                                aspirationId = id,
                                aspName = deleteExportInfo.aspName.orEmpty(),
                                alreadyCount = deleteExportInfo.alreadyCount?.toString().orEmpty(),
                                allCount = deleteExportInfo.allCount?.toString().orEmpty(),
                                batchNo = deleteExportInfo.batchNo.orEmpty(),
                                score = deleteExportInfo.score?.toString().orEmpty(),
                                createTime = deleteExportInfo.createTime.orEmpty(),
                                simpleSub = deleteExportInfo.simpleSub.orEmpty()
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Draws one card: a background image with the text column laid over it in the same Box. The
 * Box-level tap detector spans the whole card area and calls onClick.
 */
@Composable
fun AspirationItem(
    aspiration: AspirationItemCloud,
    onDelete: () -> Unit,
    onExport: () -> Unit,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                detectTapGestures {
                    onClick()
                }
            }
    ) {
        // ContentScale.FillBounds stretches the background to exactly full width by 120dp,
        // ignoring the image's aspect ratio.
        Image(
            painter = painterResource(R.drawable.my_aspiration_item_bg),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            contentScale = ContentScale.FillBounds
        )
        Column {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 14.dp, top = 14.dp, end = 14.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // When aspName is null, the title falls back to "未命名志愿" ("unnamed
                    // aspiration").
                    Text(
                        text = aspiration.aspName ?: "未命名志愿",
                        style = TextStyle(
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // 分数信息
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = Color(0xFFF7F8FC),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(4.dp)
                    ) {
                        // Null counts show as "-". With 5 and 96 this renders "5/96"; with
                        // alreadyCount 5 and allCount null it renders "5/-".
                        Text(
                            text = "${aspiration.alreadyCount ?: "-"}/${aspiration.allCount ?: "-"}",
                            style = TextStyle(
                                color = Color(0xFF333333),
                                fontSize = 12.sp
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Batch, subject and score are joined with single spaces and 分 (points) is
                    // appended to the score. For example, the values X, Y and 612 render "X Y
                    // 612分".
                    Text(
                        text = "${aspiration.batchNo} ${aspiration.simpleSub} ${aspiration.score}分",
                        style = TextStyle(
                            color = Color(0xFF333333),
                            fontSize = 12.sp
                        )
                    )
                }

                // 分割线
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFF9F9F9))

                // 底部按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the creation time as given, or an empty string when it is null.
                    Text(
                        text = aspiration.createTime.orEmpty(),
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                    )
                    // The outer Row spaces its two children apart, so this pair of buttons sits at
                    // the right end opposite the time.
                    Row {
                        ActionButton(
                            text = "删除",
                            backgroundColor = Color(0xFFF7F8FC),
                            textColor = Color(0xFF333333),
                            onClick = onDelete
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        ActionButton(
                            text = "导出",
                            backgroundColor = Color(0xFF0078FE),
                            textColor = Color.White,
                            onClick = onExport
                        )
                    }
                }

                // 已失效提示
                if (aspiration.isExpire == true) {
                    // The banner appears only when isExpire is exactly true; both null and false
                    // hide it. Its text says the table is no longer valid because admission data
                    // was updated, and suggests regenerating it.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .fillMaxWidth()
                            .background(
                                color = Color(0xFFFFF7F6),
                                shape = RoundedCornerShape(0.dp)
                            )
                            .padding(horizontal = 14.dp, vertical = 5.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.shape_round_warn_red),
                                contentDescription = ""
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = "因录取数据已更新，该志愿表已失效，建议重新生成",
                                style = TextStyle(
                                    color = Color(0xFFFF4216),
                                    fontSize = 12.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * padding comes before background, so the 4dp horizontal margin stays outside the coloured shape.
 * pointerInput comes after it, so only the coloured area responds to taps. The Text's own 12dp by
 * 6dp padding sets how far the colour extends around the label.
 */
@Composable
fun ActionButton(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .pointerInput(Unit) {
                detectTapGestures {
                    onClick.invoke()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            style = TextStyle(
                color = textColor,
                fontSize = 12.sp
            )
        )
    }
}

/**
 * The preview renders only an empty container, so it needs no view model or navigation actions.
 */
@Composable
@Preview
fun MyAspirationScreenPreview() {
    ScreenContainer(
        modifier = Modifier.background(Color.White)
    ) {

    }
}
