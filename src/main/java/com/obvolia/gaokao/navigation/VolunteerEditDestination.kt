/*
 * Opens the volunteer edit screen with data taken from a shared holder object instead of route
 * arguments. A full-screen red error text is shown when the holder returns nothing.
 */
package com.obvolia.gaokao.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import com.obvolia.gaokao.feature.volunteer.my.edit.VolunteerEditDataHolder
import com.obvolia.gaokao.feature.volunteer.my.edit.VolunteerEditScreen

internal class VolunteerEditDestination(
    private val navActions: AppNavigationActions
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // 从 DataHolder 获取待编辑的志愿数据
        val volunteer = remember {
            // Runs inside an unkeyed remember, so the holder is queried once when this entry first
            // composes, and later changes to the holder are not picked up here.
            VolunteerEditDataHolder.getVolunteer()
        }
        // This sits outside remember, so it logs on every recomposition, recording only whether
        // the value is null.
        Log.d("AI_LOG", "[AppNavGraph] volunteer from dataHolder is ${if (volunteer == null) "null" else "not null"}")

        // Exactly one branch fills the content. The fallback text uses fillMaxSize so it takes up
        // the whole destination area.
        if (volunteer != null) {
            VolunteerEditScreen(
                navActions,
                volunteer
            )
        } else {
            // 拿不到数据时显示占位页面
            Text(
                text = "数据加载失败，请返回重试",
                modifier = Modifier.fillMaxSize(),
                color = Color.Red
            )
        }
    }
}
