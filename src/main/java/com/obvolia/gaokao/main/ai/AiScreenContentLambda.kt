/*
 * Draws the AI home screen as a callable object: a scrolling column holds the top bar, header,
 * report card, hint text and question list, and below it sits the input area when logged in or a
 * login button otherwise. Every user action leaves through the constructor lambdas. The only state
 * kept here is the scroll position, which animates to the end while the keyboard rises above the
 * navigation bar.
 */
package com.obvolia.gaokao.main.ai

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.main.ai.detail.AiQueryType

/**
 * 分析首页内容
 */
class AiScreenContentLambda(
    val uiState: AiUiState,
    val onAiReportClick: (AiQueryType) -> Unit,
    val onInputChange: (String) -> Unit,
    val onSendClick: () -> Unit,
    val onLoginClick: () -> Unit,
    val onRecordClick: () -> Unit,
    val onPreferencesClick: () -> Unit,
    val onSampleClick: () -> Unit,
    val onQuestionClick: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        val density = LocalDensity.current
        val imeInsets = WindowInsets.ime
        val navBarInsets = WindowInsets.navigationBars

        // Both insets are in pixels; taking off the navigation bar counts only the keyboard part
        // above it, e.g. 800px keyboard minus 48px bar gives 752px, and with no keyboard the
        // negative result is clamped to 0.
        val imeBottom = imeInsets.getBottom(density)
        val navBarBottom = navBarInsets.getBottom(density)
        // 键盘超出导航栏的部分
        val imeOverlap = (imeBottom - navBarBottom).coerceAtLeast(0)

        val imeHeightDp = with(density) { imeOverlap.toDp() }
        val navBarHeightDp = with(density) { navBarBottom.toDp() }

        val screenScrollState = rememberScrollState()
        // Restarts whenever the overlap changes; while it is positive the column scrolls to
        // maxValue so the lower content stays visible, and at 0 the scroll position is left as is.
        LaunchedEffect(imeHeightDp) {
            if (imeOverlap > 0) {
                screenScrollState.animateScrollTo(screenScrollState.maxValue)
            }
        }
        // imePadding raises the whole column above the keyboard, so the weighted scroll area
        // shrinks while the bottom controls stay on screen.
        Column(
            modifier = Modifier.fillMaxSize().imePadding(),
        ) {
            // weight(1f) gives the scroll area all height not used by the bottom controls and the
            // final spacer.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(screenScrollState),
            ) {
                AiTopBar(
                    onRecordClick = onRecordClick,
                    onPreferencesClick = onPreferencesClick,
                )

                Spacer(modifier = Modifier.height(5.dp))
                AiHeader()

                Spacer(modifier = Modifier.height(15.dp))

                // Remembered per onAiReportClick, so recomposition reuses one lambda that always
                // asks for VOLUNTEER_REPORT until the callback itself changes.
                AspirationReportCard(
                    onGenerateClick = remember(onAiReportClick) {
                        { onAiReportClick(AiQueryType.VOLUNTEER_REPORT) }
                    },
                    onSampleClick = onSampleClick
                )

                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = "或者，试着这样问我：",
                    color = Color(0xFF62748E),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 20.dp)
                )
                Spacer(modifier = Modifier.height(15.dp))
                AiQuestionList(uiState.questions, onQuestionClick)
                Spacer(modifier = Modifier.height(35.dp))
            }

            // Logged-in users get the shortcut row and text input; anyone else sees only the login
            // button.
            if (uiState.isLoggedIn) {
                AiInputShortcutRow(onAiReportClick)
                AiInputArea(uiState.inputText, onInputChange, onSendClick)
            } else {
                AiLoginButton(onLoginClick)
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
