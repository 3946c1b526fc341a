/*
 * Builds a page that sends the details of one saved entry to an email address and lists earlier
 * sends in pages. SendEmailScreen turns its nullable navigation arguments into strings, with null
 * becoming empty. On first composition it passes them to the view model and then asks it for the
 * send list, in that order. It collects the view model's uiState in a lifecycle-aware way and
 * hands it, with callbacks that call back into the view model, to the stateless
 * SendEmailScreenContent. That content draws a scrolling list of the entry's details, the email
 * input, fixed sections, the records with a paging footer, and a send button that stays pinned at
 * the bottom.
 */
package com.obvolia.gaokao.feature.aspiration.my

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.common.LoadingState
import com.obvolia.gaokao.R
import com.obvolia.gaokao.feature.aspiration.my.widget.SendSuccessPopup
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.head.PageHeader

/**
 * 发送至邮箱页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendEmailScreen(
    model: SendEmailViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    id: String?,
    aspName: String?,
    alreadyCount: String?,
    allCount: String?,
    batchNo: String?,
    score: String?,
    createTime: String?,
    simpleSub: String?
) {
    // 获取 UI 状态
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // 设置对话框控制
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // 键盘事件管理器
    val context = LocalContext.current
    // Used only by the done-key callback below, which clears focus so the text field is no longer
    // the active input.
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available, so the done-key callback
    // calls hide through a safe call and only clearing focus is certain to happen.
    val keyboardController = LocalSoftwareKeyboardController.current

    // 在初始化时触发API调用
    LaunchedEffect(Unit) {
        // 初始化意向信息
        model.initAspirationInfo(
            id ?: "",
            aspName ?: "",
            alreadyCount ?: "",
            allCount ?: "",
            batchNo ?: "",
            score ?: "",
            createTime ?: ""
        )
        // 获取发送邮箱列表
        model.getSendEmailList()
    }

    // 调用内容区域
    SendEmailScreenContent(
        uiState = uiState,
        aspirationName = aspName ?: "",
        alreadyCount = alreadyCount ?: "",
        allCount = allCount ?: "",
        batchNo = batchNo ?: "",
        simpleSub = simpleSub ?: "",
        score = score ?: "",
        createTime = createTime ?: "",
        onBackClick = {
            navActions.backToLastPage(context as ComponentActivity)
        },
        onEmailTextChange = { email ->
            model.updateEmailText(email)
        },
        onSendEmail = {
            model.sendEmail()
        },
        onDismissDialog = {
            model.dismissSendResultDialog()
        },
        onDoneKeyboardAction = {
            // 收起键盘
            focusManager.clearFocus()
            keyboardController?.hide()
        },
        onLoadMore = {
            model.loadMoreSendEmailList()
        }
    )

    // 发送成功对话框，根据showSendResultDialog显示/隐藏
    if (uiState.showSendResultDialog) {
        // The popup exists only while showSendResultDialog is true. Dismissing it asks the view
        // model to clear that flag, and the next recomposition then removes the popup from the
        // tree. The sheet state is remembered with partial expansion skipped, so the sheet opens
        // fully or not at all.
        SendSuccessPopup(
            sheetState = sheetState,
            onDismiss = {
                model.dismissSendResultDialog()
            }
        )
    }

}


/**
 * 发送至邮箱页面内容
 */
