package com.mj.data.college.model.result

/**
 * 规划报告的专业推荐条目；报告页未读取其中字段
 */
class MajorReqResult
