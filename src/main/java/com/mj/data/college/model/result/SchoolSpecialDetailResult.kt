package com.mj.data.college.model.result

/**
 * 院校档案 - 院校设置专业详情页
 */
data class SchoolSpecialDetailResult(

    /**专业名称*/
    val name: String?,

    /**专业-国家特色专业标签（xxx专业国家特色专业）*/
    val isFeature: String?,

    /**专业-双一流标签（xxx专业属于双一流建设名额，一流专业）*/
    val isDoubleFirst: String?,

    /**专业-专业评分（专业评分：score）*/
    val rankScore: String?,

    /**专业-学制年限（xxx年制）ID替换*/
    val limitYear: String?,

    /**专业-层次（xxx）*/
    val batchName: String?,

    /**专业-在校生人数（在校生xxx人，自增计算）*/
    val sort: String?,

    /**专业-专业就业率（就业率xxx）*/
    val zytjRank: String?,

    /**专业-学科评估等级（学科评估xxx）*/
    val zytjCount: String?,


    )
