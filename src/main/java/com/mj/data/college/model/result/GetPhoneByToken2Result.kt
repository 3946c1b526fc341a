package com.mj.data.college.model.result

/**
 * 获取用户手机号（根据token）
 */
data class GetPhoneByToken2Result(
	val phone: String? = null
)
