package com.obvolia.gaokao.model

/**
 * 科目模式常量定义
 */
object SubjectMode {
    /** 新高考模式 */
    const val XIN = 1
    /** 专科模式 */
    const val ZHUAN_KE = 2
    /** 综合模式 */
    const val ZONG_HE = 3
    /** 文理科模式 */
    const val WEN_LI_KE = 4
    /** 七选三模式 */
    const val QI_XUAN_SAN = 5
}
