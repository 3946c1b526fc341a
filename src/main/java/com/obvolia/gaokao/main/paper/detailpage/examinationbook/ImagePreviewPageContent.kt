/*
 * Draws one pager page of a full-screen image preview: the image for the page index is loaded
 * asynchronously with Coil, scaled to fit and centered, and any tap on it calls onDismiss.
 */
package com.obvolia.gaokao.main.paper.detailpage.examinationbook

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import com.mj.data.college.model.result.Img

/**
 * page indexes images directly, so it must be below images.size; a null imgUrl is handed to the
 * loader as an empty string.
 */
@Composable
internal fun PagerScope.ImagePreviewPageContent(
    page: Int,
    images: List<Img>,
    onDismiss: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Tapping the image closes the preview, without a ripple.
        AsyncImage(
            model = images[page].imgUrl.orEmpty(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onDismiss() },
            contentScale = ContentScale.Fit
        )
    }
}
