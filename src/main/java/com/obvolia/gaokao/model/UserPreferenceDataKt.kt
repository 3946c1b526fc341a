/*
 * Converts between the local UserPreferenceData and the college service's request and result
 * types, with the item and selection converters handling each major and career entry. Incoming
 * nullable fields become empty strings or empty lists, while the outgoing id may become null.
 */
@file:JvmName("UserPreferenceDataKt")

package com.obvolia.gaokao.model

import com.mj.data.college.model.req.MemberPreferenceReq
import com.mj.data.college.model.result.MemberPreferenceResult
import com.mj.data.college.model.result.PreferenceItem

/**
 * 将PreferenceItem转换为PreferenceSelection
 */
fun PreferenceItem.toSelection(): PreferenceSelection {
    // A null id or name from the server becomes an empty string.
    return PreferenceSelection(id = this.id ?: "", name = this.name ?: "")
}

/**
 * 将PreferenceSelection转换为PreferenceItem
 */
fun PreferenceSelection.toItem(): PreferenceItem {
    return PreferenceItem(id = this.id, name = this.name)
}

/**
 * 将UserPreferenceData转换为MemberPreferenceReq
 * @param id 指定的ID，如果提供则使用此ID，否则使用当前数据中的ID
 */
fun UserPreferenceData.toMemberPreferenceReq(id: String? = null): MemberPreferenceReq {
    // An explicit argument wins even when it is empty. Otherwise an empty stored id becomes null,
    // so a stored id of "" with no argument sends null.
    val finalId = id ?: if (this.id.isNotEmpty()) this.id else null
    
    return MemberPreferenceReq(
        id = finalId,
        batchName = this.selectedBatch,
        cityReq = this.cityReq,
        cityMore = this.cityMore,
        schoolReq = this.selectedSchoolReq,
        schoolMore = this.schoolMore,
        majorReq = this.selectedMajors.map { it.toItem() },
        careerReq = this.selectedCareers.map { it.toItem() },
        aspirationReq = this.selectedPriority,
        sensitivity = this.selectedTuitionSensitivity
    )
}

/**
 * 将MemberPreferenceResult转换为UserPreferenceData
 */
fun MemberPreferenceResult.toUserPreferenceData(): UserPreferenceData {
    // Every null field maps to "" or an empty list, so the result holds no nulls.
    return UserPreferenceData(
        id = this.id ?: "",
        selectedBatch = this.batchName ?: "",
        cityReq = this.cityReq ?: "",
        cityMore = this.cityMore ?: "",
        selectedSchoolReq = this.schoolReq ?: "",
        schoolMore = this.schoolMore ?: "",
        selectedMajors = this.majorReq?.map { it.toSelection() } ?: emptyList(),
        selectedCareers = this.careerReq?.map { it.toSelection() } ?: emptyList(),
        selectedPriority = this.aspirationReq ?: "",
        selectedTuitionSensitivity = this.sensitivity ?: ""
    )
}
