/*
 * Bundles a match item, an analysis result and an AI interpretation, all optional.
 */
package com.mj.data.college.model.result

data class MajorDetailResult(
    val schoolScoreEsDto: MatchSchoolItem? = null,    //匹配结果
    val analysisResult: MajorAnalysisResult? = null,
    val specialAiInterpretion: SpecialAiInterpretion? = null
)
