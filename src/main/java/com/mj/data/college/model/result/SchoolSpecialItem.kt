/*
 * Holds one major offered by a school, where every field is nullable and defaults to null, so a
 * partially filled record can still be built. It fills the Provider contract through the
 * overridden rate and rateType, and nests its related careers and history items as lists.
 */
package com.mj.data.college.model.result

/**
 *
 * 院校专业列表
 */
data class SchoolSpecialItem(
        val id: String? = null,
        val spId: String? = null,
        val spCode: String? = null,
        val spName: String? = null,
        /**
         * 专业类别 1理工、2文史、3体育、4艺术
         */
        val specialType: String? = null,
        /**
         * 专业群代码
         */
        val specialNum: String? = null,
        /**
         * 年制
         */
        val year: Int? = null,
        /**
         * 学科 （非工科）；工学（工科）
         */
        val xkSimple: String? = null,
        val enrollmentNum: String? = null,
        override val rate: String? = null,
        override val rateType: String? = null,
        /**
         * 专业风险等级 (1、低风险，2、中风险，3、高风险)
         */
        val riskGrade: String? = null,
        /**
         * 学制及费用信息
         */
        val limitYear: String? = null,
        /**
         * 相关职业
         */
        val careers: List<RelatedCareerItem>? = null,
        val tuitionFee: String? = null,
        /**
         * 专业介绍
         */
        val remark: String? = null,
        /**
         * 招生类别
         */
        val enrollmentType: String? = null,
        /**
         * 招生级别
         */
        val spLevel: String? = null,
        /**
         * 历年数据
         */
        val his: List<HistoryItem>? = null,
        /**
         * 专业分
         */
        val score: Int? = null,
        /**
         * 是否能添加到志愿，true：能， false：否
         */
        val match: Boolean? = null) : Provider {
    /**
     * Read anew from id on every access, so it always matches id. Being declared in the body, it
     * is left out of the data class's equals, hashCode, toString and copy.
     */
    val volunteerSpecialID: String?
        get() = id

}
