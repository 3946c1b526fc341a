package com.mj.data.college.model.result

/**
 * 志愿详情
 */
data class AspirationDetailResult(
	val aspirationId: String?, // 志愿Id
	val aspName: String?,
	val batchNo: String?,
	val score: Int?,
	val dateTime: String?,
	val simpleSub: String?, // 简写科目 [理史地]
	val list: List<SchoolInAspiration>?,
	val alreadyCount: Int?, // 有录取数据的正式报志愿的年份数量 （排除计划招生与征集志愿）
	val allCount: Int?, // 近两年已计划招生的年份的符合条件的学校数量
	val chong: Int?, // 冲志愿数量
	val wen: Int?, // 稳志愿数量
	val bao: Int?, // 保志愿数量
	val localProvince: String?, // 用户所属省份
	val rankNum: Int? // 一分一段的位次
)
