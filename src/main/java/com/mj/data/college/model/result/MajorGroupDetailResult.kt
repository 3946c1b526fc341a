/*
 * Groups a match item, an admission analysis, an AI interpretation and three YearNumItem lists,
 * each defaulting to null.
 */
package com.mj.data.college.model.result

data class MajorGroupDetailResult (
    val schoolScore: MatchSchoolItem? = null,    //匹配结果
    val admissionAnalysis: AdmissionAnalysis? = null,
    val specialList: List<YearNumItem>? = null,
    val enrollmentList: List<YearNumItem>? = null,    //专业组招生人数
    val schoolScoreList: List<YearNumItem>? = null,
    val aiInterpretion: AiInterpretion? = null
)
