/*
 * Shows one article's detail page. The route composable starts loading through its view model,
 * keyed on the article id, and lays navigation-supplied title, date and read count over the loaded
 * state. It then hands plain values to a stateless content composable. That composable picks the
 * header label and byline layout from the article type, then renders the HTML body in a web view.
 * The body sits inside a loading state view that fills the remaining height.
 */
package com.obvolia.gaokao.feature.article

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.container.WebViewContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Composable
fun ArticleDetailScreen(
    modifier: Modifier = Modifier,
    navActions: AppNavigationActions,
    articleId: String,
    articleTitle: String,
    articleDate: String,
    articleReadCount: String,
    articleType: String,
    viewModel: ArticleDetailViewModel = hiltViewModel(),
) {
    // The cast to ComponentActivity happens only when the back action runs, so this screen must be
    // hosted where LocalContext is a ComponentActivity, or pressing back throws
    // ClassCastException.
    val activity = LocalContext.current

    // Collection runs only while the lifecycle is at least STARTED, and each new state emitted by
    // the view model triggers a recomposition.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on articleId, so init runs on first composition and again only when the id changes,
    // not on ordinary recompositions; a change to articleType alone does not restart loading.
    LaunchedEffect(key1 = articleId) {
        viewModel.init(articleId, articleType)
    }

    // Values passed in by navigation take precedence over the loaded ones
    val uiState = viewState.copy(
        articleTitle = articleTitle.ifEmpty { viewState.articleTitle },
        articleDate = articleDate.ifEmpty { viewState.articleDate },
        readCount = articleReadCount.ifEmpty { viewState.readCount }
    )

    // Remembering the lambda keeps the same instance across recompositions as long as navActions
    // and activity are unchanged, so the content composable does not see a new callback each time.
    val backToLastPage = remember(navActions, activity) {
        {
            navActions.backToLastPage(activity as ComponentActivity)
        }
    }

    // For example, if navigation passes an empty date but the loaded state holds one, the loaded
    // date is shown, while any non-empty navigation title wins over the loaded title. articleType
    // comes from the parameter, not from the state.
    ArticleDetailScreenContent(
        title = uiState.articleTitle,
        time = uiState.articleDate,
        loading = uiState.isLoading,
        content = uiState.articleContent,
        articleType = articleType,
        comForm = uiState.comeFrom,
        backToLastPage = backToLastPage,
    )
}

@Composable
fun ArticleDetailScreenContent(
    title: String,
    time: String,
    loading: Boolean,
    content: String,
    articleType: String,
    comForm: String,
    backToLastPage: () -> Unit,
) {
    // Only the exact value "gk_kepu" gives the first header label; every other value, including an
    // empty string, gives the second.
    val newTitle = if (articleType == "gk_kepu") "高考文章" else "招生简章"

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        PageHeader(false, title = newTitle, onBackClick = { backToLastPage() })
        // The same test picks the layout: "gk_kepu" shows the title plus a row with author and
        // date, while other types show title and date with no author line.
        if (articleType == "gk_kepu") {
            Column(modifier = Modifier.padding(horizontal = 14.dp)) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp, bottom = 12.dp),
                    text = title,
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Row {
                    Text(
                        modifier = Modifier.padding(bottom = 16.dp),
                        text = "作者: $comForm",
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                    )
                    // The weighted spacer takes all leftover row width, pushing the date to the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        modifier = Modifier.padding(bottom = 16.dp),
                        text = time,
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 12.sp,
                        )
                    )
                }
            }
        } else {
            Column(modifier = Modifier.padding(horizontal = 14.dp)) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp, bottom = 12.dp),
                    text = title,
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = time,
                    style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                )
            }
        }
        HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))

        // weight(1f) in the column gives the body all height left after the header, title block
        // and divider.
        LoadingStateView(
            isLoading = loading,
            keepContent = true,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // content is an HTML string, not plain text, so markup such as paragraphs and headings
            // is rendered.
            WebViewContainer(
                html = content,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(14.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ArticleDetailScreenPreview() {
    val uiState = ArticleDetailUiState(
        articleTitle = "浙江大学紫金港校区 2024年强基计划综合考核安排通知",
        articleContent = "<p>为全面贯彻落实党的二十大和二十届二中、三中全会精神，认真落实党中央、国务院关于扎实推进乡村全面振兴部署要求和教育部相关文件精神，浙江大学2025年继续面向农村和脱贫地区实施自强计划（即高校专项计划，下同）招生工作。</p><h2>一、报名条件</h2><p>我校2025年自强计划招收各省（区、市）边远、脱贫、民族等地区县（含县级市）以下思想品德优秀、理想信念坚定、勤奋好学、成绩优良的高中农村学生，具体实施区域由有关省（区、市）确定。报考学生须同时具备下列三项条件：(1)符合2025年统一高考报名条件；(2)本人及父亲或母亲或法定监护人户籍地在实施区域的农村，本人具有当地连续3年以上户籍；(3)本人具有户籍所在县高中连续3年学籍并实际就读。考生户籍、学籍资格审核由各省（区、市）完成。</p>",
        articleDate = "2025-04-01",
        readCount = "2.09万",
        isLoading = false,
    )
    // The preview passes an empty articleType, so it shows the non-"gk_kepu" layout, and the "客服"
    // author value is not displayed.
    ArticleDetailScreenContent(
        title = "123",
        time = "2024-11-11",
        loading = false,
        content = "123",
        articleType = "",
        comForm = "客服",
        backToLastPage = {},
    )
}
