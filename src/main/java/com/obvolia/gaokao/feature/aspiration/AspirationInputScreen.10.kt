/*
 * Draws a clickable school header from one SchoolCloud as two rows: the bold name with its group
 * and a right arrow, then smaller lines for code, location and labels. A tap anywhere in the
 * column calls the supplied callback, which does nothing by default.
 */
package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.SchoolCloud
import com.obvolia.gaokao.R

// Tappable school title block: the school name with its special group, then the
// enrolment code, province, nature, type and labels.
@Composable
fun SchoolTitle4Special(school: SchoolCloud, function: () -> Unit = {}) {
    // The pointerInput key is the school, so the tap detector is restarted whenever a different
    // school is passed in.
    Column(modifier = Modifier.pointerInput(school) { detectTapGestures(onTap = { function() }) }) {
        Row {
            // The group suffix appears only when specialNum is non-blank and not the literal text
            // "null"; for example, a null name with specialNum "02" shows "-[02组]".
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                text = (school.schoolName ?: "-") + if (school.specialNum?.isNotBlank() == true && school.specialNum != "null") "[${school.specialNum}组]" else ""
            )
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.shape_arrow_right_gray),
                contentDescription = ""
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        // A missing province becomes an empty string, so only a leading space remains before the
        // nature and type.
        val province = school.province ?: ""
        Row {
            Text(
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                text = "招生代码 " + school.schoolCode
            )
            Spacer(modifier = Modifier.width(13.dp))
            Text(
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                text = "$province ${school.schoolNature} ${school.schoolType}"
            )
            Spacer(modifier = Modifier.width(3.dp))
            // Comma-separated labels are shown space-separated after a bar, so "985,211" renders
            // as "| 985 211".
            Text(
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                text = "| " + school.schoolLabel?.replace(",", " ")
            )
        }
    }
}
