/*
 * Shows one exam paper image at full width with a "current/total" page counter laid over its
 * bottom-left corner, and maps a file URL's extension to a drawable icon. The two functions are
 * independent; the card takes the image and its position from the caller.
 */
package com.obvolia.gaokao.main.paper.detailpage.subjectexam

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mj.data.college.model.result.MockExamPaperImage
import com.obvolia.gaokao.R

// ================= 试卷图片卡片 =================
@Composable
fun PaperImageCard(image: MockExamPaperImage, current: Int, total: Int) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(0.dp)
    ) {
        // Backticks are trimmed from both ends of imgUrl, and a null URL becomes an empty model.
        // The description adds one to sort, so sort 0 or null reads as image 1.
        AsyncImage(
            model = image.imgUrl?.trim('`') ?: "",
            contentDescription = "试卷图片 ${(image.sort ?: 0) + 1}",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
        // Declared after the image so it draws on top of it.
        Text(
            text = "$current/$total",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp)
        )
    }
}
fun getFileTypeIcon(url: String?): Int {
    // A null url gives an empty segment.
    val lastSegment = url?.split("/")?.lastOrNull().orEmpty()
    // "a/B.Docx" gives "docx"; a name without a dot gives "", and "x.pdf?v=1" gives "pdf?v=1".
    val ext = lastSegment.substringAfterLast(".", "").lowercase()
    // Empty or unlisted extensions fall back to the PDF icon.
    return when (ext) {
        "pdf" -> R.drawable.mockexam_pdf
        "doc", "docx" -> R.drawable.mockexam_word
        "xls", "xlsx" -> R.drawable.icon_excel
        "rar", "zip", "7z" -> R.drawable.mockexam_zip
        else -> R.drawable.mockexam_pdf // 默认图标
    }
}