@Composable
fun SendEmailScreenContent(
    uiState: SendEmailUiState,
    aspirationName: String,
    alreadyCount: String,
    allCount: String,
    batchNo: String,
    simpleSub: String,
    score: String,
    createTime: String,
    onBackClick: () -> Unit,
    onEmailTextChange: (String) -> Unit,
    onSendEmail: () -> Unit,
    onDismissDialog: () -> Unit,
    onDoneKeyboardAction: () -> Unit,
    onLoadMore: () -> Unit
) {
    // Takes all data and every action as parameters and holds no state of its own apart from the
    // list scroll position. This lets the previews drive it with a hand-built SendEmailUiState and
    // empty lambdas.
    ScreenContainer(
        modifier = Modifier.background(Color.White)
    ) {
        // 内容区域
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // 头部
            PageHeader(
                false,
                title = "发送至邮箱",
                onBackClick = onBackClick,
            )

            // The scroll state is remembered across recompositions and also serves as the effect
            // key below, so the observer starts once and restarts only if a new state object is
            // created.
            val listState = rememberLazyListState()

            // 检测是否滚动到底部，触发加载更多
            LaunchedEffect(listState) {
                // Runs inside the effect's coroutine, so it is cancelled when this content leaves
                // composition. It is given the scroll state, the uiState of the composition that
                // started it, and the load-more callback, which in SendEmailScreen calls
                // loadMoreSendEmailList.
                observeLastVisibleItem(
                    listState = listState,
                    uiState = uiState,
                    onLoadMore = onLoadMore
                )
            }

            // 意向信息和发送邮箱列表
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState
            ) {

                // 意向信息
                item {
                    // The arguments are positional, with createTime first, so their order must
                    // match AspirationInfoItem's parameters. These values come straight from the
                    // navigation arguments, not from uiState.
                    AspirationInfoItem(
                        createTime,
                        aspirationName,
                        batchNo,
                        simpleSub,
                        score,
                        alreadyCount,
                        allCount
                    )
                }

                // 第一段文本
                item {
                    // Static section with no parameters, so it is the same in every list state.
                    SendEmailSection1()
                }

                // 发送邮箱输入框
                item {
                    // Receives the whole uiState and two callbacks. In SendEmailScreen the text
                    // callback goes to updateEmailText, and the done action clears focus and hides
                    // the keyboard.
                    SendEmailInputSection(
                        uiState = uiState,
                        onDoneKeyboardAction = onDoneKeyboardAction,
                        onEmailTextChange = onEmailTextChange
                    )
                }

                // Static section with no parameters, placed between the input and the record area.
                item {
                    SendEmailSection3()
                }

                // 发送记录等LazyColumn
                when {
                    // 加载中
                    uiState.getSendEmailListState is LoadingState.Loading -> {
                        // This branch is checked first, so while the list fetch is Loading only
                        // this section is shown, even if records are already present. For example,
                        // a Loading state with 5 stored records still shows SendEmailSection4 and
                        // no records.
                        item {
                            SendEmailSection4()
                        }
                    }

                    // 有内容
                    uiState.sendEmailList.isNotEmpty() -> {
                        // 有内容的数据
                        val sendEmailList = uiState.sendEmailList

                        // One row per record map, with no explicit key, so rows are tracked by
                        // their position in the list.
                        items(sendEmailList) { record ->
                            // item条目
                            EmailRecordItem(record)
                        }

                        // 加载更多指示器
                        item {
                            // The paging footer is added only in the non-empty branch, so an empty
                            // list never shows the loading or end text.
                            LoadMoreIndicator(
                                isLoading = uiState.isLoadingMore,
                                hasMore = uiState.hasMore,
                                onRetry = onLoadMore
                            )
                        }
                    }

                    // 空内容
                    else -> {
                        // Reached whenever the list state is not Loading and the list is empty.
                        // This covers a successful fetch with no records and also any other
                        // non-Loading state.
                        item {
                            SendEmailSection5()
                        }
                    }
                }

                // Appended after whichever branch above was taken, so it is always the last row of
                // the list.
                item {
                    SendEmailSection6()
                }
            }

            // 固定在底部的立即发送按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp)
                    .padding(bottom = bottomNavigationBarHeight)
                    .background(Color.White)
            ) {
                // The button sits outside the LazyColumn and below the weighted list, so it does
                // not scroll. Its loading look follows sendEmailResponse being Loading and is
                // independent of the list-fetch state. Its outer padding adds
                // bottomNavigationBarHeight so it clears the navigation bar.
                LoginButton(
                    onClick = onSendEmail,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = uiState.sendEmailResponse is LoadingState.Loading,
                    text = "立即发送",
                    backgroundColor = Color(0xFF0078FE),
                    disabledBackgroundColor = Color(0xFF0056C7),
                    disabledTextColor = Color.White,
                    height = 43.dp
                )
            }
        }

    }

}

/**
 * Reads a record from an untyped map using the keys aspirationName, status, num, batchName,
 * subject, score, createTime and email. Every text field except score is shown only when its value
 * is a String; any other type, or a missing key, shows an empty string.
 */
