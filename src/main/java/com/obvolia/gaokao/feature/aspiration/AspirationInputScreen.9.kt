package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SchoolCloud
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.NetworkImage

// The school title: an optional badge, the school name with a detail link or arrow,
// and the province, nature, type and label line beneath it. Tapping the text column calls onClick.

@Composable
fun SchoolTitle(
    name: String,
    school: SchoolCloud,
    showDetail: Boolean = true,
    enabled: Boolean = true,
    showArrow: Boolean = true,
    onClick: () -> Unit = {},
) {
    school.badgeUrl?.let { url ->
        NetworkImage(imageUrl = url, contentDescription = "logo", modifier = Modifier.size(44.dp))
    }
    // This gap is kept even when there is no badge.
    Spacer(modifier = Modifier.width(10.dp))
    // The tap detector restarts only when school or enabled changes, and the whole text column, not just the
    // detail link, is the tap target.
    Column(modifier = Modifier.pointerInput(school, enabled) { if (enabled) detectTapGestures(onTap = { onClick() }) }) {
        // One value sets both the gap after the name and the gap between rows.
        val spacer = 5
        Row {
            Text(text = name, modifier = Modifier.align(Alignment.CenterVertically), color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.width(spacer.dp))
            // The detail link wins over the arrow; the arrow shows only when showDetail is false.
            if (showDetail) {
                Text(text = "详情", modifier = Modifier.align(Alignment.CenterVertically), color = Color(0xFF999999), fontSize = 12.sp, fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline)
            } else if (showArrow) {
                Image(painter = painterResource(id = R.drawable.shape_arrow_right_gray), contentDescription = "", modifier = Modifier.align(Alignment.CenterVertically))
            }
        }
        Spacer(modifier = Modifier.height(spacer.dp))
        Row {
            // A null province renders as empty, which leaves a leading space before the nature.
            Text(text = "${school.province ?: ""} ${school.schoolNature} ${school.schoolType}", color = Color(0xFF333333), fontSize = 12.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.width(3.dp))
            // Commas in the label become spaces, so "a,b" shows as "| a b"; a null label leaves
            // just "| ".
            Text(text = "| ${school.schoolLabel?.replace(",", " ") ?: ""}", color = Color(0xFF999999), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
}
