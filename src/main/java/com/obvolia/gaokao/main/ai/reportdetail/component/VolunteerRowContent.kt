/*
 * Renders one volunteer row as a composable function object: the specialty name fills the
 * remaining width on the left, and an optional remark icon sits on the right. Tapping the name
 * opens the specialty detail screen for the item's spId, but only when that id is present and
 * navigation actions were supplied. Tapping the icon writes the name and remark into state owned
 * by the caller and raises the sheet flag, and the caller shows the sheet.
 */
package com.obvolia.gaokao.main.ai.reportdetail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.ProfessionalVolunteerItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * 志愿行内容：专业名称（可点击跳转专业详情）+ 备注图标
 */
internal class VolunteerRowContent(
    val volunteer: ProfessionalVolunteerItem,
    val navActions: AppNavigationActions?,
    val selectedRemark: MutableState<Pair<String, String>?>,
    val showRemarkSheet: MutableState<Boolean>
): @Composable () -> Unit {
    /**
     * Overriding invoke lets an instance be passed wherever a composable () -> Unit is expected.
     */
    @Composable
    override fun invoke() {
        val collegeCode = volunteer.spId
        // Both conditions must hold. A null or empty spId, or a null navActions, leaves the name
        // plain, with no underline and no click handler.
        val isCollegeCodeClickable = !collegeCode.isNullOrEmpty() && navActions != null

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 可跳转时显示下划线
                Text(
                    text = volunteer.spName ?: "",
                    textDecoration = if (isCollegeCodeClickable) TextDecoration.Underline else TextDecoration.None,
                    textAlign = TextAlign.Start,
                    color = Color(0xFF314158),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .run {
                            // When the name is not clickable, the modifier is returned unchanged
                            // so that weight still applies.
                            if (isCollegeCodeClickable) {
                                // Setting indication to null removes the press ripple, and the
                                // remembered interaction source survives recomposition of this
                                // branch.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // navActions is a property, not a local, so it is null-checked
                                    // again with ?. here instead of relying on a smart cast.
                                    collegeCode?.let { navActions?.navigateToSpecialDetail(it) }
                                }
                            } else this
                        }
                        .weight(1f)
                )

                // 备注图标
                if (!volunteer.remark.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // 点击备注图标打开备注弹窗（显示专业名称+备注）
                                selectedRemark.value =
                                    Pair(
                                        volunteer.spName ?: "",
                                        volunteer.remark ?: ""
                                    )
                                // The pair is written before the flag, so the remark is already
                                // set when the caller reacts to showRemarkSheet. Null fields
                                // become empty strings.
                                showRemarkSheet.value = true
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The 20dp box gives a larger tap target than the 12dp icon centred inside
                        // it.
                        Image(
                            painter = painterResource(R.mipmap.ic_more_search),
                            contentDescription = "查看备注",
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }

            }

    }

}
