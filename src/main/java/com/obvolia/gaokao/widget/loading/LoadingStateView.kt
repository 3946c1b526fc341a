/*
 * Wraps a composable body so it can show a spinner, an empty-state message or the body itself
 * inside one Box. LoadingStateView keeps its own visibility flag, which a LaunchedEffect keyed on
 * isLoading turns on at once and turns off only after a delay. The Box reads that flag to choose
 * between the private LoadingContent and EmptyContent helpers and the caller's content. The
 * spinner is drawn last, so it sits above whatever else the Box shows.
 */
package com.obvolia.gaokao.widget.loading

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun LoadingStateView(
    isLoading: Boolean,
    isEmpty: Boolean = false,
    loadingSize: Dp = 25.dp,
    @DrawableRes imageRes: Int = 0,
    emptyText: String = "数据为空",
    keepContent: Boolean = false,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    onRetry: (() -> Unit)? = null,
    loadingColor: Color = MaterialTheme.colorScheme.primary,
    leastShowTime: Int = 300, // 毫秒
    content: @Composable () -> Unit
) {
    // The display follows this flag, not isLoading. It starts false, so the first frame shows no
    // spinner even when isLoading is true, until the effect below has run.
    var isLoadingVisible by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        // While the spinner is showing and keepContent is false, only the spinner is drawn.
        if (isLoadingVisible && !keepContent) {
        } else {
            // When keepContent is true and the spinner is visible, this test fails, so content is
            // drawn under the spinner even if isEmpty is set.
            if (isEmpty && !isLoadingVisible) {
                EmptyContent(
                    imageRes = imageRes,
                    text = emptyText,
                    modifier = Modifier.align(contentAlignment)
                )
            } else {
                content()
            }
        }

        if (isLoadingVisible) {
            LoadingContent(modifier = Modifier.align(contentAlignment), color = loadingColor, loadingSize)
        }
    }

    // A change of isLoading restarts the effect and cancels a pending delay, so loading that
    // resumes within leastShowTime keeps the spinner up without flicker. The delay counts from
    // when loading ends: with the default 300, a load of 100 ms keeps the spinner up for about 400
    // ms.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            isLoadingVisible = true
        } else {
            delay(leastShowTime.toLong())
            isLoadingVisible = false
        }
    }

}

@Composable
private fun LoadingContent(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The stroke scales with the diameter: the default 25 dp gives 3.125 dp.
        CircularProgressIndicator(
            modifier = Modifier
                .size(size),
            color = color,
            strokeWidth = size / 8
        )
    }
}

@Composable
private fun EmptyContent(
    @DrawableRes imageRes: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A resource id of 0, the default, means no image and no gap above the text.
        if (imageRes != 0) {
            Image(painter = painterResource(imageRes), contentDescription = "")
            Spacer(modifier = Modifier.height(17.dp))
        }
        Text(
            text = text,
            modifier = Modifier.width(224.dp),
            color = Color(0xFF999999),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}


@Preview(showBackground = true)
@Composable
fun LoadingStateViewPreview() {
    // Shows one view with loading on and one with it off, both with an empty body.
    Column {
        LoadingStateView(isLoading = true) {

        }
        Spacer(modifier = Modifier.height(20.dp))
        LoadingStateView(isLoading = false) {

        }
    }
}
