/*
 * Holds a school's website, address list and introduction text.
 */
package com.mj.data.college.model.result

/**
 * Every field defaults to null, so any subset may be passed.
 */
data class SchoolDetail4DetailNew(
	val schoolSite: String ?= null, // 学校网址
	val addressList: MutableList<String>? = null, // 地址列表
	val contentDetail: String? = null // 学校介绍
)