@Composable
fun EmailRecordItem(record: Map<String, Any>) {
    Column(
        modifier = Modifier.padding(14.dp)
    ) {
        // The grey rounded card is drawn behind the inner 14dp padding, while the outer Column's
        // 14dp padding spaces cards apart from each other and from the screen edges.
        Box(
            modifier = Modifier
                .background(
                    Color(0xFFF7F8FC),
                    RoundedCornerShape(6.dp)
                )
                .padding(14.dp)
        ) {
            Column() {
                // SpaceBetween pushes the icon-and-name group to the left edge and the status text
                // to the right edge of the first row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // 第一行：Excel图标和意向名字
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon is fixed at 18dp, and the Spacer after it keeps a 10dp gap
                        // before the name.
                        Image(
                            painter = painterResource(id = R.drawable.my_aspiration_excel_icon),
                            contentDescription = "Excel图标",
                            modifier = Modifier.size(18.dp)
                        )

                        // 空白隔开
                        Spacer(modifier = Modifier.width(10.dp))

                        // The name is taken only when it is a String, otherwise it falls back to
                        // empty.
                        Text(
                            text = record["aspirationName"] as? String ?: "",
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFF333333)
                            )
                        )

                    }

                    // 最右边的发送状态
                    val status = when (val statusValue = record["status"]) {
                        is Int -> statusValue
                        is Double -> statusValue.toInt()
                        is String -> statusValue.toIntOrNull() ?: 0
                        else -> 0
                    }
                    // The status is coerced to an Int first because the map can hold it as Int,
                    // Double or String. For example, 1.0 becomes 1, "2" becomes 2, and "x", null
                    // or any other type becomes 0, which then shows the same text as a real 0.
                    val statusText = when (status) {
                        0 -> "发送中"
                        1 -> "已发送"
                        2 -> "发送失败"
                        else -> "未知"
                    }
                    // Uses the same codes as the text mapping above, so a code outside 0 to 2 gets
                    // both the fallback text and the fallback grey.
                    val statusColor = when (status) {
                        0 -> Color(0xFF0078FE)
                        1 -> Color(0xFF666666)
                        2 -> Color(0xFFFF5442)
                        else -> Color(0xFF999999)
                    }
                    Text(
                        text = statusText,
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = statusColor
                        )
                    )
                }

                // 第二行：批次、科目、分数
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 意向顺序
                    Box(
                        modifier = Modifier
                            .background(
                                Color.White,
                                RoundedCornerShape(3.dp)
                            )
                            .padding(
                                horizontal = 5.dp,
                                vertical = 3.dp
                            )
                    ) {
                        // The num value is shown only when it is a String. The previews store it
                        // as text such as "3/30"; a numeric value here would show as empty.
                        Text(
                            text = record["num"] as? String ?: "",
                            style = TextStyle(
                                fontSize = 12.sp,
                                color = Color(0xFF999999),
                            )
                        )
                    }

                    // 空白
                    Spacer(modifier = Modifier.width(8.dp))


                    Text(
                        text = record["batchName"] as? String ?: "",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                        )
                    )

                    // 空白
                    Spacer(modifier = Modifier.width(8.dp))


                    Text(
                        text = record["subject"] as? String ?: "",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                        )
                    )

                    // 空白
                    Spacer(modifier = Modifier.width(8.dp))


                    // Unlike the other fields, score is placed through string interpolation, so
                    // any type is shown in its string form. For example, the Int 400 in the
                    // previews renders as 400分.
                    Text(
                        text = "${record["score"]}分",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                        )
                    )
                }

                // 第三行：创建时间
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Fixed label, styled lighter than the value Text beside it.
                    Text(
                        text = "创建时间：",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFF999999),
                        )
                    )

                    // The creation time is shown exactly as the String stored in the map, with no
                    // parsing or formatting.
                    Text(
                        text = record["createTime"] as? String ?: "",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                        )
                    )
                }

                // 第四行：邮箱地址
                Row(
                    modifier = Modifier.padding(top = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "邮箱地址：",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFF999999),
                        )
                    )

                    // The address is shown exactly as stored, and a non-String value shows as
                    // empty.
                    Text(
                        text = record["email"] as? String ?: "",
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                        )
                    )
                }

                // 分割线
                HorizontalDivider(
                    modifier = Modifier.padding(top = 20.dp),
                    thickness = 0.6.dp,
                    color = Color(0xFFEBEBEB)
                )
            }

        }
    }
}

/**
 * 有数据状态预览
 */
