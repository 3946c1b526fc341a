/*
 * Draws the back-arrow drawable as a plain image, with no click handling of its own.
 */
package com.obvolia.gaokao.feature.volunteer.analysis.school

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obvolia.gaokao.R

/**
 * 返回图标。
 */
@Composable
fun AdmissionBackIcon() {
    // The content description gives accessibility services a spoken label for an image that has no
    // visible text.
    Image(
        painter = painterResource(id = R.drawable.aspiration_input_back_icon),
        contentDescription = "返回"
    )
}
