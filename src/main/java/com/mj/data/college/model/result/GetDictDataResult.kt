package com.mj.data.college.model.result

/**
 * 字典数据
 * @property key key
 * @property value value
 */
data class GetDictDataResult(
    val key: String? = null,
    val value: String? = null,
)