@Preview(showBackground = false)
@Composable
fun SendEmailScreenPreview() {
    // 模拟数据
    val mockUiState = SendEmailUiState(
        emailText = "",
        sendEmailList = listOf(
            mapOf(
                "aspirationName" to "志愿表20220405_01",
                "num" to "3/30",
                "batchName" to "本科批",
                "subject" to "物化生",
                "score" to 400,
                "createTime" to "2022-02-02 22:22:22",
                "email" to "student@mail.example",
                "status" to 1
            )
        ),
        getSendEmailListState = LoadingState.Success(Unit),
        showSendResultDialog = false,
        sendResultMessage = "",
    )
    // The preview has one record with status 1 and a Success list state, so it renders the record
    // row followed by the paging footer.
    SendEmailScreenContent(
        uiState = mockUiState,
        aspirationName = "志愿表20220405_01",
        alreadyCount = "3",
        allCount = "30",
        batchNo = "本科批",
        simpleSub = "物化生",
        score = "400",
        createTime = "2025-05-05 22:22:22",
        onBackClick = {},
        onEmailTextChange = {},
        onSendEmail = {},
        onDismissDialog = {},
        onDoneKeyboardAction = {},
        onLoadMore = {}
    )
}

/**
 * 无数据状态预览
 */
@Preview(showBackground = false)
@Composable
fun SendEmailScreenEmptyPreview() {
    // 模拟数据 - 无数据
    val mockUiState = SendEmailUiState(
        emailText = "",
        sendEmailList = emptyList(),
        getSendEmailListState = LoadingState.Success(Unit),
        showSendResultDialog = false,
        sendResultMessage = "",
    )
    // With an empty list and a Success state, the when above takes its else branch and renders
    // SendEmailSection5 in place of the records.
    SendEmailScreenContent(
        uiState = mockUiState,
        aspirationName = "志愿表20220405_01",
        alreadyCount = "3",
        allCount = "30",
        batchNo = "本科批",
        simpleSub = "物化生",
        score = "400",
        createTime = "2025-05-05 22:22:22",
        onBackClick = {},
        onEmailTextChange = {},
        onSendEmail = {},
        onDismissDialog = {},
        onDoneKeyboardAction = {},
        onLoadMore = {}
    )
}

/**
 * 加载更多指示器
 */
@Composable
fun LoadMoreIndicator(
    isLoading: Boolean,
    hasMore: Boolean,
    onRetry: () -> Unit
) {
    // The Column keeps 16dp of vertical padding even when neither branch below draws anything.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isLoading is checked before hasMore, so a load in progress shows the spinner even when
        // hasMore is false.
        when {
            // Shown while another page is being fetched, as a 24dp spinner with a caption below
            // it.
            isLoading -> {
                // 加载中状态
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color(0xFF0078FE),
                    strokeWidth = 2.dp
                )
                // Top padding separates the caption from the spinner above it in the centred
                // column.
                Text(
                    text = "加载中...",
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(0xFF999999)
                    )
                )
            }
            // Reached only when not loading and no more pages remain. When more pages remain and
            // nothing is loading, neither branch matches and only the padding is drawn.
            !hasMore -> {
                // 没有更多数据
                Text(
                    text = "没有更多数据了",
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(0xFF999999)
                    )
                )
            }

        }
    }
}

/**
 * 发送成功对话框预览
 */
@Preview(showBackground = false)
@Composable
fun SendEmailScreenDialogPreview() {
    // 模拟数据 - 显示发送结果对话框
    val mockUiState = SendEmailUiState(
        emailText = "test@example.com",
        sendEmailList = listOf(
            mapOf(
                "aspirationName" to "志愿表20220405_01",
                "num" to "3/30",
                "batchName" to "本科批",
                "subject" to "物化生",
                "score" to 400,
                "createTime" to "2022-02-02 22:22:22",
                "email" to "student@mail.example",
                "status" to 1
            )
        ),
        getSendEmailListState = LoadingState.Success(Unit),
        sendResultMessage = "发送成功！志愿表已发送至您的邮箱。",
        showSendResultDialog = true
    )
    // showSendResultDialog is true in this state, but the success popup is drawn only by
    // SendEmailScreen. This preview therefore shows the page content with the record list, not the
    // popup.
    SendEmailScreenContent(
        uiState = mockUiState,
        aspirationName = "志愿表20220405_01",
        alreadyCount = "3",
        allCount = "30",
        batchNo = "本科批",
        simpleSub = "物化生",
        score = "400",
        createTime = "2025-05-05 22:22:22",
        onBackClick = {},
        onEmailTextChange = {},
        onSendEmail = {},
        onDismissDialog = {},
        onDoneKeyboardAction = {},
        onLoadMore = {}
    )
}
