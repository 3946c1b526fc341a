package com.mj.data.college.model.result

/**
 * 规划报告的同分去向；报告页未读取其中字段
 */
class SameScoreReqResult
