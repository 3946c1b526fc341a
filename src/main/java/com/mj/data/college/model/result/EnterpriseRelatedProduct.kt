package com.mj.data.college.model.result

/**
 * 企业关联产品结果
 */
data class EnterpriseRelatedProduct(
    val name: String? = null,
    val description: String? = null,
    val logoUrl: String? = null
)
