/*
 * Holds paging, filter and sort parameters as one immutable value. Every field has a default, so
 * callers set only the filters they use and can derive variants with copy.
 */
package com.mj.data.college.model.req

/**
 * Paging defaults to page "1" with "5" items, both as strings. Text filters default to empty
 * strings, while the score bounds and integer options default to null, so an unset value is empty
 * or null depending on its type.
 */
data class MatchSchool2026Req(
    val pageSize: String = "5",
    val pageNo: String = "1",
    val docId: String = "",
    /**
     * schoolId 。初始为空。
     */
    val schoolId: String = "",
    val findType: String = "",

    val province: String = "",
    val schoolName: String = "",
    val city: String = "",
    val type: String = "",

    val levelLabel: String = "",
    val nature: String = "",
    val specialNames:String = "",
    /**
     * 普一、普二
     */
    val batch:String = "",
    val schoolLevel:String = "",

    val startScore:Double? = null,
    val endScore:Double? = null,

    /**
     * 你的目标ID
     */
    val aspirationId:String = "",
    val jobs:String = "",


    val sort:String = "",
    /**
     * 归属
     */
    val belong:String = "",

    /**
     * 投档计划类型
     */
    val planType:String = "",
    val planExclude:String = "",
    /**
     * 身体要求
     */
    val require:String = "",

    /**
     * 学费
     */
    val fee:String = "",
    /**
     * 选科组数，下限
     */
    val groupNumMin:String = "",
    /**
     * 选科组数，上限
     */
    val groupNumMax:String = "",

    /**
     * 选科
     */
    val purity: String = "",
    val matchingFindType: Int? = null,
    val typeCategory: Int? = null,
    val year: Int? = null,


    )
