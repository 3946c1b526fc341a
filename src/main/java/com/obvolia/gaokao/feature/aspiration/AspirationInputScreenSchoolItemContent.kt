package com.obvolia.gaokao.feature.aspiration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mj.common.base.ListUiState
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud
import com.obvolia.gaokao.model.Aspiration
import com.obvolia.gaokao.navigation.AppNavigationActions

/**
 * Renders one SchoolCloud row of the aspiration list. The tab's code picks the row layout, a 5dp
 * divider always follows, and the last row may add a VIP promotion.
 */
internal class AspirationInputScreenSchoolItemContent(
    private val showSpecialGroupPopup: MutableState<Boolean>,
    private val viewModel: AspirationInputViewModel,
    private val showSchoolDetailPopup: MutableState<Boolean>,
    private val showSpecialDetailPopup: MutableState<Boolean>,
    private val uiState: State<AspirationInputUiState>,
    private val navActions: AppNavigationActions,
    private val selectedVipType: MutableState<Int>,
    private val showMemberPopup: MutableState<Boolean>,
    private val listUiState: State<ListUiState<SchoolCloud>>,
) : Function4<Int, SchoolCloud, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        index: Int,
        schoolCloud: SchoolCloud,
        composer: Composer,
        changed: Int,
    ) {
        // Tracing runs only while a trace is being recorded; the matching traceEventEnd at the
        // bottom checks the same condition, so start and end stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                1651546758,
                changed,
                -1,
                "com.obvolia.gaokao.feature.aspiration.AspirationInputScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AspirationInputScreen.kt:289)",
            )
        }
        // Code 0 shows SchoolCloudItem, 1 shows SchoolCloudItem4Special, and 2 shows
        // SchoolCloudItem4Job. Any other code shows no row but still gets the divider.
        when (uiState.value.currentMovedTabNavItem.code) {
            0 -> {
                // Each branch has its own group key, so switching tabs discards the other branch's
                // remembered callbacks instead of reusing them.
                composer.startReplaceGroup(1744533396)
                val aspirationModel: Aspiration =
                    uiState.value.aspiration
                composer.startReplaceGroup(-775001564)
                // Uses `or` rather than `||` so every changed call runs. Each call reads and
                // records a slot, and skipping one would shift the slots read after it.
                val specialGroupInvalid: Boolean =
                    composer.changed(showSpecialGroupPopup) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedSpecialGroup: Any? = composer.rememberedValue()
                // Composer.Empty means nothing was remembered yet, which happens on the first
                // composition of this group.
                if (specialGroupInvalid || rememberedSpecialGroup === Composer.Empty) {
                    // The lambda is rebuilt only when the popup state, view model or school
                    // instance changes. Otherwise the same instance is passed down, so the row can
                    // skip recomposing.
                    rememberedSpecialGroup = {
                        showSpecialGroupPopup.value = true
                        viewModel.onShowSpecialGroupPopup(schoolCloud)
                    }
                    composer.updateRememberedValue(rememberedSpecialGroup)
                }
                val onSpecialGroupClick = rememberedSpecialGroup as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-774993596)
                val schoolDetailInvalid: Boolean =
                    composer.changed(showSchoolDetailPopup) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedSchoolDetail: Any? = composer.rememberedValue()
                if (schoolDetailInvalid || rememberedSchoolDetail === Composer.Empty) {
                    rememberedSchoolDetail = {
                        showSchoolDetailPopup.value = true
                        viewModel.onShowSchoolDetailPopup(schoolCloud)
                    }
                    composer.updateRememberedValue(rememberedSchoolDetail)
                }
                val onSchoolDetailClick = rememberedSchoolDetail as () -> Unit
                composer.endReplaceGroup()
                SchoolCloudItem(
                    aspirationModel,
                    schoolCloud,
                    onSpecialGroupClick,
                    onSchoolDetailClick,
                    composer,
                    changed and 0x70,
                )
                composer.endReplaceGroup()
            }

            1 -> {
                composer.startReplaceGroup(1745340574)
                val aspirationModel: Aspiration =
                    uiState.value.aspiration
                composer.startReplaceGroup(-774976192)
                val addSpecialInvalid: Boolean =
                    composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedAddSpecial: Any? = composer.rememberedValue()
                if (addSpecialInvalid || rememberedAddSpecial === Composer.Empty) {
                    rememberedAddSpecial = { specialCloud: SpecialCloud ->
                        // Adds a copy of the school that keeps its current school rate.
                        viewModel.onAddToAspiration(
                            schoolCloud.copy(schoolRate = schoolCloud.schoolRate),
                            specialCloud,
                        )
                    }
                    composer.updateRememberedValue(rememberedAddSpecial)
                }
                val onAddSpecialToAspiration = rememberedAddSpecial as (SpecialCloud) -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-774963992)
                val deleteSpecialInvalid: Boolean =
                    composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedDeleteSpecial: Any? = composer.rememberedValue()
                if (deleteSpecialInvalid || rememberedDeleteSpecial === Composer.Empty) {
                    rememberedDeleteSpecial = { specialCloud: SpecialCloud ->
                        viewModel.onDeleteSpecialFromAspiration(schoolCloud, specialCloud)
                    }
                    composer.updateRememberedValue(rememberedDeleteSpecial)
                }
                // Deleting passes the school instance itself, while adding passes a copy.
                val onDeleteSpecialFromAspiration = rememberedDeleteSpecial as (SpecialCloud) -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-774952732)
                val otherSpecialInvalid: Boolean =
                    composer.changed(showSpecialGroupPopup) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedOtherSpecial: Any? = composer.rememberedValue()
                if (otherSpecialInvalid || rememberedOtherSpecial === Composer.Empty) {
                    // This sets the same popup flag as the special-group action, but it asks the
                    // view model for other specials.
                    rememberedOtherSpecial = {
                        showSpecialGroupPopup.value = true
                        viewModel.onShowOtherSpecialPopup(schoolCloud)
                    }
                    composer.updateRememberedValue(rememberedOtherSpecial)
                }
                val onOtherSpecialClick = rememberedOtherSpecial as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-774944524)
                val specialDetailInvalid: Boolean =
                    composer.changed(showSpecialDetailPopup) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedSpecialDetail: Any? = composer.rememberedValue()
                if (specialDetailInvalid || rememberedSpecialDetail === Composer.Empty) {
                    rememberedSpecialDetail = {
                        showSpecialDetailPopup.value = true
                        viewModel.onShowSpecialDetailPopup(schoolCloud)
                    }
                    composer.updateRememberedValue(rememberedSpecialDetail)
                }
                val onSpecialDetailClick = rememberedSpecialDetail as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-774936060)
                val schoolDetailInvalid: Boolean =
                    composer.changed(showSchoolDetailPopup) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedSchoolDetail: Any? = composer.rememberedValue()
                if (schoolDetailInvalid || rememberedSchoolDetail === Composer.Empty) {
                    rememberedSchoolDetail = {
                        showSchoolDetailPopup.value = true
                        viewModel.onShowSchoolDetailPopup(schoolCloud)
                    }
                    composer.updateRememberedValue(rememberedSchoolDetail)
                }
                val onSchoolDetailClick = rememberedSchoolDetail as () -> Unit
                composer.endReplaceGroup()
                SchoolCloudItem4Special(
                    aspirationModel,
                    schoolCloud,
                    onAddSpecialToAspiration,
                    onDeleteSpecialFromAspiration,
                    onOtherSpecialClick,
                    onSpecialDetailClick,
                    onSchoolDetailClick,
                    composer,
                    changed and 0x70,
                    0,
                )
                composer.endReplaceGroup()
            }

            2 -> {
                composer.startReplaceGroup(1747059152)
                val aspirationModel: Aspiration =
                    uiState.value.aspiration
                composer.startReplaceGroup(-774919964)
                val specialGroupInvalid: Boolean =
                    composer.changed(showSpecialGroupPopup) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedSpecialGroup: Any? = composer.rememberedValue()
                if (specialGroupInvalid || rememberedSpecialGroup === Composer.Empty) {
                    rememberedSpecialGroup = {
                        showSpecialGroupPopup.value = true
                        viewModel.onShowSpecialGroupPopup(schoolCloud)
                    }
                    composer.updateRememberedValue(rememberedSpecialGroup)
                }
                val onSpecialGroupClick = rememberedSpecialGroup as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-774911996)
                val schoolDetailInvalid: Boolean =
                    composer.changed(showSchoolDetailPopup) or
                        composer.changedInstance(viewModel) or
                        composer.changedInstance(schoolCloud)
                var rememberedSchoolDetail: Any? = composer.rememberedValue()
                if (schoolDetailInvalid || rememberedSchoolDetail === Composer.Empty) {
                    rememberedSchoolDetail = {
                        showSchoolDetailPopup.value = true
                        viewModel.onShowSchoolDetailPopup(schoolCloud)
                    }
                    composer.updateRememberedValue(rememberedSchoolDetail)
                }
                val onSchoolDetailClick = rememberedSchoolDetail as () -> Unit
                composer.endReplaceGroup()
                SchoolCloudItem4Job(
                    aspirationModel,
                    schoolCloud,
                    onSpecialGroupClick,
                    onSchoolDetailClick,
                    composer,
                    changed and 0x70,
                    0,
                )
                composer.endReplaceGroup()
            }

            else -> {
                // An empty group keeps the group structure the same shape for unknown codes.
                composer.startReplaceGroup(1747808577)
                composer.endReplaceGroup()
            }
        }
        Spacer(
            Modifier.fillMaxWidth().height(5.dp).background(Color(0xFFF9F9F9)),
            composer,
            6,
        )
        // After the last item, users without VIP level 1 or 2 see the VIP promotion.
        if (index ==
            listUiState.value.items.size - 1
        ) {
            // The promotion shows when the user is logged out, or logged in with a VIP level other
            // than 1 or 2.
            if (!uiState.value.hasLogin ||
                (
                    uiState.value.userInfo.vipLevel !=
                        1 &&
                        uiState.value.userInfo.vipLevel !=
                        2
                )
            ) {
                composer.startReplaceGroup(-774883799)
                val vipPromotionInvalid: Boolean =
                    composer.changed(uiState) or
                        composer.changedInstance(navActions) or
                        composer.changed(selectedVipType) or
                        composer.changed(showMemberPopup)
                var rememberedVipPromotion: Any? = composer.rememberedValue()
                if (vipPromotionInvalid || rememberedVipPromotion === Composer.Empty) {
                    rememberedVipPromotion = {
                        if (!uiState.value.hasLogin) {
                            navActions.navigateToLogin()
                        } else {
                            // The VIP type is set before the popup opens, so the popup first
                            // appears with type 2.
                            selectedVipType.value = 2
                            showMemberPopup.value = true
                        }
                    }
                    composer.updateRememberedValue(rememberedVipPromotion)
                }
                val onVipPromotionClick = rememberedVipPromotion as () -> Unit
                composer.endReplaceGroup()
                VipPromotionView(onVipPromotionClick, composer, 0, 0)
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
