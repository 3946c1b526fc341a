package com.obvolia.gaokao

/**
 * 应用配置常量
 */
object AppConfig {
    /**
     * 是否启用志愿规划整体自动跳转（按照引导页引导）
     */
    const val FEATURE_PREFERENCE_GUIDE_AUTO_REDIRECT = true

    /**
     * 是否启用志愿填报自动跳转到分数输入界面
     */
    const val FEATURE_SCORE_INPUT_AUTO_REDIRECT = true

    // Session flag: skip the score input auto-redirect
    var scoreInputAutoRedirectSkipped: Boolean = false
}
