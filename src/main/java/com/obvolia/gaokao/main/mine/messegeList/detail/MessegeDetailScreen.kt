/*
 * Shows the detail page for one message. MessegeDetailScreen gets its view model through Hilt and
 * asks it to load the message for the given id. It collects the model's uiState into Compose state
 * tied to the lifecycle and passes each new value to MessegeDetailScreenContent. That function
 * draws a header with a back arrow and a title, then the message's source, creation time and body.
 * The body arrives as HTML and is reduced to plain text with Jsoup before display. The content
 * function is stateless, so a hand-built state can drive it, as the preview does.
 */
package com.obvolia.gaokao.main.mine.messegeList.detail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

@Composable
fun MessegeDetailScreen(
    messageId: String,
    messegeDetailViewModel: MessegeDetailViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    // With collectAsStateWithLifecycle, collection is active only while the lifecycle is at least
    // started, so updates are not collected while the screen is in the background.
    val state = messegeDetailViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on messageId, the load runs on first composition and again only when the id changes,
    // not on every recomposition.
    LaunchedEffect(messageId) {
        messegeDetailViewModel.init(messageId)
    }
    MessegeDetailScreenContent(state.value) {
        // Navigating back needs a ComponentActivity; if LocalContext gives any other kind of
        // context, the tap does nothing.
        if (context is ComponentActivity) {
            navActions.backToLastPage(context)
        }
    }
}


@Composable
fun MessegeDetailScreenContent(
    uiState: MessegeDetailUiState,
    backToLastPage: () -> Unit
) {
    ScreenContainer(backgroundColor = Color.White) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar starts below the status bar inset and is 14 dp × 3 = 42 dp tall. The
            // arrow is pinned to the start edge and the title is centred across the full width,
            // independent of the arrow.
            Box(
                modifier = Modifier
                    .padding(top = getTopStatusBarHeight())
                    .fillMaxWidth()
                    .height(14.dp * 3),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.shape_arrow_left_black),
                    contentDescription = "返回",
                    modifier = Modifier
                        .pointerInput(Unit) {
                            detectTapGestures {
                                backToLastPage()
                            }
                        }
                        .padding(start = 13.dp)
                        .align(Alignment.CenterStart)
                )
                Text(
                    text = "消息中心",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The bottom padding keeps the message content above the navigation bar inset.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = getBottomNavigationBarHeight()),
                color = Color.White
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "系统通知",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 14.dp),
                        color = color333333,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When comeFrom is empty, only the prefix label is shown.
                        Text(
                            text = "来源：" + if (uiState.comeFrom.isNotEmpty()) uiState.comeFrom else "",
                            color = color999999,
                            fontSize = 12.sp
                        )
                        // The weighted spacer takes the free width, which pushes the clock icon
                        // and the time to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.messege_detail_time_icon),
                            contentDescription = "",
                            modifier = Modifier.padding(end = 5.dp)
                        )
                        Text(
                            text = uiState.createTime,
                            color = color999999,
                            fontSize = 12.sp
                        )
                    }
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 14.dp),
                        thickness = 1.dp,
                        color = Color(0xFFEFEFEF)
                    )
                    // The HTML is parsed again on every recomposition of this Text, because
                    // parseHtmlContent is called inline.
                    Text(
                        text = parseHtmlContent(uiState.content),
                        modifier = Modifier.fillMaxWidth(),
                        color = color333333,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )

                }
            }
        }
    }
}

/**
 * Jsoup.parse builds a full document, and text() returns the combined, whitespace-normalised text
 * with all tags dropped. Block breaks therefore collapse into spaces: "<p>A</p><p>B</p>" becomes
 * "A B".
 */
private fun parseHtmlContent(htmlContent: String): String {
    val doc: Document = Jsoup.parse(htmlContent)
    return doc.text()
}

@Composable
@Preview
fun MessegeDetailScreenPreview() {
    // The arguments are positional, so their meaning follows the parameter order of
    // MessegeDetailUiState's constructor.
    val state = MessegeDetailUiState(
        "系统通知",
        "恭喜您！您已开通本产品\"超级会员-24年高考\"会员",
        "2024-03-10 18:39",
        "高考志愿填报"
    )
    // The back action is an empty lambda because the preview has no navigation to perform.
    MessegeDetailScreenContent(uiState = state,
        backToLastPage = {})
}
