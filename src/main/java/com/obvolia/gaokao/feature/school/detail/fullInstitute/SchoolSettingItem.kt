package com.obvolia.gaokao.feature.school.detail.fullInstitute

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.SchoolSettingItem4DetailNew
import com.obvolia.gaokao.R

// Every top-level institute as an expandable row; its majors are looked up in
// uiState.schoolSetting under "id_" plus the institute's gtId.
@Composable
fun SchoolSettingItem(
    schoolSettingItemList: List<SchoolSettingItem4DetailNew>,
    uiState: FullInstituteUiState,
) {
    Column(modifier = Modifier.padding(horizontal = 14.dp)) {
        schoolSettingItemList.forEachIndexed { index, institute ->
            var expanded by remember { mutableStateOf(false) }
            val rotation by animateFloatAsState(
                targetValue = if (expanded) 90f else 0f,
                animationSpec = tween(200),
                label = "rotation_animation"
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .pointerInput(Unit) {
                        detectTapGestures { expanded = !expanded }
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = institute.name ?: "",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "${institute.count ?: 0}个专业",
                        fontSize = 12.sp,
                        color = Color(0xFF0078FE)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.shape_arrow_right_gray),
                        contentDescription = "展开/折叠",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .graphicsLayer(rotationZ = rotation)
                    )
                }
            }

            if (index < schoolSettingItemList.size - 1) {
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFF9F9F9))
            }

            AnimatedVisibility(
                visible = expanded,
                enter = fadeIn(animationSpec = tween(200)),
                exit = fadeOut(animationSpec = tween(200))
            ) {
                val majors = uiState.schoolSetting?.get("id_${institute.gtId ?: ""}") ?: emptyList()
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    majors.forEachIndexed { majorIndex, major ->
                        Text(
                            text = major.name ?: "",
                            fontSize = 12.sp,
                            color = Color(0xFF666666),
                            modifier = Modifier.padding(vertical = 12.dp)
                        )
                        if (majorIndex < majors.size - 1) {
                            HorizontalDivider(thickness = 1.dp, color = Color(0xFFF9F9F9))
                        }
                    }
                }
            }
        }
    }
}
