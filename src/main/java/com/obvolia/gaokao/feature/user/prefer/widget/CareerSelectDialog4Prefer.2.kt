package com.obvolia.gaokao.feature.user.prefer.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.ui.theme.color999999

// Close icon shown in the dialog header
internal val careerCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.score_input_close_icon),
        contentDescription = "Close",
        tint = color999999
    )
}

// Label of the button that clears the whole selection
internal val careerClearAllButtonText: @Composable RowScope.() -> Unit = {
    Text("\u6e05\u9664\u5168\u90e8", fontSize = 14.sp)
}

// Label of the confirm button
internal val careerConfirmButtonText: @Composable RowScope.() -> Unit = {
    Text("\u786e\u5b9a", fontSize = 14.sp)
}
