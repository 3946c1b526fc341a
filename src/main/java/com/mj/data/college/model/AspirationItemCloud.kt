/*
 * Describes one aspiration record: chong, wen and bao coefficients, score, rank, batch, counts and
 * expiry.
 */
package com.mj.data.college.model

/**
 * Every field is nullable with a null default, so an instance can be built from partial data.
 */
data class AspirationItemCloud(
    val isFlag: Boolean? = null,
    val wen: Int? = null,//稳系数
    val chong: Int? = null,//冲系数
    val bao: Int? = null,//保系数
    val aspName: String? = null,//志愿名称
    val localProvince: String? = null,
    val score: Int? = null,
    val simpleSub: String?  = null,
    val rankNum: Int? = null,//位次排名
    val aspirationId: String?  = null,//志愿名称标识
    val createTime: String?  = null,//创建时间
    val allCount: Int? = null,//学校招生个数
    val batchNo: String?  = null,//志愿批次
    val isExpire: Boolean? = null,//是否过期：true-已过期，false-未过期
    val alreadyCount: Int? = null,//已填志愿
)
