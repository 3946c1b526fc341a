/*
 * Row widgets for the job comparison picker: section headers, suggested jobs with a star, a
 * wrapper that switches a selected job between normal and edit mode, a delete label and an
 * empty-list hint. All of them are stateless and report taps through callbacks, leaving checked
 * state, edit mode and list contents to the caller.
 */
package com.obvolia.gaokao.main.job.comparison

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.JobItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable

/** Anchors of a selected job's row: resting, or slid left to uncover the delete area. */
enum class DragValue { Start, Center }

@Composable
fun DeleteButtonLabel() {
    Text(text = "删除", fontSize = 16.sp, color = Color.White)
}

@Composable
fun EmptySelectedJobsHint() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.job_compare_empty), contentDescription = null, modifier = Modifier.size(120.dp))
        Spacer(Modifier.height(12.dp))
        Text("还没有添加职业，点击“我感兴趣”添加", fontSize = 13.sp, color = Color(0xFF90A1B9))
    }
}

/**
 * A job in the comparison list: out of edit mode it can be replaced or swiped away; in edit mode
 * only its checkbox counts.
 */
@Composable
fun JobItemWithEditMode(
    job: JobItem,
    isEditing: Boolean,
    isChecked: Boolean,
    onToggleChecked: () -> Unit,
    onReplaceClick: () -> Unit,
    onJobClick: () -> Unit,
    onRemove: () -> Unit,
) {
    // showCheckbox is fixed at true in both modes. isEditing only switches off showReplace and
    // enableSwipeToDelete, while onJobClick and the other callbacks are passed unchanged.
    JobComparisonItem(
        job = job,
        checked = isChecked,
        showCheckbox = true,
        showReplace = !isEditing,
        enableSwipeToDelete = !isEditing,
        onToggleChecked = onToggleChecked,
        onReplace = onReplaceClick,
        onJobClick = onJobClick,
        onDelete = onRemove
    )
}

@Composable
fun SameCareerJobHeader() {
    JobSectionHeader("同类职业")
}

@Composable
fun RecentJobHeader() {
    JobSectionHeader("最近浏览")
}

@Composable
private fun JobSectionHeader(title: String) {
    Text(
        text = title,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        color = Color(0xFF62748E),
        modifier = Modifier.fillMaxWidth().background(Color(0xFFF8FAFC)).padding(horizontal = 16.dp, vertical = 10.dp)
    )
}

/**
 * A suggested job; the star adds it to (or takes it out of) the comparison.
 */
@Composable
fun RecommendedJobItem(
    job: JobItem,
    showStar: Boolean,
    onClick: () -> Unit,
    onStarClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only the text column responds to onClick; the star has its own handler, so a tap on
            // the star reaches only onStarClick.
            Column(modifier = Modifier.weight(1f).noRippleClickable(onClick = onClick)) {
                Text(job.name ?: "", fontSize = 16.sp, color = Color(0xFF0F172B))
                Spacer(Modifier.height(4.dp))
                // Missing category names become empty strings, so a job with neither shows just "
                // > ".
                Text("${job.firstName ?: ""} > ${job.secondName ?: ""}", fontSize = 12.sp, color = Color(0xFF62748E))
            }
            // When showStar is false the row has no star, and only the text column responds to
            // taps.
            if (showStar) {
                Icon(
                    imageVector = Icons.Outlined.StarOutline,
                    contentDescription = "添加对比",
                    tint = Color(0xFF155DFC),
                    modifier = Modifier.size(22.dp).noRippleClickable(onClick = onStarClick)
                )
            }
        }
        HorizontalDivider(color = Color(0xFFF5F5F5), thickness = 1.dp)
    }
}
