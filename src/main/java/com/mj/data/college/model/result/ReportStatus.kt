package com.mj.data.college.model.result

/**
 * 报告生成状态
 */
object ReportStatus {
    /** 正在生成 */
    const val GENERATING = 1

    /** 生成成功 */
    const val SUCCESS = 2

    /** 生成失败 */
    const val FAILED = 3
}
