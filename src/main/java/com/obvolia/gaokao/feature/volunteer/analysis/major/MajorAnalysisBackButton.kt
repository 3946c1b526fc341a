/*
 * Wraps a back arrow as a callable composable holding the navigation actions and a context.
 * Calling it inside a composition draws an icon button with the back drawable, and a tap asks the
 * navigation actions to return to the previous page.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.major

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 顶栏：返回箭头。
 * 点击后返回上一页。
 */
class MajorAnalysisBackButton(
    private val navActions: AppNavigationActions,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // The as? cast gives null when the stored context is not a ComponentActivity, so
        // backToLastPage then receives no activity.
        IconButton(onClick = { navActions.backToLastPage(context as? ComponentActivity) }) {
            Image(
                painter = painterResource(R.drawable.aspiration_input_back_icon),
                contentDescription = "返回"
            )
        }
    }
}
