package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color999999

// Close icon shown in the popup header
internal val chosenContentCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.score_input_close_icon),
        contentDescription = "Close",
        tint = color999999
    )
}
