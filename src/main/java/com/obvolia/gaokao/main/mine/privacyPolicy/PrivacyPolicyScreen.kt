/*
 * Shows a privacy policy page: a header with a back action sits above a scrolling list whose only
 * item is a web view loading a fixed address. PrivacyPolicyScreen is the navigation entry point.
 * It passes that address and a back callback into a stateless content composable, which the
 * preview also renders with default values.
 */
package com.obvolia.gaokao.main.mine.privacyPolicy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.bottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.container.WebViewContainer
import com.obvolia.gaokao.widget.head.PageHeader

@Composable
fun PrivacyPolicyScreen(
    model: PrivacyPolicyViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    // Back navigation goes through backToLastPage with null, so the content composable holds no
    // navigation logic.
    PrivacyPolicyScreenContent(
        url = "https://cdn.example/protocal/baodian.html",
        onBackClick = {
            navActions.backToLastPage(null)
        }
    )
}


@Composable
fun PrivacyPolicyScreenContent(
    url: String = "",
    onBackClick: () -> Unit = {}
) {
    ScreenContainer {
        Column(modifier = Modifier.fillMaxSize()) {
            PageHeader(
                false,
                title = "隐私政策",
                onBackClick = { onBackClick() }
            )

            // The bottom padding of bottomNavigationBarHeight keeps the list's end clear of that
            // strip of the screen.
            LazyColumn(
                modifier = Modifier.padding(bottom = bottomNavigationBarHeight).fillMaxSize()
            ) {
                // The whole page is one list item, so the web view is all the list scrolls.
                item {
                    WebViewContainer(
                        url,
                        modifier = Modifier.padding(14.dp),

                    )
                }
            }
        }
    }
}

@Preview(showBackground = true, widthDp = 412, heightDp = 892)
@Composable
fun PrivacyPolicyScreenPreview() {
    PrivacyPolicyScreenContent()
}
