/*
 * Groups the typed preference keys the app reads and writes; each key pairs its stored name with a
 * default of empty string or false.
 */
package com.obvolia.gaokao.constants

import com.mj.common.preferences.PrefKey

object AppPrefs {
    /**
     * 用户偏好设置 JSON 字符串键。
     */
    val USER_PREFERENCES_JSON = PrefKey.String("USER_PREFERENCES_JSON", "")

    /**
     * 标记是否已显示 AI 报告新手引导。
     */
    val HAS_SHOWN_AI_REPORT_GUIDE = PrefKey.Boolean("HAS_SHOWN_AI_REPORT_GUIDE", false)

    /**
     * 记录用户偏好录入页中选中填报的批次名称。
     */
    val PREFERENCE_GUIDE_SELECTED_BATCH = PrefKey.String("PREFERENCE_GUIDE_SELECTED_BATCH", "")
}
