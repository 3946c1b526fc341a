package com.mj.data.college.model.req

/**
 * 志愿保存请求参数
 */
data class SaveVolunteer2026Req(
    val aspirationId: String? = null,
    val name: String? = null,
    val specialIds: List<SaveVolunteer2026SpecialItem> = emptyList()
)
