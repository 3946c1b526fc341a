/*
 * Holds the detail of one expert material item as nullable fields that all default to null, so an
 * instance can be built with no arguments and a source that omits a field leaves it null.
 */
package com.mj.data.college.model.result

/**
 * The price comes in three Int fields (price, vipPrice, svipPrice), and moreMap keys
 * GetExpertDataDetailMap entries by String.
 */
data class GetExpertDataDetailResult(
    val creatTimeNew: String? = null,
    val dir: String? = null,
    //专家资料下载量
    val downNum: Int? = null,
    val freeLevel: Int? = null,
    val id: Int? = null,
    //专家资料是否热门
    val isHot: Int? = null,
    //专家资料标签
    val label: String? = null,
    //专家资料更多信息
    val moreMap: Map<String,GetExpertDataDetailMap>? = null,
    //专家资料名称
    val name: String? = null,
    //专家资料价格
    val price: Int? = null,
    //专家资料省份
    val province: String? = null,
    val svipPrice: Int? = null,
    //专家资料类型
    val type: Int? = null,
    val typeName: String? = null,
    //专家资料下载地址
    val url: String? = null,
    val vipPrice: Int? = null,
    val year: Int? = null
)
